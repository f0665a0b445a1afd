/*
 * Result subtype that adds no fields, so it carries only what Result itself holds.
 */
package com.telvafen.ihuanxiao.bean;

public class UseSetMeal extends Result {
}
