// Stand-in for the app's own server, which can't be had: serves and changes a data folder.
// Run: java stubs/StubServer.java PORT DATADIR
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
	static File data;

	public static void main(String[] args) throws IOException {
		data = new File(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", StubServer::handle);
		server.start();
		System.out.println("StubServer on port " + args[0] + ", data " + data);
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
		int code = 200;
		byte[] body = new byte[0];
		if (path.equals("user/online") || path.equals("app/list")) {
			String json = new String(Files.readAllBytes(new File(data, path.equals("app/list") ? "apps.json" : "users.json").toPath()), "UTF-8");
			body = json.replace("\"file/", "\"http://" + ex.getRequestHeaders().getFirst("Host") + "/file/").getBytes("UTF-8");
		} else if (path.equals("chat/hello") && form.containsKey("uid")) {
			try (OutputStream log = new FileOutputStream(new File(data, "hello.log"), true)) {
				log.write((form.get("uid") + "\t" + form.get("content") + "\n").getBytes("UTF-8"));
			}
		} else if (path.equals("photo/delete") && form.containsKey("id")) {
			code = 404;
			for (File f : data.listFiles()) {
				if (f.getName().startsWith(form.get("id") + "_") && f.delete()) {
					code = 200;
				}
			}
		} else if (path.startsWith("file/") && new File(data, path.substring(5)).isFile()) {
			body = Files.readAllBytes(new File(data, path.substring(5)).toPath());
		} else {
			code = 404;
		}
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	static Map<String, String> form(String text) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		return form;
	}
}
