/*
 * Holds one card position in a zone and enforces a cross-zone rule whenever a card is set. setCard
 * looks at other decks through ClientSettings.slotsByType, clears or refuses cards whose suits
 * match, and reports each outcome through GameRoot.notifier. A slot's suit is its index into
 * Zone.coreTypes in the MEDIUM zone and into Zone.allTypes in any other zone.
 */
package app.ui;

public final class CardSlot {

	public final Zone category;
	public final short slot;
	public short cardId;
	public CacheKey2 state = CacheKey2.ZERO;

	public CardSlot(Zone category, short index) {
		this.category = category;
		this.slot = index;
	}

	public final short getSlot() {
		return this.slot;
	}

	public final Suit getSuit() {
		return (this.category == Zone.MEDIUM ? Zone.coreTypes : Zone.allTypes)[this.slot];
	}

	public final short getCardId() {
		return this.cardId;
	}

	public final CacheKey2 getState() {
		return this.state;
	}

	/* Placing a first-list card in a main zone clears second-list cards of the same suit from the bag.
	 * A second-list card is refused in the bag while a main zone holds a first-list card of the same suit.
	 */
	public final static short[] typeAIds;
	public final static short[] typeBIds;

	static {
		// Each list is twelve or twenty-five shared ids (ItemIdMap.primaryIds, the balls of Tables.codes25: the lengths match) followed by two extra ids.
		short[] typeA = new short[14];
		System.arraycopy(ItemIdMap.primaryIds, 0, typeA, 0, 12);
		System.arraycopy(new short[]{1179, -230}, 0, typeA, 12, 2);
		typeAIds = typeA;

		short[] typeB = new short[27];
		System.arraycopy(Tables.codes25, 0, typeB, 0, 25);
		System.arraycopy(new short[]{5063, 5064}, 0, typeB, 25, 2);
		typeBIds = typeB;
	}

	public final boolean setCard(CacheKey2 state, short cardId) {
		String name;
		// Zones outside Zone.upToMedium skip both checks and always accept the card.
		if (Utils.contains(this.category, Zone.upToMedium)) {
			boolean isTypeA = Utils.contains(cardId, typeAIds);
			// The clearing pass runs only for lowTier zones. It does not stop at the first match,
			// so every matching bag slot is emptied and announced with its slot number counted
			// from 1.
			if (Utils.contains(this.category, Zone.lowTier) && isTypeA) {
				Deck bag = ClientSettings.slotsByType.get(Zone.MEDIUM);
				CardSlot[] bagSlots;
				int bagCount = (bagSlots = bag.slots).length;

				for (int j = 0; j < bagCount; ++j) {
					CardSlot bagSlot;
					if ((bagSlot = bagSlots[j]).getSuit() == this.getSuit()
						&& Utils.contains(bagSlot.cardId, typeBIds)) {
						name = Text.get(EntryRegistry2.INSTANCE.getOrCreate(bagSlot.cardId).nameKey);
						GameRoot.notifier.show(-1, Text.format(1485, name, "" + (bagSlot.slot + 1)));
						// Clearing resets both fields to their empty values, cardId 0 and
						// CacheKey2.ZERO.
						bagSlot.cardId = 0;
						bagSlot.state = CacheKey2.ZERO;
					}
				}
			}

			boolean isTypeB = Utils.contains(cardId, typeBIds);
			if (this.category == Zone.MEDIUM && isTypeB) {
				// Only the first three lowTier zones are scanned. The first conflict found rejects
				// the new card and leaves this slot unchanged.
				for (int i = 0; i < 3; ++i) {
					Zone activeZone = Zone.lowTier[i];
					Deck deck = ClientSettings.slotsByType.get(activeZone);
					CardSlot[] deckSlots;
					int deckCount = (deckSlots = deck.slots).length;

					for (int j = 0; j < deckCount; ++j) {
						CardSlot otherSlot;
						if ((otherSlot = deckSlots[j]).getSuit() == this.getSuit()
								&& Utils.contains(otherSlot.cardId, typeAIds)) {
							EntryRegistry2 registry = EntryRegistry2.INSTANCE;
							name = Text.get(registry.getOrCreate(cardId).nameKey);
							short otherId;
							String otherName;
							// An id below 1 is read as a negated catalog card id: -230, for
							// example, looks up catalog card 230 for its name. Positive ids go
							// through the entry registry.
							if ((otherId = otherSlot.cardId) < 1) {
								otherName = Text.get(Catalog.getInstance().getCard((short) (otherSlot.cardId * -1)).nameId);
							}
							else {
								otherName = Text.get(registry.getOrCreate(otherId).nameKey);
							}
							GameRoot.notifier.show(-1, Text.format(1484, name, "" + (this.slot + 1), otherName, "" + (i + 1)));
							return false;
						}
					}
				}
			}
		}

		// Reached only when no rule rejected the card. The new id and state replace the old ones,
		// even if a bag slot was just cleared.
		this.cardId = cardId;
		this.state = state;
		return true;
	}
}
