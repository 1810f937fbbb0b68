/*
 * Reads one role entry from a binary stream, roleId first and then roleName, each in modified
 * UTF-8, and exposes both through getters.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One role of the role list: UTF roleId, UTF roleName.
 */
public class RoleListBody implements Body{
	private String roleId;
	private String roleName;

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception{
		
	}
	@Override
	public void decode(DataInputStream dis) throws Exception {
		// These two reads must stay in this order to match the stream's layout.
		this.roleId = dis.readUTF();
		this.roleName = dis.readUTF();
	}

}
