package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 货物状态追踪对象
 *
 */
public class CargoTrackingBean extends BaseBean<ArrayList<CargoTrackingBean.Tracking>> {
	
	/**
	 * 追踪信息
	 *
	 */
	public class Tracking {
		
		/**
		 * 内容
		 */
		public String Content;
		
		/**
		 * 录入员
		 */
		public String Actor;
		
		/**
		 * 操作站
		 */
		public String Location;
		
		/**
		 * 操作时间
		 */
		public String ActionTime;
	}
}
