/*
 * Checks the update check made at start: a newer version is logged and an equal one is not, with
 * the plugin's HTTP request answered by a local server acting as proxy.
 */
package net.meldario.cronikkk.iWarning;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class UpdateHandlerTest extends ServerTest {
	static String latest;

	@Test
	void anUpdateIsLoggedOnlyWhenTheLatestVersionIsAboveTheInstalledOne() throws Exception {
		//The update address is reached through a proxy on this machine that answers the latest version
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", exchange -> {
			// The length counts bytes, and for ASCII text such as "1.1" it equals length(), here
			// 3.
			exchange.sendResponseHeaders(200, latest.length());
			exchange.getResponseBody().write(latest.getBytes());
			exchange.close();
		});
		proxy.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Port 0 was asked for, so the port actually bound is read back; Java's HTTP client sends
		// plain HTTP requests through this proxy.
		System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
		try {
			latest = "1.1";
			assertTrue(run().contains("INFO: [iWarning]Your Version: 1.0 Latest Version: 1.1"));
			latest = "1.0";
			assertFalse(run().contains("There is an Update"));
		} finally {
			System.clearProperty("http.proxyHost");
			proxy.stop(0);
		}
	}
}
