/*
 * Groups the values entered at registration: user name, password, nickname, mobile number and
 * verification code, stored as given.
 */
package com.by56.app.bean;

public class RegisterInfoBean {

	//用户名
	public String UserName;
	//用户密码
	public String PWD;
	//个人的昵称
	public String Name;
	//电话号码
	public String MobileNO;
	//验证码
	public String Code;
	
	
	
	public RegisterInfoBean(String userName, String pWD, String name, String mobileNO, String code) {
		super();
		UserName = userName;
		PWD = pWD;
		Name = name;
		MobileNO = mobileNO;
		Code = code;
	}
	
	
	
}
