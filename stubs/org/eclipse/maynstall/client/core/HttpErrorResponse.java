// Stand-in for the outside Maynstall client library.
package org.eclipse.maynstall.client.core;

public class HttpErrorResponse extends Exception {
	private int code;
	private String message;

	/** Reads the status code and message, never the body. */
	public void fromWire(IHttpConnectionResponse response) {
		code = response.getResponseCode();
		message = response.getResponseMessage();
		response.cleanup();
	}

	public int getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		return code + " " + message;
	}
}
