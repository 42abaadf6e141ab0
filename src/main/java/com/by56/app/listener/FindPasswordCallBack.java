/*
 * Three callbacks for password recovery steps: account/code, token, new password.
 */
package com.by56.app.listener;

public interface FindPasswordCallBack {
	void findStep1CallBack(String account, String secretCode);
	void findStep2CallBack(String token);
	void findStep3CallBack(String password);
}
