/*
 * Stand-in for QuickSDK's order (see com.quicksdk.QuickSDK).
 */
package com.quicksdk.entity;

public class OrderInfo {
	public String goodsID;
	public String goodsName;
	public int count;
	public double amount;
	public String extrasParams;

	@Override
	public String toString() {
		return "GoodsID=" + goodsID + " GoodsName=" + goodsName + " Count=" + count + " Amount=" + amount
				+ " ExtrasParams=" + extrasParams;
	}
}
