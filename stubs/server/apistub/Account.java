// API server stand-in: one user account (the demo account comes from data.json, others from /User/Register).
package apistub;

public class Account {
	public String CustomerID;
	public String LoginID;
	/** 登录名 */
	public String UserName;
	public String Password;
	/** 昵称 / 联系人 */
	public String Name;
	public String Mobile;
	/** 会员等级 */
	public String Level = "普通会员";
	/** 可用金额 */
	public double Available;
	/** 冻结金额 */
	public double Blocked;
	/** 待缴金额 */
	public double ToBePaid;
	/** 客户经理 */
	public String ManagerName;
	public String ManagerTel;
	public String ManagerQQ;
}
