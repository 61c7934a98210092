/*
 * Public fields with no checks, passed to notifyLoginInfo; roleLevel is an int.
 */
package com.veltevio.jni.usersystem;

/** 游戏角色信息 */
public class RoleInfo {
	public String serverID;
	public String zoneName;
	public String roleID;
	public String roleName;
	public int roleLevel;
}
