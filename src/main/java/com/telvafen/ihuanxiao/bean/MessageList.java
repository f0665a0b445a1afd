/*
 * Extends Result with an unread message count per message kind and a list of message categories.
 * Each Category has an id, code, name, icon URL and an Attributes object. Attributes holds one
 * Entity per message kind, giving that message's send time, content and id. Category, Attributes
 * and Entity are non-static inner classes, so their instances need an enclosing MessageList. All
 * members are plain getters and setters with no logic: unset counts read as 0, and unset objects
 * or lists read as null.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class MessageList extends Result {

    /**
     * Each counter is an independent int. None is summed or checked against the others here, and a
     * negative value is stored as given.
     */
    private int shengqingMessagenotRead;//申请消息未读条数
    private int taocanMessagenotRead;//套餐消息未读条数
    private int serveOrdernotRead;//即时服务消息未读条数
    private int redPacketnotRead;// 红包消息未读条数
    private int healthReportnotRead;//体检报告消息未读条数
    private int associatedMessagenotRead;//关联消息未读条数
    /**
     * visitManageMessagenotRead and equipmentMessagenotRead carry no notes. Like the rest, they
     * default to 0.
     */
    private int visitManageMessagenotRead;
    private int healthUserOrdernotRead;//健康管家申请未读消息条数
    /**
     * Null until set, so callers should handle both null and an empty list before reading
     * categories.
     */
    private List<Category> category;//根据分类型查出的Category list
    private int equipmentMessagenotRead;

    public int getHealthUserOrdernotRead() {
        return healthUserOrdernotRead;
    }

    public void setHealthUserOrdernotRead(int healthUserOrdernotRead) {
        this.healthUserOrdernotRead = healthUserOrdernotRead;
    }

    public int getVisitManageMessagenotRead() {
        return visitManageMessagenotRead;
    }

    public void setVisitManageMessagenotRead(int visitManageMessagenotRead) {
        this.visitManageMessagenotRead = visitManageMessagenotRead;
    }

    public int getAssociatedMessagenotRead() {
        return associatedMessagenotRead;
    }

    public void setAssociatedMessagenotRead(int associatedMessagenotRead) {
        this.associatedMessagenotRead = associatedMessagenotRead;
    }

    public int getHealthReportnotRead() {
        return healthReportnotRead;
    }

    public void setHealthReportnotRead(int healthReportnotRead) {
        this.healthReportnotRead = healthReportnotRead;
    }

    public int getRedPacketnotRead() {
        return redPacketnotRead;
    }

    public void setRedPacketnotRead(int redPacketnotRead) {
        this.redPacketnotRead = redPacketnotRead;
    }

    public int getServeOrdernotRead() {
        return serveOrdernotRead;
    }

    public void setServeOrdernotRead(int serveOrdernotRead) {
        this.serveOrdernotRead = serveOrdernotRead;
    }

    public int getTaocanMessagenotRead() {
        return taocanMessagenotRead;
    }

    public void setTaocanMessagenotRead(int taocanMessagenotRead) {
        this.taocanMessagenotRead = taocanMessagenotRead;
    }

    public int getShengqingMessagenotRead() {
        return shengqingMessagenotRead;
    }

    public void setShengqingMessagenotRead(int shengqingMessagenotRead) {
        this.shengqingMessagenotRead = shengqingMessagenotRead;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public int getEquipmentMessagenotRead() {
        return equipmentMessagenotRead;
    }

    public void setEquipmentMessagenotRead(int equipmentMessagenotRead) {
        this.equipmentMessagenotRead = equipmentMessagenotRead;
    }

    /**
     * One message category with identifying fields, an icon URL and an Attributes object whose
     * Entity slots hold per-kind message details.
     */
    public class Category {
        /**
         * The field is named Id with a capital letter. The setter's parameter id differs in case,
         * so the bare assignment in setId writes this field without being shadowed.
         */
        private Long Id;//分类Id
        private String code;//分类编码
        private String name;//分类名称
        private String fullIconUrl;//分类图标
        /**
         * May be null when not set, and getAttributes returns it as is, so callers must check it
         * before reading its entities.
         */
        private Attributes attributes;//分类信息

        public String getFullIconUrl() {
            return fullIconUrl;
        }

        public void setFullIconUrl(String fullIconUrl) {
            this.fullIconUrl = fullIconUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Returns a boxed Long, so unboxing a missing id into a long throws NullPointerException.
         */
        public Long getId() {
            return Id;
        }

        public void setId(Long id) {
            Id = id;
        }

        public Attributes getAttributes() {
            return attributes;
        }

        public void setAttributes(Attributes attributes) {
            this.attributes = attributes;
        }
    }


    /**
     * Has ten Entity slots, one per message kind, and any slot left unset is null. careInfoEntity
     * has no matching unread counter in MessageList.
     */
    public class Attributes {
        private Entity shenqingEntity;
        private Entity taocanEntity;
        private Entity healthReportEntity;
        private Entity redPacketEntity;
        private Entity serveOrderEntity;
        private Entity associatedEntity;
        private Entity careInfoEntity;//护理服务记录
        private Entity equipmentEntity;//器械提醒记录
        private Entity visitRecordEntity;
        private Entity healthUserOrderEntity;

        public Entity getHealthUserOrderEntity() {
            return healthUserOrderEntity;
        }

        public void setHealthUserOrderEntity(Entity healthUserOrderEntity) {
            this.healthUserOrderEntity = healthUserOrderEntity;
        }

        public Entity getVisitRecordEntity() {
            return visitRecordEntity;
        }

        public void setVisitRecordEntity(Entity visitRecordEntity) {
            this.visitRecordEntity = visitRecordEntity;
        }

        public Entity getAssociatedEntity() {
            return associatedEntity;
        }

        public void setAssociatedEntity(Entity associatedEntity) {
            this.associatedEntity = associatedEntity;
        }

        public Entity getServeOrderEntity() {
            return serveOrderEntity;
        }

        public void setServeOrderEntity(Entity serveOrderEntity) {
            this.serveOrderEntity = serveOrderEntity;
        }

        public Entity getRedPacketEntity() {
            return redPacketEntity;
        }

        public void setRedPacketEntity(Entity redPacketEntity) {
            this.redPacketEntity = redPacketEntity;
        }

        public Entity getHealthReportEntity() {
            return healthReportEntity;
        }

        public void setHealthReportEntity(Entity healthReportEntity) {
            this.healthReportEntity = healthReportEntity;
        }

        public Entity getTaocanEntity() {
            return taocanEntity;
        }

        public void setTaocanEntity(Entity taocanEntity) {
            this.taocanEntity = taocanEntity;
        }

        public Entity getShenqingEntity() {
            return shenqingEntity;
        }

        public void setShenqingEntity(Entity shenqingEntity) {
            this.shenqingEntity = shenqingEntity;
        }

        public Entity getEquipmentEntity() {
            return equipmentEntity;
        }

        public void setEquipmentEntity(Entity equipmentEntity) {
            this.equipmentEntity = equipmentEntity;
        }

        public Entity getCareInfoEntity() {
            return careInfoEntity;
        }

        public void setCareInfoEntity(Entity careInfoEntity) {
            this.careInfoEntity = careInfoEntity;
        }
    }

    /**
     * Details of one message: the send time as a string, the content, and a Long id that can be
     * null because it is boxed.
     */
    public class Entity {
        private String sendTime;//消息发送时间
        private String content;//消息内容
        /**
         * As in Category, the capital-I field name lets setId assign it directly without using
         * this.
         */
        private Long Id;//Id

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Long getId() {
            return Id;
        }

        public void setId(Long id) {
            Id = id;
        }
    }
}
