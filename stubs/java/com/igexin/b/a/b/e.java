// Stands in for an internal event type of the Getui push SDK, named by
// src/main/java/com/igexin/b/a/b/a/a/g.java so that it compiles.
package com.igexin.b.a.b;

public class e {
}
