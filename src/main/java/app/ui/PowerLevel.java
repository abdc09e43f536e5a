/*
 * Six power states in a fixed order: unknown, empty, low, medium, full and wired.
 */
package app.ui;

public enum PowerLevel {
   POWER_UNKNOWN,
   POWER_EMPTY,
   POWER_LOW,
   POWER_MEDIUM,
   POWER_FULL,
   POWER_WIRED;
}
