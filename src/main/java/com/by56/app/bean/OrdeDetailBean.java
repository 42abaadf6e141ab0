package com.by56.app.bean;

import java.util.List;

/**
 * 订单详情对象
 *
 */
public class OrdeDetailBean extends BaseBean<OrdeDetailBean.OrderDetail> {

	/**
	 * 订单详情
	 *
	 */
	public class OrderDetail {

		/**
		 * 出发地
		 */
		public String Departure;

		/**
		 * 包装
		 */
		public String PackageType;

		/**
		 * 配送方式
		 */
		public String DeliveryType;

		/**
		 * 附件集合
		 */
		public List<AttachmentsBean> Attachments;

		/**
		 * 跟踪状态
		 */
		public String TrackStatus;

		/**
		 * 未交金额
		 */
		public String Amount;

		/**
		 * 发票备注
		 */
		public String InvoiceRemark;

		/**
		 * 是否夹带
		 */
		public String IsEnclosed;

		/**
		 * 是否开票
		 */
		public String Invoice;

		/**
		 * 快递公司
		 */
		public String ExpressCompany;

		/**
		 * 订单号
		 */
		public String OrderNO;

		/**
		 * 目的地
		 */
		public String Destination;

		/**
		 * 订单总金额
		 */
		public String OrderAmount;

		/**
		 * 是否欠费
		 */
		public boolean ArrearsFlag;

		/**
		 * 重量
		 */
		public String Weight;

		/**
		 * 参考号
		 */
		public String RefNO;

		/**
		 * 件数
		 */
		public String PackageNum;

		/**
		 * 备注
		 */
		public String Remark;

		/**
		 * 派送单号
		 */
		public String DeliveryNO;

		/**
		 * 发货联系人
		 */
		public ContactInfo ContactInfo;

		/**
		 * 计费重量
		 */
		public String ChargeWeight;

		/**
		 * 订单重量
		 */
		public String OrderWeight;

		/**
		 * 添加时间
		 */
		public String CreateTime;

		/**
		 * 跟单号
		 */
		public String CourierNO;

		/**
		 * 体积明细
		 */
		public List<VolumesBean> Volumes;

		/**
		 * 货品
		 */
		public List<ArticlesBean.Article> Articles;

		/**
		 * 收货时间
		 */
		public String ReceiptGoodTime;

		/**
		 * 代码
		 */
		public String AgentNO;

		/**
		 * 计费类型
		 */
		public String BillingType;

		/**
		 * 发货时间
		 */
		public String DeliverGoodTime;

		/**
		 * 扣货标记
		 */
		public String DetentionFlag;

		/**
		 * 运单状态
		 */
		public int WaybillStatus;

		/**
		 * 体积重量
		 */
		public String VolumeWeight;

		/**
		 * 运输方式
		 */
		public String ModeCode;

		/**
		 * 附件
		 *
		 */
		public class AttachmentsBean {

		}

		/**
		 * 体积
		 *
		 */
		public class VolumesBean {

		}
	}
}
