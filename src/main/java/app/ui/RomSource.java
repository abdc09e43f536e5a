package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

// claimed by data
/**
 * The file handle that cartridge images, paks, fonts and assets are read through. Source2 and the
 * handles the resolvers return extend it, so every loader that takes a RomSource takes those too.
 */
public class RomSource extends FileHandle {

    public RomSource() {
    }

    public RomSource(String path, FileType type) {
        super(path, type);
    }

    /**
     * Fills bytes with the first length bytes of the file, or with fewer when the file is shorter,
     * and returns how many were read; a header is read this way before the file is mapped.
     */
    public int read(byte[] bytes, int length) {
        InputStream input = read();
        try {
            int total = 0;
            while (total < length) {
                int count = input.read(bytes, total, length - total);
                if (count < 0) break;
                total += count;
            }
            return total;
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this, e);
        } finally {
            StreamUtils.closeQuietly(input);
        }
    }
}
