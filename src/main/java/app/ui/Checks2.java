/*
 * Static helpers that turn failures into an IllegalStateException with a fixed message format.
 */
package app.ui;

import java.io.IOException;

/**
 * Failure handler
 */
public abstract class Checks2 {

    public static void failOnIo(IOException e) {
        fail(e.toString());
        // Not reached, because fail always throws; it marks the method as never returning
        // normally.
        throw null;
    }

    public static void fail(String message) {
        throw new IllegalStateException("failure '" + message + "'");
    }

    public static void assertTrue(boolean condition) {
        if(!condition) {
            throw new IllegalStateException("assert failed");
        }
    }
}
