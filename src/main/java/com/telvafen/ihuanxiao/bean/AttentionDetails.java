/*
 * Extends Result with one personal-profile Entity and a list of UserInfo records linked to it,
 * each readable and writable through plain accessors that do no checking or copying.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

/**
 *	关注人详情
 */
public class AttentionDetails extends Result {
	/**
	 * 个人基础信息
	 */
	private Entity entity;

	/**
	 * 关联列表
	 */
	private List<UserInfo> list;

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public List<UserInfo> getList() {
		return list;
	}

	/**
	 * Stores the caller's list reference without copying, so getList returns that same list
	 * object, and a null argument leaves it null.
	 */
	public void setrList(List<UserInfo> list) {
		this.list = list;
	}

	/**
	 * 档案信息
	 */
	public class UserInfo {
		// 用户数据主键
		private long Id;
		// 档案身份id
		private int roleRecordId;
		//称谓
		private String appellation;
		// 用户头像
		private String avatar;

		// 该档案关联用户是否拒绝数 true 时 拒绝， false 允许
		private boolean isNotAllow;

		public int getRoleRecordId() {
			return roleRecordId;
		}

		public void setRoleRecordId(int roleRecordId) {
			this.roleRecordId = roleRecordId;
		}

		/**
		 * This getter and setNotAllow expose the bean property as notAllow, while the field itself
		 * is named isNotAllow.
		 */
		public boolean isNotAllow() {
			return isNotAllow;
		}

		public void setNotAllow(boolean isNotAllow) {
			this.isNotAllow = isNotAllow;
		}

		public String getAppellation() {
			return appellation;
		}

		public void setAppellation(String appellation) {
			this.appellation = appellation;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		/**
		 * Id is a long in this class and in Entity, while AttentionPeopleDetailEntity and
		 * AttentionRoleMsg use int Ids; narrowing a long to int changes any value above
		 * 2147483647.
		 */
		public long getId() {
			return Id;
		}

		public void setId(long id) {
			Id = id;
		}

	}

	/**
	 * 关注人信息
	 */
	public class Entity {
		// 关注人ID
		private long Id;
		// 关注人手机号
		private String phoneNumber;
		// 关注者头像
		private String headUrl;
		// 关注人昵称
		private String nickName;
		// 关注人备注
		private String memberRemark;
		//关联状态
		private int status;


		public String getPhoneNumber() {
			return phoneNumber;
		}

		public void setPhoneNumber(String phoneNumber) {
			this.phoneNumber = phoneNumber;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}

		public long getId() {
			return Id;
		}

		public void setId(long id) {
			Id = id;
		}

		public String getMemberRemark() {
			return memberRemark;
		}

		public void setMemberRemark(String memberRemark) {
			this.memberRemark = memberRemark;
		}

		/**
		 * status is an int that defaults to 0 until setStatus runs, so an unset status reads the
		 * same as a real status of 0.
		 */
		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}


}
