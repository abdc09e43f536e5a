/*
 * When the class loads, fills a table from each ActivityRule's index to a fixed case number from 1
 * to 7. Each assignment is guarded on its own, so a constant missing at run time leaves its slot
 * at 0 without stopping the rest.
 */
package app.ui;

// maps each rule's index to the case number used when switching on it
public abstract class ScanTypeMap {
    /**
     * The table has one slot per rule, sized from all_values, and any slot not assigned below
     * stays 0. The numbers follow the order of the assignments, not the names, so SECOND gets 6.
     */
    public static final int[] ordinalMap = new int[ActivityRule.all_values.clone().length];

    static {
        try {
            ordinalMap[ActivityRule.DEFAULT.index] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ActivityRule.FIRST.index] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ActivityRule.THIRD.index] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ActivityRule.FOURTH.index] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ActivityRule.FIFTH.index] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ActivityRule.SECOND.index] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ActivityRule.SIXTH.index] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
