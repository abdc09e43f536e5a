/*
 * Wraps another GlBinding and passes each call on to it, but a fixed set of calls rewrite their
 * arguments first or answer without the delegate. Most methods forward their arguments unchanged
 * and return the delegate's result. The exceptions pin targets, levels, offsets, counts, formats
 * or query names to constants, so the value a caller passes in those positions has no effect. The
 * only state is the delegate, so all GL state and call ordering belong to it.
 */
package app.ui;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Forwards GL calls to a delegate, replacing some arguments with fixed values.
 */
public final class GlForwardingWrapper implements GlBinding {

    /**
     * Receives every call except one glGetIntegerv query, and is never replaced after
     * construction.
     */
    public final GlBinding delegate;

    public GlForwardingWrapper(GlBinding delegate) {
        this.delegate = delegate;
    }

    /**
     * For pname 34930 the delegate is never asked: 2 is written at absolute index 0 of params,
     * which leaves the buffer position unchanged. Every other pname goes to the delegate.
     */
    @Override
    public final void glGetIntegerv(int pname, IntBuffer params) {
        if(pname == 34930) {
            params.put(0, 2);
        } else {
            this.delegate.glGetIntegerv(pname, params);
        }

    }

    @Override
    public final void glActiveTexture(int texture) {
        this.delegate.glActiveTexture(texture);
    }

    @Override
    public final String glGetActiveUniform(int program, int index, IntBuffer size, IntBuffer type) {
        return this.delegate.glGetActiveUniform(program, index, size, type);
    }

    @Override
    public final void glBlendFunc(int sfactor, int dfactor) {
        this.delegate.glBlendFunc(sfactor, dfactor);
    }

    @Override
    public final void glGetProgramiv(int program, int pname, IntBuffer params) {
        this.delegate.glGetProgramiv(program, pname, params);
    }

    @Override
    public final void glLinkProgram(int program) {
        this.delegate.glLinkProgram(program);
    }

    @Override
    public final void glDisableVertexAttribArray(int index) {
        this.delegate.glDisableVertexAttribArray(index);
    }

    /**
     * The index type is always forwarded as 5123, whatever the caller passes; mode, count and the
     * index buffer pass through unchanged.
     */
    @Override
    public final void glDrawElements(int mode, int count, int type, Buffer indices) {
        this.delegate.glDrawElements(mode, count, 5123, indices);
    }

    @Override
    public final void glDisable(int cap) {
        this.delegate.glDisable(cap);
    }

    /**
     * Applies the same index type override as the Buffer overload; the int indices value is
     * forwarded unchanged.
     */
    @Override
    public final void glDrawElements(int mode, int count, int type, int indices) {
        this.delegate.glDrawElements(mode, count, 5123, indices);
    }

    /**
     * x and y are dropped, so the attribute at index always receives 0 and 0.
     */
    @Override
    public final void glVertexAttrib2f(int index, float x, float y) {
        this.delegate.glVertexAttrib2f(index, 0.0F, 0.0F);
    }

    @Override
    public final void glDepthMask(boolean flag) {
        this.delegate.glDepthMask(flag);
    }

    /**
     * The caller's pname is replaced by a fixed query, so params always receives the answer to
     * that one query, whatever was asked.
     */
    @Override
    public final void glGetShaderiv(int shader, int pname, IntBuffer params) {
        this.delegate.glGetShaderiv(shader, '\u8b81', params);
    }

    @Override
    public final void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, int offset) {
        this.delegate.glVertexAttribPointer(index, size, type, normalized, stride, offset);
    }

    @Override
    public final void glDeleteShader(int shader) {
        this.delegate.glDeleteShader(shader);
    }

    @Override
    public final void glGenerateMipmap(int target) {
        this.delegate.glGenerateMipmap(target);
    }

    @Override
    public final void glUseProgram(int program) {
        this.delegate.glUseProgram(program);
    }

    @Override
    public final void glBindBuffer(int target, int buffer) {
        this.delegate.glBindBuffer(target, buffer);
    }

    /**
     * border is forced to 0; every other argument passes through.
     */
    @Override
    public final void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border, int imageSize, Buffer data) {
        this.delegate.glCompressedTexImage2D(target, level, internalformat, width, height, 0, imageSize, data);
    }

    @Override
    public final void glCullFace(int mode) {
        this.delegate.glCullFace(mode);
    }

    /**
     * level is forced to 0, so every update lands on the base mip level; offsets, size, format and
     * type pass through.
     */
    @Override
    public final void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels) {
        this.delegate.glTexSubImage2D(target, 0, xoffset, yoffset, width, height, format, type, pixels);
    }

    @Override
    public final void glUniform4f(int location, float x, float y, float z, float w) {
        this.delegate.glUniform4f(location, x, y, z, w);
    }

    @Override
    public final void glBufferData(int target, int size, Buffer data, int usage) {
        this.delegate.glBufferData(target, size, data, usage);
    }

    @Override
    public final int glCreateShader(int type) {
        return this.delegate.glCreateShader(type);
    }

    @Override
    public final void glCompileShader(int shader) {
        this.delegate.glCompileShader(shader);
    }

    @Override
    public final int glCreateProgram() {
        return this.delegate.glCreateProgram();
    }

    @Override
    public final int glGenTexture() {
        return this.delegate.glGenTexture();
    }

    @Override
    public final void glDeleteBuffer(int buffer) {
        this.delegate.glDeleteBuffer(buffer);
    }

    @Override
    public final void glDepthRangef(float zNear, float zFar) {
        this.delegate.glDepthRangef(zNear, zFar);
    }

    @Override
    public final int glGenFramebuffer() {
        return this.delegate.glGenFramebuffer();
    }

    /**
     * The read always starts at 0,0 and uses a fixed format and type. Only width, height and the
     * destination buffer come from the caller, so a caller passing x 10 and y 20 still reads from
     * the corner.
     */
    @Override
    public final void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        this.delegate.glReadPixels(0, 0, width, height, '\u1908', 5121, pixels);
    }

    /**
     * transpose is forced to false and offset to 0, so matrices are read from the start of value;
     * location and count pass through.
     */
    @Override
    public final void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
        this.delegate.glUniformMatrix4fv(location, count, false, value, 0);
    }

    /**
     * target is replaced by a fixed constant. glFramebufferRenderbuffer, glFramebufferTexture2D
     * and glCheckFramebufferStatus use the same constant.
     */
    @Override
    public final void glBindFramebuffer(int target, int framebuffer) {
        this.delegate.glBindFramebuffer('\u8d40', framebuffer);
    }

    @Override
    public final int glGetUniformLocation(int program, String name) {
        return this.delegate.glGetUniformLocation(program, name);
    }

    @Override
    public final int glGenBuffer() {
        return this.delegate.glGenBuffer();
    }

    @Override
    public final void glDeleteTexture(int texture) {
        this.delegate.glDeleteTexture(texture);
    }

    @Override
    public final void glUniform1i(int location, int x) {
        this.delegate.glUniform1i(location, x);
    }

    /**
     * offset is forced to 0, so v is always read from its first element; count passes through.
     */
    @Override
    public final void glUniform3fv(int location, int count, float[] v, int offset) {
        this.delegate.glUniform3fv(location, count, v, 0);
    }

    @Override
    public final void glUniform4i(int location, int x, int y, int z, int w) {
        this.delegate.glUniform4i(location, x, y, z, w);
    }

    @Override
    public final int glGetAttribLocation(int program, String name) {
        return this.delegate.glGetAttribLocation(program, name);
    }

    @Override
    public final void glDeleteProgram(int program) {
        this.delegate.glDeleteProgram(program);
    }

    @Override
    public final void glDeleteRenderbuffer(int renderbuffer) {
        this.delegate.glDeleteRenderbuffer(renderbuffer);
    }

    @Override
    public final void glUniform1f(int location, float x) {
        this.delegate.glUniform1f(location, x);
    }

    @Override
    public final void glUniform3i(int location, int x, int y, int z) {
        this.delegate.glUniform3i(location, x, y, z);
    }

    @Override
    public final void glEnable(int cap) {
        this.delegate.glEnable(cap);
    }

    @Override
    public final void glScissor(int x, int y, int width, int height) {
        this.delegate.glScissor(x, y, width, height);
    }

    /**
     * offset is forced to 0, so every update writes from the start of the bound buffer. A caller
     * passing offset 64 and size 16 still writes bytes 0 to 15.
     */
    @Override
    public final void glBufferSubData(int target, int offset, int size, Buffer data) {
        this.delegate.glBufferSubData(target, 0, size, data);
    }

    @Override
    public final void glEnableVertexAttribArray(int index) {
        this.delegate.glEnableVertexAttribArray(index);
    }

    @Override
    public final void glShaderSource(int shader, String source) {
        this.delegate.glShaderSource(shader, source);
    }

    @Override
    public final void glClear(int mask) {
        this.delegate.glClear(mask);
    }

    @Override
    public final void glDepthFunc(int func) {
        this.delegate.glDepthFunc(func);
    }

    @Override
    public final void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
        this.delegate.glBlendFuncSeparate(srcRGB, dstRGB, srcAlpha, dstAlpha);
    }

    @Override
    public final void glViewport(int x, int y, int width, int height) {
        this.delegate.glViewport(x, y, width, height);
    }

    @Override
    public final String glGetString(int name) {
        return this.delegate.glGetString(name);
    }

    @Override
    public final void glDrawArrays(int mode, int first, int count) {
        this.delegate.glDrawArrays(mode, first, count);
    }

    /**
     * Both target and renderbuffertarget are replaced: the first with glBindFramebuffer's
     * constant, the second with glBindRenderbuffer's.
     */
    @Override
    public final void glFramebufferRenderbuffer(int target, int attachment, int renderbuffertarget, int renderbuffer) {
        this.delegate.glFramebufferRenderbuffer('\u8d40', attachment, '\u8d41', renderbuffer);
    }

    @Override
    public final void glTexParameteri(int target, int pname, int param) {
        this.delegate.glTexParameteri(target, pname, param);
    }

    @Override
    public final void glClearColor(float red, float green, float blue, float alpha) {
        this.delegate.glClearColor(red, green, blue, alpha);
    }

    /**
     * Only param comes from the caller; target and pname are both fixed, so every call sets the
     * same parameter on the same target.
     */
    @Override
    public final void glTexParameterf(int target, int pname, float param) {
        this.delegate.glTexParameterf('\u0de1', '\u84fe', param);
    }

    @Override
    public final void glAttachShader(int program, int shader) {
        this.delegate.glAttachShader(program, shader);
    }

    /**
     * target is fixed to the same value that glRenderbufferStorage and glFramebufferRenderbuffer
     * use.
     */
    @Override
    public final void glBindRenderbuffer(int target, int renderbuffer) {
        this.delegate.glBindRenderbuffer('\u8d41', renderbuffer);
    }

    @Override
    public final void glUniform3f(int location, float x, float y, float z) {
        this.delegate.glUniform3f(location, x, y, z);
    }

    @Override
    public final String glGetProgramInfoLog(int program) {
        return this.delegate.glGetProgramInfoLog(program);
    }

    /**
     * target and textarget are fixed and level is forced to 0; attachment and texture pass
     * through.
     */
    @Override
    public final void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
        this.delegate.glFramebufferTexture2D('\u8d40', attachment, '\u0de1', texture, 0);
    }

    @Override
    public final void glBindTexture(int target, int texture) {
        this.delegate.glBindTexture(target, texture);
    }

    @Override
    public final String glGetShaderInfoLog(int shader) {
        return this.delegate.glGetShaderInfoLog(shader);
    }

    @Override
    public final void glFlush() {
        this.delegate.glFlush();
    }

    @Override
    public final void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer pointer) {
        this.delegate.glVertexAttribPointer(index, size, type, normalized, stride, pointer);
    }

    /**
     * count is forced to 1, transpose to false and offset to 0, so a single matrix from the start
     * of value is uploaded. A caller passing count 4 still sends one.
     */
    @Override
    public final void glUniformMatrix3fv(int location, int count, boolean transpose, float[] value, int offset) {
        this.delegate.glUniformMatrix3fv(location, 1, false, value, 0);
    }

    @Override
    public final void glUniform2i(int location, int x, int y) {
        this.delegate.glUniform2i(location, x, y);
    }

    /**
     * border is forced to 0; unlike in glTexSubImage2D, level passes through here.
     */
    @Override
    public final void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
        this.delegate.glTexImage2D(target, level, internalformat, width, height, 0, format, type, pixels);
    }

    @Override
    public final void glUniform2f(int location, float x, float y) {
        this.delegate.glUniform2f(location, x, y);
    }

    @Override
    public final void glPixelStorei(int pname, int param) {
        this.delegate.glPixelStorei(pname, param);
    }

    /**
     * Always checks the fixed framebuffer target, whatever target is passed.
     */
    @Override
    public final int glCheckFramebufferStatus(int target) {
        return this.delegate.glCheckFramebufferStatus('\u8d40');
    }

    @Override
    public final String glGetActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) {
        return this.delegate.glGetActiveAttrib(program, index, size, type);
    }

    @Override
    public final void glDeleteFramebuffer(int framebuffer) {
        this.delegate.glDeleteFramebuffer(framebuffer);
    }

    @Override
    public final int glGetError() {
        return this.delegate.glGetError();
    }

    /**
     * pname is replaced by a fixed query, so params always receives that one value.
     */
    @Override
    public final void glGetFloatv(int pname, FloatBuffer params) {
        this.delegate.glGetFloatv('\u84ff', params);
    }

    /**
     * target is fixed; the format and size pass through.
     */
    @Override
    public final void glRenderbufferStorage(int target, int internalformat, int width, int height) {
        this.delegate.glRenderbufferStorage('\u8d41', internalformat, width, height);
    }

    @Override
    public final int glGenRenderbuffer() {
        return this.delegate.glGenRenderbuffer();
    }
}
