/*
 * On construction, binds a loopback HTTP server, installs one handler that maps each request path
 * onto a file under stubs/fileserver, starts it and only then writes the real port into the static
 * BASEURL. Download code running in the same JVM therefore reaches this server until another
 * instance overwrites BASEURL. stop() shuts the server down without waiting.
 */
package zsz.com.simplepinyin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import zsz.com.commonlib.dao.FileDownLoad;

/**
 * Serves stubs/fileserver on a free loopback port and points FileDownLoad.BASEURL at it.
 */
public class FileServer {
	private final HttpServer server;

	public FileServer() throws IOException {
		// Port 0 asks the system for any free port; the actual port is read back after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The request path is appended to the directory, so a request for
			// /find/apk/MidPinyin.apk reads stubs/fileserver/find/apk/MidPinyin.apk.
			File file = new File("stubs/fileserver" + exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				// A length of -1 sends the 404 status with no body.
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		FileDownLoad.BASEURL = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
