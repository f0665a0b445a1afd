/*
 * Carries the detail view of one cared-for person: a HealthUser block with identity and contact
 * fields, plus boolean flags marking what exists or has changed, such as orders, visit records,
 * reports and blood-pressure data. Each flag is an independent field with is/set accessors, and
 * nothing here ties one flag to another, so hadNewServeOrder can be true while hadServeOrder is
 * false. Flags that are never set read as false.
 */
package com.telvafen.ihuanxiao.bean;

public class CarePeopleDetailEntity extends Result {

	/**
	 * Non-static inner class, so an instance is created through a CarePeopleDetailEntity, as in
	 * outer.new HealthUser(), and keeps a reference to it. Its getters are grouped before its
	 * setters, but each one simply returns or stores a single field.
	 */
	public class HealthUser {
		private boolean acquiescent;
		private String sex;
		private String appellation;
		private String avatar;
		/**
		 * Declared int here, while CareFiles.HealthUser uses a long Id, so an id above
		 * Integer.MAX_VALUE from that class does not fit in this field.
		 */
		private int Id;
		private String phone;
		private boolean binding;
		
		public String getAppellation() {
			return appellation;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getSex() {
			return sex;
		}

		public boolean isAcquiescent() {
			return acquiescent;
		}

		public int getId() {
			return Id;
		}

		public String getPhone() {
			return phone;
		}

		public boolean isBinding() {
			return binding;
		}

		public void setAppellation(String appellation) {
			this.appellation = appellation;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setAcquiescent(boolean acquiescent) {
			this.acquiescent = acquiescent;
		}

		public void setId(int Id) {
			this.Id = Id;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setBinding(boolean binding) {
			this.binding = binding;
		}
	}

	/* [上传了新的检查单] */
	private boolean documentUpdate;
	/* [上传了新的健康日报] */
	private boolean reportUpdate;
	/* [有关联的测量设备] */
	private boolean hadAssociated;
	/* [有新的服务订单] */
	private boolean hadNewServeOrder;
	/* [有新的探访记录] */
	private boolean hadNewVisitRecord;
	/* [有服务订单] */
	private boolean hadServeOrder;
	/* [有探访记录] */
	private boolean hadVisitRecord;
	/* [更新过健康档案] */
	private boolean healthUserArchives;
	/* [血压数据有更新] */
	private boolean bloodDataUpdate;
	/* [老人基本信息] */
	private HealthUser healthUser;
	/**
	 * Accessors follow the field's spelling as isBpdataAchive and setBpdataAchive, so renaming the
	 * field renames them as well.
	 */
	private boolean bpdataAchive;
	/*[健康报告是否已读]*/
	private boolean  reportMessageRead;
	
	public boolean isReportUpdate() {
		return reportUpdate;
	}

	public void setReportUpdate(boolean reportUpdate) {
		this.reportUpdate = reportUpdate;
	}

	/**
	 * False is also what an unset field reads as, so this value alone cannot tell an unread report
	 * from a response that never set the flag.
	 */
	public boolean isReportMessageRead() {
		return reportMessageRead;
	}

	public void setReportMessageRead(boolean reportMessageRead) {
		this.reportMessageRead = reportMessageRead;
	}

	public boolean isBpdataAchive() {
		return bpdataAchive;
	}

	public void setBpdataAchive(boolean bpdataAchive) {
		this.bpdataAchive = bpdataAchive;
	}

	public HealthUser getHealthUser() {
		return healthUser;
	}

	public void setHealthUser(HealthUser healthUser) {
		this.healthUser = healthUser;
	}

	public boolean isDocumentUpdate() {
		return documentUpdate;
	}

	public void setDocumentUpdate(boolean documentUpdate) {
		this.documentUpdate = documentUpdate;
	}

	public boolean isHealthUserArchives() {
		return healthUserArchives;
	}

	public void setHealthUserArchives(boolean healthUserArchives) {
		this.healthUserArchives = healthUserArchives;
	}

	public boolean isBloodDataUpdate() {
		return bloodDataUpdate;
	}

	public void setBloodDataUpdate(boolean bloodDataUpdate) {
		this.bloodDataUpdate = bloodDataUpdate;
	}

	public boolean isHadAssociated() {
		return hadAssociated;
	}

	public void setHadAssociated(boolean hadAssociated) {
		this.hadAssociated = hadAssociated;
	}

	public boolean isHadVisitRecord() {
		return hadVisitRecord;
	}

	public void setHadVisitRecord(boolean hadVisitRecord) {
		this.hadVisitRecord = hadVisitRecord;
	}

	public boolean isHadServeOrder() {
		return hadServeOrder;
	}

	public void setHadServeOrder(boolean hadServeOrder) {
		this.hadServeOrder = hadServeOrder;
	}

	public boolean isHadNewVisitRecord() {
		return hadNewVisitRecord;
	}

	public void setHadNewVisitRecord(boolean hadNewVisitRecord) {
		this.hadNewVisitRecord = hadNewVisitRecord;
	}

	public boolean isHadNewServeOrder() {
		return hadNewServeOrder;
	}

	public void setHadNewServeOrder(boolean hadNewServeOrder) {
		this.hadNewServeOrder = hadNewServeOrder;
	}

}
