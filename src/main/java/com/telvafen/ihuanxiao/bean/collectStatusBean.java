/*
 * Extends Result with one collection flag, which reads false until setCollection is called.
 */
package com.telvafen.ihuanxiao.bean;

public class collectStatusBean extends Result {
    private boolean collection;

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
