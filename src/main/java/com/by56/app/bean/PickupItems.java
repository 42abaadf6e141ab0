package com.by56.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提货单列表对象
 *
 */
public class PickupItems extends BaseBean<PickupItems.Items> {
	
	/**
	 * 提货单列表
	 *
	 */
	public class Items {
		
		/**
		 * 页容量
		 */
		public int PageSize;
		
		/**
		 * 页码
		 */
		public int PageIndex;
		
		/**
		 * 总数
		 */
		public int Total;
		
		/**
		 * 项目
		 */
		public ArrayList<Item> Itemes;
		
		/**
		 * 提货单
		 *
		 */
		public class Item implements Serializable {

			/**
			 * 创建时间
			 */
			public String CreateTime;
			
			/**
			 * 是否欠费
			 */
			public boolean ArrearsFlag;
			
			/**
			 * 城市
			 */
			public String CityName;
			
			/**
			 * 提货单状态
			 */
			public int BillStatus;
			
			/**
			 * 起始重量
			 */
			public double StartWeight;
			
			/**
			 * 货物体积
			 */
			public String Volume;
			
			/**
			 * 结束重量
			 */
			public double EndWeight;
			
			/**
			 * 代码
			 */
			public String AgentNO;
			
			/**
			 * 省份名称
			 */
			public String ProvinceName;
			
			/**
			 * 起始体积
			 */
			public double StartCBM;
			
			/**
			 * 区
			 */
			public String CityAreaName;
			
			/**
			 * 件数
			 */
			public String PCS;
			
			/**
			 * 结束体积
			 */
			public double EndCBM;
			
			/**
			 * 提货单号
			 */
			public String PickupNO;
			
			/**
			 * 排序
			 */
			public String Ordinal;
			
			/**
			 * 镇
			 */
			public String TownName;
			
			/**
			 * 货物重量
			 */
			public String Weight;
		}
	}
}
