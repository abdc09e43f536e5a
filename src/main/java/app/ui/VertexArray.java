/*
 * Holds vertex data in a direct byte buffer with a float view over the same memory, sized from the
 * attribute layout. bind hands each attribute to the shader as a client-side vertex attribute
 * pointer, and unbind disables what bind enabled. setVertices copies floats in and sets the float
 * limit, which getNumVertices and bind read to know how much data there is. dispose frees the
 * buffer.
 */
package app.ui;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Vertex data kept in a direct client-side buffer.
 * */
public final class VertexArray
        implements VertexData {
    public final VertexAttributes2 attributes;
    public final FloatBuffer floatBuffer;
    public final ByteBuffer byteBuffer;
    public VertexArray(int maxVertices, VertexAttribute ... attributes) {
        this(maxVertices, new VertexAttributes2(attributes));
    }
    public VertexArray(int maxVertices, VertexAttributes2 attributes) {
        this.attributes = attributes;
        // Capacity is vertexSize times maxVertices bytes; for example, a 20-byte vertex and 100
        // vertices give 2000 bytes.
        this.byteBuffer = BufferUtils.newUnsafeByteBuffer(this.attributes.vertexSize * maxVertices);
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        // Both buffers are flipped so their limits start at zero, and the array reports no
        // vertices until setVertices is called.
        this.floatBuffer.flip();
        this.byteBuffer.flip();
    }
    @Override public final void dispose() {
        BufferUtils.disposeUnsafeByteBuffer(this.byteBuffer);
    }
    /**
     * The same buffer is returned whether or not forWriting is set.
     */
    @Override public final FloatBuffer getFloatBuffer(boolean forWriting) {
        return this.floatBuffer;
    }
    /** getFloatBuffer under the interface's name. */
    @Override public final FloatBuffer getBuffer(boolean forWriting) {
        return getFloatBuffer(forWriting);
    }
    @Override public final int getNumVertices() {
        // The float limit counts floats, so times 4 gives bytes; with 60 floats and a 20-byte
        // vertex, 240 / 20 = 12 vertices.
        return (this.floatBuffer.limit() * 4) / this.attributes.vertexSize;
    }
    @Override public final int getNumMaxVertices() {
        return this.byteBuffer.capacity() / this.attributes.vertexSize;
    }
    /**
     * Copies count floats from vertices, starting at offset, into the byte buffer. It then sets
     * the float view's limit to count so later reads see only this data.
     */
    @Override public final void setVertices(int offset, int count, float[] vertices) {
        BufferUtils.copy(vertices, this.byteBuffer, count, offset);
        this.floatBuffer.position(0);
        this.floatBuffer.limit(count);
    }
    @Override public final void bind(ShaderProgram shader, int[] locations) {
        int numAttributes = this.attributes.attributes.length;
        // The byte view's limit is set to the float limit in bytes so both views end at the same
        // data.
        this.byteBuffer.limit(((this.floatBuffer.limit() * 4)));
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = this.attributes.attributes[i];
                // With no location array, each attribute is looked up by alias in the shader, and
                // a negative result skips it.
                final int location = shader.attributeLocations.find(-1, attribute.alias);
                if (location < 0) {
                    continue;
                }
                ServiceRegistry.shapeRenderer
                        .glEnableVertexAttribArray(location);
                // Type 5126 is OpenGL's GL_FLOAT, so the pointer comes from the float view
                // positioned at offset / 4 floats; other types use the byte view at the byte
                // offset.
                if (attribute.type == 5126) {
                    this.floatBuffer.position((attribute.offset / 4));
                    ServiceRegistry.shapeRenderer
                           .glVertexAttribPointer
                                   (location,    attribute.numComponents, attribute.type,
                                    attribute.normalized, this.attributes.vertexSize, this.floatBuffer);
                }
                else {
                    this.byteBuffer.position(attribute.offset);
                    ServiceRegistry.shapeRenderer
                           .glVertexAttribPointer
                                   (location,    attribute.numComponents, attribute.type,
                                    attribute.normalized, this.attributes.vertexSize, this.byteBuffer);
                }
            }
        }
        else {
            // Here locations[i] is used by attribute index, so the array needs at least as many
            // entries as there are attributes; negative entries are skipped.
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = this.attributes.attributes[i];
                final int location = locations[i];
                if (location < 0) {
                    continue;
                }
                ServiceRegistry.shapeRenderer.glEnableVertexAttribArray(location);
                if (attribute.type == 5126) {
                    this.floatBuffer.position((attribute.offset / 4));
                    ServiceRegistry.shapeRenderer
                           .glVertexAttribPointer
                                   (location,    attribute.numComponents, attribute.type,
                                    attribute.normalized, this.attributes.vertexSize, this.floatBuffer);
                }
                else {
                    this.byteBuffer.position(attribute.offset);
                    ServiceRegistry.shapeRenderer
                           .glVertexAttribPointer
                                   (location, attribute.numComponents, attribute.type,
                                    attribute.normalized, this.attributes.vertexSize, this.byteBuffer);
                }
            }
        }
    }
    @Override public final void unbind(ShaderProgram shader, int[] locations) {
        int numAttributes = this.attributes.attributes.length;
        // Without locations each attribute is disabled through the shader by alias; with them,
        // only non-negative locations are disabled, matching what bind enabled.
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                shader.disableVertexAttribute(
                        this.attributes.attributes[i].alias);
            }
        }
        else {
            for (int i = 0; i < numAttributes; i++) {
                final int location = locations[i];
                if (location < 0) {
                    continue;
                }
                ServiceRegistry.shapeRenderer
                        .glDisableVertexAttribArray(location);
            }
        }
    }
    @Override public final VertexAttributes2 getAttributes() {
        return this.attributes;
    }
}
