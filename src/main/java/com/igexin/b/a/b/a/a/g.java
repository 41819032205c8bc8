/*
 * Relays callbacks to the held object: packets go to its static accessor, events post message 3 to
 * its handler, and exceptions are logged before calling b().
 */
package com.igexin.b.a.b.a.a;

import com.igexin.b.a.c.a;

class g implements com.igexin.b.a.b.a.a.a.c {

	final d a_3;

	g(d connection) {
		a_3 = connection;
	}

	@Override
	public void a(k packet) {
		d.access$5100(a_3, packet);
	}

	@Override
	public void a(com.igexin.b.a.b.e event) {
		a_3.o.sendEmptyMessage(3);
	}

	@Override
	public void a(Exception e) {
		a.b(d.e_2 + "|w ex = " + e.toString());
		a_3.b();
	}
}
