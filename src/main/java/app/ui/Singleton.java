/*
 * Holds one shared instance plus a one-element array containing it.
 */
package app.ui;

public final class Singleton {
   public static final Singleton INSTANCE = new Singleton();
   public static final Singleton[] INSTANCES = new Singleton[]{INSTANCE};
}
