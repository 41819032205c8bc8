package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the home hosts (the gateways) that the cloud server relays the app's commands to,
 * and for the devices around them: it keeps each host's accounts, records, states, relays and
 * messages, answers every command of the protocol from them, and queues the pushes a host causes.
 */
final class Home {
	/** Records a DATABASE page holds, and which field of a record names its room. */
	private static final int PAGE = 5;
	private static final Map<String, Integer> FIELDS = new HashMap<String, Integer>();
	private static final Map<String, Integer> ROOM_AT = new HashMap<String, Integer>();
	static {
		String[] fields = { "ROOM 4", "PL 5", "TG 5", "PW 5", "PP 5", "RF1 5", "SPL 7", "SPW 7", "SPP 7", "AC 6",
				"TV 6", "CAMERA 8", "CAMERAEZ 8", "M_IRDA 5", "M_SIRDA 6", "STUS 6", "WSP 6", "WSP_2 6", "TIMER 7",
				"BIND 7", "SCENE 4", "ARMSMS 4", "EKSL 3", "SYS_RELAY 6" };
		for (String f : fields) {
			FIELDS.put(f.split(" ")[0], Integer.valueOf(f.split(" ")[1]));
		}
		for (String t : "PL TG PW PP RF1 SPL SPW SPP AC TV CAMERA CAMERAEZ STUS".split(" ")) {
			ROOM_AT.put(t, 3);
		}
		ROOM_AT.put("M_IRDA", 4);
		ROOM_AT.put("M_SIRDA", 4);
	}

	static final class Host {
		String id, user = "", password = "", model = "", hardware = "V2.2", software = "", title = "";
		String lockPassword = "", temperature = "25", humidity = "50", sre = "", pending;
		long maxId, changes, sceneChanges, serial;
		/** DATABASE records by "type,id" (a relay by its number), with "1" in the host field. */
		final Map<String, String> records = new LinkedHashMap<String, String>();
		final Map<String, String> scenes = new LinkedHashMap<String, String>();
		final Map<String, String> binds = new LinkedHashMap<String, String>();
		final Map<String, String> states = new HashMap<String, String>();
		final Map<String, String> relays = new HashMap<String, String>();
		final Set<String> learnt = new HashSet<String>();
		final List<String> messages = new ArrayList<String>();
		final Set<String> channels = new LinkedHashSet<String>();

		/** Hardware before V2.0 has no sensor radio, history or climate sensor. */
		boolean modern() {
			try {
				return Float.parseFloat(hardware.replace("V", "")) >= 2;
			} catch (NumberFormatException e) {
				return false;
			}
		}
	}

	final Map<String, Host> hosts = new LinkedHashMap<String, Host>();
	/** The app version that the update check offers: build number and name. */
	String updateBuild = "0", updateName = "";
	/** Today's weather by the weather service's city id (weaid): city name, weather, "high/low". */
	final Map<String, String[]> weather = new HashMap<String, String[]>();
	private final Map<String, List<String>> pushes = new HashMap<String, List<String>>();
	private final long loaded = System.currentTimeMillis() / 1000 * 1000;

	/** Reads the seed: "host <id>" starts a host, the lines after it fill it; {text} is a hex-encoded name. */
	static Home load(Path seed) throws IOException {
		Home home = new Home();
		Host h = null;
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String key = line.split(" ")[0];
			String v = encodeNames(line.substring(key.length()).trim());
			if (h == null && !key.equals("update") && !key.equals("weather") && !key.equals("host")) {
				throw new IOException(seed + ": \"" + line + "\" comes before any host line");
			}
			if (key.equals("update")) {
				home.updateBuild = v.split(" ")[0];
				home.updateName = v.substring(home.updateBuild.length()).trim();
			} else if (key.equals("weather")) {
				String[] f = v.split(" ");
				home.weather.put(f[0], new String[] { f[1], f[2], f[3] });
			} else if (key.equals("host")) {
				h = new Host();
				h.id = v;
				home.hosts.put(v, h);
			} else if (key.equals("user")) {
				h.user = v;
			} else if (key.equals("password")) {
				h.password = v;
			} else if (key.equals("model")) {
				h.model = v;
			} else if (key.equals("hardware")) {
				h.hardware = v;
			} else if (key.equals("software")) {
				h.software = v;
			} else if (key.equals("title")) {
				h.title = v;
			} else if (key.equals("maxid")) {
				h.maxId = Long.parseLong(v);
			} else if (key.equals("climate")) {
				h.temperature = v.split(" ")[0];
				h.humidity = v.split(" ")[1];
			} else if (key.equals("record")) {
				home.store(h, v);
			} else if (key.equals("state")) {
				h.states.put(v.split(" ")[0], v.split(" ")[1]);
			} else if (key.equals("relay")) {
				h.relays.put(v.split(" ")[0], v.split(" ")[1]);
			} else if (key.equals("message")) {
				h.messages.add(v);
			} else if (key.equals("channel")) {
				h.channels.add(v);
			} else {
				throw new IOException(seed + ": unknown line: " + line);
			}
		}
		return home;
	}

	static String encodeNames(String s) {
		Matcher m = Pattern.compile("\\{([^}]*)\\}").matcher(s);
		StringBuffer buf = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(buf, hex(m.group(1)));
		}
		return m.appendTail(buf).toString();
	}

	/** The protocol's name form: every character as 4 upper-case hex digits. */
	static String hex(String s) {
		StringBuilder buf = new StringBuilder();
		for (char c : s.toCharArray()) {
			buf.append(String.format("%04X", (int) c));
		}
		return buf.toString();
	}

	static String unhex(String s) {
		if (!s.matches("([0-9A-Fa-f]{4})*")) {
			return s;
		}
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < s.length(); i += 4) {
			buf.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
		}
		return buf.toString();
	}

	/** Answers one command: {code, msg, data}. */
	synchronized String[] answer(String channel, String hostId, String request) {
		String[] f = (request + ",,,,,,").split(",", -1);
		String action = f[0], type = f[1];
		if (action.equals("LOGIN") || action.equals("LOGINOUT") || action.equals("GETINFOR")) {
			Host h = action.equals("GETINFOR") ? hosts.get(f[2]) : byUser(f[2]);
			if (h == null || !h.password.equals(f[3])) {
				return new String[] { "1", "Wrong user name or password", "" };
			}
			if (action.equals("LOGIN")) {
				h.channels.add(channel);
				return ok("LOGIN," + h.id + ",OK");
			} else if (action.equals("LOGINOUT")) {
				if (!hostId.isEmpty() && !hostId.equals(h.id)) {
					return new String[] { "1", "No such host " + hostId, "" };
				}
				h.channels.remove(channel);
				return ok("LOGINOUT,OK");
			}
			return ok("GETINFOR," + h.id + "," + h.model + "," + hex(h.user));
		}
		Host h = hosts.get(hostId);
		if (h == null || !h.channels.contains(channel)) {
			return new String[] { "3", "Please log in again", "" };
		}
		String rest = request.substring(Math.min(request.length(), action.length() + 1));
		String id = f[2], v = f[3];
		if (action.equals("READ")) {
			return ok(read(h, type, id));
		} else if (action.equals("ADD")) {
			return ok(add(h, rest));
		} else if (action.equals("DEL")) {
			Map<String, String> from = type.equals("SCENE") ? h.scenes : type.equals("BIND") ? h.binds : h.records;
			boolean found = from.remove(type + "," + id) != null;
			if (found) {
				h.states.remove(type + "," + id);
				changed(h, type);
			}
			return ok("DEL," + type + "," + (found ? "OK" : "ERROR"));
		} else if (action.equals("CONTROL")) {
			return ok(control(h, type, id, v));
		} else if (action.equals("STUDY")) {
			boolean known = h.records.containsKey(type + "," + id);
			if (known) {
				h.learnt.add(type + "," + id + "," + v);
			}
			return ok("STUDY," + (known ? "OK" : "ERROR"));
		} else if (action.equals("RST")) {
			boolean known = h.records.containsKey(type + "," + id) || find(h, 2, id, "M_IRDA", "M_SIRDA") != null;
			h.learnt.removeIf(k -> k.startsWith(type + "," + id + ",") && (v.equals("0") || k.endsWith("," + v)));
			return ok("RST," + type + "," + (known ? "OK" : "ERROR"));
		} else if (action.equals("REGISTER")) {
			return ok(register(h, type, f));
		} else if (action.equals("ID_CHK")) {
			boolean good = type.equals("EKSL") ? id.matches("[0-9A-Za-z]{36}")
					: id.matches("[A-Za-z]{3,8}[0-9]{6}[A-Za-z]{5}") && find(h, 6, id, "CAMERA") == null;
			return ok("ID_CHK," + (good ? "OK" : "ERROR"));
		} else if (action.equals("SETUSER")) {
			boolean good = hex(h.user).equalsIgnoreCase(id) && h.password.equals(f[4]) && byUser(v) == null;
			h.user = good ? unhex(v) : h.user;
			return ok("SETUSER," + h.id + "," + h.user + "," + (good ? "OK" : "ERROR"));
		} else if (action.equals("SET") && type.equals("PASSWORD_HOST")) {
			boolean good = h.password.equals(id) && v.matches("[0-9a-zA-Z]{8,20}");
			h.password = good ? v : h.password;
			return ok("SET,PASSWORD_HOST," + (good ? "OK" : "ERROR"));
		} else if (action.equals("SET") && type.equals("SRE")) {
			boolean good = module(h, id) && module(h, v);
			h.sre = good ? id + "," + v : h.sre;
			return ok("SET,SRE," + (good ? "OK" : "ERROR"));
		}
		return new String[] { "1", "Unknown command " + action + "," + type, "" };
	}

	private static String[] ok(String data) {
		return new String[] { "0", "OK", data };
	}

	private Host byUser(String encUser) {
		for (Host h : hosts.values()) {
			if (hex(h.user).equalsIgnoreCase(encUser)) {
				return h;
			}
		}
		return null;
	}

	private String read(Host h, String type, String arg) {
		int n = arg.matches("[0-9]+") ? Integer.parseInt(arg) : 1;
		if (type.equals("MAXID")) {
			return "READ,MAXID,1," + h.maxId;
		} else if (type.equals("INF_HOST")) {
			return "READ,INF_HOST," + hex(h.title) + "," + h.model + "," + h.hardware + "," + h.software + ",0,0,0,0,"
					+ stamp(h.changes) + "," + (h.scenes.isEmpty() ? "0" : stamp(h.sceneChanges));
		} else if (type.equals("DATABASE")) {
			return page("DATABASE", n, new ArrayList<String>(h.records.values()));
		} else if (type.equals("BINDBASE")) {
			return page("BINDBASE", n, new ArrayList<String>(h.binds.values()));
		} else if (type.equals("STATEBASE")) {
			List<String> rows = new ArrayList<String>();
			for (String r : h.records.values()) {
				String[] f = r.split(",");
				if (Arrays.asList("PL", "TG", "PW", "PP", "SPL", "SPW", "SPP", "AC").contains(f[0])) {
					String state = h.states.get(f[0] + "," + f[1]);
					rows.add(f[0] + "," + f[1] + ",1," + f[3] + "," + (state == null ? "0" : state));
				}
			}
			return page("STATEBASE", n, rows);
		} else if (type.equals("SCENEBASE")) {
			List<String> scenes = new ArrayList<String>(h.scenes.values());
			return n >= 1 && n <= scenes.size() ? scenes.get(n - 1) : "SCENE,OVER";
		} else if (type.equals("WIRE")) {
			return wire(h);
		} else if (type.equals("TEM_H")) {
			return "READ,TEM_H," + (find(h, 2, arg, "M_IRDA", "M_SIRDA") != null ? h.temperature + "," + h.humidity : "ERROR");
		} else if (type.equals("SYS_TEM_H")) {
			return "READ,SYS_TEM_H," + (h.modern() ? h.temperature + "," + h.humidity : "NONE_SET");
		} else if (type.equals("SYS_RELAY")) {
			String state = h.relays.get(arg);
			return "READ,SYS_RELAY," + arg + "," + (state == null ? "0" : state);
		} else if (type.equals("HISMESSAGE")) {
			return "READ,HISMESSAGE,1," + (!h.modern() ? "0" : h.messages.isEmpty() ? "\"\"" : quoted(h.messages));
		}
		return "READ," + type + ",ERROR";
	}

	/** Page n of the rows, each between quotes, or OVER past the last one. */
	private static String page(String type, int n, List<String> rows) {
		int from = (Math.max(n, 1) - 1) * PAGE;
		if (from >= rows.size()) {
			return "READ," + type + "," + n + ",OVER";
		}
		return "READ," + type + "," + n + "," + quoted(rows.subList(from, Math.min(rows.size(), from + PAGE)));
	}

	private static String quoted(List<String> rows) {
		return "\"" + String.join("\",\"", rows) + "\"";
	}

	/** Database stamps: a time that moves on one second with every change. */
	private String stamp(long changes) {
		return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(loaded + changes * 1000));
	}

	private void changed(Host h, String type) {
		if (type.equals("SCENE")) {
			h.sceneChanges++;
		} else if (!type.equals("BIND")) {
			h.changes++;
		}
	}

	/** Stores a record as the host keeps it: the ADD payload without "ADD,". */
	private void store(Host h, String record) {
		String[] r = record.split(",");
		String key = r[0] + "," + (r[0].equals("SYS_RELAY") ? r[4] : r[1]);
		if (r[0].equals("EKSL")) {
			h.records.keySet().removeIf(k -> k.startsWith("EKSL,"));
		}
		(r[0].equals("SCENE") ? h.scenes : r[0].equals("BIND") ? h.binds : h.records).put(key, record);
		if (r[1].matches("[0-9]{1,15}") && !r[0].equals("SYS_RELAY")) {
			h.maxId = Math.max(h.maxId, Long.parseLong(r[1]));
		}
		changed(h, r[0]);
	}

	private String add(Host h, String record) {
		String[] r = record.split(",");
		String t = r[0];
		Integer fields = FIELDS.get(t);
		Integer roomAt = ROOM_AT.get(t);
		if (fields == null || r.length < fields || record.contains("\"") || record.contains(";")
				|| (roomAt != null && !h.records.containsKey("ROOM," + r[roomAt]))) {
			return "ADD," + t + ",ERROR";
		}
		if (t.equals("RF1") || t.equals("WSP") || t.equals("WSP_2")) {
			if (!h.modern()) {
				return "ADD," + t + ",NONE_SET";
			}
			h.pending = record;
			return "ADD," + t + ",START";
		}
		store(h, record);
		return "ADD," + t + ",OK";
	}

	/** A device that is waiting to be paired answers the next READ,WIRE poll; the host also pushes it. */
	private String wire(Host h) {
		String p = h.pending;
		h.pending = null;
		if (p == null) {
			return "READ,WIRE,NULL";
		}
		String[] r = p.split(",");
		if (r[0].equals("RF1")) {
			p = p + "," + newId(h);
			store(h, p);
			push(h, withHost(p, h.id));
			return "READ,WIRE,RF1";
		} else if (r[0].equals("WSP") || r[0].equals("WSP_2")) {
			store(h, p);
			push(h, withHost(p, h.id));
			return "READ,WIRE," + p;
		}
		String module = newId(h);
		String report = r[0] + (r.length > 1 ? "," + r[1] : "") + "," + module;
		push(h, "REGISTER," + report);
		return "READ,WIRE," + report;
	}

	private String register(Host h, String type, String[] f) {
		if (type.equals("M_SPL") || type.equals("M_SPW") || type.equals("SPP")) {
			String ways = f[2].matches("[1-3]") ? f[2] : "1";
			h.pending = type + "," + ways;
			return "REGISTER," + type + "," + ways + ",START";
		} else if (type.equals("M_SIRDA")) {
			h.pending = "M_SIRDA";
			return "REGISTER,M_SIRDA,START";
		} else if (type.equals("M_IRDA")) {
			if (!h.modern()) {
				return "REGISTER,M_IRDA,NONE_SET";
			}
			if (f[3].isEmpty() || find(h, 2, f[3], "M_IRDA", "M_SIRDA") != null || !h.records.containsKey("ROOM," + f[5])) {
				return "REGISTER,M_IRDA,ERROR";
			}
			store(h, "M_IRDA," + f[2] + "," + f[3] + ",1," + f[5]);
			return "REGISTER,M_IRDA,OK";
		}
		return "REGISTER," + type + ",ERROR";
	}

	private String control(Host h, String t, String id, String v) {
		boolean known = h.records.containsKey(t + "," + id);
		if (t.equals("SPL") || t.equals("SPP")) {
			if (known) {
				setState(h, t, id, v);
			}
			return "CONTROL," + t + "," + id + "," + (known ? "OK" : "ERROR");
		} else if (t.equals("SYS_RELAY") || t.equals("SYS_LOCK") || t.equals("EKSL")) {
			boolean good;
			if (t.equals("SYS_RELAY")) {
				good = v.equals("0") || v.equals("1");
				if (good) {
					setState(h, t, id, v);
				}
			} else if (t.equals("SYS_LOCK") && id.equals("9")) {
				good = !v.isEmpty();
				h.lockPassword = good ? v : h.lockPassword;
			} else if (t.equals("SYS_LOCK")) {
				good = !v.isEmpty() && v.equals(h.lockPassword);
			} else {
				good = find(h, 2, v, "EKSL") != null;
				h.lockPassword = good ? v : h.lockPassword;
			}
			return "CONTROL," + t + "," + id + "," + (good ? "OK" : "ERROR");
		} else if (t.equals("STUS")) {
			return "CONTROL,STUS," + (find(h, 2, id, "M_IRDA", "M_SIRDA") != null ? h.humidity + "," + h.temperature : "ERROR");
		} else if (t.equals("SCENE")) {
			known = h.scenes.containsKey("SCENE," + id);
			if (known) {
				runScene(h, id);
			}
		} else if (t.equals("ARMSMS") && known) {
			alarm(h, id);
		} else if (known && !t.equals("RF1")) {
			setState(h, t, id, t.equals("AC") ? (v.equals("11") ? "0" : "1") : v);
		}
		return "CONTROL," + (known ? "OK" : "ERROR");
	}

	/** A state that the host reports: smart switches, sockets, curtains and relays push it. */
	void setState(Host h, String t, String id, String v) {
		if (t.equals("SYS_RELAY")) {
			h.relays.put(id, v);
		} else {
			h.states.put(t + "," + id, v);
		}
		if (t.equals("SPL") || t.equals("SPP") || t.equals("SPW") || t.equals("SYS_RELAY")) {
			push(h, t + "," + id + "," + v);
		}
	}

	/** The host sends the alarm text of an ARMSMS record: it keeps it in its history and pushes it. */
	private void alarm(Host h, String id) {
		String[] r = h.records.get("ARMSMS," + id).split(",");
		String time = new SimpleDateFormat("yyyy-M-d H:m:s").format(new Date());
		h.messages.add(r[3] + "," + time);
		push(h, "ARMSMS," + id + "," + r[3] + "," + time);
	}

	/** Runs the actions of a scene, "/TYPE,id,value/" each. */
	private void runScene(Host h, String id) {
		String[] parts = h.scenes.get("SCENE," + id).split("/");
		for (int i = 1; i < parts.length; i += 2) {
			String[] a = (parts[i] + ",,,").split(",", -1);
			if (a[0].equals("ARMSMS") && h.records.containsKey("ARMSMS," + a[1])) {
				alarm(h, a[1]);
			} else if (a[0].equals("SYS_RELAY")) {
				setState(h, "SYS_RELAY", a[1], a[2]);
			} else if (a[0].equals("BIND") && h.binds.containsKey("BIND," + a[1])) {
				String b = h.binds.get("BIND," + a[1]);
				h.binds.put("BIND," + a[1], b.substring(0, b.lastIndexOf(',') + 1) + a[2]);
			} else if (a[0].equals("CHANGEBIND")) {
				h.binds.put("BIND," + a[2], parts[i].substring("CHANGEBIND,".length()));
			} else if (h.records.containsKey(a[0] + "," + a[1]) && !a[0].equals("RF1")) {
				setState(h, a[0], a[1], a[2]);
			}
		}
	}

	/** A sensor goes off: the host runs the scenes bound to it while they are armed. */
	synchronized String trigger(String hostId, String type, String id) {
		Host h = hosts.get(hostId);
		if (h == null || !h.records.containsKey(type + "," + id)) {
			return "ERROR no " + type + "," + id + " on host " + hostId;
		}
		int ran = 0;
		for (String b : new ArrayList<String>(h.binds.values())) {
			String[] f = b.split(",");
			if (f[2].equals(type) && f[3].equals(id) && f[6].equals("1") && h.scenes.containsKey("SCENE," + f[5])) {
				runScene(h, f[5]);
				ran++;
			}
		}
		return "OK " + ran + " scene(s) run";
	}

	/** A device changes its own state, as when its button is pressed. */
	synchronized String state(String hostId, String type, String id, String value) {
		Host h = hosts.get(hostId);
		if (h == null || (!type.equals("SYS_RELAY") && !h.records.containsKey(type + "," + id))) {
			return "ERROR no " + type + "," + id + " on host " + hostId;
		}
		setState(h, type, id, value);
		return "OK";
	}

	/** Queues a push of the host for every channel logged in to it. */
	private void push(Host h, String message) {
		String payload = "{\"message\":" + CloudServer.json(h.id + "," + message) + ",\"hostid\":"
				+ CloudServer.json(h.id) + "}";
		for (String channel : h.channels) {
			pushes.computeIfAbsent(channel, k -> new ArrayList<String>()).add(payload);
		}
	}

	/** Takes the queued pushes of a channel. */
	synchronized List<String> takePushes(String channel) {
		List<String> list = pushes.remove(channel);
		return list == null ? new ArrayList<String>() : list;
	}

	private static String withHost(String record, String hostId) {
		String[] r = record.split(",", -1);
		r[2] = hostId;
		return String.join(",", r);
	}

	/** A module, transponder or RF code id that no record of the host holds yet. */
	private String newId(Host h) {
		String id;
		do {
			id = String.format("%08X", 0x30000000L + ++h.serial);
		} while (String.join(";", h.records.values()).contains(id));
		return id;
	}

	/** The first record of one of the types whose field holds value, or null. */
	private static String find(Host h, int field, String value, String... types) {
		for (String r : h.records.values()) {
			String[] f = r.split(",");
			if (Arrays.asList(types).contains(f[0]) && f.length > field && f[field].equals(value)) {
				return r;
			}
		}
		return null;
	}

	private static boolean module(Host h, String id) {
		return find(h, 4, id, "SPL", "SPW", "SPP") != null || find(h, 2, id, "M_SIRDA") != null;
	}
}
