/*
 * Extends PayResultInfo with four price figures, a subitem flag and a list of card entries. The
 * prices are independent doubles set one by one, and isSubitem is an int rather than a boolean.
 * ListEntity is an inner class marked Serializable. It holds a name, card number, reserved phone
 * number, card amount and id.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class OrderSureEntity extends PayResultInfo {

	/**
	 * The accessors are getaNormalUnitPrice and setaNormalUnitPrice, with a lower-case a after get
	 * and set.
	 */
	private double aNormalUnitPrice;
	private double min365Price;
	private double a365UnitPrice;
	private double minNormalPrice;
	/**
	 * Int flag. Any value is accepted; nothing checks that it is 0 or 1.
	 */
	private int isSubitem;
	private List<ListEntity> list;

	public int getIsSubitem() {
		return isSubitem;
	}

	public void setIsSubitem(int isSubitem) {
		this.isSubitem = isSubitem;
	}

	public double getMinNormalPrice() {
		return minNormalPrice;
	}

	public void setMinNormalPrice(double minNormalPrice) {
		this.minNormalPrice = minNormalPrice;
	}

	public double getA365UnitPrice() {
		return a365UnitPrice;
	}

	public void setA365UnitPrice(double a365UnitPrice) {
		this.a365UnitPrice = a365UnitPrice;
	}

	public double getMin365Price() {
		return min365Price;
	}

	public void setMin365Price(double min365Price) {
		this.min365Price = min365Price;
	}

	public double getaNormalUnitPrice() {
		return aNormalUnitPrice;
	}

	public void setaNormalUnitPrice(double aNormalUnitPrice) {
		this.aNormalUnitPrice = aNormalUnitPrice;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	/**
	 * As an inner class, each instance needs an enclosing OrderSureEntity to be created.
	 */
	public class ListEntity implements Serializable {

		private String name;
		private String cardNumber;
		private String reservedPhoneNumber;
		private double cardMoney;
		private int Id;

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setCardNumber(String cardNumber) {
			this.cardNumber = cardNumber;
		}

		public String getCardNumber() {
			return cardNumber;
		}

		public void setReservedPhoneNumber(String reservedPhoneNumber) {
			this.reservedPhoneNumber = reservedPhoneNumber;
		}

		public String getReservedPhoneNumber() {
			return reservedPhoneNumber;
		}

		public void setCardMoney(double cardMoney) {
			this.cardMoney = cardMoney;
		}

		public double getCardMoney() {
			return cardMoney;
		}

		public void setId(int id) {
			this.Id = id;
		}

		public int getId() {
			return Id;
		}
	}
}
