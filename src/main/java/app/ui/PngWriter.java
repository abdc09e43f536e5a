/*
 * Encodes a Bitmap as an RGBA PNG with eight bits per channel. Each chunk's bytes are gathered in
 * out and passed on by flushTo. Pixel rows are Paeth-filtered into tmp and compressed by a
 * DeflaterOutputStream that also writes into out; the result is sent as the IDAT data. The
 * deflater and the three row buffers are kept between calls, so one writer can encode many images
 * one after another, but not after dispose.
 */
package app.ui;

import com.badlogic.gdx.utils.ByteArray;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public final class PngWriter implements Disposable {
    public static final byte[] PNG_SIGNATURE = {-119, 80, 78, 71, 13, 10, 26, 10};
    public final ByteSink2 out;
    public final Deflater deflater;
    public boolean bottomUp = true;
    public ByteArray scratchA;
    public ByteArray scratchB;
    public ByteArray scratchC;
    public int bufferSize;

    public PngWriter() {
        this(16384);
    }

    public PngWriter(int bufferSize) {
        this.out = new ByteSink2(bufferSize);
        this.deflater = new Deflater();
    }

    public final void writePng(OutputStream output, Bitmap bitmap) throws IOException {
        try {
            DeflaterOutputStream deflaterOutput = new DeflaterOutputStream(this.out, this.deflater);
            DataOutputStream dataOutput = new DataOutputStream(output);
            dataOutput.write(PNG_SIGNATURE);
            // IHDR
            this.out.writeInt(1229472850);
            this.out.writeInt(bitmap.pixmap.getWidth());
            this.out.writeInt(bitmap.pixmap.getHeight());
            // Bit depth 8 and colour type 6 (truecolour with alpha), then compression method,
            // filter method and interlace, all 0.
            this.out.writeByte(8);
            this.out.writeByte(6);
            this.out.writeByte(0);
            this.out.writeByte(0);
            this.out.writeByte(0);
            this.out.flushTo(dataOutput);
            // IDAT
            this.out.writeInt(1229209940);
            this.deflater.reset();
            // Four bytes per pixel, so an image 100 pixels wide has a 400-byte stride.
            int srcStride = bitmap.pixmap.getWidth() * 4;
            byte[] currRow = null;
            byte[] prevRow = null;
            byte[] tmp = null;
            if (this.scratchA == null) {
                this.scratchA = new ByteArray(srcStride);
                tmp = this.scratchA.items;
                this.scratchB = new ByteArray(srcStride);
                currRow = this.scratchB.items;
                this.scratchC = new ByteArray(srcStride);
                prevRow = this.scratchC.items;
            } else {
                tmp = this.scratchA.ensureCapacity(srcStride);
                currRow = this.scratchB.ensureCapacity(srcStride);
                prevRow = this.scratchC.ensureCapacity(srcStride);
                // On reuse, the first bufferSize bytes of prevRow (the previous image's stride)
                // are zeroed. This makes the first row filter against a zero row, as PNG expects.
                int n = this.bufferSize;

                int i;
                for(i = 0; i < n; ++i) {
                    prevRow[i] = 0;
                }
            }

            this.bufferSize = srcStride;
            ByteBuffer pixels = bitmap.getPixels();
            int oldPos = pixels.position();
            Bitmap.Format pixelFormat = bitmap.getFormat();
            boolean isRGBA8888 = pixelFormat == Bitmap.Format.RGBA8888;

            for(int y = 0; y < bitmap.pixmap.getHeight(); ++y) {
                // With bottomUp set, rows are read from the last one up: for a height of 10, y = 0
                // reads row 9.
                int rowIndex = this.bottomUp ? bitmap.pixmap.getHeight() - y - 1 : y;
                int x;
                if (isRGBA8888) {
                    pixels.position(rowIndex * srcStride);
                    pixels.get(currRow, 0, srcStride);
                } else {
                    // Other formats go through getPixel, and each packed int is written most
                    // significant byte first.
                    int pos = 0;

                    for(int column = 0; column < bitmap.pixmap.getWidth(); ++column) {
                        int pixel = bitmap.pixmap.getPixel(column, rowIndex);
                        currRow[pos++] = (byte)(pixel >> 24 & 255);
                        currRow[pos++] = (byte)(pixel >> 16 & 255);
                        currRow[pos++] = (byte)(pixel >> 8 & 255);
                        currRow[pos++] = (byte)(pixel & 255);
                    }
                }

                // The first pixel has no left neighbour, so a and c are 0 and the Paeth predictor
                // reduces to the byte above.
                tmp[0] = (byte)(currRow[0] - prevRow[0]);
                tmp[1] = (byte)(currRow[1] - prevRow[1]);
                tmp[2] = (byte)(currRow[2] - prevRow[2]);
                tmp[3] = (byte)(currRow[3] - prevRow[3]);

                // Paeth filter (PNG filter type 4)
                for(x = 4; x < srcStride; ++x) {
                    // Example: a = 10, b = 20, c = 15 gives p = 15, pa = 5, pb = 5, pc = 0. Both
                    // pa and pb exceed pc, so c is the predictor and 15 is subtracted.
                    int a = currRow[x - 4] & 255;
                    int b = prevRow[x] & 255;
                    int c = prevRow[x - 4] & 255;
                    int paeth = a + b - c;
                    int pa = paeth - a;
                    if (pa < 0) {
                        pa = -pa;
                    }

                    int pb = paeth - b;
                    if (pb < 0) {
                        pb = -pb;
                    }

                    int pc = paeth - c;
                    if (pc < 0) {
                        pc = -pc;
                    }

                    if (pa <= pb && pa <= pc) {
                        paeth = a;
                    } else if (pb <= pc) {
                        paeth = b;
                    } else {
                        paeth = c;
                    }

                    tmp[x] = (byte)(currRow[x] - paeth);
                }

                // Each row is prefixed with filter type 4, so every row uses the same filter.
                deflaterOutput.write(4);
                deflaterOutput.write(tmp, 0, srcStride);
                // The row just written becomes the prior row for the next one; swapping the
                // references avoids a copy.
                byte[] temp = prevRow;
                prevRow = currRow;
                currRow = temp;
            }

            // The buffer position is put back so the caller's view of the pixels is left as it
            // was.
            pixels.position(oldPos);
            deflaterOutput.finish();
            this.out.flushTo(dataOutput);
            // IEND
            this.out.writeInt(1229278788);
            this.out.flushTo(dataOutput);
            output.flush();
        } catch (Throwable thrown) {
            // rethrow throws the caught Throwable unchanged; its generic throws clause lets
            // checked exceptions pass without wrapping.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void dispose() {
        this.deflater.end();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
