/*
 * Event object carrying one submit flag, set by its constructor.
 */
package com.by56.app.event;

public class SubmitEvent {
	public boolean submit;

	public SubmitEvent(boolean submit) {
		this.submit = submit;
	}
}
