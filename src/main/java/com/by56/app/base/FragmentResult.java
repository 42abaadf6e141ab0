package com.by56.app.base;

public interface FragmentResult {
	
	/**
	 * Receives an int status: ConstantsValue.NETWORKERROR or NO_DATA (see BaseActivity.onResult).
	 */
	public void onResult(int status);
}
