// Stand-in for the outside Maynstall client library.
package org.eclipse.maynstall.client.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class MaynstallClient {
	private final URL baseURL;

	public MaynstallClient(URL baseURL) {
		this.baseURL = baseURL;
	}

	/** A status of 400 or more is an HttpErrorResponse. */
	public IMaynstallResponse execute(IMaynstallRequest request) throws HttpErrorResponse, IOException {
		URL url = new URL(getScheme(), getHost(), getPort(), baseURL.getPath() + request.getPath());
		HttpURLConnection connection = (HttpURLConnection) openURLConnection(url);
		int code = connection.getResponseCode();
		if (code >= 400) {
			String message = connection.getResponseMessage();
			HttpErrorResponse error = new HttpErrorResponse();
			error.fromWire(new IHttpConnectionResponse() {
				public String getResponseMessage() { return message; }
				public int getResponseCode() { return code; }
				public InputStream getInputStream() { return connection.getErrorStream(); }
				public String getHeaderField(String name) { return connection.getHeaderField(name); }
				public String getContentType() { return connection.getContentType(); }
				public void cleanup() { connection.disconnect(); }
			});
			throw error;
		}
		try (InputStream in = connection.getInputStream()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return () -> body;
		}
	}

	protected URLConnection openURLConnection(URL url) throws IOException {
		return url.openConnection();
	}

	public String getHost() {
		return baseURL.getHost();
	}

	public int getPort() {
		return baseURL.getPort();
	}

	public String getScheme() {
		return baseURL.getProtocol();
	}
}
