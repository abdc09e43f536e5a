/*
 * Loads a DataFile for a pair of path parts through a class loader and serves as a Transformer
 * whose key is the pair and whose data is the loader. Paths under the bundled ICU data prefix go
 * through BufferUtil2.loadBuffer with the part after that prefix; other paths are opened as an
 * optional resource stream and read whole. A missing resource yields DataFile.EMPTY rather than an
 * error, while an IOException becomes a ResourceLoadException naming the path.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DataFileLoader extends Transformer {
    public static DataFile compute(final StringPair pair, final ClassLoader classLoader) {
        final String path = DataFile.buildPath(pair.first, pair.second);
        try {
            final ByteBuffer byteBuffer;
            // Bundled ICU data is looked up by its path relative to the data root
            if (pair.first != null && pair.first.startsWith("com/ibm/icu/impl/data/icudata")) {
                byteBuffer = BufferUtil2.loadBuffer(classLoader, path, path.substring("com/ibm/icu/impl/data/icudata/".length()));
                if (byteBuffer == null) {
                    return DataFile.EMPTY;
                }
            }
            else {
                final InputStream optionalResource = ResourceStreams.openOptionalResource(classLoader, path);
                if (optionalResource == null) {
                    return DataFile.EMPTY;
                }
                byteBuffer = BufferUtil2.readStream(optionalResource);
            }
            return new DataFile(byteBuffer, pair.first, classLoader);
        }
        catch (IOException ex) {
            throw new ResourceLoadException("Data file " + path + " is corrupt - " + ex.getMessage(), ex);
        }
    }

    @Override
    public final Object compute(final Object key, final Object data) {
        // The casts throw ClassCastException if the key is not a StringPair or the data is not a
        // ClassLoader.
        return compute((StringPair) key, (ClassLoader) data);
    }
}
