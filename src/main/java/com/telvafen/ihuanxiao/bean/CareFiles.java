/*
 * Bundles one person's care file: a basic-information object, a medication list, and two lists
 * (health status and medical history) that both use the HealthUserStatusList name-plus-id entry
 * type. All four are plain fields. Setters store the given reference and getters return it
 * unchanged, so the lists are shared with the caller rather than copied. The inner classes are
 * non-static, so each entry is created through a CareFiles instance.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class CareFiles extends Result {
	/*用药信息列表*/
	private List<Medicine> dosageList;
	/*健康档案状态*/
	private List<HealthUserStatusList> healthUserStatusList;
	/*病史列表*/
	private List<HealthUserStatusList> medicalHistoryList;
	/*老人基本信息*/
	private HealthUser healthUser;

	public List<HealthUserStatusList> getHealthUserStatusList() {
		return healthUserStatusList;
	}

	public void setHealthUserStatusList(
			List<HealthUserStatusList> healthUserStatusList) {
		this.healthUserStatusList = healthUserStatusList;
	}

	public List<Medicine> getDosageList() {
		return dosageList;
	}

	public void setDosageList(List<Medicine> dosageList) {
		this.dosageList = dosageList;
	}

	/**
	 * Uses the same entry type as healthUserStatusList, so an entry on its own does not show which
	 * of the two lists it came from; only the list that holds it does.
	 */
	public List<HealthUserStatusList> getMedicalHistoryList() {
		return medicalHistoryList;
	}

	public void setMedicalHistoryList(
			List<HealthUserStatusList> medicalHistoryList) {
		this.medicalHistoryList = medicalHistoryList;
	}

	public HealthUser getHealthUser() {
		return healthUser;
	}

	public void setHealthUser(HealthUser healthUser) {
		this.healthUser = healthUser;
	}

	/*老人基本信息*/
	public class HealthUser {

		/*超级昵称,用户昵称*/
		private String appellation;
		/*最新血压数据时间*/
		private String latestTime;
		/*姓名名字*/
		private String name;
		/*性别*/
		private String sex;
		/*出生日期*/
		private String birthday;
		/*身高,长度单位是CM*/
		private int stature;
		/*体重,单位千克*/
		private int weight;
		/*身体状态*/
		private String physiclalStatus;
		/*吸烟数量,日吸烟量*/
		private int dailySmoking;
		/*日饮酒量*/
		private int dailyDrinking;
		/*周锻炼次数*/
		private int weeklyExercise;
		/*每天几分钟*/
		private int exerciseMinute;
		/*饮食习惯*/
		private String eatingHabits;
		/*心理健康*/
		private String mentalHealth;
		/*健康老人会员Id*/
		private long Id;
		
		public String getLatestTime() {
			return latestTime;
		}

		public void setLatestTime(String latestTime) {
			this.latestTime = latestTime;
		}

		public String getAppellation() {
			return appellation;
		}

		public void setAppellation(String appellation) {
			this.appellation = appellation;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		/**
		 * Body measures and habit counts in this class are ints, so they hold whole numbers only
		 * and read as 0 when never set. That default cannot be told apart from a real zero, such
		 * as a daily smoking count of 0.
		 */
		public int getStature() {
			return stature;
		}

		public void setStature(int stature) {
			this.stature = stature;
		}

		public int getWeight() {
			return weight;
		}

		public void setWeight(int weight) {
			this.weight = weight;
		}

		/**
		 * Accessor names follow the field spelling physiclalStatus, so renaming the field also
		 * renames getPhysiclalStatus and setPhysiclalStatus.
		 */
		public String getPhysiclalStatus() {
			return physiclalStatus;
		}

		public void setPhysiclalStatus(String physiclalStatus) {
			this.physiclalStatus = physiclalStatus;
		}

		public int getDailySmoking() {
			return dailySmoking;
		}

		public void setDailySmoking(int dailySmoking) {
			this.dailySmoking = dailySmoking;
		}

		public int getDailyDrinking() {
			return dailyDrinking;
		}

		public void setDailyDrinking(int dailyDrinking) {
			this.dailyDrinking = dailyDrinking;
		}

		public int getWeeklyExercise() {
			return weeklyExercise;
		}

		public void setWeeklyExercise(int weeklyExercise) {
			this.weeklyExercise = weeklyExercise;
		}

		public int getExerciseMinute() {
			return exerciseMinute;
		}

		public void setExerciseMinute(int exerciseMinute) {
			this.exerciseMinute = exerciseMinute;
		}

		public String getEatingHabits() {
			return eatingHabits;
		}

		public void setEatingHabits(String eatingHabits) {
			this.eatingHabits = eatingHabits;
		}

		public String getMentalHealth() {
			return mentalHealth;
		}

		public void setMentalHealth(String mentalHealth) {
			this.mentalHealth = mentalHealth;
		}

		/**
		 * Held as a long here, while UserList and CarePeopleDetailEntity.HealthUser in this
		 * package keep an int Id.
		 */
		public long getId() {
			return Id;
		}

		public void setId(long id) {
			Id = id;
		}

	}

	/*健康状态或病史条目*/
	public class HealthUserStatusList {
		/*名字*/
		private String name;
		/*ID*/
		private long Id;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public long getId() {
			return Id;
		}

		public void setId(long id) {
			Id = id;
		}

	}

	/*用药信息*/
	public class Medicine {
		/*药物名字*/
		private String medicine;
		/*药物ID*/
		private long Id;

		/**
		 * Returns the name string held in the medicine field, not a Medicine object, even though
		 * the class and the field share a word.
		 */
		public String getMedicine() {
			return medicine;
		}

		public void setMedicine(String medicine) {
			this.medicine = medicine;
		}

		public long getId() {
			return Id;
		}

		public void setId(long id) {
			Id = id;
		}

	}

}
