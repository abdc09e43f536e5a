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

    /** SkillCommandField's name for getInstance. */
    public static Catalog instance() {
        return INSTANCE;
    }

    /** The definition whose shown name, normalized, is the given normalized name; null when none is. */
    public final CardDefinition findByName(String name) {
        for (CardDefinition card : getCards()) {
            if (Decompressor.normalize(Text.resolve(card.nameId), true).equals(name)) {
                return card;
            }
        }
        return null;
    }

    public final List<CardDefinition> getCards() {
        return Arrays.asList(this.cards.toArray(new CardDefinition[0]));
    }
}
