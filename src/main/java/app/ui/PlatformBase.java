package app.ui;

/**
 * Base of the GL32 binding: everything of the GL31 binding.
 */
public class PlatformBase extends NativeBufferHolder {
}
