/*
 * Callbacks through which an order fragment hands back the sender, the recipient and the article
 * list it collected.
 */
package com.by56.app.listener;

import com.by56.app.bean.ArticlesBean;
import com.by56.app.bean.RecipientInfoBean;
import com.by56.app.bean.SenderInfoBean;

import java.util.List;

public interface OnOrderFragCallBack {
	void callbackSender(SenderInfoBean senderInfo);
	void callbackRecipient(RecipientInfoBean recipientInfo);
	void callbackArticle(List<ArticlesBean.Article> articleDataList);
}
