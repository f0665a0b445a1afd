/*
 * Holds one evaluation record as six strings, set by the constructor and editable through setters.
 * The fields have package access, so classes in this package can also read or write them without
 * the accessors. The class has no no-argument constructor.
 */
package com.telvafen.ihuanxiao.bean;

public class ServerEvaluationBean{

	String  pj_avatar;
	String  pj_mobilePhone;
	String  pj_score;
	String  pj_content;
	String  pj_evaluateDate;
	String pj_name;

	public String getPj_name() {
		return pj_name;
	}

	public void setPj_name(String pj_name) {
		this.pj_name = pj_name;
	}

	/**
	 * The order is avatar, mobile phone, score, content, evaluate date, then name. The score is
	 * kept as a string and not checked as a number.
	 */
	public ServerEvaluationBean(String pj_avatar, String pj_mobilePhone
			, String pj_score ,String pj_content, String pj_evaluateDate,String pj_name) {

		this.pj_avatar = pj_avatar;
		this.pj_mobilePhone = pj_mobilePhone;
		this.pj_score = pj_score;
		this.pj_content = pj_content;
		this.pj_evaluateDate = pj_evaluateDate;
		this.pj_name = pj_name;

	}


	public String getPj_avatar() {
		return pj_avatar;
	}

	public void setPj_avatar(String pj_avatar) {
		this.pj_avatar = pj_avatar;
	}

	public String getPj_mobilePhone() {
		return pj_mobilePhone;
	}

	public void setPj_mobilePhone(String pj_mobilePhone) {
		this.pj_mobilePhone = pj_mobilePhone;
	}

	public String getPj_score() {
		return pj_score;
	}

	public void setPj_score(String pj_score) {
		this.pj_score = pj_score;
	}

	public String getPj_content() {
		return pj_content;
	}

	public void setPj_content(String pj_content) {
		this.pj_content = pj_content;
	}

	public String getPj_evaluateDate() {
		return pj_evaluateDate;
	}

	public void setPj_evaluateDate(String pj_evaluateDate) {
		this.pj_evaluateDate = pj_evaluateDate;
	}

	/**
	 * The output lists avatar, phone, score, content and date in that order, under the label
	 * ServerEvaluation. The name field does not appear in it.
	 */
	@Override
	public String toString() {
		return "ServerEvaluation [pj_avatar=" + pj_avatar
				+ ", pj_mobilePhone=" + pj_mobilePhone + ", pj_score="
				+ pj_score + ", pj_content=" + pj_content
				+ ", pj_evaluateDate=" + pj_evaluateDate + "]";
	}

}
