package com.by56.app.bean;

import java.io.Serializable;

/**
 * 基础对象
 *
 * @param <D>
 */
public class BaseBean<D> implements Serializable {

	/**
	 * 数据对象
	 */
	public D Data;

	/**
	 * 结果码
	 */
	public int ResultCode;

	/**
	 * 消息
	 */
	public String Message;
}
