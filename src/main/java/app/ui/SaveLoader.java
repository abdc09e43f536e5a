/*
 * Reads a header made of a four-byte signature, a version byte and a record count. On a full load
 * it also reads count pairs of ints into a Histogram. Once a table exists, every later call
 * returns true at once. A base load leaves table null, so a later full load still reads the
 * records. Any exception gives false.
 */
package app.ui;

import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;

public final class SaveLoader {

    public static final Logger2 logger = LogFactory.getLogger(SaveLoader.class);

    public final Source2 source;
    public Histogram table;
    public String signature;
    public byte version;

    public SaveLoader(final Source2 source) {
        this.source = source;
    }

    public final boolean load(boolean full) {
        try {
            logger.info("Starting {} load of {}",
                    full ? "full" : "base", source.name());
            
            if (this.table != null) return true;

            try (DataInputStream dis = new DataInputStream(source.read(1024))) {
                byte[] signatureBytes = new byte[4];
                // Reads exactly four bytes, or fails if the stream ends first.
                dis.readFully(signatureBytes);
                
                this.signature = new String(signatureBytes, StandardCharsets.UTF_8);
                this.version = dis.readByte();

                int recordCount = dis.readInt();

                // Any count outside 0 to 100,000 fails the load before the table is allocated. By
                // this point signature and version have already been set.
                if (recordCount < 0 || recordCount > 100_000) return false;

                if (full) {
                    this.table = new Histogram(recordCount);
                    for (int i = 0; i < recordCount; i++) {
                        int key = dis.readInt();
                        int value = dis.readInt();
                        table.put(key, value);
                    }
                }

                dis.close();
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
