/*
 * Three constants, with ordinals UNKNOWN 0, STANDARD 1, DAYLIGHT 2.
 */
package app.ui;

public enum DayPhase {
    UNKNOWN,
    STANDARD,
    DAYLIGHT,
}
