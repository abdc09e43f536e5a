package app.ui;

public abstract class TextFormat {

    /**
     * Appends the decimal index to s, e.g. ("slot", 3) gives "slot3".
     */
    public static String formatWithIndex(String s, int i) {
        return new StringBuilder(s).append(i).toString();
    }

    /** Text.get under DialogRequest's name, for arguments that Text.fill writes as what they describe. */
    public static String formatWithIndex(int id, Object... args) {
        String template = Text.table.get(id);
        return template == null ? Text.missing(id, args) : Text.fill(template, null, args);
    }

    /** StringFormatter.appendTagged under AdvancedSearchDialog's name: the text of id between sb and suffix. */
    public static String build(int id, StringBuilder sb, String suffix) {
        return StringFormatter.appendTagged(id, sb, suffix);
    }
}
