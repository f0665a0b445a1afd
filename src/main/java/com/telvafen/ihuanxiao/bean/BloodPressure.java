/*
 * Holds a blood-pressure summary as a mutable bean. It has one latest-reading block
 * (DayBooldMapBean), a list of per-date readings (HealthUserDataBean), two report blocks that
 * share the HealthReportMapBean type, and plain string fields for days, title, icon and URLs.
 * Every field is read and written only through its own getter and setter, with no validation,
 * derived value or required call order. Object and list fields stay null until set, and int or
 * boolean fields stay 0 or false, so readers must tell an absent value from a real zero
 * themselves.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class BloodPressure extends Result {


	/**
	 * 血压控制
	 * days : 最近锻炼3天
	 * iconUrl : /statics/imgs-msg/healing.png
	 * title : 最近锻炼3天
	 */
	
	private DayBooldMapBean dayBooldMap;
	private String shareContent;
	private String days;
	private String iconUrl;
	private String title;
	private String booldResultUrl;
	private String booldShareUrl;
	private HealthReportMapBean healthReportMap;
	/**
	 * Stored and returned as the same list reference, not a copy, so a caller that changes the
	 * returned list also changes this object's data.
	 */
	private List<HealthUserDataBean> healthUserData;
	/**
	 * Shares the HealthReportMapBean type with healthReportMap, so both blocks carry the same
	 * fields (title, content, URLs, report id, flags), and any field added to that class appears
	 * in both.
	 */
	private HealthReportMapBean monthReportMap ;
	public DayBooldMapBean getDayBooldMap() {
		return dayBooldMap;
	}
	public void setDayBooldMap(DayBooldMapBean dayBooldMap) {
		this.dayBooldMap = dayBooldMap;
	}
	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public HealthReportMapBean getHealthReportMap() {
		return healthReportMap;
	}
	public void setHealthReportMap(HealthReportMapBean healthReportMap) {
		this.healthReportMap = healthReportMap;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBooldResultUrl() {
		return booldResultUrl;
	}
	public void setBooldResultUrl(String booldResultUrl) {
		this.booldResultUrl = booldResultUrl;
	}
	public String getBooldShareUrl() {
		return booldShareUrl;
	}
	public void setBooldShareUrl(String booldShareUrl) {
		this.booldShareUrl = booldShareUrl;
	}
	public List<HealthUserDataBean> getHealthUserData() {
		return healthUserData;
	}
	public void setHealthUserData(List<HealthUserDataBean> healthUserData) {
		this.healthUserData = healthUserData;
	}
	
	public HealthReportMapBean getMonthReportMap() {
		return monthReportMap;
	}
	public void setMonthReportMap(HealthReportMapBean monthReportMap) {
		this.monthReportMap = monthReportMap;
	}
	/**
	 * Static nested, so it can be created without a BloodPressure instance. The three readings are
	 * ints, so they hold only whole numbers, and a reading never set reads as 0 rather than null.
	 */
	public static class DayBooldMapBean {
		/**
		 * heartR : 99.0
		 * highB : 156.0
		 * lowB : 79.0
		 * resultC : 血压偏高
		 */

		private int heartR;
		private int highB;
		/**
		 * Spelled sendtime with a lower-case t, unlike sendTime in HealthReportMapBean; the
		 * accessor names follow the field, so renaming it renames getSendtime and setSendtime as
		 * well.
		 */
		private String sendtime;
		private int lowB;
		private String resultC;

		public int getHeartR() {
			return heartR;
		}

		public void setHeartR(int heartR) {
			this.heartR = heartR;
		}

		public int getHighB() {
			return highB;
		}

		public void setHighB(int highB) {
			this.highB = highB;
		}

		public String getSendtime() {
			return sendtime;
		}

		public void setSendtime(String sendtime) {
			this.sendtime = sendtime;
		}

		public int getLowB() {
			return lowB;
		}

		public void setLowB(int lowB) {
			this.lowB = lowB;
		}

		public String getResultC() {
			return resultC;
		}

		public void setResultC(String resultC) {
			this.resultC = resultC;
		}
	}

	/**
	 * Used for both the daily and the monthly report blocks of BloodPressure. Its field
	 * declarations sit between its methods, which has no effect on behaviour; every field is a
	 * plain value with a matching accessor pair.
	 */
	public static class HealthReportMapBean {
		/**
		 * content : 祝祝大家身体健康祝祝大家身体健康祝祝大家身体健康祝祝大家身体健康...
		 * title : 健康日报
		 * virtualReport : true
		 * iconUrl : /statics/imgs-msg/healing.png
		 * healthReportUrl :
		 */

		private String content;
		private String title;
		private boolean virtualReport;
		/**
		 * The underscore carries into the accessor names isNew_report and setNew_report; like
		 * virtualReport, it reads as false when never set.
		 */
		private boolean new_report;
		public boolean isNew_report() {
			return new_report;
		}

		public void setNew_report(boolean new_report) {
			this.new_report = new_report;
		}

		private String iconUrl;
		private String healthReportUrl;
		private String shareHealthUrl;
		

		public String getShareHealthUrl() {
			return shareHealthUrl;
		}

		public void setShareHealthUrl(String shareHealthUrl) {
			this.shareHealthUrl = shareHealthUrl;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public String getHealthReportUrl() {
			return healthReportUrl;
		}

		public void setHealthReportUrl(String healthReportUrl) {
			this.healthReportUrl = healthReportUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public boolean isVirtualReport() {
			return virtualReport;
		}

		public void setVirtualReport(boolean virtualReport) {
			this.virtualReport = virtualReport;
		}

		private String reportId;
		private String healthReportName;
		private String sendTime;

		public String getReportId() {
			return reportId;
		}

		public void setReportId(String reportId) {
			this.reportId = reportId;
		}

		public String getHealthReportName() {
			return healthReportName;
		}

		public void setHealthReportName(String healthReportName) {
			this.healthReportName = healthReportName;
		}

		public String getSendTime() {
			return sendTime;
		}

		public void setSendTime(String sendTime) {
			this.sendTime = sendTime;
		}
	}
	/**
	 * One entry of the healthUserData list; each entry pairs a date string with whole-number heart
	 * rate, low and high values and a result text, all 0 or null until set.
	 */
	public static class HealthUserDataBean {
		/**
		 * heartRate : 98.0
		 * resultCode : 血压偏高
		 */

		private String date;
		private int heartRate;
		private String resultCode;
		private int lowBlood;
		private int highBlood;
		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public int getHeartRate() {
			return heartRate;
		}

		public void setHeartRate(int heartRate) {
			this.heartRate = heartRate;
		}

		public String getResultCode() {
			return resultCode;
		}

		public void setResultCode(String resultCode) {
			this.resultCode = resultCode;
		}
		public int getLowBlood() {
			return lowBlood;
		}
		public void setLowBlood(int lowBlood) {
			this.lowBlood = lowBlood;
		}
		public int getHighBlood() {
			return highBlood;
		}
		public void setHighBlood(int highBlood) {
			this.highBlood = highBlood;
		}
	}
}
