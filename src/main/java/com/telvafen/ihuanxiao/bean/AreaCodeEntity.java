/*
 * Wraps a single Entity with the code, name and phone of a service project; getEntity returns null
 * when no entity was set.
 */
package com.telvafen.ihuanxiao.bean;

/**
 * 按省市区查询所属的服务项目
 */
public class AreaCodeEntity {

    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {
        private String code;
        private String name;
        private String phone;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
