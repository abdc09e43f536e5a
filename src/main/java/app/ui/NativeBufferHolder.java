package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NativeBufferHolder extends GlFramebufferFunctions implements Delegate {
	// Allocates a small native-order buffer at class load.
	static {
		ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder());
	}
}
