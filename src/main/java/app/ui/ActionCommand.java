package app.ui;

public final class ActionCommand extends BaseMessage {

    public Config actionType;

    public CacheKey2 argument;

    public ActionCommand() {
        // Starts as EMPTY rather than null so handle has a key even before read runs.
        this.argument = CacheKey2.ZERO;
    }

    // deserialize from byte reader
    @Override
    public final void read() {
        byte raw = reader.get();
        // An unknown byte gives whatever byCode returns for it; a null here fails in handle when
        // getSlot or the index lookup runs.
        this.actionType = (Config) Config.byCode.get(raw);
        this.argument = readObjectId();
    }

    // removes the argument from the matching category
    @Override
    public final void apply() {
        SlotCollection category = getAttachment().getSlot(this.actionType);
        if (category == null) {
            return;
        }
        // Ordinals 1 to 9 remove the argument; any other mapped value throws, so a new Config
        // needs a case here.
        switch (ConfigOrdinalMap.ordinalIndex[this.actionType.index]) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
            category.remove(this.argument);
            break;
        case 9:
            category.remove(this.argument);
            // Only the ninth kind refreshes the panel, and only once its category has become
            // empty.
            if (category.slots.size() == 0) {
                getAttachment().panel.notifyChanged();
            }
            break;
        default:
            throw new IllegalArgumentException();
        }
    }
}
