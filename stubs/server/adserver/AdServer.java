/*
 * Stand-in for the ad server that AdsEnabledChecker asks (http://ads.example/vAppAdsController).
 * Started with a port (0 for a free one) and pairs of app id and answer:
 *   java stubs/server/adserver/AdServer.java 8099 age-calculator=yes other-app=no
 * It answers a POST on /vAppAdsController with "RequestCode: get" with the header
 * VservAppAdsEnabled set to the answer given for the request's smAppId, and leaves the header out
 * for an id it was not given. The app reaches it through the JVM's proxy settings,
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8099.
 */
package adserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

public final class AdServer {

	public static HttpServer start(int port, Map<String, String> answers) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/vAppAdsController", exchange -> {
			Headers request = exchange.getRequestHeaders();
			if (!"POST".equals(exchange.getRequestMethod()) || !"get".equals(request.getFirst("RequestCode"))) {
				exchange.sendResponseHeaders(400, -1);
			} else {
				String answer = answers.get(request.getFirst("smAppId"));
				if (answer != null) {
					exchange.getResponseHeaders().set("VservAppAdsEnabled", answer);
				}
				exchange.sendResponseHeaders(200, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> answers = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			int separator = args[i].indexOf('=');
			answers.put(args[i].substring(0, separator), args[i].substring(separator + 1));
		}
		HttpServer server = start(Integer.parseInt(args[0]), answers);
		System.out.println("Ad server listening on 127.0.0.1:" + server.getAddress().getPort());
	}
}
