/*
 * Implements the buffer interface by forwarding each call to LWJGL's static GL20/GL30 bindings in
 * the current context. Most framebuffer and renderbuffer methods pass a fixed target constant
 * instead of their target argument, so that argument has no effect in them. Other arguments pass
 * straight through.
 */
package app.ui;

import java.nio.IntBuffer;

import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class GlFramebufferFunctions extends GlContextBase implements GlBufferApi {

	@Override
	public final void genBuffers(int n, IntBuffer buffer) {
		// The limit is narrowed to n so only the first n entries are passed, then the caller's
		// limit is restored; n must not exceed the buffer's capacity.
		int pos = buffer.limit();
		buffer.limit(n);
		GL20.glDrawBuffers(buffer);
		buffer.limit(pos);
	}

	@Override
	public final void glBindFramebuffer(int target, int framebuffer) {
		GL30.glBindFramebuffer(36160, framebuffer);
	}

	@Override
	public final void glBindRenderbuffer(int target, int renderbuffer) {
		GL30.glBindRenderbuffer(36161, renderbuffer);
	}

	@Override
	public final int glCheckFramebufferStatus(int target) {
		return GL30.glCheckFramebufferStatus(36160);
	}

	@Override
	public final void glDeleteFramebuffer(int framebuffer) {
		// LWJGL's single-int overload deletes just this one object.
		GL30.glDeleteFramebuffers(framebuffer);
	}

	@Override
	public final void glDeleteRenderbuffer(int renderbuffer) {
		GL30.glDeleteRenderbuffers(renderbuffer);
	}

	@Override
	public final void glGenerateMipmap(int target) {
		// Unlike the other methods, the caller's target is passed through here.
		GL30.glGenerateMipmap(target);
	}

	@Override
	public final int glGenFramebuffer() {
		return GL30.glGenFramebuffers();
	}

	@Override
	public final int glGenRenderbuffer() {
		return GL30.glGenRenderbuffers();
	}

	@Override
	public final void glRenderbufferStorage(int target, int internalFormat, int width, int height) {
		// Only internalFormat, width and height come from the caller.
		GL30.glRenderbufferStorage(36161, internalFormat, width, height);
	}

	@Override
	public final void glFramebufferTexture2D(int target, int attachment, int textureTarget, int texture, int level) {
		// The textureTarget and level arguments are ignored: a fixed texture target and mip level
		// 0 are always used.
		GL30.glFramebufferTexture2D(36160, attachment, 3553, texture, 0);
	}

	@Override
	public final void glFramebufferRenderbuffer(int target, int attachment, int renderbufferTarget, int renderbuffer) {
		GL30.glFramebufferRenderbuffer(36160, attachment, 36161, renderbuffer);
	}

	@Override
	public final void bindBuffer(int target) {
		GL30.glBindVertexArray(target);
	}

	@Override
	public final void setViewport(int x, int y, int w, int h) {
		GL30.glRenderbufferStorageMultisample(36161, x, y, w, h);
	}

	@Override
	public final void genTextures(IntBuffer arrays) {
		GL30.glDeleteVertexArrays(arrays);
	}

	@Override
	public final void deleteTextures(IntBuffer list) {
		GL30.glGenVertexArrays(list);
	}
}
