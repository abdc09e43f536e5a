/*
 * Implements the library's GL20 interface, and GlBinding, by forwarding each call to LWJGL's
 * static desktop OpenGL functions, mostly in GL11, GL13, GL14, GL15 and GL20, with framebuffer,
 * renderbuffer and mipmap calls going to EXTFramebufferObject. Calls that take a Java array first
 * copy it into one shared direct scratch store, held in buffer and its float and int views, which
 * ensureBufferCapacity grows on demand. A buffer returned by toFloatBuffer, toIntBuffer or
 * scratchInts therefore holds its contents only until the next such call. These fields are
 * unsynchronized, so calls belong on the thread where the GL context is current. Calls that take a
 * generic Buffer choose the LWJGL overload by the buffer's class and throw
 * IllegalArgumentException for classes they don't handle. LWJGL sizes most transfers from the
 * buffer's remaining elements, so many count and size arguments go unused and callers control the
 * amount through position and limit.
 */
package app.ui;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import com.badlogic.gdx.graphics.GL20;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;

/**
 * The GL20 binding over LWJGL's desktop OpenGL that WindowGraphics creates for the GL20 profile.
 * Framebuffer objects go through EXT_framebuffer_object, as a 2.0 context may lack them in core.
 * It is also the library's GL20, so the library's own classes (Texture, ShaderProgram, ...) draw
 * through the same binding. The methods stay overridable: the GL30 binding replaces some of them.
 */
public class GlContextBase implements GlBinding, GL20 {
	/**
	 * Shared direct scratch storage behind floatBuffer and intBuffer; it stays null until the
	 * first array-based call and afterwards is only replaced by a larger one.
	 */
	public ByteBuffer buffer = null;
	/**
	 * Float view over buffer, replaced together with it; toFloatBuffer refills it from position 0,
	 * so whatever it returned earlier is overwritten by the next fill.
	 */
	public FloatBuffer floatBuffer = null;
	/**
	 * Int view over the same bytes as floatBuffer, so filling one view overwrites what the other
	 * holds; toIntBuffer and scratchInts both use it.
	 */
	public IntBuffer intBuffer = null;

	/** Copies float values into a reusable direct buffer, growing it as needed. */
	public final FloatBuffer toFloatBuffer (float[] v, int offset, int count) {
		// count floats need count << 2 bytes; for example one 4x4 matrix is 16 floats, so 64 bytes
		// are ensured.
		ensureBufferCapacity(count << 2);
		// clear sets position 0 and the limit to capacity, so the put starts at the front no
		// matter what an earlier call left behind.
		floatBuffer.clear();
		floatBuffer.put(v, offset, count);
		// flip sets the limit to count and the position back to 0; LWJGL reads remaining(), so it
		// sends exactly count floats.
		floatBuffer.flip();
		return floatBuffer;
	}

	public final void ensureBufferCapacity (int numBytes) {
		// Reallocates only when the current storage is too small, so capacity grows but never
		// shrinks; after scratchInts made 16 bytes, a 3x3 matrix (36 bytes) reallocates, and a
		// later 16-byte request reuses the 36-byte store.
		if (buffer == null || buffer.capacity() < numBytes) {
			// LWJGL's BufferUtils returns a direct buffer in native byte order, which the native
			// GL functions can read; both views must be rebuilt because views made earlier still
			// point at the old storage.
			buffer = BufferUtils.createByteBuffer(numBytes);
			floatBuffer = buffer.asFloatBuffer();
			intBuffer = buffer.asIntBuffer();
		}
	}

	public final IntBuffer scratchInts () {
		// 16 bytes give room for four ints; the callers in this class read back only index 0.
		ensureBufferCapacity(16);
		// clear resets position and limit, so LWJGL sees the whole buffer as remaining space to
		// write into.
		intBuffer.clear();
		return intBuffer;
	}

	public void glActiveTexture (int texture) {
		GL13.glActiveTexture(texture);
	}

	public void glBindTexture (int target, int texture) {
		GL11.glBindTexture(target, texture);
	}

	public void glBlendFunc (int sfactor, int dfactor) {
		GL11.glBlendFunc(sfactor, dfactor);
	}

	public void glClear (int mask) {
		GL11.glClear(mask);
	}

	public void glClearColor (float red, float green, float blue, float alpha) {
		GL11.glClearColor(red, green, blue, alpha);
	}

	public void glCompressedTexImage2D (int target, int level, int internalformat, int width, int height, int border,
		int imageSize, Buffer data) {
		// LWJGL takes the byte count from data.remaining(), so imageSize is not passed on; only
		// ByteBuffer data is accepted here.
		if (data instanceof ByteBuffer) {
			GL13.glCompressedTexImage2D(target, level, internalformat, width, height, border, (ByteBuffer)data);
		} else {
			throw new IllegalArgumentException("Can't use " + data.getClass().getName() + " with this method. Use ByteBuffer instead.");
		}
	}

	public void glCullFace (int mode) {
		GL11.glCullFace(mode);
	}

	public void glDeleteTexture (int texture) {
		GL11.glDeleteTextures(texture);
	}

	public void glDepthFunc (int func) {
		GL11.glDepthFunc(func);
	}

	public void glDepthMask (boolean flag) {
		GL11.glDepthMask(flag);
	}

	public void glDepthRangef (float zNear, float zFar) {
		// Desktop glDepthRange takes doubles; the float arguments widen without loss.
		GL11.glDepthRange(zNear, zFar);
	}

	public void glDisable (int cap) {
		GL11.glDisable(cap);
	}

	public void glDrawArrays (int mode, int first, int count) {
		GL11.glDrawArrays(mode, first, count);
	}

	public void glDrawElements (int mode, int count, int type, Buffer indices) {
		// LWJGL's buffer overloads take the index count from remaining() and the index type from
		// the buffer class, so each branch narrows the limit to position + count, draws, and puts
		// the old limit back; for example position 6 and count 3 set the limit to 9 and draw
		// indices 6, 7 and 8.
		if (indices instanceof ShortBuffer && type == GL11.GL_UNSIGNED_SHORT) {
			ShortBuffer sb = (ShortBuffer)indices;
			int position = sb.position();
			int oldLimit = sb.limit();
			sb.limit(position + count);
			GL11.glDrawElements(mode, sb);
			sb.limit(oldLimit);
		} else if (indices instanceof ByteBuffer && type == GL11.GL_UNSIGNED_SHORT) {
			// The short view begins at the ByteBuffer's current position with its own position 0,
			// so count is measured in shorts from there and the limit change touches only the
			// view.
			ShortBuffer sb = ((ByteBuffer)indices).asShortBuffer();
			int position = sb.position();
			int oldLimit = sb.limit();
			sb.limit(position + count);
			GL11.glDrawElements(mode, sb);
			sb.limit(oldLimit);
		} else if (indices instanceof ByteBuffer && type == GL11.GL_UNSIGNED_BYTE) {
			// Unsigned byte indices are read directly from the ByteBuffer, one index per byte.
			ByteBuffer bb = (ByteBuffer)indices;
			int position = bb.position();
			int oldLimit = bb.limit();
			bb.limit(position + count);
			GL11.glDrawElements(mode, bb);
			bb.limit(oldLimit);
		} else if (indices instanceof IntBuffer && type == GL11.GL_UNSIGNED_INT) {
			// 32-bit indices need both an IntBuffer and GL_UNSIGNED_INT; any other pairing of
			// buffer class and type falls through to the exception.
			IntBuffer ib = (IntBuffer)indices;
			int position = ib.position();
			int oldLimit = ib.limit();
			ib.limit(position + count);
			GL11.glDrawElements(mode, ib);
			ib.limit(oldLimit);
		} else {
			throw new IllegalArgumentException("Can't use " + indices.getClass().getName()
				+ " with this method. Use ShortBuffer or ByteBuffer instead.");
		}
	}

	public void glEnable (int cap) {
		GL11.glEnable(cap);
	}

	public void glFlush () {
		GL11.glFlush();
	}

	/**
	 * Generates and returns a single texture name; glGenTextures with an IntBuffer fills several
	 * at once.
	 */
	public int glGenTexture () {
		return GL11.glGenTextures();
	}

	public int glGetError () {
		return GL11.glGetError();
	}

	public void glGetIntegerv (int pname, IntBuffer params) {
		GL11.glGetIntegerv(pname, params);
	}

	public String glGetString (int name) {
		return GL11.glGetString(name);
	}

	public void glPixelStorei (int pname, int param) {
		GL11.glPixelStorei(pname, param);
	}

	public void glReadPixels (int x, int y, int width, int height, int format, int type, Buffer pixels) {
		// The buffer's class picks the LWJGL overload; GL writes the pixels starting at the
		// buffer's position, and classes other than the four listed throw.
		if (pixels instanceof ByteBuffer)
			GL11.glReadPixels(x, y, width, height, format, type, (ByteBuffer)pixels);
		else if (pixels instanceof ShortBuffer)
			GL11.glReadPixels(x, y, width, height, format, type, (ShortBuffer)pixels);
		else if (pixels instanceof IntBuffer)
			GL11.glReadPixels(x, y, width, height, format, type, (IntBuffer)pixels);
		else if (pixels instanceof FloatBuffer)
			GL11.glReadPixels(x, y, width, height, format, type, (FloatBuffer)pixels);
		else
			throw new IllegalArgumentException("Can't use " + pixels.getClass().getName()
				+ " with this method. Use ByteBuffer, ShortBuffer, IntBuffer or FloatBuffer instead.");
	}

	public void glScissor (int x, int y, int width, int height) {
		GL11.glScissor(x, y, width, height);
	}

	public void glTexImage2D (int target, int level, int internalformat, int width, int height, int border, int format, int type,
		Buffer pixels) {
		// A null pixels reference is cast to ByteBuffer only to select an overload; GL then
		// allocates storage of the given size and format without uploading any data.
		if (pixels == null)
			GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (ByteBuffer)null);
		else if (pixels instanceof ByteBuffer)
			GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (ByteBuffer)pixels);
		else if (pixels instanceof ShortBuffer)
			GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (ShortBuffer)pixels);
		else if (pixels instanceof IntBuffer)
			GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (IntBuffer)pixels);
		else if (pixels instanceof FloatBuffer)
			GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (FloatBuffer)pixels);
		else if (pixels instanceof DoubleBuffer)
			GL11.glTexImage2D(target, level, internalformat, width, height, border, format, type, (DoubleBuffer)pixels);
		else
			throw new IllegalArgumentException("Can't use " + pixels.getClass().getName()
				+ " with this method. Use ByteBuffer, ShortBuffer, IntBuffer, FloatBuffer or DoubleBuffer instead.");
	}

	public void glTexParameterf (int target, int pname, float param) {
		GL11.glTexParameterf(target, pname, param);
	}

	public void glTexSubImage2D (int target, int level, int xoffset, int yoffset, int width, int height, int format, int type,
		Buffer pixels) {
		// Unlike glTexImage2D there is no null branch here, so null pixels reach the else branch,
		// where getClass throws NullPointerException.
		if (pixels instanceof ByteBuffer)
			GL11.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, (ByteBuffer)pixels);
		else if (pixels instanceof ShortBuffer)
			GL11.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, (ShortBuffer)pixels);
		else if (pixels instanceof IntBuffer)
			GL11.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, (IntBuffer)pixels);
		else if (pixels instanceof FloatBuffer)
			GL11.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, (FloatBuffer)pixels);
		else if (pixels instanceof DoubleBuffer)
			GL11.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, (DoubleBuffer)pixels);
		else
			throw new IllegalArgumentException("Can't use " + pixels.getClass().getName()
				+ " with this method. Use ByteBuffer, ShortBuffer, IntBuffer, FloatBuffer or DoubleBuffer instead.");
	}

	public void glViewport (int x, int y, int width, int height) {
		GL11.glViewport(x, y, width, height);
	}

	public void glAttachShader (int program, int shader) {
		org.lwjgl.opengl.GL20.glAttachShader(program, shader);
	}

	public void glBindBuffer (int target, int buffer) {
		GL15.glBindBuffer(target, buffer);
	}

	public void glBindFramebuffer (int target, int framebuffer) {
		EXTFramebufferObject.glBindFramebufferEXT(target, framebuffer);
	}

	public void glBindRenderbuffer (int target, int renderbuffer) {
		EXTFramebufferObject.glBindRenderbufferEXT(target, renderbuffer);
	}

	public void glBlendFuncSeparate (int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
		GL14.glBlendFuncSeparate(srcRGB, dstRGB, srcAlpha, dstAlpha);
	}

	public void glBufferData (int target, int size, Buffer data, int usage) {
		// With null data the size-only overload reserves size bytes with undefined contents; with
		// a buffer, LWJGL sizes the store from its remaining bytes and the size argument is not
		// used.
		if (data == null)
			GL15.glBufferData(target, size, usage);
		else if (data instanceof ByteBuffer)
			GL15.glBufferData(target, (ByteBuffer)data, usage);
		else if (data instanceof IntBuffer)
			GL15.glBufferData(target, (IntBuffer)data, usage);
		else if (data instanceof FloatBuffer)
			GL15.glBufferData(target, (FloatBuffer)data, usage);
		else if (data instanceof DoubleBuffer)
			GL15.glBufferData(target, (DoubleBuffer)data, usage);
		else if (data instanceof ShortBuffer)
			GL15.glBufferData(target, (ShortBuffer)data, usage);
		else
			throw new IllegalArgumentException("Can't use " + data.getClass().getName() + " with this method.");
	}

	public void glBufferSubData (int target, int offset, int size, Buffer data) {
		// LWJGL offers no null form here, so null is rejected; otherwise writing starts at offset
		// and the byte count comes from the buffer's remaining elements rather than from size.
		if (data == null)
			throw new IllegalArgumentException("Using null for the data not possible, blame LWJGL");
		else if (data instanceof ByteBuffer)
			GL15.glBufferSubData(target, offset, (ByteBuffer)data);
		else if (data instanceof IntBuffer)
			GL15.glBufferSubData(target, offset, (IntBuffer)data);
		else if (data instanceof FloatBuffer)
			GL15.glBufferSubData(target, offset, (FloatBuffer)data);
		else if (data instanceof DoubleBuffer)
			GL15.glBufferSubData(target, offset, (DoubleBuffer)data);
		else if (data instanceof ShortBuffer)
			GL15.glBufferSubData(target, offset, (ShortBuffer)data);
		else
			throw new IllegalArgumentException("Can't use " + data.getClass().getName() + " with this method.");
	}

	public int glCheckFramebufferStatus (int target) {
		return EXTFramebufferObject.glCheckFramebufferStatusEXT(target);
	}

	public void glCompileShader (int shader) {
		org.lwjgl.opengl.GL20.glCompileShader(shader);
	}

	public int glCreateProgram () {
		return org.lwjgl.opengl.GL20.glCreateProgram();
	}

	public int glCreateShader (int type) {
		return org.lwjgl.opengl.GL20.glCreateShader(type);
	}

	public void glDeleteBuffer (int buffer) {
		GL15.glDeleteBuffers(buffer);
	}

	public void glDeleteFramebuffer (int framebuffer) {
		EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer);
	}

	public void glDeleteProgram (int program) {
		org.lwjgl.opengl.GL20.glDeleteProgram(program);
	}

	public void glDeleteRenderbuffer (int renderbuffer) {
		EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffer);
	}

	public void glDeleteShader (int shader) {
		org.lwjgl.opengl.GL20.glDeleteShader(shader);
	}

	public void glDisableVertexAttribArray (int index) {
		org.lwjgl.opengl.GL20.glDisableVertexAttribArray(index);
	}

	/**
	 * In this form indices is a byte offset into the bound GL_ELEMENT_ARRAY_BUFFER, so no client
	 * memory is read.
	 */
	public void glDrawElements (int mode, int count, int type, int indices) {
		GL11.glDrawElements(mode, count, type, indices);
	}

	public void glEnableVertexAttribArray (int index) {
		org.lwjgl.opengl.GL20.glEnableVertexAttribArray(index);
	}

	public void glFramebufferRenderbuffer (int target, int attachment, int renderbuffertarget, int renderbuffer) {
		EXTFramebufferObject.glFramebufferRenderbufferEXT(target, attachment, renderbuffertarget, renderbuffer);
	}

	public void glFramebufferTexture2D (int target, int attachment, int textarget, int texture, int level) {
		EXTFramebufferObject.glFramebufferTexture2DEXT(target, attachment, textarget, texture, level);
	}

	public int glGenBuffer () {
		return GL15.glGenBuffers();
	}

	public void glGenerateMipmap (int target) {
		// Mipmap generation also comes from the EXT framebuffer extension, like the other
		// framebuffer-related calls in this class.
		EXTFramebufferObject.glGenerateMipmapEXT(target);
	}

	public int glGenFramebuffer () {
		return EXTFramebufferObject.glGenFramebuffersEXT();
	}

	public int glGenRenderbuffer () {
		return EXTFramebufferObject.glGenRenderbuffersEXT();
	}

	public String glGetActiveAttrib (int program, int index, IntBuffer size, IntBuffer type) {
		// The attribute type lands in the shared scratch ints and is copied from index 0 into the
		// caller's buffer by a relative put, which advances its position by one; size is passed
		// straight through, and names are read back up to 256 characters.
		IntBuffer typeTmp = scratchInts();
		String name = org.lwjgl.opengl.GL20.glGetActiveAttrib(program, index, 256, size, typeTmp);
		type.put(typeTmp.get(0));
		return name;
	}

	public String glGetActiveUniform (int program, int index, IntBuffer size, IntBuffer type) {
		// Same scheme as glGetActiveAttrib: the type goes through the scratch ints, and names are
		// read back up to 256 characters.
		IntBuffer typeTmp = scratchInts();
		String name = org.lwjgl.opengl.GL20.glGetActiveUniform(program, index, 256, size, typeTmp);
		type.put(typeTmp.get(0));
		return name;
	}

	public int glGetAttribLocation (int program, String name) {
		return org.lwjgl.opengl.GL20.glGetAttribLocation(program, name);
	}

	public void glGetFloatv (int pname, FloatBuffer params) {
		GL11.glGetFloatv(pname, params);
	}

	public void glGetProgramiv (int program, int pname, IntBuffer params) {
		org.lwjgl.opengl.GL20.glGetProgramiv(program, pname, params);
	}

	public String glGetProgramInfoLog (int program) {
		// Each call allocates a fresh 10240-byte direct buffer, so the shared scratch store is
		// left alone; a longer log is cut to what fits.
		ByteBuffer buffer = ByteBuffer.allocateDirect(1024 * 10);
		buffer.order(java.nio.ByteOrder.nativeOrder());
		ByteBuffer tmp = ByteBuffer.allocateDirect(4);
		tmp.order(java.nio.ByteOrder.nativeOrder());
		IntBuffer intBuffer = tmp.asIntBuffer();
		// GL writes the log's length in bytes, without the terminating zero, into intBuffer; that
		// many bytes are then copied out and decoded with the platform's default charset.
		org.lwjgl.opengl.GL20.glGetProgramInfoLog(program, intBuffer, buffer);
		int numBytes = intBuffer.get(0);
		byte[] bytes = new byte[numBytes];
		buffer.get(bytes);
		return new String(bytes);
	}

	public void glGetShaderiv (int shader, int pname, IntBuffer params) {
		org.lwjgl.opengl.GL20.glGetShaderiv(shader, pname, params);
	}

	public String glGetShaderInfoLog (int shader) {
		// Same steps as glGetProgramInfoLog, applied to a shader's compile log.
		ByteBuffer buffer = ByteBuffer.allocateDirect(1024 * 10);
		buffer.order(java.nio.ByteOrder.nativeOrder());
		ByteBuffer tmp = ByteBuffer.allocateDirect(4);
		tmp.order(java.nio.ByteOrder.nativeOrder());
		IntBuffer intBuffer = tmp.asIntBuffer();
		org.lwjgl.opengl.GL20.glGetShaderInfoLog(shader, intBuffer, buffer);
		int numBytes = intBuffer.get(0);
		byte[] bytes = new byte[numBytes];
		buffer.get(bytes);
		return new String(bytes);
	}

	public int glGetUniformLocation (int program, String name) {
		return org.lwjgl.opengl.GL20.glGetUniformLocation(program, name);
	}

	public void glLinkProgram (int program) {
		org.lwjgl.opengl.GL20.glLinkProgram(program);
	}

	public void glRenderbufferStorage (int target, int internalformat, int width, int height) {
		EXTFramebufferObject.glRenderbufferStorageEXT(target, internalformat, width, height);
	}

	public void glShaderSource (int shader, String source) {
		org.lwjgl.opengl.GL20.glShaderSource(shader, source);
	}

	public void glTexParameteri (int target, int pname, int param) {
		GL11.glTexParameteri(target, pname, param);
	}

	public void glUniform1f (int location, float x) {
		org.lwjgl.opengl.GL20.glUniform1f(location, x);
	}

	public void glUniform1i (int location, int x) {
		org.lwjgl.opengl.GL20.glUniform1i(location, x);
	}

	public void glUniform2f (int location, float x, float y) {
		org.lwjgl.opengl.GL20.glUniform2f(location, x, y);
	}

	public void glUniform2i (int location, int x, int y) {
		org.lwjgl.opengl.GL20.glUniform2i(location, x, y);
	}

	public void glUniform3f (int location, float x, float y, float z) {
		org.lwjgl.opengl.GL20.glUniform3f(location, x, y, z);
	}

	public void glUniform3fv (int location, int count, float[] v, int offset) {
		// count vec3 values are 3 * count floats; for example count 2 copies v[offset] through
		// v[offset + 5] into the scratch buffer.
		org.lwjgl.opengl.GL20.glUniform3fv(location, toFloatBuffer(v, offset, count * 3));
	}

	public void glUniform3i (int location, int x, int y, int z) {
		org.lwjgl.opengl.GL20.glUniform3i(location, x, y, z);
	}

	public void glUniform4f (int location, float x, float y, float z, float w) {
		org.lwjgl.opengl.GL20.glUniform4f(location, x, y, z, w);
	}

	public void glUniform4i (int location, int x, int y, int z, int w) {
		org.lwjgl.opengl.GL20.glUniform4i(location, x, y, z, w);
	}

	public void glUniformMatrix3fv (int location, int count, boolean transpose, float[] value, int offset) {
		// 3x3 matrices hold 9 floats each; LWJGL derives the number of matrices from the floats
		// remaining, so count only decides how much is copied.
		org.lwjgl.opengl.GL20.glUniformMatrix3fv(location, transpose, toFloatBuffer(value, offset, count * 9));
	}

	public void glUniformMatrix4fv (int location, int count, boolean transpose, float[] value, int offset) {
		// count << 4 means 16 floats per 4x4 matrix; for example count 2 copies 32 floats, or 128
		// bytes.
		org.lwjgl.opengl.GL20.glUniformMatrix4fv(location, transpose, toFloatBuffer(value, offset, count << 4));
	}

	public void glUseProgram (int program) {
		org.lwjgl.opengl.GL20.glUseProgram(program);
	}

	public void glVertexAttrib2f (int indx, float x, float y) {
		org.lwjgl.opengl.GL20.glVertexAttrib2f(indx, x, y);
	}

	public void glVertexAttribPointer (int indx, int size, int type, boolean normalized, int stride, Buffer buffer) {
		// For client-side vertex arrays, a ByteBuffer is passed as is for byte types and as a
		// short or float view, starting at its position, for the wider types; a FloatBuffer is
		// accepted only with GL_FLOAT, and every other class or type throws.
		if (buffer instanceof ByteBuffer) {
			if (type == GL11.GL_BYTE)
				org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, (ByteBuffer)buffer);
			else if (type == GL11.GL_UNSIGNED_BYTE)
				org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, (ByteBuffer)buffer);
			else if (type == GL11.GL_SHORT)
				org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, ((ByteBuffer)buffer).asShortBuffer());
			else if (type == GL11.GL_UNSIGNED_SHORT)
				org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, ((ByteBuffer)buffer).asShortBuffer());
			else if (type == GL11.GL_FLOAT)
				org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, ((ByteBuffer)buffer).asFloatBuffer());
			else
				throw new IllegalArgumentException("Can't use " + buffer.getClass().getName() + " with type " + type
					+ " with this method. Use ByteBuffer and one of GL_BYTE, GL_UNSIGNED_BYTE, GL_SHORT, GL_UNSIGNED_SHORT or GL_FLOAT for type.");
		} else if (buffer instanceof FloatBuffer) {
			if (type == GL11.GL_FLOAT)
				org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, (FloatBuffer)buffer);
			else
				throw new IllegalArgumentException("Can't use " + buffer.getClass().getName() + " with type " + type
					+ " with this method.");
		} else
			throw new IllegalArgumentException("Can't use " + buffer.getClass().getName()
				+ " with this method. Use ByteBuffer instead.");
	}

	public void glVertexAttribPointer (int indx, int size, int type, boolean normalized, int stride, int ptr) {
		// ptr is a byte offset into the bound GL_ARRAY_BUFFER rather than client memory.
		org.lwjgl.opengl.GL20.glVertexAttribPointer(indx, size, type, normalized, stride, ptr);
	}

	public final IntBuffer toIntBuffer (int[] v, int offset, int count) {
		// Same fill steps as toFloatBuffer but through the int view; because both views share
		// buffer, this overwrites any floats staged earlier.
		ensureBufferCapacity(count << 2);
		intBuffer.clear();
		intBuffer.put(v, offset, count);
		intBuffer.flip();
		return intBuffer;
	}

	public void glClearDepthf (float depth) {
		// Desktop glClearDepth takes a double, so the float widens.
		GL11.glClearDepth(depth);
	}

	public void glClearStencil (int s) {
		GL11.glClearStencil(s);
	}

	public void glColorMask (boolean red, boolean green, boolean blue, boolean alpha) {
		GL11.glColorMask(red, green, blue, alpha);
	}

	public void glCompressedTexSubImage2D (int target, int level, int xoffset, int yoffset, int width, int height, int format,
		int imageSize, Buffer data) {
		if (data instanceof ByteBuffer) {
			GL13.glCompressedTexSubImage2D(target, level, xoffset, yoffset, width, height, format, (ByteBuffer)data);
		} else {
			throw new IllegalArgumentException("Can't use " + data.getClass().getName() + " with this method. Use ByteBuffer instead.");
		}
	}

	public void glCopyTexImage2D (int target, int level, int internalformat, int x, int y, int width, int height, int border) {
		GL11.glCopyTexImage2D(target, level, internalformat, x, y, width, height, border);
	}

	public void glCopyTexSubImage2D (int target, int level, int xoffset, int yoffset, int x, int y, int width, int height) {
		GL11.glCopyTexSubImage2D(target, level, xoffset, yoffset, x, y, width, height);
	}

	public void glDeleteTextures (int n, IntBuffer textures) {
		// n is not passed on: LWJGL deletes as many names as textures has remaining, and
		// glGenTextures below fills the same way.
		GL11.glDeleteTextures(textures);
	}

	public void glFinish () {
		GL11.glFinish();
	}

	public void glFrontFace (int mode) {
		GL11.glFrontFace(mode);
	}

	public void glGenTextures (int n, IntBuffer textures) {
		GL11.glGenTextures(textures);
	}

	public void glHint (int target, int mode) {
		GL11.glHint(target, mode);
	}

	public void glLineWidth (float width) {
		GL11.glLineWidth(width);
	}

	public void glPolygonOffset (float factor, float units) {
		GL11.glPolygonOffset(factor, units);
	}

	public void glStencilFunc (int func, int ref, int mask) {
		GL11.glStencilFunc(func, ref, mask);
	}

	public void glStencilMask (int mask) {
		GL11.glStencilMask(mask);
	}

	public void glStencilOp (int fail, int zfail, int zpass) {
		GL11.glStencilOp(fail, zfail, zpass);
	}

	public void glBindAttribLocation (int program, int index, String name) {
		org.lwjgl.opengl.GL20.glBindAttribLocation(program, index, name);
	}

	public void glBlendColor (float red, float green, float blue, float alpha) {
		GL14.glBlendColor(red, green, blue, alpha);
	}

	public void glBlendEquation (int mode) {
		GL14.glBlendEquation(mode);
	}

	public void glBlendEquationSeparate (int modeRGB, int modeAlpha) {
		org.lwjgl.opengl.GL20.glBlendEquationSeparate(modeRGB, modeAlpha);
	}

	public void glDeleteBuffers (int n, IntBuffer buffers) {
		GL15.glDeleteBuffers(buffers);
	}

	public void glDeleteFramebuffers (int n, IntBuffer framebuffers) {
		EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffers);
	}

	public void glDeleteRenderbuffers (int n, IntBuffer renderbuffers) {
		EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffers);
	}

	public void glDetachShader (int program, int shader) {
		org.lwjgl.opengl.GL20.glDetachShader(program, shader);
	}

	public void glGenBuffers (int n, IntBuffer buffers) {
		GL15.glGenBuffers(buffers);
	}

	public void glGenFramebuffers (int n, IntBuffer framebuffers) {
		EXTFramebufferObject.glGenFramebuffersEXT(framebuffers);
	}

	public void glGenRenderbuffers (int n, IntBuffer renderbuffers) {
		EXTFramebufferObject.glGenRenderbuffersEXT(renderbuffers);
	}

	public void glGetAttachedShaders (int program, int maxcount, Buffer count, IntBuffer shaders) {
		// count has to be an IntBuffer or the cast throws ClassCastException; maxcount is not
		// passed, and LWJGL limits the output by the space remaining in shaders.
		org.lwjgl.opengl.GL20.glGetAttachedShaders(program, (IntBuffer)count, shaders);
	}

	public void glGetBooleanv (int pname, Buffer params) {
		// Only a ByteBuffer is accepted, and any other class fails the cast; GL writes one byte
		// per boolean value.
		GL11.glGetBooleanv(pname, (ByteBuffer)params);
	}

	public void glGetBufferParameteriv (int target, int pname, IntBuffer params) {
		GL15.glGetBufferParameteriv(target, pname, params);
	}

	public void glGetFramebufferAttachmentParameteriv (int target, int attachment, int pname, IntBuffer params) {
		EXTFramebufferObject.glGetFramebufferAttachmentParameterivEXT(target, attachment, pname, params);
	}

	public void glGetRenderbufferParameteriv (int target, int pname, IntBuffer params) {
		EXTFramebufferObject.glGetRenderbufferParameterivEXT(target, pname, params);
	}

	public void glGetShaderPrecisionFormat (int shadertype, int precisiontype, IntBuffer range, IntBuffer precision) {
		// This call always throws instead of filling range and precision, so a caller that reaches
		// it gets no values and must handle the exception.
		throw new UnsupportedOperationException("glGetShaderPrecisionFormat is not available in desktop OpenGL 2.0");
	}

	public void glGetTexParameterfv (int target, int pname, FloatBuffer params) {
		GL11.glGetTexParameterfv(target, pname, params);
	}

	public void glGetTexParameteriv (int target, int pname, IntBuffer params) {
		GL11.glGetTexParameteriv(target, pname, params);
	}

	public void glGetUniformfv (int program, int location, FloatBuffer params) {
		org.lwjgl.opengl.GL20.glGetUniformfv(program, location, params);
	}

	public void glGetUniformiv (int program, int location, IntBuffer params) {
		org.lwjgl.opengl.GL20.glGetUniformiv(program, location, params);
	}

	public void glGetVertexAttribfv (int index, int pname, FloatBuffer params) {
		org.lwjgl.opengl.GL20.glGetVertexAttribfv(index, pname, params);
	}

	public void glGetVertexAttribiv (int index, int pname, IntBuffer params) {
		org.lwjgl.opengl.GL20.glGetVertexAttribiv(index, pname, params);
	}

	public void glGetVertexAttribPointerv (int index, int pname, Buffer pointer) {
		// This call always throws; no attribute pointer can be read back through this binding.
		throw new UnsupportedOperationException("glGetVertexAttribPointerv is not supported by this binding");
	}

	public boolean glIsBuffer (int buffer) {
		return GL15.glIsBuffer(buffer);
	}

	public boolean glIsEnabled (int cap) {
		return GL11.glIsEnabled(cap);
	}

	public boolean glIsFramebuffer (int framebuffer) {
		return EXTFramebufferObject.glIsFramebufferEXT(framebuffer);
	}

	public boolean glIsProgram (int program) {
		return org.lwjgl.opengl.GL20.glIsProgram(program);
	}

	public boolean glIsRenderbuffer (int renderbuffer) {
		return EXTFramebufferObject.glIsRenderbufferEXT(renderbuffer);
	}

	public boolean glIsShader (int shader) {
		return org.lwjgl.opengl.GL20.glIsShader(shader);
	}

	public boolean glIsTexture (int texture) {
		return GL11.glIsTexture(texture);
	}

	public void glReleaseShaderCompiler () {
		// Desktop OpenGL keeps its shader compiler; there is nothing to release.
	}

	public void glSampleCoverage (float value, boolean invert) {
		GL13.glSampleCoverage(value, invert);
	}

	public void glShaderBinary (int n, IntBuffer shaders, int binaryformat, Buffer binary, int length) {
		// This call always throws, so shaders can only be built from source with glShaderSource
		// and glCompileShader.
		throw new UnsupportedOperationException("glShaderBinary is not available in desktop OpenGL 2.0");
	}

	public void glStencilFuncSeparate (int face, int func, int ref, int mask) {
		org.lwjgl.opengl.GL20.glStencilFuncSeparate(face, func, ref, mask);
	}

	public void glStencilMaskSeparate (int face, int mask) {
		org.lwjgl.opengl.GL20.glStencilMaskSeparate(face, mask);
	}

	public void glStencilOpSeparate (int face, int fail, int zfail, int zpass) {
		org.lwjgl.opengl.GL20.glStencilOpSeparate(face, fail, zfail, zpass);
	}

	public void glTexParameterfv (int target, int pname, FloatBuffer params) {
		GL11.glTexParameterfv(target, pname, params);
	}

	public void glTexParameteriv (int target, int pname, IntBuffer params) {
		GL11.glTexParameteriv(target, pname, params);
	}

	public void glUniform1fv (int location, int count, FloatBuffer v) {
		// The FloatBuffer and IntBuffer forms pass the buffer on unchanged; the number of values
		// sent is its remaining() divided by the vector or matrix size, and count is not used.
		org.lwjgl.opengl.GL20.glUniform1fv(location, v);
	}

	public void glUniform1fv (int location, int count, float[] v, int offset) {
		// count floats from v, starting at offset, are staged in the shared scratch buffer before
		// the call.
		org.lwjgl.opengl.GL20.glUniform1fv(location, toFloatBuffer(v, offset, count));
	}

	public void glUniform1iv (int location, int count, IntBuffer v) {
		org.lwjgl.opengl.GL20.glUniform1iv(location, v);
	}

	public void glUniform1iv (int location, int count, int[] v, int offset) {
		// Ints are staged through toIntBuffer, which reuses the same bytes as the float staging.
		org.lwjgl.opengl.GL20.glUniform1iv(location, toIntBuffer(v, offset, count));
	}

	public void glUniform2fv (int location, int count, FloatBuffer v) {
		org.lwjgl.opengl.GL20.glUniform2fv(location, v);
	}

	public void glUniform2fv (int location, int count, float[] v, int offset) {
		// count << 1 floats, two for each vec2.
		org.lwjgl.opengl.GL20.glUniform2fv(location, toFloatBuffer(v, offset, count << 1));
	}

	public void glUniform2iv (int location, int count, IntBuffer v) {
		org.lwjgl.opengl.GL20.glUniform2iv(location, v);
	}

	public void glUniform2iv (int location, int count, int[] v, int offset) {
		org.lwjgl.opengl.GL20.glUniform2iv(location, toIntBuffer(v, offset, count << 1));
	}

	public void glUniform3fv (int location, int count, FloatBuffer v) {
		org.lwjgl.opengl.GL20.glUniform3fv(location, v);
	}

	public void glUniform3iv (int location, int count, IntBuffer v) {
		org.lwjgl.opengl.GL20.glUniform3iv(location, v);
	}

	public void glUniform3iv (int location, int count, int[] v, int offset) {
		org.lwjgl.opengl.GL20.glUniform3iv(location, toIntBuffer(v, offset, count * 3));
	}

	public void glUniform4fv (int location, int count, FloatBuffer v) {
		org.lwjgl.opengl.GL20.glUniform4fv(location, v);
	}

	public void glUniform4fv (int location, int count, float[] v, int offset) {
		// count << 2 floats, four for each vec4.
		org.lwjgl.opengl.GL20.glUniform4fv(location, toFloatBuffer(v, offset, count << 2));
	}

	public void glUniform4iv (int location, int count, IntBuffer v) {
		org.lwjgl.opengl.GL20.glUniform4iv(location, v);
	}

	public void glUniform4iv (int location, int count, int[] v, int offset) {
		org.lwjgl.opengl.GL20.glUniform4iv(location, toIntBuffer(v, offset, count << 2));
	}

	public void glUniformMatrix2fv (int location, int count, boolean transpose, FloatBuffer value) {
		org.lwjgl.opengl.GL20.glUniformMatrix2fv(location, transpose, value);
	}

	public void glUniformMatrix2fv (int location, int count, boolean transpose, float[] value, int offset) {
		// A 2x2 matrix is 4 floats, so count << 2 here, the same as for vec4.
		org.lwjgl.opengl.GL20.glUniformMatrix2fv(location, transpose, toFloatBuffer(value, offset, count << 2));
	}

	public void glUniformMatrix3fv (int location, int count, boolean transpose, FloatBuffer value) {
		org.lwjgl.opengl.GL20.glUniformMatrix3fv(location, transpose, value);
	}

	public void glUniformMatrix4fv (int location, int count, boolean transpose, FloatBuffer value) {
		org.lwjgl.opengl.GL20.glUniformMatrix4fv(location, transpose, value);
	}

	public void glValidateProgram (int program) {
		org.lwjgl.opengl.GL20.glValidateProgram(program);
	}

	public void glVertexAttrib1f (int indx, float x) {
		org.lwjgl.opengl.GL20.glVertexAttrib1f(indx, x);
	}

	public void glVertexAttrib1fv (int indx, FloatBuffer values) {
		// The relative get reads at the buffer's position and advances it by one.
		org.lwjgl.opengl.GL20.glVertexAttrib1f(indx, values.get());
	}

	public void glVertexAttrib2fv (int indx, FloatBuffer values) {
		org.lwjgl.opengl.GL20.glVertexAttrib2f(indx, values.get(), values.get());
	}

	public void glVertexAttrib3f (int indx, float x, float y, float z) {
		org.lwjgl.opengl.GL20.glVertexAttrib3f(indx, x, y, z);
	}

	public void glVertexAttrib3fv (int indx, FloatBuffer values) {
		// Java evaluates arguments left to right, so the three relative gets read x, y and z in
		// buffer order and leave the position three further on.
		org.lwjgl.opengl.GL20.glVertexAttrib3f(indx, values.get(), values.get(), values.get());
	}

	public void glVertexAttrib4f (int indx, float x, float y, float z, float w) {
		org.lwjgl.opengl.GL20.glVertexAttrib4f(indx, x, y, z, w);
	}

	public void glVertexAttrib4fv (int indx, FloatBuffer values) {
		// Works like glVertexAttrib3fv with four components; with fewer than four floats
		// remaining, get throws BufferUnderflowException before GL is called.
		org.lwjgl.opengl.GL20.glVertexAttrib4f(indx, values.get(), values.get(), values.get(), values.get());
	}
}
