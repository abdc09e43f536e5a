package app.ui;

/** String-building utilities. */
public abstract class StringUtil2 {
    /**
     * Concatenates prefix, offset, suffix and order in that order.
     *
     * @param prefix leading text
     * @param offset first number to append
     * @param suffix text between the two numbers
     * @param order  second number to append
     * @return the joined string
     */
    public static String concat(final String prefix, final int offset, final String suffix, final int order) {
        final StringBuilder sb;
        // Numbers are appended in decimal; for example ("x", 3, "-", 7) gives "x3-7".
        sb = new StringBuilder(prefix);
        sb.append(offset);
        sb.append(suffix);
        sb.append(order);
        return sb.toString();
    }
}
