/*
 * Keeps interleaved vertex data in a byte buffer, with a float view over the same memory, and
 * mirrors it into one GL array buffer. setVertices and beginModify mark the data for upload. bind
 * uploads it, then enables and points each attribute that has a non-negative location, and unbind
 * undoes this. While the buffer is bound, setVertices uploads at once.
 */
package app.ui;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Vertex data kept in an OpenGL vertex buffer object (target 34962, GL_ARRAY_BUFFER).
 * Call {@link #bind(ShaderProgram, int[])} before drawing and {@link #unbind(ShaderProgram, int[])} afterwards.
 */
public final class VertexBufferObject implements VertexData {

    public final VertexAttributes2 attributes;

    /**
     * Float view over byteView; its limit, counted in floats, is the filled length that
     * getVertexCount and bind read.
     */
    public final FloatBuffer floatView;

    /* always {@code true}: setVertices copies straight into the byte buffer */
    public final boolean isStatic;

    /* the GL enumeration value */
    public final int usage;

    /**
     * Its capacity of vertexSize times numVertices bytes fixes getCapacity and the size of the GL
     * storage.
     */
    public final ByteBuffer byteView;

    /* the VBO handle*/
    public int bufferHandle;

    /* whether the data must be uploaded on the next bind */
    public boolean needsUpload = false;

    /* whether the buffer is currently bound */
    public boolean bound = false;

    public VertexBufferObject(final boolean isStatic, final int numVertices, final VertexAttribute ... attributes) {
        this(isStatic, numVertices, new VertexAttributes2(attributes));
    }

    /**
     * Constructs a new interleaved VertexBufferObject.
     *
     * @param isStatic is the vertex data written once
     * @param attributes the {@link VertexAttribute}s
     */
    public VertexBufferObject(final boolean isStatic, final int numVertices, final VertexAttributes2 attributes) {
        this.attributes = attributes;
        byteView = BufferUtils.newByteBuffer(this.attributes.vertexSize * numVertices);
        this.isStatic = true;
        // GL_STATIC_DRAW or GL_DYNAMIC_DRAW
        usage = isStatic ? 35044 : 35048;
        floatView = byteView.asFloatBuffer();
        // createBufferHandle reads byteView's capacity and usage, so it must run after both are
        // set.
        bufferHandle = createBufferHandle();
        // Flip the buffers.
        floatView.flip();
        // Flipping fresh buffers sets both limits to zero, so a new object reports zero vertices
        // until data is written.
        byteView.flip();
    }

    @Override
    public final VertexAttributes2 getAttributes() {
        return this.attributes;
    }

    @Override
    public final int getVertexCount() {
        // The float limit times 4 gives bytes, divided by the stride in bytes: 15 floats with a
        // 20-byte vertex give 60 / 20 = 3.
        return (floatView.limit() * 4) / this.attributes.vertexSize;
    }

    @Override
    public final int getCapacity() {
        return byteView.capacity() / this.attributes.vertexSize;
    }

    /** getVertexCount, getCapacity and beginModify under the interface's names. */
    @Override
    public final int getNumVertices() {
        return getVertexCount();
    }

    @Override
    public final int getNumMaxVertices() {
        return getCapacity();
    }

    @Override
    public final FloatBuffer getBuffer(final boolean forWriting) {
        return beginModify(forWriting);
    }

    @Override
    public final FloatBuffer beginModify(final boolean knownChange) {
        // OR-ing keeps an earlier pending upload, so passing false never clears it.
        needsUpload |= knownChange;
        return floatView;
    }

    @Override
    public final void setVertices(final int offset, final int count, final float[] vertices) {
        needsUpload = true;
        // isStatic is always true, so only this branch runs; bind later turns the float limit of
        // count into count * 4 bytes.
        if (isStatic) {
            // Copy the vertices into the byte buffer.
            BufferUtils.copy(vertices, byteView, count, offset);
            floatView.position(0);
            floatView.limit(count);
        } else {
            // Copy the vertices into the float buffer.
            floatView.clear();
            floatView.put(vertices, offset, count);
            floatView.flip();
            // Prepare the byte buffer for the copy.
            byteView.position(0);
            byteView.limit(floatView.limit() << 2);
        }

        // While bound, the bytes go out at once with glBufferSubData at offset 0; otherwise they
        // wait for the next bind.
        if (bound) {
            ServiceRegistry.shapeRenderer.glBufferSubData(34962, 0, byteView.limit(), byteView);
            this.needsUpload = false;
        }
    }

    @Override
    public final void bind(final ShaderProgram shader, final int[] locations) {
        final GlBinding gl = ServiceRegistry.shapeRenderer;
        gl.glBindBuffer(34962, bufferHandle);
        // Pending data replaces the GL buffer's storage and contents; for example, a limit of 30
        // floats uploads 120 bytes.
        if (needsUpload) {
            byteView.limit(floatView.limit() * 4);
            gl.glBufferData(34962, byteView.limit(), byteView, usage);
            this.needsUpload = false;
        }
        final int numAttributes = attributes.entries.length;
        // Without a location array, each location is looked up by alias; with one, locations[i]
        // pairs with attributes.entries[i].
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attributes.entries[i];
                final int location = shader.locations.findLocation(-1, attribute.alias);
                // Negative locations are skipped, so those attributes stay disabled.
                if (location < 0) {
                    continue;
                }
                ServiceRegistry.shapeRenderer.glEnableVertexAttribArray(location);
                ServiceRegistry.shapeRenderer.glVertexAttribPointer(location, attribute.components, attribute.type, attribute.normalized,
                    attributes.vertexSize, attribute.offset);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attributes.entries[i];
                final int location = locations[i];
                if (location < 0) {
                    continue;
                }
                ServiceRegistry.shapeRenderer.glEnableVertexAttribArray(location);
                ServiceRegistry.shapeRenderer.glVertexAttribPointer(location, attribute.components, attribute.type, attribute.normalized,
                    attributes.vertexSize, attribute.offset);
            }
        }
        // setVertices reads this flag to decide whether it may upload directly.
        this.bound = true;
    }

    @Override
    public final void unbind(final ShaderProgram shader, final int[] locations) {
        final GlBinding gl = ServiceRegistry.shapeRenderer;
        final int numAttributes = attributes.entries.length;
        // Mirrors bind: attributes are disabled by alias through the shader, or by the given
        // locations with negative ones skipped.
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                shader.disableVertexAttribute(attributes.entries[i].alias);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                final int location = locations[i];
                if (location < 0) {
                    continue;
                }
                ServiceRegistry.shapeRenderer.glDisableVertexAttribArray(location);
            }
        }
        // After this, setVertices defers its uploads to the next bind.
        gl.glBindBuffer(34962, 0);
        this.bound = false;
    }

    @Override
    public final void dispose() {
        final GlBinding gl = ServiceRegistry.shapeRenderer;
        gl.glBindBuffer(34962, 0);
        gl.glDeleteBuffer(bufferHandle);
        this.bufferHandle = 0;
    }

    public final int createBufferHandle() {
        final int bufferHandle = ServiceRegistry.shapeRenderer.glGenBuffer();
        ServiceRegistry.shapeRenderer.glBindBuffer(34962, bufferHandle);
        // Allocates the full capacity with no data, so later glBufferSubData calls at offset 0 fit
        // inside it.
        ServiceRegistry.shapeRenderer.glBufferData(34962, byteView.capacity(), null, usage);
        ServiceRegistry.shapeRenderer.glBindBuffer(34962, 0);
        return bufferHandle;
    }

}
