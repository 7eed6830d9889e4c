package com.telvonix.sdk.bean;

/**
 * <pre>
 *
 *     desc   : 玩家角色信息
 *
 * </pre>
 */
public final class GameInfo {
    // 角色ID
	public String roleId = "";
	// 角色名
	public String roleName = "";
	// 角色等级
	public String roleLevel = "";
	// 区服ID
	public String zoneId = "0";
	// 区服名
	public String zoneName = "";
    // vip等级
    public String vip = "";

}
