/*
 * Event carrying a login result. It holds the user and, when built with two arguments, the
 * server's message in result.
 */
package com.by56.app.event;

import com.by56.app.bean.UserBean;

/**
 * 登录结果
 */
public class UserEvent {
	private UserBean.User user;
	/** 登录失败时服务器的提示 */
	public String result;

	public UserEvent(UserBean.User user) {
		this.user = user;
	}

	public UserEvent(UserBean.User user, String message) {
		this.user = user;
		this.result = message;
	}

	public UserBean.User getUser() {
		return user;
	}
}
