/*
 * Builds two static int tables once at class load, each sized to the length of its enum's VALUES.
 * entryKindSwitch maps the index of each of the four EntryKind constants to 1 through 4, and
 * entryModeSwitch holds 1, 2 and 3 at slots 1, 2 and 3. Every slot not written stays 0.
 */
package app.ui;

// Lookup tables that map enum constants to switch case numbers.
public abstract class EnumIndexTables3 {

  public static final int[] entryModeSwitch;

  public static final int[] entryKindSwitch;

  static {
    entryKindSwitch = new int[EntryKind.VALUES.clone().length];
    // Each store has its own try, so a constant missing at run time throws NoSuchFieldError, skips
    // only that entry and leaves its slot 0.
    try {
      entryKindSwitch[EntryKind.FIRST.index] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      entryKindSwitch[EntryKind.SECOND.index] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      entryKindSwitch[EntryKind.THIRD.index] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      entryKindSwitch[EntryKind.FOURTH.index] = 4;
    } catch (NoSuchFieldError e) {
    }
    entryModeSwitch = new int[EntryMode.VALUES.clone().length];
    try {
      EntryMode mode = EntryMode.FIRST;
      entryModeSwitch[1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      EntryMode mode = EntryMode.FIRST;
      entryModeSwitch[2] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      EntryMode mode = EntryMode.FIRST;
      entryModeSwitch[3] = 3;
    } catch (NoSuchFieldError e) {
    }
  }

}
