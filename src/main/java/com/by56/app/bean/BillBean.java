package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 账单对象
 *
 */
public class BillBean extends BaseBean<BillBean.BillItems> {
	
	/**
	 * 账单列表
	 *
	 */
	public class BillItems {
		
		/**
		 * 页码
		 */
		public int PageIndex;
		
		/**
		 * 页容量
		 */
		public int PageSize;
		
		/**
		 * 总数
		 */
		public int Total;
		
		/**
		 * 项目
		 */
		public ArrayList<BillItem> Itemes;
		
		/**
		 * 业务类型
		 */
		public String BizType;
		
		/**
		 * 账单状态
		 */
		public String BillStatus;
		
		/**
		 * 创建时间
		 */
		public String CreateTime;
		
		/**
		 * 订单号
		 */
		public String OrderNO;
		
		/**
		 * 账单号
		 */
		public String BillNO;
		
		/**
		 * 应付金额
		 */
		public double Amount;
		
		/**
		 * 账单类型
		 */
		public String BillType;
		
		/**
		 * 项目
		 */
		public ArrayList<BillItem> Items;
		
		/**
		 * 账单日期
		 */
		public String BillDate;
		
		/**
		 * 票列表
		 *
		 */
		public class BillItem {
			
			/**
			 * 费用类型名称
			 */
			public String FeeTypeName;
			
			/**
			 * 业务类型
			 */
			public String BizType;
			
			/**
			 * 账单状态
			 */
			public String BillStatus;
			
			/**
			 * 创建时间
			 */
			public String CreateTime;
			
			/**
			 * 订单号
			 */
			public String OrderNO;
			
			/**
			 * 账单号
			 */
			public String BillNO;
			
			/**
			 * 应付金额
			 */
			public double Amount;
			
			/**
			 * 账单类型
			 */
			public String BillType;
			
			/**
			 * 账单日期
			 */
			public String BillDate;
			
			/**
			 * 费用名称
			 */
			public String FeeName;
			
			/**
			 * 备注
			 */
			public String Remark;
			
			/**
			 * 创建人
			 */
			public String Creator;
			
			/**
			 * 序号
			 */
			public String Ordinal;
		}
	}
}
