// Stands in for an internal callback interface of the Getui push SDK, the one that
// src/main/java/com/igexin/b/a/b/a/a/g.java implements.
package com.igexin.b.a.b.a.a.a;

import com.igexin.b.a.b.a.a.k;
import com.igexin.b.a.b.e;

public interface c {
	void a(k packet);

	void a(e event);

	void a(Exception e);
}
