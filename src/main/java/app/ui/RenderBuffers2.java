/*
 * Groups rendering buffers built together in one constructor, with each kind held twice. Only the
 * iterators and vertex attributes take the device; the texture buffers and index appenders are
 * created without it.
 */
package app.ui;

public final class RenderBuffers2
{
    /**
     * Position and color each get their own iterator and attribute object, all created from the
     * same device.
     */
    public final CharSeqIterator positionBuffer;
    public final CharSeqIterator colorBuffer;
    public final VertexAttributes positionAttributes;
    public final VertexAttributes colorAttributes;

    public final TextureBuffer textureBuffer;
    public final TextureBuffer textureData;

    public final TextAppender indexArray;
    public final TextAppender indexBufferData;

    public RenderBuffers2(final GlyphState device_)
    {
        positionBuffer = new CharSeqIterator(device_);
        colorBuffer = new CharSeqIterator(device_);
        positionAttributes = new VertexAttributes(device_);
        colorAttributes = new VertexAttributes(device_);
        textureBuffer = new TextureBuffer();
        textureData = new TextureBuffer();
        indexArray = new TextAppender();
        indexBufferData = new TextAppender();
    }
}
