/*
 * Like OnOrderFragCallBack without the sender: hands back only the recipient and the article list.
 */
package com.by56.app.listener;

import com.by56.app.bean.ArticlesBean;
import com.by56.app.bean.RecipientInfoBean;

import java.util.List;

public interface OnPacketOrderFragCallBack {
	void callbackRecipient(RecipientInfoBean recipientInfo);
	void callbackArticle(List<ArticlesBean.Article> articleDataList);
}
