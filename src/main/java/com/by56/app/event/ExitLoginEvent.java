/*
 * Event object carrying a single success flag set by its constructor.
 */
package com.by56.app.event;

public class ExitLoginEvent {
	
	public boolean success;
	
	public ExitLoginEvent(boolean success) {
		this.success = success;
	}
	
}
