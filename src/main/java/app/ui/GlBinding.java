/*
 * Declares the OpenGL ES 2.0 calls that rendering code issues through one object, whichever
 * implementation that object is. Each method mirrors the GL function of the same name. Handle
 * methods such as glGenTexture, glGenBuffer and glDeleteTexture take or return one handle instead
 * of GL's count-and-array form.
 */
package app.ui;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public interface GlBinding
{
    void glActiveTexture(int texture);

    void glBindTexture(int target, int texture);

    void glBlendFunc(int sfactor, int dfactor);

    void glClear(int mask);

    void glClearColor(float red, float green, float blue, float alpha);

    /**
     * imageSize is the byte length of data in the compressed format named by internalformat.
     */
    void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border, int imageSize, Buffer data);

    void glCullFace(int mode);

    void glDeleteTexture(int texture);

    void glDepthFunc(int func);

    void glDepthMask(boolean flag);

    void glDepthRangef(float zNear, float zFar);

    void glDisable(int cap);

    void glDrawArrays(int mode, int first, int count);

    /**
     * This overload reads indices from a client-side buffer; the int overload further down takes a
     * byte offset into the bound element array buffer.
     */
    void glDrawElements(int mode, int count, int type, Buffer indices);

    void glEnable(int cap);

    void glFlush();

    int glGenTexture();

    int glGetError();

    /**
     * params must have room for every value pname yields, since some names return more than one
     * integer.
     */
    void glGetIntegerv(int pname, IntBuffer params);

    String glGetString(int name);

    void glPixelStorei(int pname, int param);

    /**
     * The buffer receives the pixels and must hold width*height pixels of the given format and
     * type; for example, 4x2 in RGBA with unsigned bytes needs 32 bytes.
     */
    void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels);

    void glScissor(int x, int y, int width, int height);

    void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels);

    void glTexParameterf(int target, int pname, float param);

    void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels);

    void glViewport(int x, int y, int width, int height);

    void glAttachShader(int program, int shader);

    void glBindBuffer(int target, int buffer);

    void glBindFramebuffer(int target, int framebuffer);

    void glBindRenderbuffer(int target, int renderbuffer);

    void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha);

    /**
     * size counts bytes, not elements: 10 floats need 40.
     */
    void glBufferData(int target, int size, Buffer data, int usage);

    /**
     * offset and size are byte positions within the buffer currently bound to target.
     */
    void glBufferSubData(int target, int offset, int size, Buffer data);

    /**
     * The returned status equals GL_FRAMEBUFFER_COMPLETE only when the bound framebuffer can be
     * drawn to.
     */
    int glCheckFramebufferStatus(int target);

    void glCompileShader(int shader);

    int glCreateProgram();

    int glCreateShader(int type);

    void glDeleteBuffer(int buffer);

    void glDeleteFramebuffer(int framebuffer);

    void glDeleteProgram(int program);

    void glDeleteRenderbuffer(int renderbuffer);

    void glDeleteShader(int shader);

    void glDisableVertexAttribArray(int index);

    void glDrawElements(int mode, int count, int type, int indices);

    void glEnableVertexAttribArray(int index);

    void glFramebufferRenderbuffer(int target, int attachment, int renderbuffertarget, int renderbuffer);

    void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level);

    int glGenBuffer();

    void glGenerateMipmap(int target);

    int glGenFramebuffer();

    int glGenRenderbuffer();

    /**
     * Returns the attribute's name and writes its size and type into the two IntBuffers.
     */
    String glGetActiveAttrib(int program, int index, IntBuffer size, IntBuffer type);

    String glGetActiveUniform(int program, int index, IntBuffer size, IntBuffer type);

    /**
     * Returns -1 when name is not an active attribute of the linked program.
     */
    int glGetAttribLocation(int program, String name);

    void glGetFloatv(int pname, FloatBuffer params);

    void glGetProgramiv(int program, int pname, IntBuffer params);

    String glGetProgramInfoLog(int program);

    void glGetShaderiv(int shader, int pname, IntBuffer params);

    String glGetShaderInfoLog(int shader);

    /**
     * Returns -1 when name is not an active uniform, and GL ignores uniform calls made with -1.
     */
    int glGetUniformLocation(int program, String name);

    void glLinkProgram(int program);

    void glRenderbufferStorage(int target, int internalformat, int width, int height);

    void glShaderSource(int shader, String source);

    void glTexParameteri(int target, int pname, int param);

    void glUniform1f(int location, float x);

    void glUniform1i(int location, int x);

    void glUniform2f(int location, float x, float y);

    void glUniform2i(int location, int x, int y);

    void glUniform3f(int location, float x, float y, float z);

    /**
     * count is the number of vec3 values read from offset onward; a count of 2 reads 6 floats.
     */
    void glUniform3fv(int location, int count, float[] values, int offset);

    void glUniform3i(int location, int x, int y, int z);

    void glUniform4f(int location, float x, float y, float z, float w);

    void glUniform4i(int location, int x, int y, int z, int w);

    /**
     * In OpenGL ES 2.0, transpose must be false; count 1 reads 9 floats from offset.
     */
    void glUniformMatrix3fv(int location, int count, boolean transpose, float[] values, int offset);

    /**
     * Also requires transpose false in ES 2.0; count 1 reads 16 floats from offset.
     */
    void glUniformMatrix4fv(int location, int count, boolean transpose, float[] values, int offset);

    void glUseProgram(int program);

    void glVertexAttrib2f(int index, float x, float y);

    /**
     * Reads vertex data from a client-side buffer; a stride of 0 means the values are tightly
     * packed.
     */
    void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer pointer);

    /**
     * offset is a byte offset into the buffer bound to GL_ARRAY_BUFFER, used instead of a
     * client-side pointer.
     */
    void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, int offset);
}
