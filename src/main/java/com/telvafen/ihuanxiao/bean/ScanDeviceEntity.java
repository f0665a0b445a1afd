/*
 * Response body for a device lookup: a Result that carries one Entity holding a serial string and
 * a Model with a single name field, all read through getters only.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class ScanDeviceEntity extends Result {
    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public class Entity implements Serializable {
        private String sn;
        private Model model;

        public String getSn() {
            return sn;
        }

        public Model getModel() {
            return model;
        }
    }

    public class Model implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
