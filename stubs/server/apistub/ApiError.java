// API server stand-in: an error answer, sent as {ResultCode: code, Message: msg, Data: null}.
package apistub;

public class ApiError extends RuntimeException {
	public final int code;

	public ApiError(int code, String msg) {
		super(msg);
		this.code = code;
	}
}
