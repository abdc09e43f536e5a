package app.ui;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * {@link FieldResolver} implementation for duration properties.<br>
 * The value is clamped to the optional <code>min</code> and <code>max</code> duration strings.
 */
public final class DurationConverter2 implements FieldResolver {
    /**
     * The amount may carry a sign and one optional space, as in "-5 s"; the unit is 1 to 10
     * letters.
     */
    public static final Pattern DURATION_PATTERN = Pattern.compile("^([+-]?\\d+) ?([a-zA-Z]{1,10})$");
    
    public static final DurationConverter2 INSTANCE = new DurationConverter2();
    
    /**
     * Returns the {@link Duration} object represented by the given duration string.
     * 
     * @param durationString the duration string
     * 
     * @throws IllegalArgumentException if the string has an invalid format
     */
    public static Duration parseDuration(String durationString) {
        try {
            // A bare "0" has no unit, which the pattern requires, so it is handled first.
            if(durationString.equals("0")) {
                return Duration.ZERO;
            }
            // An amount followed by a unit name
            Matcher durationMatcher = DURATION_PATTERN.matcher(durationString);
            if(durationMatcher.matches()) {
                return DurationUnit.fromString(durationMatcher.group(2))
                    .parseDuration(durationMatcher.group(1));
            }
            // Falls back to the ISO-8601 format, such as "PT0M31S"
            return Duration.parse(durationString);
        } catch(Exception e) {
            // Every failure, a null string included, becomes IllegalArgumentException with the
            // input in the message.
            throw new IllegalArgumentException("'" + durationString + "' is not a valid duration", e);
        }
    }
    
    @Override
    public final Object resolve(String value, Field field, String minValue, String maxValue) {
        // An unparsable value throws here before the bounds are read; a bad bound throws only when
        // that bound is non-empty.
        Duration duration = parseDuration(value);
        // An empty bound means that side is open; min is applied first, so with min above max the
        // max wins.
        if(!minValue.isEmpty()) {
            Duration min = parseDuration(minValue);
            if(duration.compareTo(min) < 0) {
                duration = min;
            }
        }
        if(!maxValue.isEmpty()) {
            Duration max = parseDuration(maxValue);
            if(duration.compareTo(max) > 0) {
                duration = max;
            }
        }
        return duration;
    }
}
