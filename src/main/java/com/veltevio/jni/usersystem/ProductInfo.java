/*
 * Public fields with no checks; references start null and itemInfo's ints start at 0.
 */
package com.veltevio.jni.usersystem;

/** 购买的商品：购买的角色与商品项 */
public class ProductInfo {
	public RoleInfo roleInfo;
	public ItemInfo itemInfo;

	public static class ItemInfo {
		public int gold;
		public int amount;
		public String orderID;
	}
}
