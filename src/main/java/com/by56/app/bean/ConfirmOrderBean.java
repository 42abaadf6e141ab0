package com.by56.app.bean;

import java.io.File;

/**
 * 确认订单对象
 *
 */
public class ConfirmOrderBean {

	/**
	 * 发货单号
	 */
	public String CourierNO;
	
	/**
	 * 快递公司
	 */
	public String ExpressCompany;
	
	/**
	 * 收货包裹数
	 */
	public String PackageNum;
	
	/**
	 * 是否夹带
	 */
	public boolean IsEnclosed;
	
	/**
	 * 是否带电池
	 */
	public String BatteryFlag;
	
	/**
	 * 货品
	 */
	public String Articles;
	
	/**
	 * 备注
	 */
	public String Remark;
	
	/**
	 * 发货联系方式
	 */
	public String ContactInfo;
	
	/**
	 * 货代单号
	 */
	public String OrderNO;
	
	/**
	 * 参考号
	 */
	public String RefNO;
	
	/**
	 * 配送方式
	 */
	public String DeliveryType;
	
	/**
	 * 附件1
	 */
	public File UploadFile1;
	
	/**
	 * 附件2
	 */
	public File UploadFile2;
	
	/**
	 * 附件3
	 */
	public File UploadFile3;
	
	/**
	 * 附件4
	 */
	public File UploadFile4;
	
	/**
	 * 附件5
	 */
	public File UploadFile5;
}
