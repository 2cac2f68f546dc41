/*
 * Checks fetchAdsEnabled against local AdServer instances reached through the JVM-wide
 * http.proxyHost and http.proxyPort properties, so the latest proxyTo call decides which server
 * answers. A server answering yes for Config.appId stays up for the whole class and serves the
 * MIDlet's own check at start.
 */
package age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;

/** The check goes to the stand-in ad server through the JVM's proxy setting. */
public class AdsEnabledCheckerTest {
	private static HttpServer serverAnsweringYes;

	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	/**
	 * Starts a server on a free port, asks once, and stops it even if the call throws; the proxy
	 * is left pointing at the stopped port.
	 */
	private static String askServerWith(Map<String, String> answers) throws IOException {
		HttpServer server = AdServer.start(0, answers);
		try {
			proxyTo(server.getAddress().getPort());
			return AdsEnabledChecker.getInstance().fetchAdsEnabled();
		} finally {
			server.stop(0);
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		serverAnsweringYes = AdServer.start(0, Collections.singletonMap(Config.appId, "yes"));
		proxyTo(serverAnsweringYes.getAddress().getPort());
		Emulator.start();
		// the other tests move the proxy, so they wait for the MIDlet's own check
		Emulator.waitForOutput("adsEnabled==", 1);
	}

	@AfterClass
	public static void stop() {
		serverAnsweringYes.stop(0);
	}

	@Test
	public void theMidletAsksAtItsStart() throws Exception {
		Emulator.waitForOutput("adsEnabled==yes", 1);
	}

	@Test
	public void theAnswerIsTheServersForThisAppOrNull() throws Exception {
		assertEquals("no", askServerWith(Collections.singletonMap(Config.appId, "no")));
		// An app id the server was not given gets no header in the answer, which fetchAdsEnabled
		// returns as null.
		assertNull(askServerWith(Collections.singletonMap("other-app", "yes")));
	}

	@Test
	public void noServerGivesTheIOException() throws Exception {
		int port;
		// Binding port 0 and closing the socket yields a port with nothing listening, so the
		// request fails to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		proxyTo(port);
		assertThrows(IOException.class, () -> AdsEnabledChecker.getInstance().fetchAdsEnabled());
	}
}
