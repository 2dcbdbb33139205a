/*
 * Each Stub starts a separate JVM that serves a fresh copy of stubs/data, so a test's writes, such
 * as hello.log, never reach later tests. The constructor returns only once the port accepts
 * connections, and stop ends the process.
 */
package cn.com.tx.aus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Runs stubs/StubServer.java on a copy of stubs/data and points F.BASE_URL at it. */
public class Stub {
	public final File data;
	private final Process process;

	public Stub() throws Exception {
		data = Files.createTempDirectory("stub").toFile();
		for (File f : new File("stubs/data").listFiles()) {
			Files.copy(f.toPath(), new File(data, f.getName()).toPath());
		}
		int port;
		// Binding port 0 lets the OS choose a free port; the socket is closed so the server
		// process can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StubServer.java", "" + port, data.getPath())
				.inheritIO().start();
		F.BASE_URL = "http://127.0.0.1:" + port + "/";
		await(() -> {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
	}

	public String url(String path) {
		return F.BASE_URL + path;
	}

	public void stop() {
		process.destroy();
	}

	/** Runs the main looper until done holds; fails after 20 s. */
	public static void await(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(50)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Drains the main looper each round, so work posted from background threads, such as
			// HttpUtil.deliver, runs before done is checked again.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
