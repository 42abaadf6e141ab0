package com.by56.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/** Shared by screen tests: the API server stand-in, and waiting for HTTP replies while the main looper idles. */
public class TestSupport {

	public static void startServer() {
		ApiServer.start();
	}

	/** Idles the main looper (which runs the reply handlers) until done holds, for up to 10 s; returns done. */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}
}
