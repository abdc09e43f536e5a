package app.ui;

/**
 * Stand-in: one named map of ConstTable (RewardDescriptor shows its label); no map table is read,
 * so none is made.
 */
public final class ConstEntry {
    public final String name;

    public ConstEntry(String name) {
        this.name = name;
    }

    public String label() {
        return name;
    }
}
