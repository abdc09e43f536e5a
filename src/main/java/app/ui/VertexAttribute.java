package app.ui;

import com.badlogic.gdx.graphics.GL20;

/**
 * One property of a vertex (position, colour, texture coordinate): its shader alias, component
 * count and GL type. The code doesn't give this class; its callers (VertexArray,
 * VertexBufferObject, VertexBufferObject2) read these fields, and VertexAttributes2 sets offset.
 */
public final class VertexAttribute {
    public final String alias;
    public final int numComponents;
    /** numComponents under the name VertexBufferObject reads. */
    public final int components;
    /** A GL type, e.g. 5126 (GL_FLOAT) or 5121 (GL_UNSIGNED_BYTE). */
    public final int type;
    public final boolean normalized;
    /** Byte offset inside the vertex. */
    public int offset;

    public VertexAttribute(final String alias, final int numComponents, final int type, final boolean normalized) {
        this.alias = alias;
        this.numComponents = this.components = numComponents;
        this.type = type;
        this.normalized = normalized;
    }

    /** Bytes this attribute takes in one vertex. */
    public int getSizeInBytes() {
        switch (type) {
            case GL20.GL_BYTE:
            case GL20.GL_UNSIGNED_BYTE:
                return numComponents;
            case GL20.GL_SHORT:
            case GL20.GL_UNSIGNED_SHORT:
                return numComponents * 2;
            default: // GL_FLOAT, GL_INT, GL_UNSIGNED_INT, GL_FIXED
                return numComponents * 4;
        }
    }
}
