/*
 * Mutable row of public fields, read and written directly, without accessors.
 */
package com.telvafen.ihuanxiao.bean;

public class CareFilesDataItem {

	public boolean isDelete ;
	public String title;
	public boolean state;
	public String value;
	public String group;
	public int id;
	public Enum mEnum;
	public int mChoice;
}
