/*
 * Callback receiving the logged-in UserBean.User after a successful login.
 */
package com.by56.app.listener;

import com.by56.app.bean.UserBean;

public interface OnLoginSuccessListener {
	void loginSuccessCallBack(UserBean.User user);
}
