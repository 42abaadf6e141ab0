package com.by56.app.bean;

/**
 * 下单 成功 返回参数对象
 *
 */
public class AddOrderBean extends BaseBean<AddOrderBean.AddOrderData> {

	/**	
	 * 下单 成功 返回参数
	 *
	 */
	public class AddOrderData {
		
		/**
		 * 是否开票
		 */
		public String Invoice;
		
		/**
		 * 订单总金额
		 */
		public String OrderAmount;
		
		/**
		 * 订单号
		 */
		public String OrderNO;
		
		/**
		 * 发货单号
		 */
		public String PickupNO;
		
		/**
		 * 发票备注
		 */
		public String InvoiceRemark;
	}
}
