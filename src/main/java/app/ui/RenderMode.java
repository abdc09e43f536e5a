/*
 * Four modes for how vertex data is sent for rendering.
 */
package app.ui;

public enum RenderMode {
    VertexArray,
    VertexBufferObject,
    VertexBufferObjectSubData,
    VertexBufferObjectWithVAO;
}
