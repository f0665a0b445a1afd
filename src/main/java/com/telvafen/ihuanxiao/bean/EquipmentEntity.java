/*
 * Serializable bean for one piece of equipment: a string Id, picture address, reserve phone, an
 * EquipmentModel reference, and two separate serial strings, serialNumber and sn.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class EquipmentEntity implements Serializable{
    /**
     * Id is a String here, unlike the int ids in CarePeopleEntity.
     */
    private String Id;
    private String pictureAddress;
    private EquipmentModel model;
    private String reservePhone;
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * sn and serialNumber are unrelated fields; setting one leaves the other as it was.
     */
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    private String sn;

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setPictureAddress(String pictureAddress) {
        this.pictureAddress = pictureAddress;
    }

    public void setModel(EquipmentModel model) {
        this.model = model;
    }

    public String getId() {
        return Id;
    }

    public String getPictureAddress() {
        return pictureAddress;
    }

    /**
     * Returns the stored EquipmentModel object itself, or null if it was never set.
     */
    public EquipmentModel getModel() {
        return model;
    }

    public String getReservePhone() {
        return reservePhone;
    }

    public void setReservePhone(String reservePhone) {
        this.reservePhone = reservePhone;
    }
}
