package com.privavik.pulse2.common.http.oakland.ws.internal;

import com.privavik.pulse2.common.http.AbstractConnectionSettings;
import com.privavik.pulse2.common.http.IMaynstallClientProvider;

import java.net.MalformedURLException;

public class OaklandMaynstallClientProvider implements IMaynstallClientProvider {

	/**
	 * A malformed server URL surfaces as an unchecked RuntimeException with the cause
	 * attached.
	 */
	public Object getMaynstallClient(AbstractConnectionSettings settings) {
		try {
			return new OaklandMaynstallClient(settings);
		} catch (MalformedURLException e) {
			throw new RuntimeException("Unable to create OaklandMaynstallClient", e);
		}
	}

}
