/*
 * Event carrying whether a network connection is available.
 */
package com.by56.app.event;

/**
 * 网络状态变化
 */
public class NetEvent {
	public boolean isNet;

	public NetEvent(boolean isNet) {
		this.isNet = isNet;
	}

	public boolean isNet() {
		return isNet;
	}
}
