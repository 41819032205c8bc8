// Stands in for an internal logger of the Getui push SDK, called by
// src/main/java/com/igexin/b/a/b/a/a/g.java.
package com.igexin.b.a.c;

import android.util.Log;

public class a {
	public static void b(String message) {
		Log.d("push", message);
	}
}
