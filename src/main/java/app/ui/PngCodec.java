/*
 * Loads and saves pixmaps. readPixmap expects a deflate-compressed stream holding width, height
 * and a format code as three ints, followed by raw pixel bytes that are copied into a new Bitmap's
 * pixel buffer. writePng encodes a Bitmap as PNG through a PngWriter into the source's output
 * stream. Read failures of any kind, and I/O failures while writing, are wrapped in
 * NestedIterationException, and the streams are closed on every path.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

public final class PngCodec {
    public static Bitmap readPixmap(Source2 source) {
        DataInputStream input = null;
        try {
            input = new DataInputStream(new InflaterInputStream(new BufferedInputStream(source.read())));
            Bitmap pixmap = new Bitmap(input.readInt(), input.readInt(), Bitmap.Format.fromGdx2DPixmapFormat(input.readInt()));

            ByteBuffer data = pixmap.getPixels();
            // The whole buffer is opened before filling so that put writes from index 0 up to
            // capacity; more bytes than that make put throw, and that error is wrapped below.
            data.position(0);
            data.limit(data.capacity());

            // The shared scratch array is locked so that concurrent reads can't overwrite each
            // other's chunks; copying stops when read returns 0 or -1.
            synchronized (ScratchBuffers.buffer) {
                byte[] buffer = ScratchBuffers.buffer;
                for (int read; (read = input.read(buffer)) > 0;) {
                    data.put(buffer, 0, read);
                }
            }

            // The buffer is rewound after filling so callers see the pixels from index 0.
            data.position(0);
            data.limit(data.capacity());

            return pixmap;
        } catch (Exception e) {
            throw new NestedIterationException("Couldn't read Pixmap from file '" + source + "'", e);
        } finally {
            StreamUtils.closeQuietly(input);
        }
    }

    public static void writePng(Source2 source, Bitmap pixmap) {
        PngWriter writer;
        try {
            Gdx2DPixmap nativePixmap = pixmap.pixmap;
            // The size given to the writer is 1.5 per pixel, e.g. 100x100 gives 15000.
            writer = new PngWriter((int)(nativePixmap.getWidth() * nativePixmap.getHeight() * 1.5F));
            try {
                writer.bottomUp = false;
                writer.deflater.setLevel(Deflater.DEFAULT_COMPRESSION);
                OutputStream output = source.write(false);
                try {
                    writer.writePng(output, pixmap);
                } finally {
                    StreamUtils.closeQuietly(output);
                }
            } finally {
                // The deflater's native resources are released even when writing fails.
                writer.deflater.end();
            }
        } catch (IOException e) {
            throw new NestedIterationException("Error writing PNG: " + source, e);
        }
    }
}
