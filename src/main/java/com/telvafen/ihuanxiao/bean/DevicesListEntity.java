/*
 * Holds a user's devices: getList returns devDetails entries, each with id, equipment type, a
 * nested Model carrying the model name, a picture address, a serial number and an sn. Both inner
 * classes have setters, so entries can be edited after they are built.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class DevicesListEntity extends Result {
    private List<devDetails> list;

    public List<devDetails> getList() {
        return list;
    }

    /**
     * Inner class holding only the model name; it needs an enclosing DevicesListEntity to be
     * created.
     */
    public class Model implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class devDetails implements Serializable {
        /**
         * Written through setId; this class has no getter for it.
         */
        private int id;
        private String equipmentType;
        private Model model;
        private String pictureAddress;
        /**
         * serialNumber and sn are two separate strings; neither is derived from the other.
         */
        private String serialNumber;
        private String sn;

        public void setId(int id) {
            this.id = id;
        }

        public String getEquipmentType() {
            return equipmentType;
        }

        public void setEquipmentType(String equipmentType) {
            this.equipmentType = equipmentType;
        }

        public Model getModel() {
            return model;
        }

        public void setModel(Model model) {
            this.model = model;
        }

        public String getPictureAddress() {
            return pictureAddress;
        }

        public void setPictureAddress(String pictureAddress) {
            this.pictureAddress = pictureAddress;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
