package com.by56.app.base;

public interface FragmentResult {
	
	/**
	 * Receives an int status; the shown code gives its values no fixed meaning.
	 */
	public void onResult(int status);
}
