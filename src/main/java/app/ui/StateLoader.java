/*
 * Reads a settings record into static Config2 fields in a fixed order, then applies it. read
 * consumes scalars, a flag byte, several length-prefixed id arrays and a map from short keys to
 * byte values. apply turns the unit ids into definitions for entry 1422, walks the map to set each
 * entry's discardable flag, posts a TitleUpdater and refreshes the HUD if one exists. read has to
 * run first, because apply uses the arrays and the map that read fills.
 */
package app.ui;

import java.util.ArrayList;

public final class StateLoader extends BaseRecord {

    /**
     * Visitor callback: a non-zero flag marks the entry for that key discardable. It always
     * returns true, so the walk in apply never stops early.
     */
    public static boolean setFlag(short map, byte flag) {
        EntryRegistry2.INSTANCE.getOrCreate(map).discardable = flag != 0;
        return true;
    }

    @Override
    public final void read() {
        // Values are read in wire order; moving any read shifts every value after it.
        Config2.maxLevel = this.reader.get();
        Config2.minimumHighTierFee = this.reader.getShort();
        Config2.feeRate = this.reader.getFloat();
        Config2.minimumFee = this.reader.getShort();
        Config2.minimumCardFee = this.reader.getShort();
        Config2.maximumFee = this.reader.getShort();
        Config2.baseXpRate = this.reader.getInt();
        Config2.maxRank = this.reader.get();
        Config2.minX = this.reader.getShort();
        Config2.minY = this.reader.getShort();
        Config2.boostMultiplier = this.reader.getDouble();
        // One byte packs the flags; the values 4 and 128 are not read. For example 75 = 64+8+2+1
        // sets debug, skipIntro, soundOn, showGrid and vaultEnabled.
        byte bits = this.reader.get();
        Config2.debug = (bits & 1) != 0;
        Config2.skipIntro = (bits & 2) != 0;
        Config2.soundOn = (bits & 8) != 0;
        Config2.musicOn = (bits & 16) != 0;
        Config2.fastMode = (bits & 32) != 0;
        Config2.showGrid = (bits & 64) != 0;
        // The vault window's flag (HudPanel.onSaveClicked): the code ties no bit to it by name; bit 64 is the one the record sets again at its end.
        Config2.vaultEnabled = (bits & 64) != 0;
        // Each array is replaced, not merged. The length prefix is a signed short here, so a
        // prefix of 0x8000 or more is negative and the allocation throws
        // NegativeArraySizeException.
        Config2.levelIds = new short[this.reader.getShort()];
        for (int i = 0; i < Config2.levelIds.length; i++) {
            Config2.levelIds[i] = this.reader.getShort();
        }
        Config2.blockedModifiers = new byte[this.reader.get()];
        for (int i2 = 0; i2 < Config2.blockedModifiers.length; i2++) {
            Config2.blockedModifiers[i2] = this.reader.get();
        }
        Config2.unitIds = new short[this.reader.getShort()];
        for (int i3 = 0; i3 < Config2.unitIds.length; i3++) {
            Config2.unitIds[i3] = this.reader.getShort();
        }
        Config2.rewardIds = new short[this.reader.getShort()];
        for (int i4 = 0; i4 < Config2.rewardIds.length; i4++) {
            Config2.rewardIds[i4] = this.reader.getShort();
        }
        // itemIds takes a byte count but short elements.
        Config2.itemIds = new short[this.reader.get()];
        for (int i5 = 0; i5 < Config2.itemIds.length; i5++) {
            Config2.itemIds[i5] = this.reader.getShort();
        }
        // A new map is built on each read, so keys from an earlier record are dropped.
        Config2.store = new SortedShortMap();
        // Masking reads the count as unsigned: 0xFFFF gives 65535, not -1.
        int count = this.reader.getShort() & 65535;
        for (int i6 = 0; i6 < count; i6++) {
            SortedShortMap store = Config2.store;
            short key = this.reader.getShort();
            byte value = this.reader.get();
            // A negative slot marks an existing key; a new key may grow the map.
            int slot = store.insertKey(key);
            boolean added = true;
            if (slot < 0) {
                // Decodes -slot-1: a return of -4 means the key already sits in slot 3, whose
                // value is overwritten.
                slot = -slot - 1;
                added = false;
            }
            store.values[slot] = value;
            if (added) {
                // Only a newly added key calls postInsertHook with the map's freshSlot.
                store.postInsertHook(store.freshSlot);
            }
        }
        Config2.showGrid = (bits & 64) != 0;
    }

    @Override
    public final void apply() {
        ArrayList<Definition> list = new ArrayList<>();
        for (short fId : Config2.unitIds) {
            // Unit ids 1, 4 and 7 are left out; each other id is looked up by its short value and
            // the resulting definitions become the tags of entry 1422.
            if (fId != 1 && fId != 4 && fId != 7) {
                list.add((Definition) Registry.getInstance().itemsById.get(Short.valueOf(fId)));
            }
        }
        Definition[] definitions = (Definition[]) list.toArray(new Definition[0]);
        EntryRegistry2.INSTANCE.getOrCreate((short) 1422).tags = definitions;
        SortedShortMap store = Config2.store;
        // With setFlag as the visitor, the loop below visits every occupied slot.
        EntryVisitor visitor = StateLoader::setFlag;
        byte[] states = store.states;
        short[] keys = store.keys;
        byte[] values = store.values;
        // Visit occupied slots from last to first until the visitor returns false.
        for (int slot = keys.length - 1; slot >= 0; slot--) {
            if (states[slot] == 1 && !visitor.visit(keys[slot], values[slot])) {
                break;
            }
        }
        ServiceRegistry.platformInfo.post(new TitleUpdater());
        HudScreen screen = HudScreen.instance;
        // The HUD refresh is skipped when no HudScreen instance exists.
        if (screen != null) {
            screen.updateSocialState();
        }
    }
}
