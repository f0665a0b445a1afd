/*
 * Groups the purchase details of three item kinds, each with the same price, code,
 * minimum-quantity and visibility fields, and the outer object holds one field for each kind.
 * Prices and amounts are kept as strings while the minimum count is an int, so any arithmetic must
 * parse the strings first. XueyajiEntity, WatchEntity and YaoheEntity are non-static inner
 * classes. Each instance is therefore created through an existing CanBuyDevicesEntity, as in
 * outer.new WatchEntity(), and keeps a reference to it.
 */
package com.telvafen.ihuanxiao.bean;

public class CanBuyDevicesEntity extends Result {

	/* 血压计 */
	public class XueyajiEntity {
		/*物品ID*/
		private String Id;
		/*中心单价*/
		private String centerPrice;
		/*市场单价*/
		private String marketPrice;
		/*代码*/
		private String code;
		/*0元启购*/
		private String min_price;
		/*0元启购金额*/
		private String minCountPrice;
		/*最小购买个数*/
		private int minCount;
		/*是否在app展示*/
		private boolean showOnApp;

		public void setCenterPrice(String centerPrice) {
			this.centerPrice = centerPrice;
		}

		public String getCenterPrice() {
			return centerPrice;
		}

		public void setMarketPrice(String marketPrice) {
			this.marketPrice = marketPrice;
		}

		public String getMarketPrice() {
			return marketPrice;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Accessor names keep the field spellings as they stand, giving setMin_price/getMin_price
		 * and setId/getId. A minCount that is never set reads as 0, and a showOnApp that is never
		 * set reads as false.
		 */
		public void setMin_price(String min_price) {
			this.min_price = min_price;
		}

		public String getMin_price() {
			return min_price;
		}

		public void setMinCountPrice(String minCountPrice) {
			this.minCountPrice = minCountPrice;
		}

		public String getMinCountPrice() {
			return minCountPrice;
		}

		public void setMinCount(int minCount) {
			this.minCount = minCount;
		}

		public int getMinCount() {
			return minCount;
		}

		public void setId(String Id) {
			this.Id = Id;
		}

		public String getId() {
			return Id;
		}

		public void setShowOnApp(boolean showOnApp) {
			this.showOnApp = showOnApp;
		}

		/**
		 * Uses a get prefix for the flag, as WatchEntity does, while YaoheEntity exposes the same
		 * flag as isShowOnApp, so code handling all three kinds cannot call one method name for
		 * it.
		 */
		public boolean getShowOnApp() {
			return showOnApp;
		}

	}

	/*手表*/
	public class WatchEntity {
		/*中心单价*/
		private String centerPrice;
		/*市场单价*/
		private String marketPrice;
		/*代码*/
		private String code;
		/*0元启购*/
		private String min_price;
		/*0元启购金额*/
		private String minCountPrice;
		/*最小购买个数*/
		private int minCount;
		/*物品ID*/
		private String Id;
		/*是否在App展示*/
		private boolean showOnApp;

		/**
		 * Same fields and accessors as the other two kinds, declared in a different order. There
		 * is no shared supertype, so code that treats the kinds alike has to handle each class
		 * separately.
		 */
		public void setCenterPrice(String centerPrice) {
			this.centerPrice = centerPrice;
		}

		public String getCenterPrice() {
			return centerPrice;
		}

		public void setMarketPrice(String marketPrice) {
			this.marketPrice = marketPrice;
		}

		public String getMarketPrice() {
			return marketPrice;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public void setMin_price(String min_price) {
			this.min_price = min_price;
		}

		public String getMin_price() {
			return min_price;
		}

		public void setMinCountPrice(String minCountPrice) {
			this.minCountPrice = minCountPrice;
		}

		public String getMinCountPrice() {
			return minCountPrice;
		}

		public void setMinCount(int minCount) {
			this.minCount = minCount;
		}

		public int getMinCount() {
			return minCount;
		}

		public void setId(String Id) {
			this.Id = Id;
		}

		public String getId() {
			return Id;
		}

		public void setShowOnApp(boolean showOnApp) {
			this.showOnApp = showOnApp;
		}

		public boolean getShowOnApp() {
			return showOnApp;
		}

	}

	/* 药盒 */
	public class YaoheEntity {
		/*物品ID*/
		private String Id;
		/*中心单价*/
		private String centerPrice;
		/*市场单价*/
		private String marketPrice;
		/*代码*/
		private String code;
		/*0元启购*/
		private String min_price;
		/*0元启购金额*/
		private String minCountPrice;
		/*最小购买个数*/
		private int minCount;
		/*是否在app展示*/
		private boolean showOnApp;

		public String getCenterPrice() {
			return centerPrice;
		}

		public void setCenterPrice(String centerPrice) {
			this.centerPrice = centerPrice;
		}

		public String getMarketPrice() {
			return marketPrice;
		}

		public void setMarketPrice(String marketPrice) {
			this.marketPrice = marketPrice;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getMin_price() {
			return min_price;
		}

		public void setMin_price(String min_price) {
			this.min_price = min_price;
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

		public String getId() {
			return Id;
		}

		/**
		 * Assigns without a this qualifier because the parameter id differs in case from the field
		 * Id, so the two names do not clash.
		 */
		public void setId(String id) {
			Id = id;
		}

		public boolean isShowOnApp() {
			return showOnApp;
		}

		public void setShowOnApp(boolean showOnApp) {
			this.showOnApp = showOnApp;
		}
	}

	/**
	 * Each kind is held singly, not as a list, and each of the three stays null if its setter is
	 * never called.
	 */
	private WatchEntity watchEntity;
	private XueyajiEntity xueyajiEntity;
	private YaoheEntity yaoheEntity;

	public YaoheEntity getYaoheEntity() {
		return yaoheEntity;
	}

	public void setYaoheEntity(YaoheEntity yaoheEntity) {
		this.yaoheEntity = yaoheEntity;
	}

	public void setWatchEntity(WatchEntity watchEntity) {
		this.watchEntity = watchEntity;
	}

	public WatchEntity getWatchEntity() {
		return watchEntity;
	}

	public void setXueyajiEntity(XueyajiEntity xueyajiEntity) {
		this.xueyajiEntity = xueyajiEntity;
	}

	public XueyajiEntity getXueyajiEntity() {
		return xueyajiEntity;
	}

}
