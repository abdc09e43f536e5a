package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * Reads ICU's binary data files: first from the files on the ICU data path, when the setting
 * {@link #DATA_PATH_KEY} names one, then from the classpath (the icu4j jar keeps them under
 * {@link #DATA_ROOT}). Also reads the standard data header and arrays from the buffers.
 */
public abstract class BufferUtil2 {
    public static final String DATA_PATH_KEY = "com.ibm.icu.impl.ICUBinary.dataPath";
    public static final String DATA_ROOT = "com/ibm/icu/impl/data/icudata/";
    /** Format id of a common data package (.dat), "CmnD". */
    public static final int PACKAGE_FORMAT = 0x436d6e44;

    /** The data files found on the data path, searched in order before the classpath. */
    public static final List<ResourceSource2> dataFiles = new ArrayList<>();

    static {
        String dataPath = config(DATA_PATH_KEY);
        if (dataPath != null) {
            for (String entry : dataPath.split(File.pathSeparator)) {
                if (!entry.trim().isEmpty()) {
                    addDataFiles(new File(entry.trim()), "");
                }
            }
        }
    }

    /** A system property wins over the same key in ICUConfig.properties on the classpath. */
    private static String config(String key) {
        String value = (String) new SystemPropertyAction(key).run();
        if (value != null) {
            return value;
        }
        try (InputStream in = ResourceStreams.openConfigStream()) {
            if (in == null) {
                return null;
            }
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(key);
        } catch (IOException e) {
            return null;
        }
    }

    private static void addDataFiles(File file, String itemPrefix) {
        File[] children = file.listFiles();
        if (children == null) {
            // A single file stands for itself under its own name.
            if (file.isFile()) {
                addDataFile(file, itemPrefix + file.getName());
            }
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                addDataFiles(child, itemPrefix + child.getName() + "/");
            } else {
                addDataFile(child, itemPrefix + child.getName());
            }
        }
    }

    private static void addDataFile(File file, String itemPath) {
        if (!itemPath.endsWith(".dat")) {
            dataFiles.add(new FileResourceLocator(file, itemPath));
            return;
        }
        // A package is used only when it holds this version's items ("icudt78b/...").
        ByteBuffer mapped = readFile(file);
        if (mapped instanceof MappedByteBuffer && isPackage((MappedByteBuffer) mapped)) {
            dataFiles.add(new MappedResourceFile(file.getPath(), (MappedByteBuffer) mapped));
        }
    }

    private static boolean isPackage(MappedByteBuffer bytes) {
        try {
            readHeader(bytes, PACKAGE_FORMAT, null);
        } catch (ResourceLoadException e) {
            return false;
        }
        int count = bytes.getInt(bytes.position());
        return count > 0 && bytes.position() + 4 + count * 8 <= bytes.capacity()
                && IcuResourceLookup.hasBundleHeader(IcuResourceLookup.getItemOffset(0, bytes), bytes)
                && IcuResourceLookup.hasBundleHeader(IcuResourceLookup.getItemOffset(count - 1, bytes), bytes);
    }

    /**
     * The item from the data path files, else the resource from the class loader; null when
     * neither has it.
     */
    public static ByteBuffer loadBuffer(ClassLoader loader, String resourceName, String itemPath) {
        for (ResourceSource2 file : dataFiles) {
            ByteBuffer buffer = file.loadBuffer(itemPath);
            if (buffer != null) {
                return buffer;
            }
        }
        InputStream in = ResourceStreams.openOptionalResource(loader, resourceName);
        if (in == null) {
            return null;
        }
        try {
            return readStream(in);
        } catch (IOException e) {
            throw new ResourceLoadException("Data file " + resourceName + " is corrupt - " + e.getMessage(), e);
        }
    }

    /** A data item that must exist, such as "brkitr/line.brk". */
    /**
     * Compares text with the NUL-terminated ASCII string at offset in pool (TokenIterator's key
     * search): negative, zero or positive as text sorts before, equal to or after it.
     */
    public static int compareAt(CharSequence text, byte[] pool, int offset) {
        for (int i = 0;; i++, offset++) {
            int c = pool[offset];
            if (c == 0) {
                return i == text.length() ? 0 : 1;
            }
            if (i == text.length()) {
                return -1;
            }
            int diff = text.charAt(i) - c;
            if (diff != 0) {
                return diff;
            }
        }
    }

    public static ByteBuffer loadResource(String itemPath) {
        ByteBuffer buffer = loadBuffer(BufferUtil2.class.getClassLoader(), DATA_ROOT + itemPath, itemPath);
        if (buffer == null) {
            throw new MissingResourceException("could not locate data", "", itemPath);
        }
        return buffer;
    }

    /** Reads the whole stream into a buffer and closes it. */
    public static ByteBuffer readStream(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return ByteBuffer.wrap(stream.readAllBytes());
        }
    }

    /** The file mapped read-only, or null when it cannot be read. */
    public static ByteBuffer readFile(File file) {
        try (FileInputStream in = new FileInputStream(file); FileChannel channel = in.getChannel()) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Checks the standard ICU data header (the 0xda27 magic, ASCII, 16-bit chars, the expected
     * format id and, through accept, the format version), sets the byte order it declares and
     * moves past it. Returns the data version as one int.
     */
    public static int readHeader(ByteBuffer bytes, int dataFormat, ByteArrayFilter accept) {
        int start = bytes.position();
        if (bytes.remaining() < 24 || bytes.get(start + 2) != (byte) 0xda || bytes.get(start + 3) != 0x27) {
            throw new ResourceLoadException("Data file has no ICU data header");
        }
        byte isBigEndian = bytes.get(start + 8);
        if (isBigEndian < 0 || isBigEndian > 1 || bytes.get(start + 9) != 0 || bytes.get(start + 10) != 2) {
            throw new ResourceLoadException("Data file is not ASCII with 16-bit characters");
        }
        bytes.order(isBigEndian != 0 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        int headerSize = bytes.getChar(start);
        int infoSize = bytes.getChar(start + 4);
        if (infoSize < 20 || headerSize < infoSize + 4) {
            throw new ResourceLoadException("Data file has an invalid header size");
        }
        byte[] formatVersion = new byte[4];
        for (int i = 0; i < 4; i++) {
            formatVersion[i] = bytes.get(start + 16 + i);
        }
        int format = ((bytes.get(start + 12) & 0xff) << 24) | ((bytes.get(start + 13) & 0xff) << 16)
                | ((bytes.get(start + 14) & 0xff) << 8) | (bytes.get(start + 15) & 0xff);
        if (format != dataFormat || (accept != null && !accept.accept(formatVersion))) {
            throw new ResourceLoadException("Data file has an unexpected format or version");
        }
        int dataVersion = infoSize >= 24 ? bytes.getInt(start + 20) : 0;
        bytes.position(start + headerSize);
        return dataVersion;
    }

    public static void skip(int length, ByteBuffer bytes) {
        bytes.position(bytes.position() + length);
    }

    /** Reads count chars, then skips extraBytes more (padding). */
    public static char[] readChars(int count, int extraBytes, ByteBuffer bytes) {
        char[] chars = new char[count];
        bytes.asCharBuffer().get(chars);
        skip(count * 2 + extraBytes, bytes);
        return chars;
    }

    public static int[] readInts(int count, int extraBytes, ByteBuffer bytes) {
        int[] ints = new int[count];
        bytes.asIntBuffer().get(ints);
        skip(count * 4 + extraBytes, bytes);
        return ints;
    }

    public static String readString(int count, int extraBytes, ByteBuffer bytes) {
        return new String(readChars(count, extraBytes, bytes));
    }
}
