/*
 * Defines ten time units, nanoseconds through years, each with a ChronoUnit, an abbreviation,
 * aliases and a converter that turns a Duration into a whole count of that unit. fromString maps
 * text to a unit by case-insensitive name, and parseDuration turns a numeric string into a
 * Duration of that many units.
 */
package app.ui;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.function.Function;

public final class DurationUnit {
    /**
     * Equals the unit's position in ALL_UNITS, 0 for nanoseconds up to 9 for years, and selects
     * the branch in parseDuration through KindIndex.kindOrdinals.
     */
    public final int index;
    public final ChronoUnit chronoUnit;
    public final String abbreviation;
    public final String[] aliases;
    /**
     * Takes a Duration and returns a Long, truncating by integer division; 10 days gives 1 through
     * the WEEK converter.
     */
    public final Function converter;

    public DurationUnit(
            int index2,
            ChronoUnit chronoUnit2,
            String abbreviation2,
            String[] aliases2,
            Function converter) {
        index = index2;
        chronoUnit = chronoUnit2;
        abbreviation = abbreviation2;
        aliases = aliases2;

        this.converter = converter;
    }

    public static final DurationUnit WEEK;
    public static final DurationUnit MONTH;
    public static final DurationUnit YEAR;

    public static final DurationUnit[] ALL_UNITS;

    static {
        DurationUnit nanos =
                new DurationUnit(
                        0,
                        ChronoUnit.NANOS,
                        "ns",
                        new String[] {"nanosecond", "nanoseconds", "nano"},
                        (Function<Duration, Long>) Duration::toNanos);
        // Derives microseconds from toNanos, which throws ArithmeticException for durations too
        // large to count in nanoseconds as a long.
        DurationUnit micros =
                new DurationUnit(
                        1,
                        ChronoUnit.MICROS,
                        "us",
                        new String[] {"microsecond", "microseconds", "micro"},
                        (Function<Duration, Long>) duration -> duration.toNanos() / ((long) 1000));
        DurationUnit millis =
                new DurationUnit(
                        2,
                        ChronoUnit.MILLIS,
                        "ms",
                        new String[] {"millisecond", "milliseconds", "milli"},
                        (Function<Duration, Long>) Duration::toMillis);

        DurationUnit seconds =
                new DurationUnit(
                        3,
                        ChronoUnit.SECONDS,
                        "s",
                        new String[] {"second", "seconds"},
                        (Function<Duration, Long>) Duration::getSeconds);
        DurationUnit minutes =
                new DurationUnit(
                        4,
                        ChronoUnit.MINUTES,
                        "m",
                        new String[] {"minute", "minutes"},
                        (Function<Duration, Long>) Duration::toMinutes);
        DurationUnit hours =
                new DurationUnit(
                        5,
                        ChronoUnit.HOURS,
                        "h",
                        new String[] {"hour", "hours", "hrs"},
                        (Function<Duration, Long>) Duration::toHours);
        DurationUnit days =
                new DurationUnit(
                        6,
                        ChronoUnit.DAYS,
                        "d",
                        new String[] {"day", "days"},
                        (Function<Duration, Long>) Duration::toDays);
        WEEK =
                new DurationUnit(
                        7,
                        ChronoUnit.WEEKS,
                        "w",
                        new String[] {"week", "weeks"},
                        (Function<Duration, Long>) duration -> duration.toDays() / (long) 7);
        // Divides by the estimated month of ChronoUnit.MONTHS, 2,629,746 seconds, so 60 days
        // (5,184,000 seconds) counts as 1 month.
        MONTH =
                new DurationUnit(
                        8,
                        ChronoUnit.MONTHS,
                        "mo",
                        new String[] {"month", "months"},
                        (Function<Duration, Long>)
                                duration ->
                                        duration.getSeconds()
                                                / ChronoUnit.MONTHS.getDuration().getSeconds());
        // Uses a fixed 365-day year rather than the estimated year of ChronoUnit.YEARS, the same
        // factor parseDuration multiplies by.
        YEAR =
                new DurationUnit(
                        9,
                        ChronoUnit.YEARS,
                        "y",
                        new String[] {"year", "years"},
                        (Function<Duration, Long>) duration -> duration.toDays() / (long) 365);

        ALL_UNITS =
                new DurationUnit[] {
                    nanos, micros, millis, seconds, minutes, hours, days, WEEK, MONTH, YEAR
                };
    }

    /**
     * Parse unit string from text input.
     *
     * @param name human readable name for unit. This can be abbreviated form or some alias of the
     *     unit.
     * @return corresponding DurationUnit for given string
     */
    public static DurationUnit fromString(String name) {
        DurationUnit[] units = ALL_UNITS.clone();

        // Checks units in ALL_UNITS order, abbreviation before aliases, and returns the first
        // case-insensitive match; "M" gives minutes, since months use "mo". A null name matches
        // nothing, because equalsIgnoreCase returns false for null, and ends in the exception
        // below.
        for (DurationUnit unit : units) {

            if (unit.abbreviation.equalsIgnoreCase(name)) {

                return unit;
            }

            for (String ali : unit.aliases) {

                if (ali.equalsIgnoreCase(name)) {

                    return unit;
                }
            }
        }

        throw new IllegalArgumentException(StringUtil3.concat3("Unknown unit '", name, "'"));
    }

    public final Duration parseDuration(String str) {
        // Duration.of rejects units with an estimated length, such as weeks, months and years, so
        // cases 1 to 3 count days or seconds and multiply by 7, the seconds of an estimated month,
        // or 365. Long.parseLong throws NumberFormatException on non-numeric text and multipliedBy
        // throws ArithmeticException on overflow.
        switch (KindIndex.kindOrdinals[index]) {
            case 1:

                return Duration.of(Long.parseLong(str), ChronoUnit.DAYS).multipliedBy(((long) 7));
            case 2:

                return Duration.of(Long.parseLong(str), ChronoUnit.SECONDS)
                        .multipliedBy(ChronoUnit.MONTHS.getDuration().getSeconds());
            case 3:

                return Duration.of(Long.parseLong(str), ChronoUnit.DAYS).multipliedBy(((long) 365));
            default:

                return Duration.of(Long.parseLong(str), chronoUnit);
        }
    }
}
