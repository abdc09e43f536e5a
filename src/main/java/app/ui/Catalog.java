package app.ui;

import java.util.Arrays;
import java.util.List;

/**
 * The move definitions by move id; section 4 of data/data.pak fills it (DataPakLoader).
 */
public final class Catalog {
    public static final Catalog INSTANCE = new Catalog();
    public final EventQueue cards = new EventQueue();

    public static Catalog getInstance() {
        return INSTANCE;
    }

    /** Null when the id has no definition. */
    public final CardDefinition getCard(short id) {
        return (CardDefinition) this.cards.get(id);
    }

    /** MonsterDexButton's name for getCard. */
    public final CardDefinition getEntry(short id) {
        return getCard(id);
    }

    public final List<CardDefinition> getCards() {
        return Arrays.asList(this.cards.toArray(new CardDefinition[0]));
    }
}
