// API server stand-in: accounts — /User/* (login, register, SMS codes, password, mobile binding, feedback,
// account manager) and /Account/* (balance; recharge is a payment stand-in that always answers unpaid).
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonObject;

public class AccountApi {
	/** 收到的意见反馈 */
	static final List<Map<String, Object>> suggestions = new ArrayList<>();

	static void register() {
		ApiServer.route("POST", "/User/Login", AccountApi::login);
		ApiServer.route("*", "/User/Logout", AccountApi::logout);
		ApiServer.route("POST", "/User/VerificationCode", AccountApi::verificationCode);
		ApiServer.route("POST", "/User/Register", AccountApi::register);
		ApiServer.route("POST", "/User/Reset", AccountApi::reset);
		ApiServer.route("POST", "/User/PWD", AccountApi::changePassword);
		ApiServer.route("POST", "/User/Suggestions", AccountApi::suggest);
		ApiServer.route("GET", "/User/BindMobile", AccountApi::bindMobileCode);
		ApiServer.route("POST", "/User/BindMobile", AccountApi::bindMobile);
		ApiServer.route("GET", "/User/CS", AccountApi::cs);
		ApiServer.route("*", "/Account/Balance", AccountApi::balance);
		ApiServer.route("*", "/Account/Recharge", AccountApi::recharge);
	}

	/** UserBean.User */
	static Map<String, Object> userData(Account a) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("CustomerID", a.CustomerID);
		m.put("Level", a.Level);
		m.put("LoginID", a.LoginID);
		m.put("LoginName", a.UserName);
		m.put("MobileNO", a.Mobile);
		m.put("NickName", a.Name);
		return m;
	}

	static void checkMobile(String mobile) {
		if (!mobile.matches("1\\d{10}")) {
			throw new ApiError(-1, "手机号码格式不正确");
		}
	}

	/** 按用户名找账户, 找不到再按手机号找 (登录和找回密码都这样) */
	static Account byNameOrMobile(String name) {
		Account a = Db.account(name);
		return a != null ? a : Db.accountByMobile(name);
	}

	static Object login(Req r) {
		String name = r.need("UserName");
		String pwd = r.need("PWD");
		Account a = byNameOrMobile(name);
		// 登录失败不能用 1（1 会让客户端自动重新登录）
		if (a == null || !a.Password.equals(pwd)) {
			throw new ApiError(-1, "用户名或密码错误");
		}
		r.login(a);
		return userData(a);
	}

	static Object logout(Req r) {
		r.logout();
		return new Reply(0, "已退出登录", null);
	}

	static Object verificationCode(Req r) {
		String mobile = r.need("MobileNO");
		checkMobile(mobile);
		Db.sendSms(mobile);
		return new Reply(0, "验证码已发送", new ArrayList<>());
	}

	static Object register(Req r) {
		String mobile = r.need("MobileNO");
		String userName = r.need("UserName");
		String code = r.need("Code");
		String pwd = r.need("PWD");
		String name = r.p("Name");
		checkMobile(mobile);
		synchronized (Db.class) {
			if (Db.account(userName) != null) {
				throw new ApiError(-1, "用户名已存在");
			}
			if (Db.accountByMobile(mobile) != null) {
				throw new ApiError(-1, "该手机号已注册");
			}
			if (!Db.checkSms(mobile, code)) {
				throw new ApiError(-1, "验证码错误或已失效");
			}
			Account a = new Account();
			a.CustomerID = Db.nextNo("C");
			a.LoginID = UUID.randomUUID().toString();
			a.UserName = userName;
			a.Password = pwd;
			a.Name = name == null || name.trim().isEmpty() ? userName : name.trim();
			a.Mobile = mobile;
			JsonObject m = Db.obj("manager");
			a.ManagerName = m.has("Name") ? m.get("Name").getAsString() : null;
			a.ManagerTel = m.has("TelNO") ? m.get("TelNO").getAsString() : null;
			a.ManagerQQ = m.has("QQ") ? m.get("QQ").getAsString() : null;
			Db.addAccount(a);
			r.login(a);
			return new Reply(0, "注册成功", userData(a));
		}
	}

	static Object reset(Req r) {
		String mobile = r.need("MobileNO");
		String userName = r.need("UserName");
		String code = r.need("Code");
		String pwd = r.need("PWD");
		Account a = byNameOrMobile(userName);
		if (a == null || !mobile.equals(a.Mobile)) {
			throw new ApiError(-1, "用户名与手机号不匹配");
		}
		if (!Db.checkSms(mobile, code)) {
			throw new ApiError(-1, "验证码错误或已失效");
		}
		synchronized (Db.class) {
			a.Password = pwd;
		}
		return new Reply(0, "密码已重置，请用新密码登录", null);
	}

	static Object changePassword(Req r) {
		Account a = r.user();
		String old = r.need("Old");
		String pwd = r.need("New");
		synchronized (Db.class) {
			if (!a.Password.equals(old)) {
				throw new ApiError(-1, "原密码不正确");
			}
			a.Password = pwd;
		}
		return new Reply(0, "密码修改成功", new ArrayList<>());
	}

	static Object suggest(Req r) {
		Map<String, Object> s = new LinkedHashMap<>();
		s.put("Content", r.need("Content"));
		s.put("Name", r.p("Name"));
		s.put("TelNO", r.p("TelNO"));
		Account a = r.userOrNull();
		s.put("UserName", a == null ? null : a.UserName);
		s.put("CreateTime", Db.now());
		synchronized (suggestions) {
			suggestions.add(s);
		}
		return new Reply(0, "感谢您的宝贵意见", new ArrayList<>());
	}

	/** GET：给新手机号发绑定验证码，号码记在会话里 */
	static Object bindMobileCode(Req r) {
		Account a = r.user();
		String mobile = r.need("MobileNO");
		checkMobile(mobile);
		Account other = Db.accountByMobile(mobile);
		if (other != null && other != a) {
			throw new ApiError(-1, "该手机号已被其他账户绑定");
		}
		Db.sendSms(mobile);
		r.sessionValue("bindMobile", mobile);
		return new Reply(0, "验证码已发送", new ArrayList<>());
	}

	/** POST：用验证码把会话里的手机号绑定到当前账户 */
	static Object bindMobile(Req r) {
		Account a = r.user();
		String code = r.need("Code");
		String mobile = r.sessionValue("bindMobile");
		if (mobile == null) {
			throw new ApiError(-1, "请先获取验证码");
		}
		if (!Db.checkSms(mobile, code)) {
			throw new ApiError(-1, "验证码错误或已失效");
		}
		synchronized (Db.class) {
			Account other = Db.accountByMobile(mobile);
			if (other != null && other != a) {
				throw new ApiError(-1, "该手机号已被其他账户绑定");
			}
			a.Mobile = mobile;
		}
		r.sessionValue("bindMobile", null);
		return new Reply(0, "手机绑定成功", new ArrayList<>());
	}

	static Object cs(Req r) {
		Account a = r.user();
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("Name", a.ManagerName);
		m.put("TelNO", a.ManagerTel);
		m.put("QQ", a.ManagerQQ);
		return m;
	}

	static Object balance(Req r) {
		Account a = r.user();
		Map<String, Object> m = new LinkedHashMap<>();
		synchronized (Db.class) {
			m.put("AccountType", "1");
			m.put("Available", Db.money(a.Available));
			m.put("Blocked", Db.money(a.Blocked));
			m.put("ToBePaid", Db.money(a.ToBePaid));
			m.put("TypeName", "现金账户");
		}
		List<Object> l = new ArrayList<>();
		l.add(m);
		return l;
	}

	/** 支付替身：从不到账，余额不变 */
	static Object recharge(Req r) {
		r.user();
		String amount = r.p("Amount");
		if (amount == null) {
			amount = r.p("Money");
		}
		if (amount != null) {
			double v;
			try {
				v = Double.parseDouble(amount.trim());
			} catch (NumberFormatException e) {
				throw new ApiError(-1, "充值金额不正确");
			}
			if (v <= 0) {
				throw new ApiError(-1, "充值金额不正确");
			}
		}
		throw new ApiError(-2, "支付未完成，充值未到账，余额未变");
	}
}
