/*
 * Named date span with start and end bounds whose getDate returns null whatever its arguments.
 */
package app.ui;

import java.util.Date;

public final class DateSpanKind extends DateSpanBase {

    private static final long serialVersionUID = 1876594993064051206L;


    public DateSpanKind(String name, int start, int end) {
        super(name, start, end);
    }

    @Override
    public final Date getDate(int start, int end, long time) {
        return null;
    }
}
