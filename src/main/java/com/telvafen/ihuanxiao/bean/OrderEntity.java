/*
 * Holds one order as a mutable record: top-level fields for the order itself, plus nested types
 * for the member, status, pay type, package order (TaocanOrder and Taocan), service, service
 * option, source and a shared Attributes shape. Values go in only through setters and come out
 * through getters. No setter validates or links fields, so the order of calls does not matter. The
 * one piece of logic is PayType.getCode, which turns a null code into an empty string.
 */
package com.telvafen.ihuanxiao.bean;

/**
 * Every nested type below is an inner, non-static class. Code outside an OrderEntity instance can
 * only create one against an existing order, for example order.new Member().
 */
public class OrderEntity {
	/**
	 * Text form of the creation time, kept independently of date; setting one never updates the
	 * other.
	 */
	private String createTime;
	/**
	 * Numeric date value, 0 until setDate is called; no conversion to or from createTime happens
	 * in this class.
	 */
	private long date;
	private TaocanOrder taocanOrder;
	/**
	 * A Status object here, while TaocanOrder.status is a plain String.
	 */
	private Status status;
	private PayType payType;
	private boolean onlinePay;
	/**
	 * The field name is capitalised, but the accessors are still getId and setId.
	 */
	private int Id;
	private String areaProjectCode;
	/**
	 * This order number is a String, and so is TaocanOrder's. The nested Status, PayType, Serve,
	 * Taocan and Source types use an int orderNumber instead, so the two kinds are not
	 * interchangeable.
	 */
	private String orderNumber;
	private Member member;
	/**
	 * Amount kept as a double, 0.0 until set; no rounding or scale is applied on set or get.
	 */
	private double money;
	/**
	 * ServeOption carries its own Serve reference, separate from the serve field below, and
	 * nothing here makes the two agree.
	 */
	private ServeOption serveOption;
	private Serve serve;
	private String serveTime;
	private String mobilePhone;
	private String orderType;
	private Attributes attributes;
	private Source source;
	/**
	 * Read through isL() and written through setL(), so the setter drops the "is" prefix of the
	 * field name.
	 */
	private boolean isL;
	private String serviceTelephone;

	public String getAreaProjectCode() {
		return areaProjectCode;
	}

	public void setAreaProjectCode(String areaProjectCode) {
		this.areaProjectCode = areaProjectCode;
	}

	public String getServiceTelephone() {
		return serviceTelephone;
	}

	public void setServiceTelephone(String serviceTelephone) {
		this.serviceTelephone = serviceTelephone;
	}

	public boolean isL() {
		return isL;
	}

	public long getDate() {
		return date;
	}

	public void setL(boolean l) {
		isL = l;
	}

	public Source getSource() {
		return source;
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setServeTime(String serveTime) {
		this.serveTime = serveTime;
	}

	public String getServeTime() {
		return serveTime;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public double getMoney() {
		return money;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public Member getMember() {
		return member;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Status getStatus() {
		return status;
	}

	public void setServe(Serve serve) {
		this.serve = serve;
	}

	public Serve getServe() {
		return serve;
	}

	public void setServeOption(ServeOption serveOption) {
		this.serveOption = serveOption;
	}

	public ServeOption getServeOption() {
		return serveOption;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setPayType(PayType payType) {
		this.payType = payType;
	}

	public PayType getPayType() {
		return payType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setTaocanOrder(TaocanOrder taocanOrder) {
		this.taocanOrder = taocanOrder;
	}

	public TaocanOrder getTaocanOrder() {
		return taocanOrder;
	}

	public void setOnlinePay(boolean onlinePay) {
		this.onlinePay = onlinePay;
	}

	public boolean isOnlinePay() {
		return onlinePay;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public int getId() {
		return Id;
	}

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	/**
	 * Member details. Its mobilePhone is separate from the order's own mobilePhone field, and
	 * neither is copied from the other.
	 */
	public class Member {

		private int Id;
		private String name;
		private String mobilePhone;
		private Attributes attributes;

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setMobilePhone(String mobilePhone) {
			this.mobilePhone = mobilePhone;
		}

		public String getMobilePhone() {
			return mobilePhone;
		}

		public void setAttributes(Attributes attributes) {
			this.attributes = attributes;
		}

		public Attributes getAttributes() {
			return attributes;
		}

	}

	/**
	 * Order status with a name, a code and an int ordering value. Strings start null and numbers 0
	 * until set.
	 */
	public class Status {

		private int Id;
		private String name;
		private String code;
		private int orderNumber;
		private Attributes attributes;

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public void setOrderNumber(int orderNumber) {
			this.orderNumber = orderNumber;
		}

		public int getOrderNumber() {
			return orderNumber;
		}

		public void setAttributes(Attributes attributes) {
			this.attributes = attributes;
		}

		public Attributes getAttributes() {
			return attributes;
		}

	}

	/**
	 * Pay type whose name and code start as empty strings rather than null, so a freshly created
	 * instance reads "" for both.
	 */
	public class PayType {

		private int Id;
		/**
		 * setName can still store null, and getName then returns null unchanged.
		 */
		private String name = "";
		private String code = "";
		private int orderNumber;
		private Attributes attributes;

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setCode(String code) {
			this.code = code;
		}

		/**
		 * Never returns null. After setCode(null), this returns "", so callers can call equals or
		 * length on the result without a null check.
		 */
		public String getCode() {
			// Reads the field once into a local, so the null check and the return see the same
			// value.
			String code = this.code;
			if (code == null) {
				return "";
			}
			return code;
		}

		public void setOrderNumber(int orderNumber) {
			this.orderNumber = orderNumber;
		}

		public int getOrderNumber() {
			return orderNumber;
		}

		public void setAttributes(Attributes attributes) {
			this.attributes = attributes;
		}

		public Attributes getAttributes() {
			return attributes;
		}

	}

	/**
	 * Package order with its own member, pay type, money and phone. These are separate objects
	 * from the enclosing order's fields of the same types, and status here is a free String rather
	 * than a Status.
	 */
	public class TaocanOrder {

		private int Id;
		private String orderNumber;
		private Member member;
		private Taocan taocan;
		private double money;
		private PayType payType;
		private String status;
		private String mobilePhone;
		private Attributes attributes;

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}

		public void setOrderNumber(String orderNumber) {
			this.orderNumber = orderNumber;
		}

		public String getOrderNumber() {
			return orderNumber;
		}

		public void setMember(Member member) {
			this.member = member;
		}

		public Member getMember() {
			return member;
		}

		public void setTaocan(Taocan taocan) {
			this.taocan = taocan;
		}

		public Taocan getTaocan() {
			return taocan;
		}

		public void setMoney(double money) {
			this.money = money;
		}

		public double getMoney() {
			return money;
		}

		public void setPayType(PayType payType) {
			this.payType = payType;
		}

		public PayType getPayType() {
			return payType;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			return status;
		}

		public void setMobilePhone(String mobilePhone) {
			this.mobilePhone = mobilePhone;
		}

		public String getMobilePhone() {
			return mobilePhone;
		}

		public void setAttributes(Attributes attributes) {
			this.attributes = attributes;
		}

		public Attributes getAttributes() {
			return attributes;
		}

	}

	/**
	 * A countDown int and a status String. Every nested type except Source uses it as its
	 * attributes field, and so does the order itself. countDown defaults to 0 and status to null.
	 */
	public class Attributes {

		private int countDown;
		private String status;

		public void setCountDown(int countDown) {
			this.countDown = countDown;
		}

		public int getCountDown() {
			return countDown;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			return status;
		}

	}

	/**
	 * Service option with its own price, marketPrice and minCount. These are independent of the
	 * Serve it points to, which holds its own values under the same names.
	 */
	public class ServeOption {
		private int Id;
		private String name;
		private double price;
		private Serve serve;
		private int minCount;
		private double marketPrice;
		private String code;
		private Attributes attributes;

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public double getPrice() {
			return price;
		}

		public void setServe(Serve serve) {
			this.serve = serve;
		}

		public Serve getServe() {
			return serve;
		}

		public void setMinCount(int minCount) {
			this.minCount = minCount;
		}

		public int getMinCount() {
			return minCount;
		}

		public void setMarketPrice(double marketPrice) {
			this.marketPrice = marketPrice;
		}

		public double getMarketPrice() {
			return marketPrice;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public void setAttributes(Attributes attributes) {
			this.attributes = attributes;
		}

		public Attributes getAttributes() {
			return attributes;
		}

	}

	/**
	 * Service description. price, centerPrice and marketPrice are three separate doubles with no
	 * relation enforced, and canBook is read through getCanBook rather than isCanBook.
	 */
	public class Serve {

		private int Id;
		private String name;
		private String appPhoto;
		private String fullAppPhoto;
		private double price;
		private double centerPrice;
		private double marketPrice;
		private boolean canBook;
		private int minCount;
		private String code;
		private int orderNumber;
		/**
		 * Shares its name with OrderEntity.areaProjectCode and Source.areaProjectCode but is
		 * stored separately; nothing copies it between them.
		 */
		private String areaProjectCode;
		private Attributes attributes;

		public String getAreaProjectCode() {
			return areaProjectCode;
		}

		public void setAreaProjectCode(String areaProjectCode) {
			this.areaProjectCode = areaProjectCode;
		}

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setAppPhoto(String appPhoto) {
			this.appPhoto = appPhoto;
		}

		public String getAppPhoto() {
			return appPhoto;
		}

		public void setFullAppPhoto(String fullAppPhoto) {
			this.fullAppPhoto = fullAppPhoto;
		}

		public String getFullAppPhoto() {
			return fullAppPhoto;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public double getPrice() {
			return price;
		}

		public void setCenterPrice(double centerPrice) {
			this.centerPrice = centerPrice;
		}

		public double getCenterPrice() {
			return centerPrice;
		}

		public void setMarketPrice(double marketPrice) {
			this.marketPrice = marketPrice;
		}

		public double getMarketPrice() {
			return marketPrice;
		}

		public void setCanBook(boolean canBook) {
			this.canBook = canBook;
		}

		public boolean getCanBook() {
			return canBook;
		}

		public void setMinCount(int minCount) {
			this.minCount = minCount;
		}

		public int getMinCount() {
			return minCount;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public void setOrderNumber(int orderNumber) {
			this.orderNumber = orderNumber;
		}

		public int getOrderNumber() {
			return orderNumber;
		}

		public void setAttributes(Attributes attributes) {
			this.attributes = attributes;
		}

		public Attributes getAttributes() {
			return attributes;
		}

	}

	/**
	 * Package definition referenced from TaocanOrder. taocanNumber is a String while orderNumber
	 * is an int.
	 */
	public class Taocan {

		private int Id;
		private int orderNumber;
		private String name;
		private String taocanNumber;
		private String code;
		private int minCount;
		private double price;
		private double marketPrice;
		private Attributes attributes;

		public void setId(int Id) {
			this.Id = Id;
		}

		public int getId() {
			return Id;
		}

		public void setOrderNumber(int orderNumber) {
			this.orderNumber = orderNumber;
		}

		public int getOrderNumber() {
			return orderNumber;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setTaocanNumber(String taocanNumber) {
			this.taocanNumber = taocanNumber;
		}

		public String getTaocanNumber() {
			return taocanNumber;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public void setMinCount(int minCount) {
			this.minCount = minCount;
		}

		public int getMinCount() {
			return minCount;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public double getPrice() {
			return price;
		}

		public void setMarketPrice(double marketPrice) {
			this.marketPrice = marketPrice;
		}

		public double getMarketPrice() {
			return marketPrice;
		}

		public void setAttributes(Attributes attributes) {
			this.attributes = attributes;
		}

		public Attributes getAttributes() {
			return attributes;
		}

	}

	/**
	 * The only nested type without an attributes field. It holds an id, code, name, ordering
	 * number and area project code.
	 */
	public class Source {
		private int Id;
		private String areaProjectCode;
		private String code;
		private String name;
		private int orderNumber;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public int getOrderNumber() {
			return orderNumber;
		}

		public void setOrderNumber(int orderNumber) {
			this.orderNumber = orderNumber;
		}

		public int getId() {
			return Id;
		}

		/**
		 * The parameter is lower-case id, and the assignment writes the capitalised field Id.
		 */
		public void setId(int id) {
			Id = id;
		}

		public String getAreaProjectCode() {
			return areaProjectCode;
		}

		public void setAreaProjectCode(String areaProjectCode) {
			this.areaProjectCode = areaProjectCode;
		}
	}
}
