package app.ui;

import java.nio.FloatBuffer;

/**
 * Vertex data that a shader draws from: VertexArray, VertexBufferObject and VertexBufferObject2.
 * The code doesn't give this interface; it holds the members those three implement. They use
 * three sets of names for the count and buffer members: VertexBufferObject2's set is the one
 * here, the others hand on to it.
 */
public interface VertexData {
    VertexAttributes2 getAttributes();

    /** Vertices written so far. */
    int getNumVertices();

    /** Vertices the buffer has room for. */
    int getNumMaxVertices();

    /** The float view of the data; forWriting marks it for upload on the next bind. */
    FloatBuffer getBuffer(boolean forWriting);

    /** offset and count are in floats. */
    void setVertices(int offset, int count, float[] vertices);

    /** With locations null, each attribute's location is looked up by alias in the shader. */
    void bind(ShaderProgram shader, int[] locations);

    void unbind(ShaderProgram shader, int[] locations);

    void dispose();

    default int getVertexCount() {
        return getNumVertices();
    }

    default int getCapacity() {
        return getNumMaxVertices();
    }

    default FloatBuffer beginModify(boolean knownChange) {
        return getBuffer(knownChange);
    }

    default FloatBuffer getFloatBuffer(boolean forWriting) {
        return getBuffer(forWriting);
    }
}
