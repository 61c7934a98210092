/*
 * Stand-in for QuickSDK's game role (see com.quicksdk.QuickSDK).
 */
package com.quicksdk.entity;

public class GameRoleInfo {
	public String serverID;
	public String serverName;
	public String roleID;
	public String roleName;
	public String roleLevel;
	public String vipLevel;
	public String balance;
	public String partyName;

	@Override
	public String toString() {
		return "ServerID=" + serverID + " ServerName=" + serverName + " RoleID=" + roleID + " RoleName=" + roleName
				+ " RoleLevel=" + roleLevel + " VipLevel=" + vipLevel + " Balance=" + balance + " PartyName=" + partyName;
	}
}
