/*
 * Carries a result (extending Result) whose list holds relation message entries. Each
 * RelationDetailsEntity bundles the message text, the read flag, the send time, several numeric
 * ids and two status flags. No method does more than read or store one field, and the list is kept
 * by the reference passed in.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

/**
 * 关联的信息实体模型
 */
public class RelationMsgEntity extends Result {
	/**
	 * Null until setList is called.
	 */
	private List<RelationDetailsEntity> list;

	public void setList(List<RelationDetailsEntity> list) {
		this.list = list;
	}

	public List<RelationDetailsEntity> getList() {
		return list;
	}

	/**
	 * This is a non-static inner class, so creating one directly takes an enclosing instance, as
	 * in msgEntity.new RelationDetailsEntity().
	 */
	public class RelationDetailsEntity {
		private int Id;
		private String content; // 关联的信息内容
		private boolean read; // 是否已读
		/**
		 * Kept as the raw string given; nothing here parses or checks its format.
		 */
		private String sendTime; // 发送时间
		/**
		 * The int ids here default to 0 when never set, so this class alone cannot tell a 0 id
		 * apart from an absent one.
		 */
		private int associatedContactId;
		private int customerId;
		private int visitRecordId;
		private boolean associatedStatus;
		private int healthUserId;
		private String orderNumber;
		/**
		 * Read through isRestStatus, while the read flag uses getRead. Both start false.
		 */
		private boolean restStatus;

		public boolean isRestStatus() {
			return restStatus;
		}

		public void setRestStatus(boolean restStatus) {
			this.restStatus = restStatus;
		}


		public String getOrderNumber() {
			return orderNumber;
		}

		public void setOrderNumber(String orderNumber) {
			this.orderNumber = orderNumber;
		}

		public int getHealthUserId() {
			return healthUserId;
		}

		public void setHealthUserId(int healthUserId) {
			this.healthUserId = healthUserId;
		}

		public boolean isAssociatedStatus() {
			return associatedStatus;
		}

		public void setAssociatedStatus(boolean associatedStatus) {
			this.associatedStatus = associatedStatus;
		}

		public int getVisitRecordId() {
			return visitRecordId;
		}

		public void setVisitRecordId(int visitRecordId) {
			this.visitRecordId = visitRecordId;
		}

		public void setCustomerId(int customerId) {
			this.customerId = customerId;
		}

		public int getCustomerId() {
			return customerId;
		}

		public void setAssociatedContactId(int associatedContactId) {
			this.associatedContactId = associatedContactId;
		}

		public int getAssociatedContactId() {
			return associatedContactId;
		}

		public void setSendTime(String sendTime) {
			this.sendTime = sendTime;
		}

		public String getSendTime() {
			return sendTime;
		}

		public void setRead(boolean read) {
			this.read = read;
		}

		public boolean getRead() {
			return read;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getContent() {
			return content;
		}

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}
	}

}
