/*
 * Tests OaklandMaynstallClient end to end against local sockets. One test checks that request
 * paths are appended to the settings' server path. One checks that a relative server URI fails at
 * construction. One checks how a proxy's refused CONNECT and an unreachable proxy are reported.
 */
package com.privavik.pulse2.common.http.oakland.ws.internal;

import static org.junit.Assert.*;

import com.privavik.pulse2.common.http.*;
import com.sun.net.httpserver.HttpServer;

import java.net.*;

import org.eclipse.maynstall.client.core.HttpErrorResponse;
import org.junit.Test;

public class OaklandMaynstallClientTest {

	private static OaklandMaynstallClient client(String server) {
		return (OaklandMaynstallClient) new OaklandMaynstallClientProvider().getMaynstallClient(new AbstractConnectionSettings() {
			public URI getServerURI() {
				return URI.create(server);
			}
		});
	}

	@Test
	public void executesUnderSettingsServerPath() throws Exception {
		// Port 0 lets the OS pick a free port, and a backlog of 0 uses the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			// Echoes the received request path, so the body shows the full path the client built.
			exchange.getResponseBody().write(exchange.getRequestURI().getPath().getBytes());
			exchange.close();
		});
		server.start();
		String local = "http://127.0.0.1:" + server.getAddress().getPort();
		// The base path "/svc" plus request path "/a" must arrive as "/svc/a", so the server URI's
		// path is kept as a prefix.
		assertEquals("/svc/a", client(local + "/svc").execute(() -> "/a").getBody());
		server.stop(0);
	}

	@Test
	public void malformedServerIsRuntimeException() {
		// "server/ws" has no scheme, so turning it into a URL fails, and the client must wrap that
		// MalformedURLException unchecked.
		RuntimeException e = assertThrows(RuntimeException.class, () -> client("server/ws"));
		assertTrue(e.getCause() instanceof MalformedURLException);
	}

	@Test
	public void refusedProxyConnectIsHttpErrorResponseOtherIOExceptionIsRethrown() throws Exception {
		ServerSocket proxy = new ServerSocket(0);
		new Thread(() -> {
			try (Socket socket = proxy.accept()) {
				// Consumes the CONNECT request, then refuses the tunnel with a 407 status.
				socket.getInputStream().read(new byte[1024]);
				socket.getOutputStream().write("HTTP/1.1 407 Proxy Authentication Required\r\n\r\n".getBytes());
			} catch (Exception e) {
			}
		}).start();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "" + proxy.getLocalPort());
		// The .invalid host never resolves, so the request can only go through the proxy's
		// CONNECT.
		OaklandMaynstallClient client = client("https://server.invalid");
		try {
			assertEquals(407, assertThrows(HttpErrorResponse.class, () -> client.execute(() -> "/")).getCode());
			proxy.close();
			// With the proxy closed, the connection is refused, and that plain IOException must
			// propagate unchanged.
			assertThrows(ConnectException.class, () -> client.execute(() -> "/"));
		} finally {
			// Cleared so that the proxy settings don't leak into other tests in the same JVM.
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
	}
}
