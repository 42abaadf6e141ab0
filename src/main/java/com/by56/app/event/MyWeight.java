/*
 * Wraps one message string that is set once by the constructor and can only be read afterwards.
 */
package com.by56.app.event;

public class MyWeight {
		private String msg;
		

		public MyWeight(String msg) {
			super();
			this.msg = msg;
		}

		public String getMsg() {
			return msg;
		}

		
	
}
