/*
 * Builds a Maynstall client from connection settings and returns it as a plain Object.
 */
package com.privavik.pulse2.common.http;

public interface IMaynstallClientProvider {

	Object getMaynstallClient(AbstractConnectionSettings settings);
}
