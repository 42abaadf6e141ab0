/*
 * Holds a result code with data and message text; unset fields stay 0 and null.
 */
package com.by56.app.bean;

public class ResultBean {
	
	public int ResultCode;
	public String Data;
	public String Message;
}
