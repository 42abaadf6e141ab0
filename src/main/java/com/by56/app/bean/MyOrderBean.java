/*
 * Models a paged order-list response. Data holds the page index, page size, total and a list of
 * OrderItem entries, and each entry carries status codes, flags, route, amount and cargo figures.
 */
package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 我的订单对象
 *
 */
public class MyOrderBean extends BaseBean<MyOrderBean.OrderItems> {

	/**
	 * 订单列表
	 *
	 */
	public class OrderItems {

		/**
		 * 索引
		 */
		public int PageIndex;

		/**
		 * 项目
		 */
		public ArrayList<OrderItem> Itemes;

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
		 *
		 */
		public class OrderItem {

			/**
			 * 运单状态
			 */
			public int WaybillStatus;

			/**
			 * 创建时间
			 */
			public String CreateTime;

			/**
			 * 装运方式
			 */
			public String ModeCode;

			/**
			 * 始发地
			 */
			public String Departure;

			/**
			 * 目的地
			 */
			public String Destination;

			/**
			 * 代码
			 */
			public String AgentNO;

			/**
			 * 是否欠费
			 */
			public boolean ArrearsFlag;

			/**
			 * 订单金额
			 */
			public double OrderAmount;
            
            /**
             * 扣货标记
             */
			public int DetentionFlag;
			
			/**
			 * 问题类型
			 */
			public int ProblemType;
			
			/**
			 * 处理类型
			 */
			public int HandleType;
			
			/**
			 * 标记
			 */
			public String Marks = "";
			
			/**
			 * 排序
			 */
			public String Ordinal;
			
			/**
			 * 问题ID
			 */
			public String ProblemNO;
			
			/**
			 * 是否可选
			 */
			public boolean SelectAble;

			/**
			 * 是否选中
			 */
			public boolean isCheck = false;


			/**
			 * realVolume and realWeight default to 0.0, so a zero here cannot be told apart from a
			 * value that was never set.
			 */
			public double realVolume;
			public double realWeight;
            /**
             * GoodsDesc, VolumeCBM, OrderNO and Weight, together with Marks, match the parameters
             * of the OrderInfo constructor. An item's cargo figures can therefore be passed
             * straight into an OrderInfo.
             */
            public String GoodsDesc;
            public double VolumeCBM;
			public String OrderNO;
			public double Weight;
			public int WaybillType;
			public String ModifierTime;
			public String WaybillNO;
		}
	}
}
