// Stand-in for the outside Maynstall client library.
package org.eclipse.maynstall.client.core;

import java.io.IOException;
import java.io.InputStream;

public interface IHttpConnectionResponse {
	String getResponseMessage();

	int getResponseCode();

	InputStream getInputStream() throws IOException;

	String getHeaderField(String name) throws IOException;

	String getContentType() throws IOException;

	void cleanup();
}
