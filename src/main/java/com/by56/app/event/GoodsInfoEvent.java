/*
 * Event object carrying one GoodsInfo instance from GoodsInfoBean in a public field.
 */
package com.by56.app.event;

import com.by56.app.bean.GoodsInfoBean;

public class GoodsInfoEvent {
	public GoodsInfoBean.GoodsInfo goodsinfo;

	public GoodsInfoEvent(GoodsInfoBean.GoodsInfo goodsinfo) {
		this.goodsinfo = goodsinfo;
	}
}
