package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 公共数据对象
 *
 */
public class CommBean extends BaseBean<ArrayList<CommBean.CommData>> {

	/**
	 * 公共数据
	 *
	 */
	public static class CommData {
		
		/**
		 * 键
		 */
		public String Key;

		/**
		 * 名称
		 */
		public String Name;
		
		/**
		 * 英文名称
		 */
		public String NameEN;
		
		/**
		 * 备注
		 */
		public String Remark;
		
		/**
		 * 标识ID
		 */
		public String ID;
		
		/**
		 * 图片链接
		 */
		public String ImgURL;
		
		/**
		 * 链接
		 */
		public String URL;
		
		/**
		 * Declaring the two-argument constructor removes the implicit one, so this keeps creation
		 * without arguments possible.
		 */
		public CommData() {}
		
		/**
		 * 构造
		 * @param name 名称
		 * @param key 键
		 */
		public CommData(String name, String key) {
			Name = name;
			Key = key;
		}
	}
}
