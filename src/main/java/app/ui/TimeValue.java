package app.ui;

import com.ibm.icu.util.SimpleTimeZone;

/**
 * A time zone with a fixed raw offset in milliseconds and its id (DurationConverter). The code
 * doesn't give this class; the text part is a renamed copy of ICU, so it is icu4j's
 * SimpleTimeZone. resolved is set once the converter has made it; the code reads it nowhere else.
 */
public final class TimeValue extends SimpleTimeZone {
    public boolean resolved;

    public TimeValue(int rawOffset, String id) {
        super(rawOffset, id);
    }
}
