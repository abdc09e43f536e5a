package app.ui;

/**
 * One stack in a bag (ConnectionRegistry): the stack's record and the item it holds. The item is
 * looked up, not created, so an id the registry does not know leaves it null.
 */
public final class Descriptor2 implements Comparable {
    public final ItemInfo info;
    public final Item item;
    /** InventoryButton's names of item: the sprite it shows and the type whose id it reads; SeedPlantDialog2's spriteKey. */
    public final Item spriteId, type, spriteKey;
    /** SeedPlantDialog's name for info. */
    public final ItemInfo definition;
    /** Where the stack is, as ItemWidget hands it to the server: the item's id and the stack's key (the code doesn't give it). */
    public final StackSlot slot;

    public static final class StackSlot {
        public final short index;
        public final CacheKey2 key;

        public StackSlot(short index, CacheKey2 key) {
            this.index = index;
            this.key = key;
        }
    }

    public Descriptor2(ItemInfo info) {
        this.info = info;
        this.definition = info;
        this.slot = new StackSlot(info.typeCode, info.owner);
        this.item = EntryRegistry2.getInstance().lookup.get(info.typeCode);
        this.spriteId = this.type = this.spriteKey = this.item;
    }

    /** The item's label for this stack: flags pick the colour variant, linkedState the level or year. */
    public final String getName() {
        return this.item.getLabel(this.info.flags, this.info.linkedState);
    }

    /** ItemPickerDialog's names for the stack's item id and its count. */
    public final short getKind() {
        return this.info.typeCode;
    }

    public final short getState() {
        return this.info.level;
    }

    /** ItemSlotWidget's names for the stack's item id, its owner and its count. */
    public final short getNameKey() {
        return this.info.typeCode;
    }

    public final CacheKey2 getIcon() {
        return this.info.owner;
    }

    public final short getSlotIndex() {
        return this.info.level;
    }

    /** TmLearnPanel's name: the move card the stack's item teaches (a move learner's power level). */
    public final CardDefinition getEntry() {
        return Catalog.getInstance().getCard(this.item.powerLevel);
    }

    /** RewardGranter's name for getEntry. */
    public final Item getItem() {
        return this.item;
    }

    /** The key ConnectionRegistry picks the best of one item's stacks by: its level (the stack's count). */
    public final short sortKey() {
        return this.info.level;
    }

    /** Stacks sort by their items' order. */
    @Override
    public final int compareTo(Object o) {
        return this.item.compareItems(((Descriptor2) o).item);
    }
}
