package com.privavik.pulse2.common.http;

import java.net.URI;

/** Holds the active server; the client talks to the server in its settings. */
public final class CommunicationsServices {
	private static URI activeServerURI;

	public static URI getActiveServerURI() {
		return activeServerURI;
	}

	public static void setActiveServerURI(URI uri) {
		activeServerURI = uri;
	}
}
