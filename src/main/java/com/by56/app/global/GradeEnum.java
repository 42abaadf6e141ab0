package com.by56.app.global;

/**
 * 商品评价的等级, 与服务器 GradeString 的取值对应。
 */
public enum GradeEnum {
	/** 好评 */
	Good(1),
	/** 中评 */
	Mid(2),
	/** 差评 */
	Bad(3);

	private final int type;

	GradeEnum(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
