package app.ui;

import java.nio.ByteBuffer;

// claimed by data
/**
 * Reads the strings of a GBA cartridge image, which are written in the cartridges' own one-byte
 * character set and end with 0xFF. Line breaks become '\n'; a control code or a placeholder
 * (0xFC, 0xFD and the code byte after it) becomes "|FC01|" or "|FD01|", which
 * {@link Text#normalize} replaces where the text is shown as one line.
 */
public final class Parser {
    /** Character of each byte value; 0 marks a byte with no character of its own. */
    static final char[] CHARS = new char[256];

    static {
        put(0x00, " ÀÁÂÇÈÉÊËÌ\0ÎÏÒÓÔŒÙÚÛÑßàá\0çèéêëì\0îïòóôœùúûñºª\0&+");
        put(0x35, "=;");
        put(0x51, "¿¡");
        put(0x5A, "Í%()");
        put(0x68, "â");
        put(0x6F, "í");
        put(0x79, "↑↓←→");
        put(0x85, "<>");
        put(0xA1, "0123456789!?.-·…“”‘’♂♀$,×/ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz►:ÄÖÜäöü");
    }

    private static void put(int from, String chars) {
        for (int i = 0; i < chars.length(); i++) {
            CHARS[from + i] = chars.charAt(i);
        }
    }

    private Parser() {
    }

    /** The string that starts at offset; the buffer's position does not move. */
    public static String readString(int offset, ByteBuffer buffer) {
        ByteBuffer view = buffer.duplicate();
        view.position(offset);
        return readString(view);
    }

    /** The string at the buffer's position; the position moves past its 0xFF. */
    public static String readString(ByteBuffer buffer) {
        StringBuilder sb = new StringBuilder();
        while (buffer.hasRemaining()) {
            int b = buffer.get() & 0xFF;
            if (b == 0xFF) {
                break;
            }
            append(sb, b, buffer.hasRemaining() ? buffer : null);
        }
        return sb.toString();
    }

    /**
     * Stand-in: the DS data this reads isn't in the program. The text a code names in the two
     * cartridges (TextPacket passes the level's primary and secondary GbaRom, typed Object here
     * since GbaRom isn't in this build yet); no reader of that table is in the code, so it answers
     * an empty string.
     */
    public static String format(int code, boolean multiLine, Object primary, Object secondary) {
        return "";
    }

    /** A fixed-size field such as a name: the bytes up to the first 0xFF. */
    public static String readString(byte[] bytes) {
        return readString(ByteBuffer.wrap(bytes));
    }

    private static void append(StringBuilder sb, int b, ByteBuffer rest) {
        switch (b) {
            case 0xFA, 0xFB, 0xFE -> sb.append('\n');
            case 0xFC, 0xFD -> sb.append(String.format("|%02X%02X|", b, rest == null ? 0 : rest.get() & 0xFF));
            case 0x53 -> sb.append("PK");
            case 0x54 -> sb.append("MN");
            case 0x34 -> sb.append("Lv");
            default -> {
                if (CHARS[b] != 0) {
                    sb.append(CHARS[b]);
                }
            }
        }
    }
}
