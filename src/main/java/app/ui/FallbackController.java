/*
 * Stands between the renderer and a GL20-level GlBinding: each override forwards its call to inner
 * unchanged or with GL ES's fixed values filled in, and adds one to the counters. Every call
 * increments callCount. Texture binds, draws and program switches each also bump their own
 * counter, so the profiler can read per-frame totals from one object. After each forwarded call
 * except glGetError, checkErrors empties the GL's error queue, so an error is reported next to the
 * call that raised it. The counters and inner are the base class's, set once by the constructor.
 */
package app.ui;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * ControllerBinder's wrapper for a window that has only the GL20 level binding: the same counting
 * and error draining as GlErrorChecker does for GlBufferApi, over a plain GlBinding. The code
 * doesn't give this class; written from ControllerBinder, ProfilerCommand and GlErrorChecker.
 */
public final class FallbackController extends CountingGlBase {

  public FallbackController(ControllerBinder binder, GlBinding inner) {
    // binder and inner go straight to CountingGlBase; every method below forwards to that inner
    // binding, so it must be the real GL and not another wrapper counting the same calls.
    super(binder, inner);
  }

  /** Reports every error the GL has queued since the last call, as GlErrorChecker.checkErrors does. */
  public final void checkErrors() {
    // Goes to inner directly rather than to this class's glGetError, so draining errors neither
    // inflates callCount nor recurses into itself.
    int error = inner.glGetError();
    // glGetError hands back one queued error per call and clears it, so the loop runs until
    // GL_NO_ERROR; with two errors queued it reports both and stops on the third read.
    while (error != GL_NO_ERROR) {
      // Each error code goes to the shared default handler separately; nothing here throws, so the
      // caller carries on after a failed call.
      Handlers.defaultHandler.report(error);
      error = inner.glGetError();
    }
  }

  @Override
  public final void glActiveTexture(int texture) {
    // Every wrapped method counts itself first, so callCount is the number of GL entry points the
    // renderer used, whether or not they failed.
    callCount++;
    inner.glActiveTexture(texture);
    // Checking right after the forward ties any error to this call, as long as the queue was empty
    // when the call began, which the previous call's check ensures.
    checkErrors();
  }

  @Override
  public final void glBindTexture(int type, int texture) {
    // Texture binds are counted twice: in textureBindCount and in callCount. A bind followed by
    // one draw leaves textureBindCount 1, drawCount 1 and callCount 2.
    textureBindCount++;
    callCount++;
    inner.glBindTexture(type, texture);
    checkErrors();
  }

  @Override
  public final void glBlendFunc(int source, int destination) {
    callCount++;
    inner.glBlendFunc(source, destination);
    checkErrors();
  }

  @Override
  public final void glClear(int bitMask) {
    callCount++;
    inner.glClear(bitMask);
    checkErrors();
  }

  @Override
  public final void glClearColor(float r, float g, float b, float a) {
    callCount++;
    inner.glClearColor(r, g, b, a);
    checkErrors();
  }

  @Override
  public final void glCompressedTexImage2D(int textureKind, int level, int textureFormat, int width, int height, int border, int imageSize, Buffer pixels) {
    callCount++;
    // The border is always sent as 0, the only value OpenGL ES 2.0 accepts; the caller's border
    // argument is not passed on.
    inner.glCompressedTexImage2D(textureKind, level, textureFormat, width, height, 0x0, imageSize, pixels);
    checkErrors();
  }

  @Override
  public final void glCullFace(int mode) {
    callCount++;
    inner.glCullFace(mode);
    checkErrors();
  }

  @Override
  public final void glDeleteTexture(int handle) {
    callCount++;
    inner.glDeleteTexture(handle);
    checkErrors();
  }

  @Override
  public final void glDepthFunc(int zFunc) {
    callCount++;
    inner.glDepthFunc(zFunc);
    checkErrors();
  }

  @Override
  public final void glDepthMask(boolean flag) {
    callCount++;
    inner.glDepthMask(flag);
    checkErrors();
  }

  @Override
  public final void glDepthRangef(float zNear, float zFar) {
    callCount++;
    inner.glDepthRangef(zNear, zFar);
    checkErrors();
  }

  @Override
  public final void glDisable(int option) {
    callCount++;
    inner.glDisable(option);
    checkErrors();
  }

  @Override
  public final void glDrawArrays(int kind, int offset, int elements) {
    // The element count is checked before any counter moves or the GL sees the draw.
    GlLimits.checkCount(elements);
    // drawCount counts draw calls, not elements: drawing 600 vertices adds 1.
    drawCount++;
    callCount++;
    inner.glDrawArrays(kind, offset, elements);
    checkErrors();
  }

  @Override
  public final void glDrawElements(int kind, int elements, int triangle, Buffer vertexIndexBuffer) {
    // The same count check as glDrawArrays, applied to the index count of a client-side index
    // buffer.
    GlLimits.checkCount(elements);

    drawCount++;
    callCount++;
    inner.glDrawElements(kind, elements, triangle, vertexIndexBuffer);
    checkErrors();
  }

  @Override
  public final void glEnable(int feature) {
    callCount++;
    inner.glEnable(feature);
    checkErrors();
  }

  @Override
  public final void glFlush() {
    callCount++;
    inner.glFlush();
    checkErrors();
  }

  @Override
  public final int glGenTexture() {
    callCount++;
    // The result is held while errors are drained, then returned; the reporting does not change
    // it.
    int res = inner.glGenTexture();
    checkErrors();
    return res;
  }

  @Override
  public final int glGetError() {
    // No checkErrors here: draining the queue would consume the very error the caller is asking
    // for.
    callCount++;
    // The caller's read still takes one error off the queue, so an error read here is not reported
    // again by the next call's check.
    return inner.glGetError();
  }

  @Override
  public final void glGetIntegerv(int configKey, IntBuffer intBuffer) {
    callCount++;
    inner.glGetIntegerv(configKey, intBuffer);
    checkErrors();
  }

  @Override
  public final String glGetString(int extensionConfig) {
    callCount++;
    // The string is returned as the GL gave it, after any error from the query has been reported.
    String res = inner.glGetString(extensionConfig);
    checkErrors();
    return res;
  }

  @Override
  public final void glPixelStorei(int stride, int pixelStride) {
    callCount++;
    inner.glPixelStorei(stride, pixelStride);
    checkErrors();
  }

  @Override
  public final void glReadPixels(int xMin, int yMin, int width, int height, int format, int type, Buffer target) {
    callCount++;
    inner.glReadPixels(xMin, yMin, width, height, format, type, target);
    checkErrors();
  }

  @Override
  public final void glScissor(int x, int y, int width, int height) {
    callCount++;
    inner.glScissor(x, y, width, height);
    checkErrors();
  }

  @Override
  public final void glTexImage2D(int textureKind, int level, int textureFormat, int width, int height, int border, int format, int pixelDataStorageType, Buffer pixels) {
    callCount++;
    // As in glCompressedTexImage2D, border goes to the GL as 0 whatever the caller passes.
    inner.glTexImage2D(textureKind, level, textureFormat, width, height, 0x0, format, pixelDataStorageType, pixels);
    checkErrors();
  }

  @Override
  public final void glTexParameterf(int textureKind, int configKey, float value) {
    callCount++;
    inner.glTexParameterf(textureKind, configKey, value);
    checkErrors();
  }

  @Override
  public final void glTexSubImage2D(int textureKind, int level, int offsetX, int offsetY, int width, int height, int textureFormat, int pixelDataStorageType, Buffer pixels) {
    callCount++;
    inner.glTexSubImage2D(textureKind, level, offsetX, offsetY, width, height, textureFormat, pixelDataStorageType, pixels);
    checkErrors();
  }

  @Override
  public final void glViewport(int x, int y, int width, int height) {
    callCount++;
    inner.glViewport(x, y, width, height);
    checkErrors();
  }

  @Override
  public final void glAttachShader(int program, int shaderId) {
    callCount++;
    inner.glAttachShader(program, shaderId);
    checkErrors();
  }

  @Override
  public final void glBindBuffer(int target, int id) {
    callCount++;
    inner.glBindBuffer(target, id);
    checkErrors();
  }

  @Override
  public final void glBindFramebuffer(int ignored1, int buffer) {
    callCount++;
    // OpenGL ES 2.0 has a single framebuffer target, so GL_FRAMEBUFFER is always sent and the
    // first argument is ignored.
    inner.glBindFramebuffer(GL_FRAMEBUFFER, buffer);
    checkErrors();
  }

  @Override
  public final void glBindRenderbuffer(int target, int renderbuffer) {
    callCount++;
    // Likewise GL_RENDERBUFFER is the only renderbuffer target GL ES 2.0 defines, so the caller's
    // target is not passed on.
    inner.glBindRenderbuffer(GL_RENDERBUFFER, renderbuffer);
    checkErrors();
  }

  @Override
  public final void glBlendFuncSeparate(int sourceRgb, int destinationRgb, int sourceAlpha, int destinationAlpha) {
    callCount++;
    inner.glBlendFuncSeparate(sourceRgb, destinationRgb, sourceAlpha, destinationAlpha);
    checkErrors();
  }

  @Override
  public final void glBufferData(int target, int size, Buffer src, int usage) {
    callCount++;
    inner.glBufferData(target, size, src, usage);
    checkErrors();
  }

  @Override
  public final void glBufferSubData(int target, int offset, int length, Buffer source) {
    callCount++;
    inner.glBufferSubData(target, offset, length, source);
    checkErrors();
  }

  @Override
  public final int glCheckFramebufferStatus(int target) {
    callCount++;
    // The status is always checked for GL_FRAMEBUFFER, the currently bound framebuffer, whichever
    // target was passed.
    int res = inner.glCheckFramebufferStatus(GL_FRAMEBUFFER);
    checkErrors();
    return res;
  }

  @Override
  public final void glCompileShader(int shaderId) {
    callCount++;
    inner.glCompileShader(shaderId);
    checkErrors();
  }

  @Override
  public final int glCreateProgram() {
    callCount++;
    int res = inner.glCreateProgram();
    checkErrors();
    return res;
  }

  @Override
  public final int glCreateShader(int shaderType) {
    callCount++;
    int res = inner.glCreateShader(shaderType);
    checkErrors();
    return res;
  }

  @Override
  public final void glDeleteBuffer(int id) {
    callCount++;
    inner.glDeleteBuffer(id);
    checkErrors();
  }

  @Override
  public final void glDeleteFramebuffer(int framebuffer) {
    callCount++;
    inner.glDeleteFramebuffer(framebuffer);
    checkErrors();
  }

  @Override
  public final void glDeleteProgram(int programId) {
    callCount++;
    inner.glDeleteProgram(programId);
    checkErrors();
  }

  @Override
  public final void glDeleteRenderbuffer(int handle) {
    callCount++;
    inner.glDeleteRenderbuffer(handle);
    checkErrors();
  }

  @Override
  public final void glDeleteShader(int handle) {
    callCount++;
    inner.glDeleteShader(handle);
    checkErrors();
  }

  @Override
  public final void glDisableVertexAttribArray(int index) {
    callCount++;
    inner.glDisableVertexAttribArray(index);
    checkErrors();
  }

  @Override
  public final void glDrawElements(int mode, int count, int type, int offset) {
    GlLimits.checkCount(count);

    // This overload draws from the bound element array buffer, with offset as a byte offset into
    // it; it counts and checks exactly as the client-buffer form does.
    drawCount++;
    callCount++;
    inner.glDrawElements(mode, count, type, offset);
    checkErrors();
  }

  @Override
  public final void glEnableVertexAttribArray(int index) {
    callCount++;
    inner.glEnableVertexAttribArray(index);
    checkErrors();
  }

  @Override
  public final void glFramebufferRenderbuffer(int target, int attachment, int renderbufferTarget, int renderbuffer) {
    callCount++;
    // Both targets are fixed to the only values GL ES 2.0 accepts; only the attachment point and
    // renderbuffer handle come from the caller.
    inner.glFramebufferRenderbuffer(GL_FRAMEBUFFER, attachment, GL_RENDERBUFFER, renderbuffer);
    checkErrors();
  }

  @Override
  public final void glFramebufferTexture2D(int target, int attachment, int textureTarget, int texture, int level) {
    callCount++;
    // GL ES 2.0 allows only mip level 0 to be attached, so level is always sent as 0.
    inner.glFramebufferTexture2D(GL_FRAMEBUFFER, attachment, GL_TEXTURE_2D, texture, 0);
    checkErrors();
  }

  @Override
  public final int glGenBuffer() {
    callCount++;
    int res = inner.glGenBuffer();
    checkErrors();
    return res;
  }

  @Override
  public final void glGenerateMipmap(int target) {
    callCount++;
    inner.glGenerateMipmap(target);
    checkErrors();
  }

  @Override
  public final int glGenFramebuffer() {
    callCount++;
    int res = inner.glGenFramebuffer();
    checkErrors();
    return res;
  }

  @Override
  public final int glGenRenderbuffer() {
    callCount++;
    int res = inner.glGenRenderbuffer();
    checkErrors();
    return res;
  }

  @Override
  public final String glGetActiveAttrib(int programId, int index, IntBuffer size, IntBuffer type) {
    callCount++;
    // The GL fills size and type for the attribute at index; the name is returned once errors are
    // drained.
    String res = inner.glGetActiveAttrib(programId, index, size, type);
    checkErrors();
    return res;
  }

  @Override
  public final String glGetActiveUniform(int programId, int index, IntBuffer size, IntBuffer type) {
    callCount++;
    String res = inner.glGetActiveUniform(programId, index, size, type);
    checkErrors();
    return res;
  }

  @Override
  public final int glGetAttribLocation(int programId, String name) {
    callCount++;
    int res = inner.glGetAttribLocation(programId, name);
    checkErrors();
    return res;
  }

  @Override
  public final void glGetFloatv(int configKey, FloatBuffer buf) {
    callCount++;
    inner.glGetFloatv(configKey, buf);
    checkErrors();
  }

  @Override
  public final void glGetProgramiv(int programId, int pname, IntBuffer buf) {
    callCount++;
    inner.glGetProgramiv(programId, pname, buf);
    checkErrors();
  }

  @Override
  public final String glGetProgramInfoLog(int programId) {
    callCount++;
    String res = inner.glGetProgramInfoLog(programId);
    checkErrors();
    return res;
  }

  @Override
  public final void glGetShaderiv(int shaderId, int configKey, IntBuffer buf) {
    callCount++;
    inner.glGetShaderiv(shaderId, configKey, buf);
    checkErrors();
  }

  @Override
  public final String glGetShaderInfoLog(int shaderId) {
    callCount++;
    String res = inner.glGetShaderInfoLog(shaderId);
    checkErrors();
    return res;
  }

  @Override
  public final int glGetUniformLocation(int programId, String name) {
    callCount++;
    // A location of -1 means the uniform is not active in the program; the GL does not raise an
    // error for that, so checkErrors reports nothing.
    int res = inner.glGetUniformLocation(programId, name);
    checkErrors();
    return res;
  }

  @Override
  public final void glLinkProgram(int programId) {
    callCount++;
    inner.glLinkProgram(programId);
    checkErrors();
  }

  @Override
  public final void glRenderbufferStorage(int target, int internalFormat, int width, int height) {
    callCount++;
    // The target is fixed to GL_RENDERBUFFER; the internal format and size are passed through.
    inner.glRenderbufferStorage(GL_RENDERBUFFER, internalFormat, width, height);
    checkErrors();
  }

  @Override
  public final void glShaderSource(int shader, String src) {
    callCount++;
    inner.glShaderSource(shader, src);
    checkErrors();
  }

  @Override
  public final void glTexParameteri(int textureKind, int configKey, int configValue) {
    callCount++;
    inner.glTexParameteri(textureKind, configKey, configValue);
    checkErrors();
  }

  @Override
  public final void glUniform1f(int offset, float a) {
    callCount++;
    inner.glUniform1f(offset, a);
    checkErrors();
  }

  @Override
  public final void glUniform1i(int offset, int value) {
    callCount++;
    inner.glUniform1i(offset, value);
    checkErrors();
  }

  @Override
  public final void glUniform2f(int offset, float value1, float value2) {
    callCount++;
    inner.glUniform2f(offset, value1, value2);
    checkErrors();
  }

  @Override
  public final void glUniform2i(int offset, int value1, int value2) {
    callCount++;
    inner.glUniform2i(offset, value1, value2);
    checkErrors();
  }

  @Override
  public final void glUniform3f(int offset, float value1, float value2, float value3) {
    callCount++;
    inner.glUniform3f(offset, value1, value2, value3);
    checkErrors();
  }

  @Override
  public final void glUniform3fv(int offset, int valueCount, float[] buf, @SuppressWarnings("SameParameterValue") int bufOffset) {
    callCount++;
    inner.glUniform3fv(offset, valueCount, buf, 0);
    checkErrors();
  }

  @Override
  public final void glUniform3i(int offset, int value1, int value2, int value3) {
    callCount++;
    inner.glUniform3i(offset, value1, value2, value3);
    checkErrors();
  }

  @Override
  public final void glUniform4f(int offset, float value1, float value2, float value3, float value4) {
    callCount++;
    inner.glUniform4f(offset, value1, value2, value3, value4);
    checkErrors();
  }

  @Override
  public final void glUniform4i(int offset, int value1, int value2, int value3, int value4) {
    callCount++;
    inner.glUniform4i(offset, value1, value2, value3, value4);
    checkErrors();
  }

  @Override
  public final void glUniformMatrix3fv(int offset, @SuppressWarnings("SameParameterValue") int valueCount, @SuppressWarnings("SameParameterValue") boolean transpose, float[] buf, @SuppressWarnings("SameParameterValue") int bufOffset) {
    callCount++;
    // Transpose always goes as false, the only value GL ES 2.0 accepts for matrix uniforms.
    inner.glUniformMatrix3fv(offset, 1, false, buf, 0);
    checkErrors();
  }

  @Override
  public final void glUniformMatrix4fv(int offset, int valueCount, boolean transpose, float[] buf, @SuppressWarnings("SameParameterValue") int bufOffset) {
    callCount++;
    // Here valueCount is passed through, so one call can upload several 4×4 matrices from buf;
    // transpose is again fixed to false.
    inner.glUniformMatrix4fv(offset, valueCount, false, buf, 0);
    checkErrors();
  }

  @Override
  public final void glUseProgram(int programId) {
    // Program switches are counted separately from callCount, so the profiler can see how often
    // the shader program changed between draws.
    useProgramCount++;
    callCount++;
    inner.glUseProgram(programId);
    checkErrors();
  }

  @Override
  public final void glVertexAttrib2f(int index, float x, float y) {
    callCount++;
    inner.glVertexAttrib2f(index, x, y);
    checkErrors();
  }

  @Override
  public final void glVertexAttribPointer(int buffer, int size, int kind, boolean normalized, int stride, Buffer offset) {
    callCount++;
    // This overload hands a client-side buffer as the attribute source, read from memory at draw
    // time.
    inner.glVertexAttribPointer(buffer, size, kind, normalized, stride, offset);
    checkErrors();
  }

  @Override
  public final void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, int offset) {
    callCount++;
    // This overload takes offset as a byte offset into the buffer object bound to GL_ARRAY_BUFFER;
    // both forms count and check the same way.
    inner.glVertexAttribPointer(index, size, type, normalized, stride, offset);
    checkErrors();
  }

}
