/*
 * Carries a confirmation flag and an int type code; type stays 0 with the one-argument
 * constructor.
 */
package com.by56.app.event;

public class SubmitPacketOrderEvent {
	
	public boolean sure;
	public int type;

	public SubmitPacketOrderEvent(boolean sure) {
		this.sure = sure;
	}
	
	public SubmitPacketOrderEvent(boolean sure, int type) {
		this.sure = sure;
		this.type = type;
	}
}
