/*
 * Describes a member by name, avatar, phone, health modules, whether a product was bought, and a
 * nested Level with a name; username, avatar, the bought flag and the level name can be changed
 * through setters.
 */
package com.telvafen.ihuanxiao.bean;

import com.torsatec.library.utils.StringUtils;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private String username;
    private String avatar;
    private String mobilePhone;
    private String healthModel;
    private boolean boughtProduct;
    private Level level;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * Lazily fills in a comma-separated default list of three modules when StringUtils.isEmpty
     * reports the stored value empty, and writes it back, so every later call and any later
     * serialization sees the default instead of the empty value.
     */
    public String getHealthModel() {
        if (StringUtils.isEmpty(healthModel)) {
            healthModel = "血压管理,安全定位,用药提醒";
        }
        return healthModel;
    }

    public boolean getBoughtProduct() {
        return boughtProduct;
    }

    public void setBoughtProduct(boolean boughtProduct) {
        this.boughtProduct = boughtProduct;
    }

    public Level getLevel() {
        return level;
    }

    public class Level implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
