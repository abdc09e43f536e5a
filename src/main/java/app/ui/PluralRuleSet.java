/*
 * Turns plural rule text into a KeywordClassifier and classifies numbers with it. Each rule
 * becomes a LabeledValue that holds its keyword, an ItemFilter built from its condition, and
 * optional sample bounds. parse splits the text on ';' and strips the '@integer' and '@decimal'
 * samples. It then hands each condition to a small recursive-descent parser. In that parser,
 * parseCondition and parseRelation share a cursor with accept and next, and they build AndFilter
 * and OrPredicate trees over RangeCondition2 relations. appendRange and formatBound write ranges
 * back out as text.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A locale's plural rules: each keyword ("one", "few", ...) with the condition on a number's
 * operands that selects it, parsed from the rules' text, such as
 * "one: i = 1 and v = 0 @integer 1; other: @integer 0, 2~16".
 */
public final class PluralRuleSet {
    /** The rules of a language without plural forms: every number is "other". */
    public static final PluralRuleSet DEFAULT = parse("");

    /**
     * Each match skips leading whitespace and takes one token. For example, "1..5" splits into
     * "1", "..", "5", because a decimal part needs a digit right after its dot.
     */
    private static final Pattern TOKEN = Pattern.compile("\\s*(\\.\\.|!=|[=%,]|[a-z]+|\\d+(?:\\.\\d+)?)");

    public final KeywordClassifier selector;

    public PluralRuleSet(KeywordClassifier selector) {
        this.selector = selector;
    }

    /** The keyword for a number: 1 gives "one" in English, 3 gives "few" in Russian. */
    public String select(double number) {
        return selector.classify(new DecimalValue(number));
    }

    /**
     * Parses rules separated by ';'. A set without an "other" rule gets one that takes every
     * number, and "other" is tried last whatever its place in the text.
     */
    public static PluralRuleSet parse(String description) {
        KeywordClassifier rules = new KeywordClassifier();
        // The "other" rule is held back so that it is added after every other keyword, wherever it
        // appears in the text.
        LabeledValue other = null;
        for (String rule : description.split(";")) {
            rule = rule.trim();
            // Empty pieces, such as one after a trailing ';' or the whole of an empty description,
            // are skipped. That is why "" leaves only the catch-all "other".
            if (rule.isEmpty()) {
                continue;
            }
            int colon = rule.indexOf(':');
            if (colon < 0) {
                throw new IllegalArgumentException("Missing ':' in plural rule: " + rule);
            }
            String keyword = rule.substring(0, colon).trim().toLowerCase();
            if (!keyword.matches("[a-z]+")) {
                throw new IllegalArgumentException("Bad plural keyword: " + keyword);
            }
            String condition = rule.substring(colon + 1);
            Bound integerSamples = null;
            Bound decimalSamples = null;
            // Samples run from the first '@' to the end of the rule. For example, "@integer 1
            // @decimal 1.0" splits into two Bounds. A text that starts with "@decimal" has index
            // 0, so it falls to the else branch below.
            int at = condition.indexOf('@');
            if (at >= 0) {
                String samples = condition.substring(at).trim();
                condition = condition.substring(0, at);
                int decimal = samples.indexOf("@decimal");
                if (decimal > 0) {
                    decimalSamples = new Bound(samples.substring(decimal).trim());
                    samples = samples.substring(0, decimal).trim();
                }
                if (samples.startsWith("@integer")) {
                    integerSamples = new Bound(samples);
                } else if (samples.startsWith("@decimal")) {
                    decimalSamples = new Bound(samples);
                }
            }
            // A rule with no condition, such as "other: @integer 0", accepts every number.
            ItemFilter filter = condition.trim().isEmpty() ? new AcceptAllFilter() : parseCondition(condition);
            LabeledValue value = new LabeledValue(keyword, filter, integerSamples, decimalSamples);
            // A later "other" rule replaces an earlier one, while repeated keywords of any other
            // kind are each added.
            if (keyword.equals("other")) {
                other = value;
            } else {
                rules.addKeyword(value);
            }
        }
        rules.addKeyword(other != null ? other : new LabeledValue("other", new AcceptAllFilter(), null, null));
        return new PluralRuleSet(rules);
    }

    /** condition = and-condition ("or" and-condition)*; and-condition = relation ("and" relation)*. */
    private static ItemFilter parseCondition(String condition) {
        List<String> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(condition);
        int end = 0;
        // Tokens must follow one another with no gap, so matching stops at the first character
        // that starts no token. The check below then rejects anything left over.
        while (m.find() && m.start() == end) {
            tokens.add(m.group(1));
            end = m.end();
        }
        if (!condition.substring(end).trim().isEmpty()) {
            throw new IllegalArgumentException("Bad plural condition: " + condition);
        }
        // The position is a one-element array so that accept and next can advance one cursor
        // shared by every helper.
        int[] pos = {0};
        ItemFilter or = null;
        // "and" binds tighter than "or", so "a or b and c" becomes Or(a, And(b, c)). Both chains
        // nest to the left.
        do {
            ItemFilter and = null;
            do {
                ItemFilter relation = parseRelation(tokens, pos, condition);
                and = and == null ? relation : new AndFilter(and, relation);
            } while (accept(tokens, pos, "and"));
            or = or == null ? and : new OrPredicate(or, and);
        } while (accept(tokens, pos, "or"));
        // A token left after the last relation is rejected, for example a stray number after a
        // list.
        if (pos[0] != tokens.size()) {
            throw new IllegalArgumentException("Unexpected '" + tokens.get(pos[0]) + "' in plural condition: " + condition);
        }
        return or;
    }

    /**
     * operand ("%" | "mod" number)? then "=" or "!=" a list, "is" ("not")? a number, or ("not")?
     * "in"/"within" a list. A list is ranges "a..b" and numbers, separated by ','.
     */
    private static ItemFilter parseRelation(List<String> tokens, int[] pos, String condition) {
        int operand = PluralOperand.operandFromString(next(tokens, pos, condition));
        // A modulus of 0 means no modulus was given.
        int modulus = 0;
        if (accept(tokens, pos, "%") || accept(tokens, pos, "mod")) {
            modulus = Integer.parseInt(next(tokens, pos, condition));
        }
        // "=" and "in" keep both defaults. "!=", "is not", "not in" and "not within" clear
        // inRange, and "within" also clears integerOnly.
        boolean inRange = true;
        boolean integerOnly = true;
        String relation = next(tokens, pos, condition);
        if (relation.equals("!=")) {
            inRange = false;
        } else if (relation.equals("is")) {
            inRange = !accept(tokens, pos, "not");
        } else if (!relation.equals("=")) {
            if (relation.equals("not")) {
                inRange = false;
                relation = next(tokens, pos, condition);
            }
            if (relation.equals("within")) {
                integerOnly = false;
            } else if (!relation.equals("in")) {
                throw new IllegalArgumentException("Unexpected '" + relation + "' in plural condition: " + condition);
            }
        }
        List<Double> bounds = new ArrayList<>();
        do {
            // A word in place of a number makes Double.parseDouble throw NumberFormatException.
            double low = Double.parseDouble(next(tokens, pos, condition));
            double high = accept(tokens, pos, "..") ? Double.parseDouble(next(tokens, pos, condition)) : low;
            if (low > high) {
                throw new IllegalArgumentException("Range " + low + ".." + high + " in plural condition: " + condition);
            }
            bounds.add(low);
            bounds.add(high);
        } while (accept(tokens, pos, ","));
        // A single range keeps ranges null. With several ranges, low and high widen to cover them
        // all, and ranges holds every pair truncated to long. For example, "n = 2,5..7" gives low
        // 2, high 7 and ranges {2,2,5,7}.
        double low = bounds.get(0);
        double high = bounds.get(1);
        long[] ranges = null;
        if (bounds.size() > 2) {
            ranges = new long[bounds.size()];
            for (int i = 0; i < ranges.length; i += 2) {
                ranges[i] = bounds.get(i).longValue();
                ranges[i + 1] = bounds.get(i + 1).longValue();
                low = Math.min(low, bounds.get(i));
                high = Math.max(high, bounds.get(i + 1));
            }
        }
        return new RangeCondition2(modulus, inRange, operand, integerOnly, low, high, ranges);
    }

    private static boolean accept(List<String> tokens, int[] pos, String token) {
        if (pos[0] < tokens.size() && tokens.get(pos[0]).equals(token)) {
            pos[0]++;
            return true;
        }
        return false;
    }

    private static String next(List<String> tokens, int[] pos, String condition) {
        if (pos[0] >= tokens.size()) {
            throw new IllegalArgumentException("Plural condition ends too early: " + condition);
        }
        return tokens.get(pos[0]++);
    }

    /** Appends "low..high", or the single number, after a ',' unless it is the first. */
    public static void appendRange(StringBuilder builder, double low, double high, boolean addSeparator) {
        // For example, appendRange(b, 0, 2, true) appends ",0..2", and appendRange(b, 1, 1, false)
        // appends "1".
        if (addSeparator) {
            builder.append(',');
        }
        builder.append(formatBound(low));
        if (low != high) {
            builder.append("..").append(formatBound(high));
        }
    }

    private static String formatBound(double value) {
        // Whole values print without ".0": 3.0 gives "3", while 2.5 stays "2.5".
        return value == (long) value ? Long.toString((long) value) : Double.toString(value);
    }
}
