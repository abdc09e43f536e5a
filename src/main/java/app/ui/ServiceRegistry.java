/*
 * Holds platform service objects in public static fields shared across the process; each field is
 * null until something assigns it.
 */
package app.ui;

public final class ServiceRegistry {

    public static DisplayManager displayManager;
    public static GlBufferApi preferences;
    public static FileResolver soundHandler;
    public static InputState audioEngine;
    public static GlBinding textureCache;
    public static WindowGraphics assetLoader;
    public static GlBinding shapeRenderer;
    public static GlBinding inputHandler;
    public static PlatformInfo platformInfo;
}
