package app.ui;

import org.lwjgl.PointerBuffer;

public final class PointerBufferInit extends PlatformBase implements PlatformService {
    // Allocates a direct pointer buffer once, when the class is loaded.
    static {
        // Allocates 16 pointers and discards the result.
        PointerBuffer.allocateDirect(16);
    }
}
