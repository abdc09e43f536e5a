/*
 * Maps calendar types 1 to 4 to Islamic calendar identifiers (1 plain, 2 civil, 3 umalqura, 4
 * tbla); any other type throws NullPointerException.
 */
package app.ui;

public abstract class CalendarNames {
    public static String getCalendarName(int calendarType) {
        switch (calendarType) {
            case 1: {
                return "islamic";
            }
            case 4: {
                return "islamic-tbla";
            }
            case 3: {
                return "islamic-umalqura";
            }
            case 2: {
                return "islamic-civil";
            }
        }
        throw new NullPointerException();
    }
}
