/*
 * Empty Serializable class with no fields or methods.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class EquipmentModel implements Serializable {
}
