/*
 * Wraps another GlBufferApi so that each forwarded GL call is counted and, for all but glGetError,
 * followed by a drain of the GL error queue. Each method bumps counters inherited from
 * CountingGlBase, calls the same method on delegate, then runs checkErrors, which hands each
 * pending error code to Handlers.defaultHandler. The draw calls first pass their element count
 * through GlLimits.checkCount. Several methods replace caller arguments with fixed values before
 * forwarding, so what reaches the delegate is not always what was passed in.
 */
package app.ui;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * The counters incremented below are not declared here; they come from CountingGlBase or its
 * supertypes, which also receive the delegate.
 */
public class GlErrorChecker extends CountingGlBase implements GlBufferApi {

  /**
   * The implementation that does the real work; checkErrors polls it directly, so error polling
   * never touches the counters.
   */
  public final GlBufferApi delegate;

  /**
   * The same delegate is handed up to CountingGlBase and kept here for forwarding;
   * controllerBinder is only passed up.
   */
  public GlErrorChecker(ControllerBinder controllerBinder, GlBufferApi delegate) {
    super(controllerBinder, delegate);
    this.delegate = delegate;
  }

  /**
   * Loops because GL keeps one flag per error kind and glGetError returns and clears one per call;
   * it stops at the first GL_NO_ERROR. Polling delegate.glGetError rather than this.glGetError
   * keeps these polls out of callCount.
   */
  public final void checkErrors() {
    int error = delegate.glGetError();
    while (error != GL_NO_ERROR) {
      // Each pending code is reported as its own call to report.
      Handlers.defaultHandler.report(error);
      error = delegate.glGetError();
    }
  }

  @Override
  public final void glActiveTexture(int texture) {
    // Counting happens before the delegate call, so a call that throws is still counted; errors
    // are drained only after the delegate returns.
    callCount++;
    delegate.glActiveTexture(texture);
    // Draining right after the call ties each reported code to this operation, so it does not
    // surface later at some unrelated call.
    checkErrors();
  }

  @Override
  public final void glBindTexture(int type, int texture) {
    // Texture binds are tallied separately as well, so one bind adds one to textureBindCount and
    // one to callCount.
    textureBindCount++;
    callCount++;
    delegate.glBindTexture(type, texture);
    checkErrors();
  }

  @Override
  public final void glBlendFunc(int source, int destination) {
    callCount++;
    delegate.glBlendFunc(source, destination);
    checkErrors();
  }

  @Override
  public final void glClear(int bitMask) {
    callCount++;
    delegate.glClear(bitMask);
    checkErrors();
  }

  @Override
  public final void glClearColor(float r, float g, float b, float a) {
    callCount++;
    delegate.glClearColor(r, g, b, a);
    checkErrors();
  }

  @Override
  public final void glCompressedTexImage2D(int textureKind, int level, int textureFormat, int width, int height, int border, int imageSize, Buffer pixels) {
    callCount++;
    // The caller's border is ignored and 0 is forwarded in its place.
    delegate.glCompressedTexImage2D(textureKind, level, textureFormat, width, height, 0x0, imageSize, pixels);
    checkErrors();
  }

  @Override
  public final void glCullFace(int mode) {
    callCount++;
    delegate.glCullFace(mode);
    checkErrors();
  }

  @Override
  public final void glDeleteTexture(int handle) {
    callCount++;
    delegate.glDeleteTexture(handle);
    checkErrors();
  }

  @Override
  public final void glDepthFunc(int zFunc) {
    callCount++;
    delegate.glDepthFunc(zFunc);
    checkErrors();
  }

  @Override
  public final void glDepthMask(boolean flag) {
    callCount++;
    delegate.glDepthMask(flag);
    checkErrors();
  }

  @Override
  public final void glDepthRangef(float zNear, float zFar) {
    callCount++;
    delegate.glDepthRangef(zNear, zFar);
    checkErrors();
  }

  @Override
  public final void glDisable(int option) {
    callCount++;
    delegate.glDisable(option);
    checkErrors();
  }

  @Override
  public final void glDrawArrays(int kind, int offset, int elements) {
    // The element count goes through GlLimits.checkCount before any counter changes. If that check
    // throws, neither drawCount nor callCount moves and the delegate is not called.
    GlLimits.checkCount(elements);
    drawCount++;
    callCount++;
    delegate.glDrawArrays(kind, offset, elements);
    checkErrors();
  }

  /**
   * Index data comes from a Buffer here; the overload taking an int offset further down is checked
   * and counted the same way.
   */
  @Override
  public final void glDrawElements(int kind, int elements, int triangle, Buffer vertexIndexBuffer) {
    GlLimits.checkCount(elements);

    drawCount++;
    callCount++;
    delegate.glDrawElements(kind, elements, triangle, vertexIndexBuffer);
    checkErrors();
  }

  @Override
  public final void glEnable(int feature) {
    callCount++;
    delegate.glEnable(feature);
    checkErrors();
  }

  @Override
  public final void glFlush() {
    callCount++;
    delegate.glFlush();
    checkErrors();
  }

  @Override
  public final int glGenTexture() {
    callCount++;
    // The result is captured before checkErrors runs, so draining errors cannot change what is
    // returned. Every other value-returning method except glGetError follows this pattern.
    int res = delegate.glGenTexture();
    checkErrors();
    return res;
  }

  @Override
  public final int glGetError() {
    callCount++;
    return delegate.glGetError();
  }

  @Override
  public final void glGetIntegerv(int configKey, IntBuffer intBuffer) {
    callCount++;
    delegate.glGetIntegerv(configKey, intBuffer);
    checkErrors();
  }

  @Override
  public final String glGetString(int extensionConfig) {
    callCount++;
    String res = delegate.glGetString(extensionConfig);
    checkErrors();
    return res;
  }

  @Override
  public final void glPixelStorei(int stride, int pixelStride) {
    callCount++;
    delegate.glPixelStorei(stride, pixelStride);
    checkErrors();
  }

  @Override
  public final void glReadPixels(int xMin, int yMin, int width, int height, int format, int type, Buffer target) {
    callCount++;
    delegate.glReadPixels(xMin, yMin, width, height, format, type, target);
    checkErrors();
  }

  @Override
  public final void glScissor(int x, int y, int width, int height) {
    callCount++;
    delegate.glScissor(x, y, width, height);
    checkErrors();
  }

  @Override
  public final void glTexImage2D(int textureKind, int level, int textureFormat, int width, int height, int border, int format, int pixelDataStorageType, Buffer pixels) {
    callCount++;
    // As in glCompressedTexImage2D, the border argument is replaced with 0; format and type pass
    // through unchanged.
    delegate.glTexImage2D(textureKind, level, textureFormat, width, height, 0x0, format, pixelDataStorageType, pixels);
    checkErrors();
  }

  @Override
  public final void glTexParameterf(int textureKind, int configKey, float value) {
    callCount++;
    delegate.glTexParameterf(textureKind, configKey, value);
    checkErrors();
  }

  @Override
  public final void glTexSubImage2D(int textureKind, int level, int offsetX, int offsetY, int width, int height, int textureFormat, int pixelDataStorageType, Buffer pixels) {
    callCount++;
    delegate.glTexSubImage2D(textureKind, level, offsetX, offsetY, width, height, textureFormat, pixelDataStorageType, pixels);
    checkErrors();
  }

  @Override
  public final void glViewport(int x, int y, int width, int height) {
    callCount++;
    delegate.glViewport(x, y, width, height);
    checkErrors();
  }

  @Override
  public final void glAttachShader(int program, int shaderId) {
    callCount++;
    delegate.glAttachShader(program, shaderId);
    checkErrors();
  }

  @Override
  public final void glBindBuffer(int target, int id) {
    callCount++;
    delegate.glBindBuffer(target, id);
    checkErrors();
  }

  @Override
  public final void glBindFramebuffer(int ignored1, int buffer) {
    callCount++;
    // The caller's target is ignored; GL_FRAMEBUFFER is always bound.
    delegate.glBindFramebuffer(GL_FRAMEBUFFER, buffer);
    checkErrors();
  }

  @Override
  public final void glBindRenderbuffer(int target, int renderbuffer) {
    callCount++;
    // Target is fixed to GL_RENDERBUFFER whatever the caller passes.
    delegate.glBindRenderbuffer(GL_RENDERBUFFER, renderbuffer);
    checkErrors();
  }

  @Override
  public final void glBlendFuncSeparate(int sourceRgb, int destinationRgb, int sourceAlpha, int destinationAlpha) {
    callCount++;
    delegate.glBlendFuncSeparate(sourceRgb, destinationRgb, sourceAlpha, destinationAlpha);
    checkErrors();
  }

  @Override
  public final void glBufferData(int target, int size, Buffer src, int usage) {
    // Size, src and usage pass through unchanged; the call counts once however many bytes are
    // uploaded.
    callCount++;
    delegate.glBufferData(target, size, src, usage);
    checkErrors();
  }

  @Override
  public final void glBufferSubData(int target, int offset, int length, Buffer source) {
    callCount++;
    delegate.glBufferSubData(target, offset, length, source);
    checkErrors();
  }

  @Override
  public final int glCheckFramebufferStatus(int target) {
    callCount++;
    // Status is always queried for GL_FRAMEBUFFER, not for the passed target.
    int res = delegate.glCheckFramebufferStatus(GL_FRAMEBUFFER);
    checkErrors();
    return res;
  }

  @Override
  public final void glCompileShader(int shaderId) {
    callCount++;
    delegate.glCompileShader(shaderId);
    checkErrors();
  }

  @Override
  public final int glCreateProgram() {
    callCount++;
    int res = delegate.glCreateProgram();
    checkErrors();
    return res;
  }

  @Override
  public final int glCreateShader(int shaderType) {
    callCount++;
    int res = delegate.glCreateShader(shaderType);
    checkErrors();
    return res;
  }

  @Override
  public final void glDeleteBuffer(int id) {
    callCount++;
    delegate.glDeleteBuffer(id);
    checkErrors();
  }

  @Override
  public final void glDeleteFramebuffer(int framebuffer) {
    callCount++;
    delegate.glDeleteFramebuffer(framebuffer);
    checkErrors();
  }

  @Override
  public final void glDeleteProgram(int programId) {
    callCount++;
    delegate.glDeleteProgram(programId);
    checkErrors();
  }

  @Override
  public final void glDeleteRenderbuffer(int handle) {
    callCount++;
    delegate.glDeleteRenderbuffer(handle);
    checkErrors();
  }

  @Override
  public final void glDeleteShader(int handle) {
    callCount++;
    delegate.glDeleteShader(handle);
    checkErrors();
  }

  @Override
  public final void glDisableVertexAttribArray(int index) {
    callCount++;
    delegate.glDisableVertexAttribArray(index);
    checkErrors();
  }

  @Override
  public final void glDrawElements(int mode, int count, int type, int offset) {
    // Offset variant for index data in a bound buffer; it is checked and counted exactly like the
    // Buffer overload above.
    GlLimits.checkCount(count);

    drawCount++;
    callCount++;
    delegate.glDrawElements(mode, count, type, offset);
    checkErrors();
  }

  @Override
  public final void glEnableVertexAttribArray(int index) {
    callCount++;
    delegate.glEnableVertexAttribArray(index);
    checkErrors();
  }

  @Override
  public final void glFramebufferRenderbuffer(int target, int attachment, int renderbufferTarget, int renderbuffer) {
    callCount++;
    // Both target arguments are replaced by GL_FRAMEBUFFER and GL_RENDERBUFFER; only attachment
    // and renderbuffer come from the caller.
    delegate.glFramebufferRenderbuffer(GL_FRAMEBUFFER, attachment, GL_RENDERBUFFER, renderbuffer);
    checkErrors();
  }

  @Override
  public final void glFramebufferTexture2D(int target, int attachment, int textureTarget, int texture, int level) {
    callCount++;
    // Target, texture target and mip level are fixed to GL_FRAMEBUFFER, GL_TEXTURE_2D and 0, so a
    // caller asking for level 2 still attaches level 0.
    delegate.glFramebufferTexture2D(GL_FRAMEBUFFER, attachment, GL_TEXTURE_2D, texture, 0);
    checkErrors();
  }

  @Override
  public final int glGenBuffer() {
    callCount++;
    int res = delegate.glGenBuffer();
    checkErrors();
    return res;
  }

  @Override
  public final void glGenerateMipmap(int target) {
    callCount++;
    delegate.glGenerateMipmap(target);
    checkErrors();
  }

  @Override
  public final int glGenFramebuffer() {
    callCount++;
    int res = delegate.glGenFramebuffer();
    checkErrors();
    return res;
  }

  @Override
  public final int glGenRenderbuffer() {
    callCount++;
    int res = delegate.glGenRenderbuffer();
    checkErrors();
    return res;
  }

  @Override
  public final String glGetActiveAttrib(int programId, int index, IntBuffer size, IntBuffer type) {
    callCount++;
    String res = delegate.glGetActiveAttrib(programId, index, size, type);
    checkErrors();
    return res;
  }

  @Override
  public final String glGetActiveUniform(int programId, int index, IntBuffer size, IntBuffer type) {
    callCount++;
    String res = delegate.glGetActiveUniform(programId, index, size, type);
    checkErrors();
    return res;
  }

  /**
   * Returns whatever the delegate gives, including GL's -1 for a name that is not an active
   * attribute; no translation happens here.
   */
  @Override
  public final int glGetAttribLocation(int programId, String name) {
    callCount++;
    int res = delegate.glGetAttribLocation(programId, name);
    checkErrors();
    return res;
  }

  @Override
  public final void glGetFloatv(int configKey, FloatBuffer buf) {
    callCount++;
    delegate.glGetFloatv(configKey, buf);
    checkErrors();
  }

  @Override
  public final void glGetProgramiv(int programId, int pname, IntBuffer buf) {
    callCount++;
    delegate.glGetProgramiv(programId, pname, buf);
    checkErrors();
  }

  @Override
  public final String glGetProgramInfoLog(int programId) {
    callCount++;
    String res = delegate.glGetProgramInfoLog(programId);
    checkErrors();
    return res;
  }

  @Override
  public final void glGetShaderiv(int shaderId, int configKey, IntBuffer buf) {
    callCount++;
    delegate.glGetShaderiv(shaderId, configKey, buf);
    checkErrors();
  }

  @Override
  public final String glGetShaderInfoLog(int shaderId) {
    callCount++;
    String res = delegate.glGetShaderInfoLog(shaderId);
    checkErrors();
    return res;
  }

  @Override
  public final int glGetUniformLocation(int programId, String name) {
    callCount++;
    int res = delegate.glGetUniformLocation(programId, name);
    checkErrors();
    return res;
  }

  @Override
  public final void glLinkProgram(int programId) {
    callCount++;
    delegate.glLinkProgram(programId);
    checkErrors();
  }

  @Override
  public final void glRenderbufferStorage(int target, int internalFormat, int width, int height) {
    callCount++;
    // Target is fixed to GL_RENDERBUFFER; internal format, width and height pass through.
    delegate.glRenderbufferStorage(GL_RENDERBUFFER, internalFormat, width, height);
    checkErrors();
  }

  @Override
  public final void glShaderSource(int shader, String src) {
    callCount++;
    delegate.glShaderSource(shader, src);
    checkErrors();
  }

  @Override
  public final void glTexParameteri(int textureKind, int configKey, int configValue) {
    callCount++;
    delegate.glTexParameteri(textureKind, configKey, configValue);
    checkErrors();
  }

  /**
   * The scalar uniform setters forward offset and values unchanged; among the uniform methods,
   * only the array-taking forms below alter arguments.
   */
  @Override
  public final void glUniform1f(int offset, float a) {
    callCount++;
    delegate.glUniform1f(offset, a);
    checkErrors();
  }

  @Override
  public final void glUniform1i(int offset, int value) {
    callCount++;
    delegate.glUniform1i(offset, value);
    checkErrors();
  }

  @Override
  public final void glUniform2f(int offset, float value1, float value2) {
    callCount++;
    delegate.glUniform2f(offset, value1, value2);
    checkErrors();
  }

  @Override
  public final void glUniform2i(int offset, int value1, int value2) {
    callCount++;
    delegate.glUniform2i(offset, value1, value2);
    checkErrors();
  }

  @Override
  public final void glUniform3f(int offset, float value1, float value2, float value3) {
    callCount++;
    delegate.glUniform3f(offset, value1, value2, value3);
    checkErrors();
  }

  @Override
  public final void glUniform3fv(int offset, int valueCount, float[] buf, @SuppressWarnings("SameParameterValue") int bufOffset) {
    callCount++;
    // bufOffset is dropped and 0 forwarded, so values are always read from the start of buf;
    // valueCount is passed as given.
    delegate.glUniform3fv(offset, valueCount, buf, 0);
    checkErrors();
  }

  @Override
  public final void glUniform3i(int offset, int value1, int value2, int value3) {
    callCount++;
    delegate.glUniform3i(offset, value1, value2, value3);
    checkErrors();
  }

  @Override
  public final void glUniform4f(int offset, float value1, float value2, float value3, float value4) {
    callCount++;
    delegate.glUniform4f(offset, value1, value2, value3, value4);
    checkErrors();
  }

  @Override
  public final void glUniform4i(int offset, int value1, int value2, int value3, int value4) {
    callCount++;
    delegate.glUniform4i(offset, value1, value2, value3, value4);
    checkErrors();
  }

  @Override
  public final void glUniformMatrix3fv(int offset, @SuppressWarnings("SameParameterValue") int valueCount, @SuppressWarnings("SameParameterValue") boolean transpose, float[] buf, @SuppressWarnings("SameParameterValue") int bufOffset) {
    callCount++;
    // Only offset and buf come from the caller: count is forced to 1, transpose to false and the
    // array offset to 0. A call with valueCount 3 therefore uploads a single matrix.
    delegate.glUniformMatrix3fv(offset, 1, false, buf, 0);
    checkErrors();
  }

  @Override
  public final void glUniformMatrix4fv(int offset, int valueCount, boolean transpose, float[] buf, @SuppressWarnings("SameParameterValue") int bufOffset) {
    callCount++;
    // Unlike the 3x3 variant, valueCount passes through here, but transpose is still forced to
    // false and reading starts at buf[0].
    delegate.glUniformMatrix4fv(offset, valueCount, false, buf, 0);
    checkErrors();
  }

  @Override
  public final void glUseProgram(int programId) {
    // Program switches get their own counter in addition to callCount.
    useProgramCount++;
    callCount++;
    delegate.glUseProgram(programId);
    checkErrors();
  }

  @Override
  public final void glVertexAttrib2f(int index, float x, float y) {
    callCount++;
    delegate.glVertexAttrib2f(index, x, y);
    checkErrors();
  }

  /**
   * Two overloads: attribute data from a Buffer here, or an int offset into the bound buffer
   * below. Both add only to callCount.
   */
  @Override
  public final void glVertexAttribPointer(int buffer, int size, int kind, boolean normalized, int stride, Buffer offset) {
    callCount++;
    delegate.glVertexAttribPointer(buffer, size, kind, normalized, stride, offset);
    checkErrors();
  }

  @Override
  public final void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, int offset) {
    callCount++;
    delegate.glVertexAttribPointer(index, size, type, normalized, stride, offset);
    checkErrors();
  }

  @Override
  public final void genBuffers(int n, IntBuffer ids) {
    // drawCount rises here too, so that counter includes buffer-generation calls as well as the
    // three draw methods.
    drawCount++;
    callCount++;
    delegate.genBuffers(n, ids);
    checkErrors();
  }

  /**
   * The single-argument bindBuffer, setViewport, genTextures and deleteTextures are wrapped the
   * same way as the gl-prefixed calls.
   */
  @Override
  public final void bindBuffer(int modelVertexBuffer) {
    callCount++;
    delegate.bindBuffer(modelVertexBuffer);
    checkErrors();
  }

  @Override
  public final void setViewport(int x, int y, int width, int height) {
    callCount++;
    delegate.setViewport(x, y, width, height);
    checkErrors();
  }

  /**
   * The delegate fills the given IntBuffer. Only callCount changes here; textureBindCount moves
   * only in glBindTexture.
   */
  @Override
  public final void genTextures(IntBuffer indices) {
    callCount++;
    delegate.genTextures(indices);
    checkErrors();
  }

  /**
   * Deletion counts once per call, however many ids textureIds holds.
   */
  @Override
  public final void deleteTextures(IntBuffer textureIds) {
    callCount++;
    delegate.deleteTextures(textureIds);
    checkErrors();
  }
}
