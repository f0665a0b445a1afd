/*
 * Extends Result with one int total of unread messages, which is 0 until set. Nothing here
 * computes it from other counts.
 */
package com.telvafen.ihuanxiao.bean;

public class MessageNotReadTotal extends Result{
    private int totalnotRead;

    public int getTotalnotRead() {
        return totalnotRead;
    }

    public void setTotalnotRead(int totalnotRead) {
        this.totalnotRead = totalnotRead;
    }
}
