/*
 * Keeps a shared array of two Flag3 instances, built from 0 and 1.
 */
package app.ui;

public final class Flag3 {
    public static final Flag3[] VALUES = {new Flag3(0), new Flag3(1)};

    public Flag3(int i) {
    }
}
