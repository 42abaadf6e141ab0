package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 账户余额对象
 *
 */
public class AccountBalanceBean extends BaseBean<ArrayList<AccountBalanceBean.AccountData>> {

	/**
	 * 账户数据
	 *
	 */
	public class AccountData {
		
		/**
		 * 账户类型
		 */
		public String AccountType;
		
		/**
		 * 可用金额
		 */
		public String Available;
		
		/**
		 * 冻结金额
		 */
		public String Blocked;
		
		/**
		 * 待缴金额
		 */
		public String ToBePaid;
		
		/**
		 * 账户类型名称
		 */
		public String TypeName;
	}
}
