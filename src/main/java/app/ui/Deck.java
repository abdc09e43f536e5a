package app.ui;

public final class Deck {

    public final Zone table;
    public final CardSlot[] slots;

    public Deck(Zone c) {
        table = c;
        // One slot per zone position; slot indices are shorts, so sizes over 32767 overflow.
        slots = new CardSlot[c.getSize()];
        for (short i = 0; i < slots.length; i++) {
            slots[i] = new CardSlot(c, i);
        }
    }

    public final boolean trySetSlot(int index, CacheKey2 ck, short id) {
        boolean result = slots[index].setCard(ck, id);
        // Tickers refresh only after a successful set and only once the game client exists.
        if (result && GameGlobals.versionInfo != null) {
            GameClient.updateAllTickers(table);
        }
        return result;
    }

    public final boolean containsId(short id) {
        // Int index covers every slot, whatever the deck size.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].cardId == id) return true;
        }
        return false;
    }

    public final boolean replaceId(short oldId, short newId) {
        // Same ids is a no-op and reports false.
        if (oldId == newId) return false;

        boolean changed = false;
        for (CardSlot slot : slots) {
            if (slot.cardId == oldId) {
                // Replaced slots get the zero cache key.
                slot.setCard(CacheKey2.ZERO, newId);
                changed = true;
            }
        }

        if (changed && GameGlobals.versionInfo != null) {
            GameClient.updateAllTickers(table);
        }
        return changed;
    }

    public final boolean assign(short index, CacheKey2 ck, short id) {
        return trySetSlot(index, ck, id);
    }

    /** How the bar's slots place onto this deck (ItemSlotWidget3); the code sets no other mode than RESTRICTED. */
    public InventoryMode mode = InventoryMode.RESTRICTED;

    public final Zone getTable() {
        return table;
    }
}
