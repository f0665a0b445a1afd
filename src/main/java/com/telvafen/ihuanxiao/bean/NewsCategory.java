/*
 * Holds only a category name, read-only and null until filled from outside the class.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

/**
 * 资讯所属栏目 (category).
 */
public class NewsCategory implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
