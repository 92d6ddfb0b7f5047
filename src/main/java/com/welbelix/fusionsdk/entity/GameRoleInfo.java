/*
 * Plain holder for the role data a game submits to its channel adapter; setters store values
 * unchecked, so any int can reach dataType.
 */
package com.welbelix.fusionsdk.entity;

/**
 * 游戏角色信息
 */
public class GameRoleInfo {

	private int serverID;
	// 1 登录游戏, 2 创建角色, 4 升级
	private int dataType;
	private String roleID;
	private String roleName;
	/**
	 * Level is text; the submit screen stores the trimmed field without parsing it.
	 */
	private String roleLevel;

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
}
