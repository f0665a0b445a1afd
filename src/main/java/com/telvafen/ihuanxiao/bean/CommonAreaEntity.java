/*
 * Maps one row of the ORMLite table common_area: a region (province, city, area) with its service
 * project id, name, phone and area text, plus the user who added it, when, and whether it is the
 * current area. ORMLite builds instances through the empty constructor and fills each field from
 * the column named in its annotation, so renaming a columnName breaks reading existing rows.
 */
package com.telvafen.ihuanxiao.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 服务区域（当前区域与常用区域，存于本地数据库）
 */
@DatabaseTable(tableName = "common_area")
public class CommonAreaEntity implements Serializable {

    /**
     * ORMLite assigns this id when the row is created; there is no setter, so a new entity holds 0
     * until it is inserted.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "province")
    private String province;
    @DatabaseField(columnName = "city")
    private String city;
    @DatabaseField(columnName = "area")
    private String area;
    @DatabaseField(columnName = "project_id")
    private String projectId;
    @DatabaseField(columnName = "project_name")
    private String projectName;
    @DatabaseField(columnName = "area_phone")
    private String areaPhone;
    @DatabaseField(columnName = "project_area")
    private String projectArea;
    /**
     * Stored in is_current_area; marks the row holding the present area, as opposed to rows kept
     * only as common areas.
     */
    @DatabaseField(columnName = "is_current_area")
    private boolean currentArea;
    @DatabaseField(columnName = "user_name")
    private String userName;
    /**
     * Kept as a String column, so any ordering by it compares text, not dates.
     */
    @DatabaseField(columnName = "add_time")
    private String addTime;

    /**
     * Empty constructor that ORMLite needs to create objects when reading rows.
     */
    public CommonAreaEntity() {
    }

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAreaPhone() {
        return areaPhone;
    }

    public void setAreaPhone(String areaPhone) {
        this.areaPhone = areaPhone;
    }

    public String getProjectArea() {
        return projectArea;
    }

    public void setProjectArea(String projectArea) {
        this.projectArea = projectArea;
    }

    public void setCurrentArea(boolean currentArea) {
        this.currentArea = currentArea;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
