/*
 * Builds a client for the server URI in the first argument, then sends each remaining argument as
 * a request path and prints each response body.
 */
import com.privavik.pulse2.common.http.*;
import com.privavik.pulse2.common.http.oakland.ws.internal.*;

import java.net.URI;

/** Arguments: SERVER_URI PATH... */
public class Example {
	public static void main(String[] args) throws Exception {
		URI server = URI.create(args[0]);
		OaklandMaynstallClient client = (OaklandMaynstallClient) new OaklandMaynstallClientProvider().getMaynstallClient(new AbstractConnectionSettings() {
			public URI getServerURI() {
				return server;
			}
		});
		for (int i = 1; i < args.length; i++) {
			// Copied into a loop-local so the lambda can capture it, since i is not effectively
			// final.
			String path = args[i];
			System.out.println(client.execute(() -> path).getBody());
		}
	}
}
