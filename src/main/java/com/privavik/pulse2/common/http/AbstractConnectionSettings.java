package com.privavik.pulse2.common.http;

import java.net.URI;

/** Handed in by the caller. */
public abstract class AbstractConnectionSettings {

	public abstract URI getServerURI();
}
