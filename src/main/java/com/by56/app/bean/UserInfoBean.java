/*
 * Holds a username and password pair; both are set by the constructor and serialized with the
 * bean.
 */
package com.by56.app.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable{

	//账号
	public String username;
	//密码
	public String password;
	
	public UserInfoBean(String username, String password) {
		this.username = username;
		this.password = password;
	}
}
