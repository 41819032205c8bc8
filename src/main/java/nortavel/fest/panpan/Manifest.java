/*
 * Holds one custom permission name, built from a fixed prefix and this package name.
 */
package nortavel.fest.panpan;

public final class Manifest {

    public static final class permission {

        public static final java.lang.String panpan =
                "getui.permission.GetuiService." + "nortavel.fest.panpan";
    }
}
