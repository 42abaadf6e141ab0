package com.by56.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 公共对象
 *
 */
public class CommItems extends BaseBean<CommItems.Items> implements Serializable {

	/**
	 * 公共列表数据
	 *
	 */
	public class Items implements Serializable{

		/**
		 * 页码
		 */
		public int PageIndex;

		/**
		 * 总数
		 */
		public int Total;

		/**
		 * 页容量
		 */
		public int PageSize;

		/**
		 * 列表项目
		 */
		public ArrayList<Item> Itemes;

		/**
		 * 项目
		 *
		 */
		public class Item implements Serializable{

			/**
			 * 价格
			 */
			public String Price;

			/**
			 * 货物描述
			 */
			public String Contents;

			/**
			 * 客户等级名称
			 */
			public String CustomerLevelName;

			/**
			 * 图片
			 */
			public String CustomerLevelPic;

			/**
			 * 始发地
			 */
			public String Departure;

			/**
			 * 目的地
			 */
			public String Destination;

			/**
			 * 渠道代码
			 */
			public String AgentCode;

			/**
			 * 特别项目
			 */
			public String SpecialItmes;

			/**
			 * 等级
			 */
			public int GradeString;

			/**
			 * 日期
			 */
			public String OrderDate;

			/**
			 * 服务时间
			 */
			public String ServiceTime;

			/**
			 * 公布时间
			 */
			public String PublishTime;

			/**
			 * 运输方式
			 */
			public String ModeName;

			/**
			 * 简短描述
			 */
			public String ShortDescription;

			/**
			 * 商品代码
			 */
			public String CommodityID;

			/**
			 * 总数
			 */
			public int Total;

			/**
			 * 周期
			 */
			public String Period;

			/**
			 * 序号
			 */
			public String Ordinal;

			/**
			 * 体积区间
			 */
			public String VolumeSection;

			/**
			 * 商品名称
			 */
			public String CommodityName;

			/**
			 * 重量区间
			 */
			public String WeightSection;

			/**
			 * 账户
			 */
			public String LoginName;
		}
	}
}
