package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. A DS cartridge's sound bank
 * (GameGlobals.currentLevel.getBank, read by SoundManager): its first section's entries.
 */
public final class SoundBank {
    public final Data data = new Data();

    public Data getData() {
        return data;
    }

    public static final class Data {
        public final Table table = new Table();
    }

    public static final class Table {
        public Section[] sections = { new Section() };
    }

    public static final class Section {
        public BankEntry[] entries = new BankEntry[0];
    }
}
