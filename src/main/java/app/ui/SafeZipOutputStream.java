package app.ui;

import java.io.FileOutputStream;
import java.util.zip.ZipOutputStream;

/**
 * A ZipOutputStream whose close can be turned off through RuntimeFlags.
 */
public final class SafeZipOutputStream extends ZipOutputStream {
    public SafeZipOutputStream(FileOutputStream out) {
        super(out);
    }

    // Closes the underlying stream only while the flag allows it; failures propagate unchecked.
    @Override
    public final void close() {
        try {
            // When the flag is false, close does nothing and the underlying file stays open.
            if (RuntimeFlags.closeArchives) {
                super.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
