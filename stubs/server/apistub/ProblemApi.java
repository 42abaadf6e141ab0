// API server stand-in: problem shipments (/Order/Problem list and detail) and the user's replies to them
// (/Order/Problem/Save). The records are what the company's side opened on the user's orders (data.json "problems").
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apistub.OrderDb.Problem;
import apistub.OrderDb.ProblemReply;

public class ProblemApi {
	static void register() {
		ApiServer.route("POST", "/Order/Problem", ProblemApi::list);
		ApiServer.route("GET", "/Order/Problem", ProblemApi::detail);
		ApiServer.route("POST", "/Order/Problem/Save", ProblemApi::save);
	}

	static Map<String, Object> item(Problem p) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("ProblemNO", p.ProblemNO);
		m.put("WaybillNO", p.WaybillNO);
		m.put("OrderNO", p.WaybillNO);
		m.put("WaybillType", p.WaybillType);
		m.put("HandleType", p.HandleType);
		m.put("ProblemType", p.ProblemType);
		m.put("CreateTime", p.CreateTime);
		m.put("ModifierTime", p.ModifierTime);
		return m;
	}

	/** 我的问题件：最近更新的在前，分页 */
	static Object list(Req r) {
		Account a = r.user();
		List<Problem> mine = new ArrayList<>();
		List<Map<String, Object>> out = new ArrayList<>();
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			for (Problem p : OrderDb.problems) {
				if (OrderDb.mine(a, p.User)) {
					mine.add(p);
				}
			}
			mine.sort(OrderDb.newestFirst(p -> p.ModifierTime));
			for (Problem p : mine) {
				out.add(item(p));
			}
		}
		return ApiServer.page(out, r);
	}

	/** 问题件详情和往来留言 */
	static Object detail(Req r) {
		Account a = r.user();
		String no = r.need("ProblemNO");
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Problem p = OrderDb.myProblem(a, no);
			Map<String, Object> m = item(p);
			m.put("Description", p.Description);
			List<Map<String, Object>> replies = new ArrayList<>();
			for (ProblemReply rp : p.Replies) {
				Map<String, Object> rm = new LinkedHashMap<>();
				rm.put("Ordinal", rp.Ordinal);
				rm.put("Creator", rp.Creator);
				rm.put("CreateTime", rp.CreateTime == null ? null : rp.CreateTime.replace('T', ' '));
				rm.put("Comments", rp.Comments);
				rm.put("CurrentOperation", rp.CurrentOperation);
				rm.put("Origin", rp.Origin);
				replies.add(rm);
			}
			m.put("Replies", replies);
			m.put("CreateTime", p.CreateTime == null ? null : p.CreateTime.replace('T', ' '));
			return m;
		}
	}

	/** 客户留言：加一条回复，问题件转为待客服处理；已处理完成的不能再留言 */
	static Object save(Req r) {
		Account a = r.user();
		String no = r.need("ProblemNO");
		String comments = r.p("Comments");
		if (comments == null || comments.trim().isEmpty()) {
			throw new ApiError(-1, "请填写反馈内容");
		}
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Problem p = OrderDb.myProblem(a, no);
			if (p.HandleType == 4) {
				return new Reply(2, "问题件已处理完成，不能再留言", null);
			}
			ProblemReply rp = new ProblemReply();
			int max = 0;
			for (ProblemReply x : p.Replies) {
				max = Math.max(max, x.Ordinal);
			}
			rp.Ordinal = max + 1;
			rp.Creator = a.UserName;
			rp.CreateTime = Db.nowT();
			rp.Comments = comments.trim();
			rp.Origin = 2;
			rp.CurrentOperation = 2;
			p.Replies.add(rp);
			p.HandleType = 2;
			p.ModifierTime = rp.CreateTime;
			return new Reply(0, "提交成功", null);
		}
	}
}
