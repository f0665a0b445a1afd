/*
 * Wraps a result (extending Result) with a list of ServiceClassifyEntiy entries, null until
 * setList is called.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class ServiceClassifyBean2 extends Result {
	private List<ServiceClassifyEntiy> list;

	public List<ServiceClassifyEntiy> getList() {
		return list;
	}

	public void setList(List<ServiceClassifyEntiy> list) {
		this.list = list;
	}

	
}
