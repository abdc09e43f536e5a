package app.ui;

/**
 * Static holders for shared services; each is null until assigned.
 */
public final class ServiceRegistry {

    public static DisplayManager displayManager;
    public static Preference preferences;
    public static Preset soundHandler;
    public static AudioEngine audioEngine;
    public static TextureCache textureCache;
    public static AssetLoader assetLoader;
    public static GlBinding shapeRenderer;
    public static GlBinding inputHandler;
    public static PlatformInfo platformInfo;
}
