/*
 * Holds the details of one set meal: a success flag, an Entity with its name and taocanNumber, a
 * list of SetMealContent rows and a help URL. It does not extend Result, unlike the other result
 * holders, and keeps its own success field. Each SetMealContent row describes one service option
 * in the set, with amounts, service and option ids, two timing values and several text and type
 * strings. All three classes are Serializable, and every method only reads or writes a single
 * field.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class SetMealDetails implements Serializable {

	/**
	 * Starts false, so a default-built instance reads as unsuccessful until setSuccess(true) is
	 * called.
	 */
	private boolean success;
	private Entity entity;
	/**
	 * Null until setTaocanContent runs, and kept by the reference passed in.
	 */
	private List<SetMealContent> taocanContent;
	private String taocanHelpUrl;

	public String getTaocanHelpUrl() {
		return taocanHelpUrl;
	}

	public void setTaocanHelpUrl(String taocanHelpUrl) {
		this.taocanHelpUrl = taocanHelpUrl;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public List<SetMealContent> getTaocanContent() {
		return taocanContent;
	}

	public void setTaocanContent(List<SetMealContent> taocanContent) {
		this.taocanContent = taocanContent;
	}

	/**
	 * This is a non-static inner class, so it is built with details.new Entity(). Serializing it
	 * alone also writes the enclosing SetMealDetails.
	 */
	public class Entity implements Serializable {
		private String name;
		private String taocanNumber;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTaocanNumber() {
			return taocanNumber;
		}

		public void setTaocanNumber(String taocanNumber) {
			this.taocanNumber = taocanNumber;
		}
	}

	/**
	 * Like Entity, it needs an enclosing SetMealDetails to be created and carries that instance
	 * when serialized.
	 */
	public class SetMealContent implements Serializable {
		private String content;
		/**
		 * optionId and serveId are longs that default to 0 when not set.
		 */
		private long optionId;
		private String optionName;
		/**
		 * totalAmount and leftAmount are independent ints. Nothing here keeps leftAmount between 0
		 * and totalAmount, so a difference such as 10 - 3 = 7 only makes sense if the supplied
		 * values keep that range.
		 */
		private int totalAmount;
		private int leftAmount;
		private long serveId;
		private String serveName;
		/**
		 * Read through isAll and written through setAll, so its bean property name is "all". It
		 * starts false.
		 */
		private boolean isAll;
		/**
		 * Both timing values are doubles that default to 0.0; no unit is fixed here.
		 */
		private  double doServeFirstTime;
		private double doServeLastDays;
		private  String taocanTextContent;
		private String taocanText;
		private String taocanTextCode;
		private String taocanType;
		/**
		 * This is a plain string, and this class does not check it against any set of allowed
		 * values.
		 */
		private String status;

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getTaocanType() {
			return taocanType;
		}

		public void setTaocanType(String taocanType) {
			this.taocanType = taocanType;
		}

		public String getTaocanTextCode() {
			return taocanTextCode;
		}

		public void setTaocanTextCode(String taocanTextCode) {
			this.taocanTextCode = taocanTextCode;
		}

		public String getTaocanText() {
			return taocanText;
		}

		public void setTaocanText(String taocanText) {
			this.taocanText = taocanText;
		}

		public String getTaocanTextContent() {
			return taocanTextContent;
		}

		public void setTaocanTextContent(String taocanTextContent) {
			this.taocanTextContent = taocanTextContent;
		}

		public double getDoServeFirstTime() {
			return doServeFirstTime;
		}

		public void setDoServeFirstTime(double doServeFirstTime) {
			this.doServeFirstTime = doServeFirstTime;
		}

		public double getDoServeLastDays() {
			return doServeLastDays;
		}

		public void setDoServeLastDays(double doServeLastDays) {
			this.doServeLastDays = doServeLastDays;
		}

		public boolean isAll() {
			return isAll;
		}

		public void setAll(boolean all) {
			isAll = all;
		}

		public String getServeName() {
			return serveName;
		}

		public void setServeName(String serveName) {
			this.serveName = serveName;
		}

		public long getServeId() {
			return serveId;
		}

		public void setServeId(long serveId) {
			this.serveId = serveId;
		}

		public int getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(int totalAmount) {
			this.totalAmount = totalAmount;
		}

		public int getLeftAmount() {
			return leftAmount;
		}

		public void setLeftAmount(int leftAmount) {
			this.leftAmount = leftAmount;
		}

		public String getOptionName() {
			return optionName;
		}

		public void setOptionName(String optionName) {
			this.optionName = optionName;
		}

		public long getOptionId() {
			return optionId;
		}

		public void setOptionId(long optionId) {
			this.optionId = optionId;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
