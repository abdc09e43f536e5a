package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The UI string table: texts by integer id. The client's own texts come from the data file
 * {@code text/strings.properties} on the classpath ({@code id=text}); the ROM loaders add theirs
 * with {@link #put}. A missing id shows as "STRING_" and the id, then its arguments. Strings2 and Texts are the same
 * table under other names.
 */
public class Text {

    /** Id to text, filled from the data file and the ROMs; read from any thread. */
    public static final class Table extends ConcurrentHashMap<Integer, String> {
        public boolean contains(int id) {
            return containsKey(id);
        }

        public boolean has(int id) {
            return containsKey(id);
        }

        public boolean hasKey(int id) {
            return containsKey(id);
        }
    }

    public static final String DATA_FILE = "text/strings.properties";

    public static final Table table = new Table();
    public static final Table names = table, entries = table, keys = table, loadedIds = table, dictionary = table,
            KNOWN = table, stringsById = table, strings = table, resolver = table, ids = table, TEXTS = table;

    /** The empty argument list passed where a text takes no arguments. */
    public static final String[] NO_ARGS = new String[0];
    public static final String[] DEFAULT_ARGS = NO_ARGS, defaultArgs = NO_ARGS, DEFAULT_STYLE = NO_ARGS,
            defaultStyle = NO_ARGS, FALLBACK = NO_ARGS, locale = NO_ARGS, language = NO_ARGS, fallbacks = NO_ARGS,
            titleSuffix = NO_ARGS, noArgs = NO_ARGS, separator = NO_ARGS, defaults = NO_ARGS, texts = NO_ARGS, PREFIX_KEY = NO_ARGS;

    static {
        load(Text.class.getClassLoader().getResourceAsStream(DATA_FILE));
    }

    protected Text() {
    }

    /** Adds every {@code id=text} entry of a properties stream; a null stream adds nothing. */
    public static void load(InputStream in) {
        if (in == null) {
            return;
        }
        Properties properties = new Properties();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + DATA_FILE, e);
        }
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            table.put(Integer.parseInt(((String) entry.getKey()).trim()), (String) entry.getValue());
        }
    }

    public static void put(int id, String text) {
        table.put(id, text);
    }

    public static void putString(int id, String text) {
        put(id, text);
    }

    public static void setText(int id, String text) {
        put(id, text);
    }

    public static void register(int id, String text) {
        put(id, text);
    }

    /**
     * The text of an id with its arguments filled in, or, when the table has none, "STRING_" and the
     * id followed by the arguments, so that what the caller computed still shows.
     */
    public static String get(int id, CharSequence... args) {
        String template = table.get(id);
        return template == null ? missing(id, (Object[]) args) : fill(template, null, args);
    }

    /** What an id without a text shows: "STRING_" and the id, then each non-empty argument after a space. */
    public static String missing(int id, Object... args) {
        StringBuilder sb = new StringBuilder(TextFormat.formatWithIndex("STRING_", id));
        if (args != null) {
            for (Object arg : args) {
                if (arg != null && !arg.toString().isEmpty()) {
                    sb.append(' ').append(arg);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The name of an actor kind shown before a label (FieldActor's subtitles): text 190480 + kind, the
     * block after the actors' own names (190000 + kind * 120 + sub kind), as BadgeState reads it.
     */
    public static String getClassName(int kind) {
        return get(190480 + kind);
    }

    /** The name of a map's area type (GameClient's area label for types other than 1), with the type as argument. */
    public static String areaName(int areaType) {
        return get(Keys.AREA_NAME, Integer.toString(areaType));
    }

    /** The text of an id, or the fallback when the table has none. */
    public static String lookup(int id, String fallback) {
        String text = table.get(id);
        return text == null ? fallback : text;
    }

    /**
     * Puts argument i where the template holds "{i}", the index in hex as the ROM texts write it
     * ("{00}", "{0A}"). With tags, argument i goes to the placeholder "{tags[i]}" instead. Other
     * braces, such as "{DELAY_05}" or "{STRING_12}", are left as they are.
     */
    public static String fill(String template, byte[] tags, Object... args) {
        if (args == null || args.length == 0 || template.indexOf('{') < 0) {
            return template;
        }
        StringBuilder sb = new StringBuilder(template.length() + 16);
        int i = 0;
        while (i < template.length()) {
            char c = template.charAt(i);
            int close = c == '{' ? template.indexOf('}', i + 1) : -1;
            int index = close > i + 1 ? parseHex(template, i + 1, close) : -1;
            int arg = index < 0 ? -1 : tags == null ? index : indexOf(tags, index);
            if (arg >= 0 && arg < args.length) {
                sb.append(args[arg]);
                i = close + 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static int parseHex(String s, int from, int to) {
        int value = 0;
        for (int i = from; i < to; i++) {
            int digit = Character.digit(s.charAt(i), 16);
            if (digit < 0) {
                return -1;
            }
            value = value * 16 + digit;
        }
        return value;
    }

    private static int indexOf(byte[] tags, int tag) {
        for (int i = 0; i < tags.length; i++) {
            if ((tags[i] & 0xFF) == tag) {
                return i;
            }
        }
        return -1;
    }

    /** Replaces each "{STRING_id}" in a text with the text of that id. */
    public static String resolvePlaceholders(String text) {
        int start = text.indexOf("{STRING_");
        if (start < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        while (start >= 0) {
            int close = text.indexOf('}', start);
            if (close < 0) {
                break;
            }
            int id = parseDecimal(text, start + 8, close);
            sb.append(text, from, start).append(id < 0 ? text.substring(start, close + 1) : get(id));
            from = close + 1;
            start = text.indexOf("{STRING_", from);
        }
        return sb.append(text, from, text.length()).toString();
    }

    private static int parseDecimal(String s, int from, int to) {
        if (from >= to || to - from > 9) {
            return -1;
        }
        int value = 0;
        for (int i = from; i < to; i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + c - '0';
        }
        return value;
    }

    public static String lookup(String text) {
        return resolvePlaceholders(text);
    }

    public static String resolve(String text) {
        return resolvePlaceholders(text);
    }

    /** StatChangeEffect's name for resolve, on a stat's name. */
    public static String localize(String text) {
        return resolvePlaceholders(text);
    }

    // The same lookup under the names its callers use.
    public static String getString(int id, CharSequence... args) { return get(id, args); }
    public static String lookup(int id) { return get(id); }
    public static String getText(int id) { return get(id); }
    public static String localize(int id, CharSequence... args) { return get(id, args); }
    public static String resolve(int id) { return get(id); }
    public static String nameOf(int id) { return get(id); }
    public static String translate(int id) { return get(id); }
    public static String getMessage(int id) { return get(id); }
    public static String resolveName(int id) { return get(id); }
    public static String byId(int id) { return get(id); }
    public static String formatItemName(int id) { return get(id); }
    public static String idText(int id) { return get(id); }
    public static String resolveString(int id) { return get(id); }
    public static String getLocalized(int id) { return get(id); }
    public static String getName(int id) { return get(id); }
    public static String lookupName(int id) { return get(id); }
    public static String text(int id) { return get(id); }
    public static String itemText(int id) { return get(id); }
    public static String formatInt(int id) { return get(id); }
    public static String format(int id, CharSequence... args) { return get(id, args); }
    public static String formatArgs(int id, CharSequence... args) { return get(id, args); }
    public static String formatOne(int id, CharSequence... args) { return get(id, args); }
    public static String getFormatted(int id, CharSequence... args) { return get(id, args); }
    public static String formatText(int id, CharSequence... args) { return get(id, args); }
    public static String formatSingle(int id, CharSequence... args) { return get(id, args); }
    public static String formatNumbered(int id, CharSequence... args) { return get(id, args); }
    public static String formatPair(int id, CharSequence... args) { return get(id, args); }
    public static String formatAll(int id, CharSequence... args) { return get(id, args); }
    public static String getFormattedArgs(int id, CharSequence... args) { return get(id, args); }
    public static String getFormattedPair(int id, CharSequence... args) { return get(id, args); }
    public static String formatString(int id, CharSequence... args) { return get(id, args); }
    public static String formatMessage(int id, CharSequence... args) { return get(id, args); }
    public static String formatWith(int id, CharSequence... args) { return get(id, args); }
    public static String formatNamed(int id, CharSequence... args) { return get(id, args); }
    public static String formatName(int id, CharSequence... args) { return get(id, args); }
    public static String formatList(int id, CharSequence... args) { return get(id, args); }
    public static String formatArray(int id, CharSequence... args) { return get(id, args); }
    public static String formatWithId(int id, CharSequence... args) { return get(id, args); }
    public static String formatNumber(int id, CharSequence... args) { return get(id, args); }
    public static String formatPlural(int id, CharSequence... args) { return get(id, args); }
    public static String formatCount(int id, CharSequence... args) { return get(id, args); }
    public static String getStringWith(int id, CharSequence... args) { return get(id, args); }
    public static String localizeWithArg(int id, CharSequence... args) { return get(id, args); }
    public static String localizeWith(int id, CharSequence... args) { return get(id, args); }
    public static String textWithArg(int id, CharSequence... args) { return get(id, args); }
    public static String substitute(int id, CharSequence... args) { return get(id, args); }
    public static String compose(int id, CharSequence... args) { return get(id, args); }
    public static String fill(int id, CharSequence... args) { return get(id, args); }
    public static String formatById(int id, CharSequence... args) { return get(id, args); }
    public static String format(int id, byte[] tags, CharSequence... args) { return fillTagged(id, tags, args); }
    public static String formatStyled(int id, byte[] tags, CharSequence... args) { return fillTagged(id, tags, args); }
    public static String formatTagged(int id, byte[] tags, CharSequence... args) { return fillTagged(id, tags, args); }
    public static String formatById(int id, byte[] tags, CharSequence... args) { return fillTagged(id, tags, args); }
    public static String formatArgs(int id, byte[] tags, CharSequence... args) { return fillTagged(id, tags, args); }
    public static String getFormatted(int id, byte[] tags, CharSequence... args) { return fillTagged(id, tags, args); }

    private static String fillTagged(int id, byte[] tags, CharSequence... args) {
        String template = table.get(id);
        return template == null ? missing(id, (Object[]) args) : fill(template, tags, args);
    }

    // ---- Texts read from the cartridge images ----

    /**
     * Where the messages of the DS cartridges are found: TextArchive sets it when its class is
     * first used, that is once a cartridge has message archives. Until then a message shows its
     * place instead.
     */
    public interface Archives {
        /** Message index of the file in the port's archive of the game's cartridge, or null. */
        String message(byte game, ServerMessages port, int file, int index);
    }

    public static volatile Archives archives;

    /**
     * A cartridge message (game 0 and 1 are the GBA games, 2 and up the DS cartridges) with its
     * arguments filled into the "{00}", "{01}" ... placeholders.
     */
    public static String format(byte game, ServerMessages port, int file, int index, CharSequence... args) {
        Archives source = archives;
        String template = source == null ? null : source.message(game, port, file, index);
        return template == null ? "MESSAGE_" + game + "_" + port.id + "_" + file + "_" + index
                : fill(template, null, (Object[]) args);
    }

    // The same message under the names its callers use.
    public static String composeLine(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatKind(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatKeyed(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String buildMessage(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatArgs(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String styled(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String message(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatTitle(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String composeLog(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatMessage(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    /** BoardScreen's form: the arguments are descriptors, each filled in with its own text (as MessageFormatter does). */
    public static String formatMessage(byte game, ServerMessages port, int file, int index, RewardDescriptor[] args) {
        String[] texts = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            texts[i] = args[i].describe();
        }
        return format(game, port, file, index, texts);
    }
    public static String formatChat(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String compose(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatMessageArgs(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatEntry(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatDialogue(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatPanel(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatBattleText(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatBattleTextArgs(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatWith(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String lookup(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatStyled(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatChoice(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String get(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String getString(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }
    public static String formatKey(byte game, ServerMessages port, int file, int index, CharSequence... args) { return format(game, port, file, index, args); }

    /** A message of game 2, the cartridge that nearly every caller of the forms above names (BattlePanel2 names none). */
    public static String getMessage(ServerMessages port, int file, int index) {
        return format((byte) 2, port, file, index);
    }

    /** The same message with arguments that are not text (SlotGroupWidget's reward literals): each shows as its toString(). */
    public static String formatOption(byte game, ServerMessages port, int file, int index, Object... args) {
        Archives source = archives;
        String template = source == null ? null : source.message(game, port, file, index);
        return template == null ? "MESSAGE_" + game + "_" + port.id + "_" + file + "_" + index : fill(template, null, args);
    }

    /**
     * Reads count tagged pointers from offset, each to a string, into the ids from baseId on;
     * count -1 reads up to the first word that is no pointer.
     */
    public static void loadTable(LookupContext rom, int offset, int baseId, int count) {
        ByteBuffer table = rom.newRomView();
        ByteBuffer strings = rom.newRomView();
        table.position(offset);
        for (int i = 0; count < 0 || i < count; i++) {
            int word = table.getInt();
            if (!TagUtil.hasTag(word)) {
                break;
            }
            put(baseId + i, Parser.readString(TagUtil.stripTag(word), strings));
        }
    }

    /**
     * Reads count strings stored one after the other from offset into the ids from baseId on;
     * count -1 reads up to the first empty string.
     */
    public static void loadStrings(ByteBuffer buffer, int offset, int count, int baseId) {
        buffer.position(offset);
        for (int i = 0; count < 0 || i < count; i++) {
            String text = Parser.readString(buffer);
            if (count < 0 && text.isEmpty()) {
                break;
            }
            put(baseId + i, text);
        }
    }

    /** A cartridge text on one line: each "|..|" code that Parser leaves is replaced (removed for null). */
    public static String normalize(String text, String replacement) {
        return text.replaceAll("\\|[^|]+\\|", replacement == null ? "" : replacement);
    }
}
