/*
 * Abstract value reader; the static array holds one shared instance of each of the three codecs.
 */
package app.ui;

public abstract class Codec {

    public static final Codec[] codecs = {

            new PlainCodec(),
            new IndexedCodec(),
            new ExtendedCodec()
    };

    public abstract int readValues(ValueSource source, Object target, float[][] values, int[] offsets, int count);
}
