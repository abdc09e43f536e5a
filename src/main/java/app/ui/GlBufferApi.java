/*
 * Declares calls for generating and binding buffers, setting the viewport, and creating and
 * deleting textures, on top of GlBinding.
 */
package app.ui;

import java.nio.IntBuffer;

public interface GlBufferApi extends GlBinding {
    void genBuffers(int count, IntBuffer buffers);
    void bindBuffer(int target);
    void setViewport(int x, int y, int width, int height);
    void genTextures(IntBuffer textures);
    void deleteTextures(IntBuffer textures);
}
