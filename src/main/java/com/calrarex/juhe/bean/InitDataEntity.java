/*
 * Groups init data; its nested response type declares no members.
 */
package com.calrarex.juhe.bean;

/** 初始化数据 */
public class InitDataEntity {

	public static class InitResponData {
	}
}
