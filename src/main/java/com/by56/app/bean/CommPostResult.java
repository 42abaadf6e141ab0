package com.by56.app.bean;

/**
 * 公共发表结果对象
 * 
 *
 */
public class CommPostResult {
	
	/**
	 * 响应码
	 */
	public int ResultCode;
	
	/**
	 * 数据
	 */
	public String Data;
	
	/**
	 * 消息
	 */
	public String Message;
}
