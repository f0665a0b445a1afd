/*
 * Result reply with an int online value for the medicine box, read through getOnline.
 */
package com.telvafen.ihuanxiao.bean;



public class DrugBoxOnline extends Result {
    private int online;

    public int getOnline() {
        return online;
    }
}
