// Stand-in for the game's servers. Every host the code names points at 127.0.0.1 through
// stubs/hosts; this plain HTTP server on port 80 answers their API paths from the sample data in
// stubs/server/stubdata.json (StubApi) and their picture and sound paths with placeholders
// (StubMedia). The host is ignored; the path picks the answer, case-insensitively, with "//"
// collapsed and a trailing "/" ignored. The fields "data" (JSON text) and "sign" are read from the
// url-encoded body and from the query; the sign is not checked.
package com.galrirex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer {

	public static final String DATA_FILE = "stubs/server/stubdata.json";
	private static final String OWNER = StubServer.class.getName() + ".owner";

	private static HttpServer server;
	private static StubApi api;
	private static volatile Map<String, String> lastForm;
	private static volatile boolean down;

	private StubServer() {
	}

	/** Starts the server once per JVM; a later call only has this copy serve it again. Its threads are daemons. */
	public static synchronized void start() {
		if (server != null) {
			// A copy in another sandbox may have taken the server over since: serve from this one.
			if (System.getProperties().get(OWNER) != StubServer.class) {
				server.removeContext("/");
				server.createContext("/", new Handler());
				System.getProperties().put(OWNER, StubServer.class);
			}
			return;
		}
		try {
			api = new StubApi(DATA_FILE);
			// One server per JVM: a copy of this class in another class loader (a Robolectric
			// sandbox) takes over the running server with its own state.
			Object running = System.getProperties().get(StubServer.class.getName());
			if (running instanceof HttpServer) {
				server = (HttpServer) running;
				server.removeContext("/");
				server.createContext("/", new Handler());
				System.getProperties().put(OWNER, StubServer.class);
				return;
			}
			final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
			ExecutorService pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "stub-server");
					t.setDaemon(true);
					return t;
				}
			});
			s.setExecutor(pool);
			s.createContext("/", new Handler());
			// The dispatcher thread takes its daemon flag from the thread that starts it.
			Thread starter = new Thread(new Runnable() {
				@Override
				public void run() {
					s.start();
				}
			});
			starter.setDaemon(true);
			starter.start();
			starter.join();
			server = s;
			System.getProperties().put(StubServer.class.getName(), s);
			System.getProperties().put(OWNER, StubServer.class);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server could not start on 127.0.0.1:80", e);
		}
	}

	/** Restores the in-memory state (users, favourites, likes, bets, ...) from the data file. */
	public static synchronized void reset() {
		start();
		api.reset();
		down = false;
	}

	/** The match ids the user saved through app/user/saveFavorites. */
	public static List<String> favorites(String userId) {
		start();
		return api.favorites(userId);
	}

	/** Each feedback received: user_id, content. */
	public static List<Map<String, String>> feedback() {
		start();
		return api.feedback();
	}

	/** Each bet launched through app/guess/bet_save, with the fields it was sent and its id. */
	public static List<Map<String, String>> bets() {
		start();
		return api.bets();
	}

	/** Each challenge sent through app/WorldCupApi/guess_invite_girl, with its fields. */
	public static List<Map<String, String>> challenges() {
		start();
		return api.challenges();
	}

	/** Each speculation saved through app/worldCup/setSpeculation: id, user_id, info. */
	public static List<Map<String, String>> speculations() {
		start();
		return api.speculations();
	}

	/** The like count of a team, including the likes received through app/WorldCup/support. */
	public static int teamLikes(int teamId) {
		start();
		return api.teamLikes(teamId);
	}

	/** The user with this auth_type and open_id (user_id, nick_name, key, gold), or null. */
	public static Map<String, String> user(String authType, String openId) {
		start();
		return api.user(authType, openId);
	}

	/** The kick-off time of a match in epoch seconds, as app/WorldCup/findMatch sends it. */
	public static long kickoff(int matchId) {
		start();
		return api.kickoff(matchId);
	}

	/** While down, every path answers 503 Service Unavailable, as servers out of reach do. */
	public static void setDown(boolean isDown) {
		down = isDown;
	}

	/** The form fields (data, sign) of the last API request. */
	public static Map<String, String> lastForm() {
		return lastForm;
	}

	private static class Handler implements HttpHandler {
		@Override
		public void handle(HttpExchange ex) throws IOException {
			try {
				String path = ex.getRequestURI().getPath();
				path = path == null ? "" : path.replaceAll("/{2,}", "/");
				while (path.startsWith("/")) {
					path = path.substring(1);
				}
				while (path.endsWith("/")) {
					path = path.substring(0, path.length() - 1);
				}
				String key = path.toLowerCase(Locale.ROOT);
				if (down) {
					readBody(ex);
					send(ex, 503, "text/plain; charset=utf-8", "Service Unavailable".getBytes("UTF-8"));
					return;
				}
				if (key.endsWith(".png") || key.endsWith(".jpg") || key.endsWith(".jpeg")) {
					readBody(ex);
					send(ex, 200, "image/png", StubMedia.png());
					return;
				}
				if (key.endsWith(".mp3")) {
					readBody(ex);
					send(ex, 200, "audio/mpeg", StubMedia.mp3());
					return;
				}
				Map<String, String> fields = new HashMap<String, String>();
				parseForm(ex.getRequestURI().getRawQuery(), fields);
				String body = readBody(ex);
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				if (type == null || type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
					parseForm(body, fields);
				}
				lastForm = fields;
				String answer = api.call(key, fields.get("data"));
				if (answer == null) {
					send(ex, 404, "application/json; charset=utf-8",
							"{\"msg_code\":\"0404\",\"msg\":\"no such path\"}".getBytes("UTF-8"));
				} else {
					send(ex, 200, "application/json; charset=utf-8", answer.getBytes("UTF-8"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes("UTF-8"));
			}
		}

		private static String readBody(HttpExchange ex) throws IOException {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		}

		private static void parseForm(String text, Map<String, String> fields) throws IOException {
			if (text == null || text.isEmpty()) {
				return;
			}
			for (String pair : text.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}

		private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
			ex.getResponseHeaders().set("Content-Type", type);
			if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
				ex.sendResponseHeaders(code, -1);
			} else {
				ex.sendResponseHeaders(code, bytes.length);
				OutputStream out = ex.getResponseBody();
				out.write(bytes);
				out.close();
			}
			ex.close();
		}
	}
}
