/*
 * Supplies User, with customer, level, login, mobile and nickname fields, as BaseBean's type
 * argument.
 */
package com.by56.app.bean;

public class UserBean extends BaseBean<UserBean.User> {

	public class User {
		public String CustomerID;
		public String Level;
		public String LoginID;
		public String LoginName;
		public String MobileNO;
		public String NickName;
	}

}
