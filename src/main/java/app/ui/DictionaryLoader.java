/*
 * Resolves a dictionary key to a file name through the brkitr resource bundle, loads that file,
 * checks its header and then reads a table of eight ints. The low three bits of the type field
 * choose the breaker: 1 builds a DictionaryBreakIterator from two-byte text, 0 builds a
 * GraphemeBreakIterator from raw bytes plus flags, and any other type returns null.
 */
package app.ui;

import java.nio.ByteBuffer;

// Loads a dictionary from the "brkitr/" data and wraps it in the breaker matching its type.
public abstract class DictionaryLoader {

    public static TextBreaker loadDictionary(String key) {
        String path = "brkitr/" + ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata/brkitr", "").getString("dictionaries/" + key);
        ByteBuffer buffer = BufferUtil2.loadResource(path);
        BufferUtil2.readHeader(buffer, 1147757428, null);
        
        // In this table, sections[0] is the payload start, sections[3] the payload end,
        // sections[4] holds the type in its low bits and sections[5] holds the flags.
        int[] sections = new int[8];
        for (int i = 0; i < sections.length; i += 1) {
            sections[i] = buffer.getInt();
        }
        
        int dataLength;
        // The eight ints fill 32 bytes, so a start offset below 32 fails the check, and any larger
        // start is reached by skipping the extra bytes.
        Checks2.assertTrue((dataLength = sections[0]) >= 32);
        if (dataLength > 32) {
            BufferUtil2.skip(dataLength - 32, buffer);
        }
        
        // For example, a start of 32 and an end of 96 give a 64-byte payload, which type 1 reads
        // as 32 chars.
        int payloadLength = sections[3] - dataLength;
        int dataType = sections[4] & 0x7;
        TextBreaker breaker;
        switch (dataType) {
            case 1: {
                Checks2.assertTrue(payloadLength % 2 == 0);
                // The length is halved because each char takes two bytes; after the even check,
                // the second argument is always 0.
                String text = BufferUtil2.readString(payloadLength / 2, payloadLength & 1, buffer);
                breaker = new DictionaryBreakIterator(text);
                break;
            }
            case 0: {
                int flags = sections[5];
                byte[] data = new byte[payloadLength];
                buffer.get(data);
                breaker = new GraphemeBreakIterator(data, flags);
                break;
            }
            default:
                breaker = null;
                break;
        }
        
        return breaker;
    }
}
