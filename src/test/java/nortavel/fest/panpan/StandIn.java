package nortavel.fest.panpan;

import java.io.IOException;

import standin.CloudServer;

/**
 * Starts the cloud server stand-in (stubs/server) in-process on a free loopback port, once, and
 * points the app's server setting at it.
 */
final class StandIn {
	/** The seed's main host, its account, and its second host for the child-account jobs. */
	static final String HOST = "A1B2C3D4E5F60001";
	static final String USER = "panpan";
	static final String PASSWORD = "12345678";
	static final String CHILD_HOST = "A1B2C3D4E5F60002";
	static final String CHILD_USER = "cottage";
	static final String CHILD_PASSWORD = "87654321";

	private static CloudServer server;

	static synchronized CloudServer start() throws IOException {
		if (server == null) {
			server = CloudServer.start(0);
		}
		System.setProperty(SystemValue.SERVER, "http://127.0.0.1:" + server.port());
		return server;
	}

	private StandIn() {
	}
}
