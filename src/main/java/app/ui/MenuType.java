package app.ui;

/**
 * The kind of a high score list: ShowDialogMessage looks it up by the id the server sends,
 * HighScoreWindow shows it in its title and hands it to its table model. The code doesn't give
 * this class's own behaviour: it names no kind and no text for one, so every id stands for itself
 * and shows as its number (as a text id with no entry shows as the id).
 */
public final class MenuType {
    public static final IntMap BY_ID = new IntMap();

    public final byte id;

    static {
        for (int id = Byte.MIN_VALUE; id <= Byte.MAX_VALUE; id++) {
            BY_ID.put((byte) id, new MenuType((byte) id));
        }
    }

    public MenuType(byte id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return Byte.toString(this.id);
    }
}
