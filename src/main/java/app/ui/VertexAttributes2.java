package app.ui;

/**
 * The interleaved layout of a vertex: its attributes in order, each one's byte offset, and the
 * vertex size in bytes. The code doesn't give this class; VertexArray reads the attributes as
 * attributes, VertexBufferObject and VertexBufferObject2 as entries.
 */
public final class VertexAttributes2 {
    public final VertexAttribute[] attributes;
    public final VertexAttribute[] entries;
    /** Bytes per vertex. */
    public final int vertexSize;

    public VertexAttributes2(final VertexAttribute... attributes) {
        this.attributes = this.entries = attributes;
        int offset = 0;
        for (final VertexAttribute attribute : attributes) {
            attribute.offset = offset;
            offset += attribute.getSizeInBytes();
        }
        vertexSize = offset;
    }
}
