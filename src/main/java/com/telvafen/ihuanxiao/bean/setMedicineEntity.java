/*
 * Holds three String values for one drug entry, each null until its setter is called. drug_amount
 * is text, so treating it as a count requires parsing, which fails on null or non-numeric values.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class setMedicineEntity implements Serializable {

    // 药品名，药品图片地址，药品数量
    private String drug_name;
    private String drug_imgurl;
    private String drug_amount;

    public String getDrug_name() {
        return drug_name;
    }

    public void setDrug_name(String drug_name) {
        this.drug_name = drug_name;
    }

    public String getDrug_imgurl() {
        return drug_imgurl;
    }

    public void setDrug_imgurl(String drug_imgurl) {
        this.drug_imgurl = drug_imgurl;
    }

    public String getDrug_amount() {
        return drug_amount;
    }

    public void setDrug_amount(String drug_amount) {
        this.drug_amount = drug_amount;
    }
}
