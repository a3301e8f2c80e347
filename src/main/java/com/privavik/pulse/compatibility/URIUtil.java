package com.privavik.pulse.compatibility;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public final class URIUtil {

	/** A relative URI is a MalformedURLException. */
	public static URL toURL(URI uri) throws MalformedURLException {
		return new URL(uri.toString());
	}
}
