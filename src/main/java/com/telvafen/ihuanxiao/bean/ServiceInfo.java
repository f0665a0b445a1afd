/*
 * Holds a service-category result: an Entity describing the category (id, icon, name, remark) and
 * a list of ServiceItem entries. Each ServiceItem carries pricing strings, activity data, counts
 * and summaries. The class extends Result and implements Serializable, as do both inner classes.
 * The inner classes are non-static, so each instance holds a hidden reference to its ServiceInfo,
 * and serializing an Entity or ServiceItem alone also writes that enclosing ServiceInfo. Every
 * method reads or stores one field.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceInfo extends  Result implements Serializable {
	private Entity entity;
	/**
	 * Null until setList runs, and stored by reference.
	 */
	private  List<ServiceItem> list;

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public List<ServiceItem> getList() {
		return list;
	}

	public void setList(List<ServiceItem> list) {
		this.list = list;
	}

	/**
	 * This is a non-static inner class, so it is created through an existing ServiceInfo, as in
	 * info.new Entity().
	 */
	public class  Entity  implements Serializable{
		/**
		 * This id is a long, while ServiceItem keeps its id as a String, so comparing the two
		 * needs a conversion.
		 */
		private long  Id;
		private  String  icon;
		private String name;
		private String remark;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public long getId() {
			return Id;
		}

		public void setId(long id) {
			Id = id;
		}
	}


	/**
	 * Creation needs an enclosing instance, as in info.new ServiceItem().
	 */
	public  class  ServiceItem implements Serializable{
		private String Id;
		private  String  name;
		private String  min_price;
		private   boolean activityStauts;
		private String summary;
		/**
		 * Defaults to 0 when no value is set.
		 */
		private long activityManageId;//活动id
		private String activitySummary;
		private String marketPrice;
		private String fullAppPhoto;
		private String buyCount;
		private String centerPrice;
		private String minCountPrice;
		/**
		 * Unlike the price fields, this is an int, and it reads 0 when never set.
		 */
		private int minCount;
		private String serveSummary;

		public String getServeSummary() {
			return serveSummary;
		}

		public void setServeSummary(String serveSummary) {
			this.serveSummary = serveSummary;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public String getCenterPrice() {
			return centerPrice;
		}

		public void setCenterPrice(String centerPrice) {
			this.centerPrice = centerPrice;
		}

		public String getBuyCount() {
			return buyCount;
		}

		public void setBuyCount(String buyCount) {
			this.buyCount = buyCount;
		}

		public String getMarketPrice() {
			return marketPrice;
		}

		public void setMarketPrice(String marketPrice) {
			this.marketPrice = marketPrice;
		}

		public String getFullAppPhoto() {
			return fullAppPhoto;
		}

		public void setFullAppPhoto(String fullAppPhoto) {
			this.fullAppPhoto = fullAppPhoto;
		}

		public String getId() {
			return Id;
		}

		/**
		 * The setter for Id is named setServeId while the getter is getId. Bean-style tools that
		 * pair getX with setX therefore see two separate properties: a read-only "id" and a
		 * write-only "serveId".
		 */
		public void setServeId(String id) {
			Id = id;
		}

		public String getActivitySummary() {
			return activitySummary;
		}

		public void setActivitySummary(String activitySummary) {
			this.activitySummary = activitySummary;
		}

		public long getActivityManageId() {
			return activityManageId;
		}

		public void setActivityManageId(long activityManageId) {
			this.activityManageId = activityManageId;
		}

		public String getMin_price() {
			return min_price;
		}

		public void setMin_price(String min_price) {
			this.min_price = min_price;
		}
		
		public  String  getName(){
			return  name;
		}
		public  void  setName(String  name){
			this.name = name;
		}
		public   boolean  isActivityStauts(){
			return   activityStauts;
		}
		public   void  setActivityStauts(boolean   activityStauts){
			this.activityStauts = activityStauts;
		}

		public String getMinCountPrice() {
			return minCountPrice;
		}

		public void setMinCountPrice(String minCountPrice) {
			this.minCountPrice = minCountPrice;
		}

		public int getMinCount() {
			return minCount;
		}

		public void setMinCount(int minCount) {
			this.minCount = minCount;
		}
	}
}
