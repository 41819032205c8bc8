// Stands in for an internal connection type of the Getui push SDK, with only the members that
// src/main/java/com/igexin/b/a/b/a/a/g.java uses, so that g.java compiles.
package com.igexin.b.a.b.a.a;

import android.os.Handler;

class d {
	static String e_2 = "d";

	Handler o;

	static void access$5100(d connection, k packet) {
	}

	void b() {
	}
}
