/*
 * Checks AutoLogin.isTimeOut with JSON replies that differ in ResultCode and with a non-JSON body.
 * It runs under a plain Application in place of the app's own.
 */
package com.by56.app.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every reply passes AutoLogin.isTimeOut: ResultCode 1 alone means the session expired and a re-login runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoLoginTest {

	@Test
	public void onlyResultCodeOneAsksForReLogin() {
		assertTrue(AutoLogin.isTimeOut("{\"ResultCode\":1,\"Message\":\"未登录\",\"Data\":null}"));
		assertFalse(AutoLogin.isTimeOut("{\"ResultCode\":0,\"Message\":\"\",\"Data\":[]}"));
		// A negative code with an error message is not the re-login code either, so it must come
		// back false.
		assertFalse(AutoLogin.isTimeOut("{\"ResultCode\":-1,\"Message\":\"密码错误\",\"Data\":null}"));
	}

	@Test
	public void aReplyThatIsNotJsonIsNoTimeOut() {
		// An HTML error page must come back false rather than throw, so such a reply never starts
		// a re-login.
		assertFalse(AutoLogin.isTimeOut("<html>502</html>"));
	}
}
