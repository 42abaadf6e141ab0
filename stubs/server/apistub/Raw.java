// API server stand-in: a handler's answer sent as is (not wrapped in {ResultCode, Message, Data}), e.g. a web page.
package apistub;

public class Raw {
	public final String contentType;
	public final byte[] body;

	public Raw(String contentType, byte[] body) {
		this.contentType = contentType;
		this.body = body;
	}
}
