/*
 * Adapts the library's MaynstallClient to a set of connection settings: the constructor builds the
 * base URL from the settings' server URI, and host, port and scheme are read back from that same
 * URI. execute delegates to the superclass. When an IOException's message is exactly a proxy
 * CONNECT failure with a three-digit status, execute rethrows it as an HttpErrorResponse built
 * from an inner response object that carries that code. Connections are opened through
 * OaklandCommunicationsLibrary.
 */
package com.privavik.pulse2.common.http.oakland.ws.internal;

import com.privavik.pulse.compatibility.URIUtil;
import com.privavik.pulse2.common.http.AbstractConnectionSettings;
import com.privavik.pulse2.common.http.oakland.internal.ecf.OaklandCommunicationsLibrary;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.maynstall.client.core.HttpErrorResponse;
import org.eclipse.maynstall.client.core.IHttpConnectionResponse;
import org.eclipse.maynstall.client.core.IMaynstallRequest;
import org.eclipse.maynstall.client.core.IMaynstallResponse;
import org.eclipse.maynstall.client.core.MaynstallClient;

public class OaklandMaynstallClient extends MaynstallClient {
    private AbstractConnectionSettings settings;

    public OaklandMaynstallClient(final AbstractConnectionSettings settings) throws MalformedURLException {
        // The base URL, like getHost, getPort and getScheme, comes from the settings passed in.
        super(URIUtil.toURL(settings.getServerURI()));
        this.settings = settings;
    }


    public IMaynstallResponse execute(IMaynstallRequest request) throws HttpErrorResponse, IOException {
	    try {
	    	return super.execute(request);
	    } catch (IOException e) {
	    	// A failed proxy CONNECT is reported as an IOException; turn its status code into an HttpErrorResponse
	    	String message = e.getMessage();
	    	if (message == null)
	    		throw e;
	    	// matches() needs the whole message to fit, so "HTTP CONNECT failed with response:
	    	// 407" gives group 1 = "407", while any extra text before or after rethrows the
	    	// original exception unchanged.
	    	Pattern aPattern = Pattern.compile("HTTP\\s+CONNECT\\s+failed\\s+with\\s+response\\:\\s+(\\d{3})");
	    	Matcher aMatcher = aPattern.matcher(message);
			if (!aMatcher.matches())
				throw e;
			int start = aMatcher.start(1);
			if (start < 0)
				throw e;
			int end = aMatcher.end(1);
			if (end <= start)
				throw e;
			try {
				int code = Integer.parseInt(message.substring(start, end));
				// Three digits always parse, so this guard only rejects "000"; in that case the
				// original IOException is rethrown after the try.
				if (code > 0) {
					HttpErrorResponse result = new HttpErrorResponse();
					// fromWire takes the code and message from the adapter below, and the
					// resulting HttpErrorResponse is thrown in place of the IOException.
					result.fromWire(new OaklandExceptionConnectionResponse(e, code));
					throw result;
				}
			} catch (NumberFormatException ex) {
				// ignore
			}
			throw e;
		}   
    }
    
    /**
     * Carries only the status code and the exception's message; asking for a body, a header or the
     * content type rethrows the captured IOException.
     */
    private final class OaklandExceptionConnectionResponse implements IHttpConnectionResponse {
        private final IOException e;
        private final int code;

        public OaklandExceptionConnectionResponse(IOException e, int code) {
        	this.e = e;
        	this.code = code;
        }

        @Override
		public String getResponseMessage() {
        	return e.getMessage();
        }

        @Override
		public int getResponseCode() {
        	return code;
        }

        @Override
		public InputStream getInputStream() throws IOException {
        	throw e;
        }

        @Override
		public String getHeaderField(String name) throws IOException {
        	throw e;
        }

        @Override
		public String getContentType() throws IOException {
        	throw e;
        }

		@Override
		public void cleanup() {
		}
	}

    /**
     * Overrides the superclass hook so that connections are opened by the communications library.
     */
    protected URLConnection openURLConnection(URL url) throws IOException {
    	return OaklandCommunicationsLibrary.openConnection(url, null, null, false);
    }

    
	/**
	 * Read from the settings on each call, not from the URL passed to the superclass.
	 */
	public String getHost() {
		return settings.getServerURI().getHost();
	}

	public int getPort() {
		return settings.getServerURI().getPort();
	}

	public String getScheme() {
		return settings.getServerURI().getScheme();
	}
}
