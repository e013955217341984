// Stand-in for the app's web servers (the news and audio-list XML, the mp3 files, register.php and
// unregister.php on the hosts the app's URLs name). Tests start it on 127.0.0.1 and point the JVM's
// http.proxyHost/http.proxyPort at it; the app never names it.
package info.renbelio.dhammadroid.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Serves GET http://host/path from the file dataFolder/host/path, and keeps the registrations
 * posted to .../register.php (form fields name, email, regId) until .../unregister.php takes them
 * back. Requests come as proxy requests, so the request line holds the whole URL.
 */
public class WebServer {
	private final File dataFolder;
	private final Map<String, Map<String, String>> registrations = new LinkedHashMap<String, Map<String, String>>();
	private final List<String> requests = new ArrayList<String>();
	private HttpServer server;
	private ExecutorService executor;

	/** Serves the data shipped with the project, stubs/data under the working folder. */
	public WebServer() {
		this(new File("stubs/data"));
	}

	public WebServer(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				try {
					answer(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stub-web-server");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(executor);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The registrations kept, by regId; each holds the form fields posted. A copy. */
	public synchronized Map<String, Map<String, String>> registrations() {
		Map<String, Map<String, String>> copy = new LinkedHashMap<String, Map<String, String>>();
		for (Map.Entry<String, Map<String, String>> e : registrations.entrySet()) {
			copy.put(e.getKey(), new LinkedHashMap<String, String>(e.getValue()));
		}
		return copy;
	}

	/** How many requests have come in, whatever their answer. */
	public synchronized int requestCount() {
		return requests.size();
	}

	/** Each request that came in, as "METHOD http://host/path", oldest first. A copy. */
	public synchronized List<String> requests() {
		return new ArrayList<String>(requests);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		URI uri = exchange.getRequestURI();
		String host = uri.getHost();
		if (host == null) {
			// A direct request, not through the proxy: the host is in the header.
			host = exchange.getRequestHeaders().getFirst("Host");
			if (host == null)
				host = "";
			int colon = host.indexOf(':');
			if (colon >= 0)
				host = host.substring(0, colon);
		}
		String path = uri.getPath() == null ? "/" : uri.getPath();
		synchronized (this) {
			requests.add(method + " http://" + host + path);
		}

		if (method.equals("GET")) {
			File file = fileFor(host, path);
			if (file == null) {
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, contentType(file), Files.readAllBytes(file.toPath()));
			}
		} else if (method.equals("POST") && path.endsWith("/register.php")) {
			Map<String, String> form = readForm(exchange);
			String regId = form.get("regId");
			if (regId == null || regId.equals("")) {
				send(exchange, 400, "text/plain", "regId missing".getBytes(StandardCharsets.UTF_8));
				return;
			}
			synchronized (this) {
				registrations.put(regId, form);
			}
			send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
		} else if (method.equals("POST") && path.endsWith("/unregister.php")) {
			Map<String, String> form = readForm(exchange);
			synchronized (this) {
				registrations.remove(form.get("regId"));
			}
			send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
		} else if (method.equals("POST")) {
			send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The data file for a URL, or null when there is none (or the path leaves the host's folder). */
	private File fileFor(String host, String path) throws IOException {
		if (host.equals(""))
			return null;
		File hostFolder = new File(dataFolder, host).getCanonicalFile();
		File file = new File(hostFolder, path).getCanonicalFile();
		if (!file.getPath().startsWith(hostFolder.getPath() + File.separator) || !file.isFile())
			return null;
		return file;
	}

	private static String contentType(File file) {
		String name = file.getName().toLowerCase();
		if (name.endsWith(".xml"))
			return "text/xml; charset=UTF-8";
		if (name.endsWith(".mp3"))
			return "audio/mpeg";
		return "application/octet-stream";
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		while ((count = in.read(buffer)) != -1) {
			body.write(buffer, 0, count);
		}
		Map<String, String> form = new LinkedHashMap<String, String>();
		String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
		for (String pair : text.split("&")) {
			if (pair.equals(""))
				continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// A length of 0 would mean a chunked body; -1 is how an empty one is said.
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
