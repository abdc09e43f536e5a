package app.ui;

/**
 * The type of the GL32 binding (PointerBufferInit).
 */
public interface PlatformService extends Gl32Api {
}
