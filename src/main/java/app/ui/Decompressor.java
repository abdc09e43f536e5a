package app.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector3;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small static helpers: ROM data decompression, search text matching, durations, numbers and
 * addresses.
 */
public abstract class Decompressor {
    public static final Logger2 logger = LogFactory.getLogger(Decompressor.class);
    /** A decoder state DeferredRun reads and leaves unused; the code never sets it. */
    public static DecoderState state;
    static final Pattern MARKS = Pattern.compile("\\p{M}+");

    /**
     * Inflates the data at the offset: a header byte 0x10 (LZ77) or 0x11 (LZ11) and a 24-bit
     * size (0 means the size follows in 32 bits), then blocks led by eight flag bits, a set bit
     * marking a back reference.
     */
    /**
     * Moves the buffer past the first place where the three words follow one another (WorldMap's
     * and SpawnTable's tables start after such a signature, as ResourceLoader's does); a mismatch
     * goes on from the word after the one that failed. Without a match the buffer is left at its
     * last word.
     */
    public static void locate(ByteBuffer buffer, int first, int second, int third) {
        while (buffer.remaining() > 12) {
            if (buffer.getInt() != first) continue;
            if (buffer.getInt() != second) continue;
            if (buffer.getInt() != third) continue;
            return;
        }
    }

    public static byte[] decompress(int offset, ByteBuffer buffer) {
        int pos = offset;
        int header = buffer.getInt(pos);
        pos += 4;
        int type = header & 0xff;
        int size = header >>> 8;
        if (size == 0) {
            size = buffer.getInt(pos);
            pos += 4;
        }
        if (type != 0x10 && type != 0x11)
            throw new IllegalArgumentException("not compressed data: 0x" + Integer.toHexString(type));
        byte[] out = new byte[size];
        int n = 0;
        while (n < size) {
            int flags = buffer.get(pos++) & 0xff;
            for (int bit = 0; bit < 8 && n < size; bit++, flags <<= 1) {
                if ((flags & 0x80) == 0) {
                    out[n++] = buffer.get(pos++);
                    continue;
                }
                int b1 = buffer.get(pos++) & 0xff;
                int length;
                int distance;
                if (type == 0x10) {
                    int b2 = buffer.get(pos++) & 0xff;
                    length = (b1 >> 4) + 3;
                    distance = ((b1 & 0xf) << 8 | b2) + 1;
                } else if (b1 >> 4 == 0) {
                    int b2 = buffer.get(pos++) & 0xff;
                    int b3 = buffer.get(pos++) & 0xff;
                    length = ((b1 & 0xf) << 4 | b2 >> 4) + 0x11;
                    distance = ((b2 & 0xf) << 8 | b3) + 1;
                } else if (b1 >> 4 == 1) {
                    int b2 = buffer.get(pos++) & 0xff;
                    int b3 = buffer.get(pos++) & 0xff;
                    int b4 = buffer.get(pos++) & 0xff;
                    length = ((b1 & 0xf) << 12 | b2 << 4 | b3 >> 4) + 0x111;
                    distance = ((b3 & 0xf) << 8 | b4) + 1;
                } else {
                    int b2 = buffer.get(pos++) & 0xff;
                    length = (b1 >> 4) + 1;
                    distance = ((b1 & 0xf) << 8 | b2) + 1;
                }
                if (distance > n) throw new IllegalArgumentException("back reference before the start at " + pos);
                for (int i = 0; i < length && n < size; i++, n++) out[n] = out[n - distance];
            }
        }
        return out;
    }

    /**
     * The size that the compressed data at the buffer's position inflates to, or 0 when it does not
     * start with the tag's header byte; the position does not move.
     */
    public static int compressedSize(ByteBuffer buffer, DataTag tag) {
        int pos = buffer.position();
        if (buffer.limit() - pos < 4 || buffer.get(pos) != tag.marker) {
            return 0;
        }
        return (buffer.get(pos + 1) & 0xff) | (buffer.get(pos + 2) & 0xff) << 8 | (buffer.get(pos + 3) & 0xff) << 16;
    }

    public static byte[] readAll(InputStream in) {
        try (in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lower case without accents, so searches ignore both; a query is also trimmed. */
    public static String normalize(String text, boolean query) {
        if (text == null) return "";
        String plain = MARKS.matcher(Normalizer.normalize(text, Normalizer.Form.NFD)).replaceAll("");
        plain = plain.toLowerCase(Locale.ROOT);
        return query ? plain.trim() : plain;
    }

    /** True when the normalized text holds the normalized query. */
    public static boolean matches(String text, String query) {
        return text.contains(query);
    }

    /** Case-insensitive match of the whole name, where * in the filter stands for any text. */
    public static boolean matchesWildcard(String name, String filter) {
        StringBuilder regex = new StringBuilder();
        String[] parts = filter.split("\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) regex.append(".*");
            regex.append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(name).matches();
    }

    /** Case-insensitive: does the text start with the prefix. */
    public static boolean matchesPrefix(String text, String prefix) {
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * stand-in: the DS data this reads isn't in the program. MapNameTable's decoding of a file's
     * buffer with two keys before it reads it; the code doesn't give it, so the buffer stays as it is.
     */
    public static void decode(int key, int seed, ByteBuffer buffer) {
    }

    public static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    public static String keyName(int keyCode) {
        return Input.Keys.toString(keyCode);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) out.append(Character.forDigit(b >> 4 & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        return out.toString();
    }

    /** The bytes from the buffer's position to its limit in hex, 16 a line; the position stays. */
    public static String toDebugString(ByteBuffer buffer) {
        StringBuilder out = new StringBuilder();
        for (int i = buffer.position(); i < buffer.limit(); i++) {
            if (i > buffer.position()) out.append((i - buffer.position()) % 16 == 0 ? '\n' : ' ');
            out.append(String.format("%02X", buffer.get(i)));
        }
        return out.toString();
    }

    /**
     * Seconds as days, hours, minutes and seconds ("1d 2h 5m"), at most the given number of
     * units from the largest one that is not 0; negative times give "0s".
     */
    public static String formatTime(int seconds, int units) {
        return formatTime(seconds, units, 4);
    }

    /** Seconds as days, hours and minutes, and the seconds too when asked. */
    public static String formatTime(int seconds, boolean showSeconds) {
        return formatTime(seconds, 4, showSeconds ? 4 : 3);
    }

    static String formatTime(int seconds, int units, int unitCount) {
        int[] values = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        String[] names = {"d", "h", "m", "s"};
        StringBuilder out = new StringBuilder();
        int shown = 0;
        for (int i = 0; i < unitCount && shown < units; i++) {
            if (values[i] <= 0 && shown == 0) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Math.max(0, values[i])).append(names[i]);
            shown++;
        }
        return out.length() == 0 ? "0" + names[unitCount - 1] : out.toString();
    }

    public static double percent(int value, int max) {
        return max == 0 ? 0.0 : value * 100.0 / max;
    }

    public static int maxOf(int[] values) {
        int max = Integer.MIN_VALUE;
        for (int value : values) max = Math.max(max, value);
        return max;
    }

    /**
     * The value rounded to that many significant digits (SteppedIntRange's granularity, the digits
     * ValueAdjuster steps by through SteppedIntRange.stepFor): 12,345 with 3 digits gives 12,300.
     */
    public static int alignValue(int value, int digits) {
        int step = SteppedIntRange.stepFor(value, digits);
        return (int) Math.round(value / (double) step) * step;
    }

    /** The largest value of that many significant digits not above the maximum. */
    public static int alignMaximum(int maximum, int digits) {
        int step = SteppedIntRange.stepFor(maximum, digits);
        return Math.floorDiv(maximum, step) * step;
    }

    /** The smallest value of that many significant digits not below the minimum. */
    public static int alignMinimum(int minimum, int digits) {
        int step = SteppedIntRange.stepFor(minimum, digits);
        return -Math.floorDiv(-minimum, step) * step;
    }

    /** A length byte and the raw address; no address gives the length 0 alone. */
    public static byte[] encodeAddress(InetAddress address) {
        byte[] raw = address == null ? new byte[0] : address.getAddress();
        byte[] out = new byte[raw.length + 1];
        out[0] = (byte) raw.length;
        System.arraycopy(raw, 0, out, 1, raw.length);
        return out;
    }

    /**
     * Whether a move can be used outside battle (hotbar move slots, the party menu). The code names
     * three such moves and no table of them: 230, and 505 and 1030, which take a target where field
     * moves are allowed (the callers' own branch); the flag doesn't change the answer for them.
     */
    public static boolean canUse(short move, boolean fieldAllowed) {
        return move == 230 || move == 505 || move == 1030;
    }

    /**
     * Whether a map tile of this type, variant and sub-variant can be walked on (TileLayer3). The code
     * holds no table of unwalkable tiles, so every tile is walkable (plainest value).
     */
    public static boolean isWalkable(byte baseType, byte variant, byte subVariant) {
        return true;
    }

    /**
     * The direction of the step from (fromX, fromY) to (toX, toY) in TileLayer3.walk's numbering (0 y+1,
     * 1 y-1, 2 x-1, 3 x+1), the y axis first; the same cell gives 0. SnapshotAnimation turns a snapshot
     * placed one tile behind an entity toward it.
     */
    public static byte pack(short fromX, short fromY, short toX, short toY) {
        if (toY != fromY) {
            return (byte) (toY > fromY ? 0 : 1);
        }
        return (byte) (toX < fromX ? 2 : toX > fromX ? 3 : 0);
    }

    /** pack under TargetGroup's name: the way the player turns to face a trainer. */
    public static byte directionBetween(short fromX, short fromY, short toX, short toY) {
        return pack(fromX, fromY, toX, toY);
    }

    /** The reverse direction: 0 and 1 are the two ways along one axis, 2 and 3 along the other. */
    public static byte opposite(byte direction) {
        return (byte) (direction ^ 1);
    }

    /** opposite under PatternShape's name: its mirrored reverse walks the pattern back. */
    public static byte mirror(byte direction) {
        return opposite(direction);
    }

    /** A new unit step for a direction, as TileLayer3.walk moves (grid y is z here); zero otherwise. */
    public static Vector3 unitVector(byte direction) {
        switch (direction) {
            case 0: return new Vector3(0.0F, 0.0F, 1.0F);
            case 1: return new Vector3(0.0F, 0.0F, -1.0F);
            case 2: return new Vector3(-1.0F, 0.0F, 0.0F);
            case 3: return new Vector3(1.0F, 0.0F, 0.0F);
            default: return new Vector3();
        }
    }
}
