/*
 * Describes the devices linked to a carer. The outer object holds one list of DevicesEntity, and
 * each device holds its own list of UserList entries for the people tied to it. Both inner classes
 * are non-static and implement Serializable, and every field is a plain value with a getter and
 * setter and no checks.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class CareManDevicesEntity extends Result {

	/*设备关联的用户*/
	public class UserList implements Serializable {

		/*用户ID*/
		private int Id;
		/*头像URL*/
		private String avatar;
		/*超级昵称*/
		private String appellation;
		/*最新数据上传时间*/
		private String lastUploadTime;

		/**
		 * Neither UserList nor DevicesEntity declares a serialVersionUID, so Java derives one from
		 * each class's structure. Adding, removing or renaming a field changes it, and copies
		 * serialized before the change no longer deserialize.
		 */
		public int getId() {
			return Id;
		}

		public void setId(int id) {
			Id = id;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAppellation(String appellation) {
			this.appellation = appellation;
		}

		public String getAppellation() {
			return appellation;
		}

		public void setLastUploadTime(String lastUploadTime) {
			this.lastUploadTime = lastUploadTime;
		}

		public String getLastUploadTime() {
			return lastUploadTime;
		}
	}

	/*设备*/
	public class DevicesEntity implements Serializable{
		/*是否拔开*/
		private int uncap;
		/*电量*/
		private int battery;
		/*是否在线*/
		private boolean online;
		/*序列号*/
		private String serialNumber;
		/*设备分类码*/
		private String categoryCode;
		/*绑定时间*/
		private String insertTime;
		/*老人们*/
		private List<UserList> userList;
		/*电量多少*/
		private String elecQuantity;
		/*昵称或名称*/
		private String name;
		/*离线时间*/
		private String offlineTime;
		/*下一次的闹钟时间*/
		private String nextAlarmTime;
		/*设备Id*/
		private int Id;
		
		
		/*图片*/
		private String pictureAddress;
		/*设备的SN码*/
		private String sn;

	
		public String getNextAlarmTime() {
			return nextAlarmTime;
		}

		public void setNextAlarmTime(String nextAlarmTime) {
			this.nextAlarmTime = nextAlarmTime;
		}

		/**
		 * Returned as an int rather than a boolean, so it yields whatever number was set, or 0
		 * when never set.
		 */
		public int getUncap() {
			return uncap;
		}

		public void setUncap(int uncap) {
			this.uncap = uncap;
		}

		/**
		 * Battery state is held twice, as this int and the string elecQuantity, and the serial
		 * number twice, as serialNumber and sn. Each is set on its own, and nothing here keeps the
		 * pairs in step.
		 */
		public int getBattery() {
			return battery;
		}

		public void setBattery(int battery) {
			this.battery = battery;
		}

		public boolean isOnline() {
			return online;
		}

		public void setOnline(boolean online) {
			this.online = online;
		}

		public void setSerialNumber(String serialNumber) {
			this.serialNumber = serialNumber;
		}

		public String getSerialNumber() {
			return serialNumber;
		}

		public void setCategoryCode(String categoryCode) {
			this.categoryCode = categoryCode;
		}

		public String getCategoryCode() {
			return categoryCode;
		}

		public void setInsertTime(String insertTime) {
			this.insertTime = insertTime;
		}

		public String getInsertTime() {
			return insertTime;
		}

		/**
		 * Stores the caller's list itself, so later changes to that list show through getUserList.
		 */
		public void setUserList(List<UserList> userList) {
			this.userList = userList;
		}

		public List<UserList> getUserList() {
			return userList;
		}

		public void setElecQuantity(String elecQuantity) {
			this.elecQuantity = elecQuantity;
		}

		public String getElecQuantity() {
			return elecQuantity;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setOfflineTime(String offlineTime) {
			this.offlineTime = offlineTime;
		}

		public String getOfflineTime() {
			return offlineTime;
		}

		public void setSn(String sn) {
			this.sn = sn;
		}

		public String getSn() {
			return sn;
		}

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}

		public void setPictureAddress(String pictureAddress) {
			this.pictureAddress = pictureAddress;
		}

		public String getPictureAddress() {
			return pictureAddress;
		}

	}

	/**
	 * Null until setList is called, so for callers an empty list and a missing one are different
	 * states.
	 */
	private List<DevicesEntity> list;

	public void setList(List<DevicesEntity> list) {
		this.list = list;
	}

	public List<DevicesEntity> getList() {
		return list;
	}
}
