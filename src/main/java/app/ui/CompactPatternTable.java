package app.ui;

import java.util.Map;
import java.util.MissingResourceException;

/**
 * The compact-number patterns of a locale ("0K", "00 thousand"), one row per power of ten with a
 * column per plural form and two for the exact values 0 and 1 (ValueCategory), and how far each
 * row's pattern shifts the number. A pattern of "0" means the plain number: it is stored as
 * USE_FALLBACK. The code doesn't give this class (MappingResolver names it IntegerEditField, a
 * widget here): its plainest form from that caller, read from ICU's NumberElements data.
 */
public final class CompactPatternTable extends Visitor {
    public static final String USE_FALLBACK = "<USE FALLBACK>";
    /** Powers of ten up to 10^14. */
    public static final int MAX_LEVEL_COUNT = 15;

    public final String[] styleKeys = new String[MAX_LEVEL_COUNT * ValueCategory.COLUMN_COUNT];
    public final byte[] multipliers = new byte[MAX_LEVEL_COUNT];
    /** The highest power of ten with patterns. */
    public byte maxLevel;
    public boolean empty = true;

    /**
     * Reads the short or long patterns (kind 0 decimal, else currency) of a numbering system, the
     * Latin digits' where it has none, and the short ones where there are no long ones.
     */
    public void configure(LocaleHolder locale, String nsName, LengthMode mode, int kind) {
        ResourceBundleLoader bundle = ResourceBundleLoader.loadBundle(locale, "com/ibm/icu/impl/data/icudata");
        String table = kind == 0 ? "decimalFormat" : "currencyFormat";
        read(bundle, nsName, mode, table);
        if (this.empty && !nsName.equals("latn")) {
            read(bundle, "latn", mode, table);
        }
        if (this.empty) {
            throw new MissingResourceException("No compact patterns", CompactPatternTable.class.getName(), nsName);
        }
    }

    private void read(ResourceBundleLoader bundle, String nsName, LengthMode mode, String table) {
        String base = "NumberElements/" + nsName + "/";
        if (mode == LengthMode.LONG) {
            visit(bundle, base + "patternsLong/" + table);
        }
        if (this.empty) {
            visit(bundle, base + "patternsShort/" + table);
        }
    }

    private void visit(ResourceBundleLoader bundle, String path) {
        try {
            bundle.visitAll(path, this);
        } catch (MissingResourceException e) {
            // no such table: the next one is tried
        }
    }

    /** Patterns given by the caller: power of ten ("1000") to plural form to pattern. */
    public void configureDefaults(Map<String, Map<String, String>> patterns) {
        for (Map.Entry<String, Map<String, String>> row : patterns.entrySet()) {
            for (Map.Entry<String, String> form : row.getValue().entrySet()) {
                put(row.getKey(), form.getKey(), form.getValue());
            }
        }
    }

    /** The table of the data: power of ten ("1000") to a table of plural forms to patterns. */
    @Override
    public void handle(Scope scope, Node2 node, boolean noFallback) {
        Cursor powers = node.cursor();
        Scope power = new Scope();
        Scope form = new Scope();
        for (int i = 0; powers.writeEntry(i, power, node); i++) {
            Cursor forms = node.cursor();
            for (int j = 0; forms.writeEntry(j, form, node); j++) {
                put(power.toString(), form.toString(), node.readValue());
            }
        }
    }

    /** Stores a pattern unless the row already has one (the first, most specific source wins). */
    public void put(String power, String form, String pattern) {
        int level = power.length() - 1;
        if (level >= MAX_LEVEL_COUNT) {
            return;
        }
        int column = form.equals("0") ? ValueCategory.COLUMN_COUNT - 2
                : form.equals("1") ? ValueCategory.COLUMN_COUNT - 1
                : ValueCategory.forKey(form) != null ? ValueCategory.forKey(form).ordinal() : -1;
        if (column < 0 || this.styleKeys[level * ValueCategory.COLUMN_COUNT + column] != null) {
            return;
        }
        int zeros = 0;
        for (int i = 0; i < pattern.length(); i++) {
            if (pattern.charAt(i) == '0') {
                zeros++;
            } else if (zeros > 0) {
                break;
            }
        }
        if (pattern.equals("0")) {
            pattern = USE_FALLBACK;
        } else {
            // "0K" at 1000 shows the thousands: the number moves three places
            this.multipliers[level] = (byte) (zeros - level - 1);
        }
        this.styleKeys[level * ValueCategory.COLUMN_COUNT + column] = pattern;
        if (level > this.maxLevel) {
            this.maxLevel = (byte) level;
        }
        this.empty = false;
    }

    /** How far the pattern of a number of this magnitude shifts it (the highest row's for larger ones). */
    public int getMultiplier(int magnitude) {
        return magnitude < 0 ? 0 : this.multipliers[Math.min(magnitude, this.maxLevel)];
    }
}
