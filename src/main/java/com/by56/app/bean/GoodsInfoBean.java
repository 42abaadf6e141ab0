package com.by56.app.bean;

/**
 * 商品信息对象
 *
 */
public class GoodsInfoBean extends BaseBean<GoodsInfoBean.GoodsInfo> {
	
	/**
	 * 货品信息
	 */
	public class GoodsInfo {
		
		/**
		 * 产品ID
		 */
		public String ProductID;
		
		/**
		 * 区
		 */
		public String CityAreaName;
		
		/**
		 * 运输方式
		 */
		public String ModeName;
		
		/**
		 * 省
		 */
		public String ProvinceName;
		
		/**
		 * 特别项目
		 */
		public String SpecialItmes;
		
		/**
		 * 镇
		 */
		public String TownName;
		
		/**
		 * 城
		 */
		public String CityName;
		
		/**
		 * 周期
		 */
		public String Period;
		
		/**
		 * 包装类型
		 */
		public String PackageType;
		
		/**
		 * 体积区间
		 */
		public String VolumeSection;
		
		/**
		 * 目的地
		 */
		public String Destination;
		
		/**
		 * 重量区间
		 */
		public String WeightSection;
		
		/**
		 * 服务时间
		 */
		public String ServiceTime;
		
		/**
		 * 价格
		 */
		public String Price;
		
		/**
		 * 产品描述
		 */
		public String ProductDescription;
		
		/**
		 * 物品名称
		 */
		public String CommodityName;
		
		/**
		 * id
		 */
		public String CommodityID;
		
		/**
		 * 始发地
		 */
		public String Departure;
	}
}
