// API server stand-in: a handler's answer with its own ResultCode and Message.
package apistub;

public class Reply {
	public final int code;
	public final String message;
	public final Object data;

	public Reply(int code, String message, Object data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}
}
