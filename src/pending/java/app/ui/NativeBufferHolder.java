package app.ui;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NativeBufferHolder extends GlFramebufferFunctions implements Delegate {
	// Touches BufferUtils and allocates a small native-order buffer at class load.
	static {
		Bag buffers = BufferUtils.ml0;
		ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder());
	}
}
