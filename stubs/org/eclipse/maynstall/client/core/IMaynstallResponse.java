// Stand-in for the outside Maynstall client library.
package org.eclipse.maynstall.client.core;

public interface IMaynstallResponse {
	String getBody();
}
