package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the home host on its own access point, where it waits for its Wi-Fi setup (the
 * app's WifiTester, through wifiTcpIp). TCP on the loopback; each connection carries one frame,
 * with no terminator and no answer:
 * NORTAVEL,&lt;LLLL&gt;,0000000000,wificonfig,&lt;ssid&gt;,&lt;password&gt;,&lt;CK&gt;
 * LLLL is the frame's length in characters (4 digits), CK the sum of the characters of the frame
 * up to its last comma, taken with "0000" in the length field, modulo 10000. A frame whose length
 * and checksum fields are right is kept as "ssid,password"; then the host leaves its access point
 * for that network, so the connection is closed. Any other frame is refused and closed too.
 */
public final class HostAccessPoint {
	private final ServerSocket server;
	private final List<String> networks = new CopyOnWriteArrayList<String>();
	private final List<String> refused = new CopyOnWriteArrayList<String>();

	private HostAccessPoint(int port) throws IOException {
		server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(this::serve, "host-access-point");
		accept.setDaemon(true);
		accept.start();
	}

	/** Starts the stand-in on the port (0: a free one). */
	public static HostAccessPoint start(int port) throws IOException {
		return new HostAccessPoint(port);
	}

	public int port() {
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	/** The networks the host was told to join, "ssid,password", oldest first. */
	public List<String> networks() {
		return networks;
	}

	/** Why each refused frame was refused, oldest first. */
	public List<String> refused() {
		return refused;
	}

	/** Arguments: [port, default 8899, the app's default panpan.hostap]. */
	public static void main(String[] args) throws Exception {
		HostAccessPoint ap = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
		System.out.println("Host access point stand-in on 127.0.0.1:" + ap.port());
		Thread.currentThread().join();
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				s.setSoTimeout(5000);
				String verdict = check(read(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)));
				System.out.println("wificonfig: " + verdict);
			} catch (IOException e) {
				if (!server.isClosed()) {
					refused.add(e.toString());
				}
			}
		}
	}

	/** The frame: its first 13 characters, then as many more as its length field tells. */
	private static String read(Reader in) throws IOException {
		StringBuilder frame = new StringBuilder();
		int length = 13;
		while (frame.length() < length) {
			int c = in.read();
			if (c < 0) {
				break;
			}
			frame.append((char) c);
			if (frame.length() == 13 && frame.substring(9).matches("[0-9]{4}")) {
				length = Math.max(13, Integer.parseInt(frame.substring(9)));
			}
		}
		return frame.toString();
	}

	private String check(String frame) {
		String[] f = frame.split(",", -1);
		String why = null;
		if (f.length != 7 || !f[0].equals("NORTAVEL") || !f[3].equals("wificonfig")) {
			why = "not a wificonfig frame";
		} else if (!f[1].equals(String.format("%04d", frame.length()))) {
			why = "length field " + f[1] + ", frame of " + frame.length();
		} else {
			String summed = "NORTAVEL,0000" + frame.substring(13, frame.lastIndexOf(',') + 1);
			int sum = 0;
			for (char c : summed.toCharArray()) {
				sum += c;
			}
			if (!f[6].equals(String.valueOf(sum % 10000))) {
				why = "checksum field " + f[6] + ", sum " + sum % 10000;
			}
		}
		if (why != null) {
			refused.add(why + ": " + frame);
			return "ERROR " + why;
		}
		networks.add(f[4] + "," + f[5]);
		return "OK " + f[4];
	}
}
