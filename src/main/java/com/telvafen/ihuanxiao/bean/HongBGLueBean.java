/*
 * Serializable bean built through its eight-argument constructor, which copies each argument into
 * the field of the same name. Setters can change any value later.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class HongBGLueBean implements Serializable {

    private String img01; //图片
    private String name; //名称
    private String content; //内容
    private String img02_tv; //按钮
    private String lingquIcon; //领取成功的提示icon
    /**
     * attributes_identify, attributes_status and code have no private modifier, so other classes
     * in this package can read and write them directly as well as through the accessors.
     */
    String attributes_identify; //属性标识
    /**
     * attributes_status and code get their values only from the constructor, their setters or
     * direct field access.
     */
    String attributes_status;
    String code;
    /**
     * All eight parameters are Strings, so swapping two of them still compiles and only shows up
     * as wrong values. Declaring this constructor also means the class has no no-argument
     * constructor.
     */
    public HongBGLueBean(String img01, String name, String content, String img02_tv, String lingquIcon, String attributes_identify, String attributes_status,String code) {
        this.img01 = img01;
        this.name = name;
        this.content = content;
        this.img02_tv = img02_tv;
        this.lingquIcon = lingquIcon;
        this.attributes_identify = attributes_identify;
        this.attributes_status = attributes_status;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAttributes_identify() {
        return attributes_identify;
    }

    public void setAttributes_identify(String attributes_identify) {
        this.attributes_identify = attributes_identify;
    }

    public String getAttributes_status() {
        return attributes_status;
    }

    public void setAttributes_status(String attributes_status) {
        this.attributes_status = attributes_status;
    }

    public String getImg01() {
        return img01;
    }

    public void setImg01(String img01) {
        this.img01 = img01;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg02_tv() {
        return img02_tv;
    }

    public void setImg02_tv(String img02_tv) {
        this.img02_tv = img02_tv;
    }

    public String getLingquIcon() {
        return lingquIcon;
    }

    public void setLingquIcon(String lingquIcon) {
        this.lingquIcon = lingquIcon;
    }
}
