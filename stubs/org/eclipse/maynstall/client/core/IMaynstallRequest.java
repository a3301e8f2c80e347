// Stand-in for the outside Maynstall client library.
package org.eclipse.maynstall.client.core;

public interface IMaynstallRequest {
	String getPath();
}
