/*
 * Holds a result (it extends Result) with two lists of care-recipient entries, one for associated
 * users and one for unassociated users, each element a RelationCareEntity. Both the outer class
 * and the entries only hold data, and each setter keeps the reference it is given.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class RelationHealthUserEntity extends Result {
	/**
	 * Both lists stay null until their setters run, so readers must check for null as well as for
	 * an empty list.
	 */
	private List<RelationCareEntity> associatedHealthUserList;
	private List<RelationCareEntity> unassociatedHealthUserList;

	public List<RelationCareEntity> getAssociatedHealthUserList() {
		return associatedHealthUserList;
	}

	public void setAssociatedHealthUserList(
			List<RelationCareEntity> associatedHealthUserList) {
		this.associatedHealthUserList = associatedHealthUserList;
	}

	public void setUnassociatedHealthUserList(
			List<RelationCareEntity> unassociatedHealthUserList) {
		this.unassociatedHealthUserList = unassociatedHealthUserList;
	}

	public List<RelationCareEntity> getUnassociatedHealthUserList() {
		return unassociatedHealthUserList;
	}

	/**
	 * This is a non-static inner class, so each instance needs an enclosing
	 * RelationHealthUserEntity, as in outer.new RelationCareEntity().
	 */
	public class RelationCareEntity {
		private int Id;
		private String appellation;
		private String avatar;
		private boolean acquiescent; // 是否是默认护理对象
		private String phone;
		private String sex;
		/**
		 * This flag is read and written through isClick and setClick, so its bean property name is
		 * "click". It starts false.
		 */
		private boolean isClick;

		public boolean isClick() {
			return isClick;
		}

		public void setClick(boolean click) {
			isClick = click;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getPhone() {
			return phone;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getSex() {
			return sex;
		}

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}

		public void setAppellation(String appellation) {
			this.appellation = appellation;
		}

		public String getAppellation() {
			return appellation;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAcquiescent(boolean acquiescent) {
			this.acquiescent = acquiescent;
		}

		/**
		 * This boolean is read through getAcquiescent rather than an is-prefixed method, and it is
		 * false until set.
		 */
		public boolean getAcquiescent() {
			return acquiescent;
		}
	}
}
