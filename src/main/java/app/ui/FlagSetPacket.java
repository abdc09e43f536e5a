package app.ui;

/**
 * Tells the client about a flag being set.
 */
public final class FlagSetPacket extends BaseRecord {

    /**
     * The id of the flag storage.
     */
    public byte channel;

    /**
     * The code.
     */
    public short flagId;

    /**
     * value.
     */
    public short flagValue;

    /**
     * Read the set packet.
     */
    @Override
    public void read() {
        channel = reader.get();
        flagId = reader.getShort();
        flagValue = reader.getShort();
    }

    /**
     * Update a flag.
     */
    @Override
    public void apply() {
        // Nothing is applied when there is no client state.
        if (getAttachment() != null) {
            // Channel -128 selects the global flags instead of a per-channel store.
            if (channel == -128) {
                final CodeValidator globalFlags = getAttachment().skillStore;
                // The id is validated before the global value is written.
                CodeValidator.validateCode(flagId);
                globalFlags.buffer.setValue(flagId, flagValue);
            } else {
                final Controller channelFlags = getAttachment().cooldowns;
                // Out-of-range channels are dropped quietly, whereas unknown flags throw.
                if (channel < 0 || channel >= channelFlags.flagSets.length) {
                    return;
                }
                if (!TileCodeTables.isAllowedCode(channel, flagId)) {
                    throw new RuntimeException("Attempt to set non-client aware flag.");
                }
                // A value of zero removes the entry instead of storing 0.
                if (flagValue == 0) {
                    channelFlags.flagSets[channel].hasValue(flagId);
                    channelFlags.refreshCount(channel);
                } else {
                    channelFlags.flagSets[channel].setValue(flagId, flagValue);
                }
                channelFlags.refreshCount(channel);
            }
            final Dialog dialog = Dialog.instance;
            if (dialog != null) {
                short currentId = flagId;
                // Refreshes the renderer of each activity rule that the changed flag belongs to;
                // blocks are always skipped.
                for (ActivityRule event : ActivityRule.VALUES) {
                    //check if flag change pertains to this and update if so
                    // ActivityRule is a class, so the switch goes by its index: DEFAULT, FIRST ... SIXTH are
                    // photoflash, dinodex, monsters, items, activities, tiles and blocks, in that order.
                    switch (event.index) {
                        case 0: // photoflash
                            if (currentId != 1044) {
                                continue;
                            }
                            break;
                        case 1: // dinodex
                            if (currentId != 1010) {
                                continue;
                            }
                            break;
                        case 2: // monsters
                            if (!Utils.contains(currentId, CodeMapper.CODES)) {
                                continue;
                            }
                            break;
                        case 3: // items
                            if (!Utils.contains(currentId, ItemIdMap.allIds)) {
                                continue;
                            }
                            break;
                        case 4: // activities
                            if (!Utils.contains(currentId, ActivityIds.ALL)) {
                                continue;
                            }
                            break;
                        case 5: // tiles
                            if (!FrameTable.isTileId(currentId)) {
                                continue;
                            }
                            break;
                        case 6: // blocks
                            continue;
                        default:
                            // A newly added rule that is not listed here fails loudly instead of
                            // being ignored.
                            throw new IllegalStateException();
                    }
                    BaseScreen3 currentRenderer = (BaseScreen3) dialog.itemRenderers.get(event);
                    if (currentRenderer == null) {
                        // A missing renderer rebuilds all of them, which covers the remaining
                        // rules, so the loop stops.
                        dialog.rebuildItemRenderers();
                        break;
                    }
                    currentRenderer.update();
                }
            }
        }
    }

}
