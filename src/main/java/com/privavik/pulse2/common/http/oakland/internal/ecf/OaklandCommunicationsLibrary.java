package com.privavik.pulse2.common.http.oakland.internal.ecf;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OaklandCommunicationsLibrary {
	private static final Pattern TUNNEL_REFUSED = Pattern.compile("Proxy returns \"HTTP/\\S+ (\\d{3})");

	/** Connects; a null proxy is the default one and userAgent is unused, a refused CONNECT is reported as execute parses it. */
	public static URLConnection openConnection(URL url, Proxy proxy, String userAgent, boolean useCaches) throws IOException {
		URLConnection connection = proxy == null ? url.openConnection() : url.openConnection(proxy);
		connection.setUseCaches(useCaches);
		try {
			connection.connect();
		} catch (IOException e) {
			Matcher matcher = TUNNEL_REFUSED.matcher(String.valueOf(e.getMessage()));
			if (!matcher.find())
				throw e;
			throw new IOException("HTTP CONNECT failed with response: " + matcher.group(1), e);
		}
		return connection;
	}
}
