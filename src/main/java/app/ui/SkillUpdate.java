/*
 * Network record with two steps. read decodes a channel kind, a list of level and flag pairs, and
 * a signed delta. apply then, for each level, adds the delta to the hit and miss counts of a set
 * of counter entries in the attachment's spell book and to that level's slot, and stamps the slot
 * with the current time. After all levels it refreshes the HUD once.
 */
package app.ui;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads a {@link ChannelKind}, a list of levels with flags and a delta, then adds the delta
 * to the counters of every matching {@link CounterKind}.
 */
public final class SkillUpdate extends BaseRecord {

    public ChannelKind kind;
    public short[] levels;
    /**
     * <code>1</code> stands for <code>true</code> and other values stand for <code>false</code>.
     */
    public boolean[] flags;
    public byte delta;

    @Override
    public final void read() {
        final byte
        kind_byte;
        {
            final byte
            value;
            this.kind = Lookups.require(ChannelKind.kindMap.get(kind_byte = (value = reader.get())),
                                                          ChannelKind.class, kind_byte);
        }
        final short[]
        levels;
        int i;
        // The count byte is masked to 0..255, so 0xC8 means 200 entries rather than -56.
        this.levels = (levels = new short[reader.get() & 0xFF]);
        this.flags = new boolean[levels.length];
        for (i = 0; i < this.levels.length; i++) {
            short value;
            // On the wire each level short is followed directly by its flag byte.
            levels[i] = (value = reader.getShort());
            boolean[]
            flags;
            (flags = this.flags)[i] = (value = reader.get()) == 1;
        }
        // The delta is a signed byte, so values from -128 to -1 decrease every counter it touches.
        this.delta = reader.get();
    }

    @Override
    public final void apply() {
        int i;
        for (i = 0; i < this.levels.length; i++) {
            final short
            level;
            level = this.levels[i];
            final boolean
            west;
            west = this.flags[i];
            final ArrayList<CounterKind>
            steps;
            // A fresh list is built per level: the SUBSET counters, then the kind's steps, then
            // WEST if flagged. A counter listed twice receives the delta twice.
            steps = new ArrayList<>(Arrays.asList(CounterKind.SUBSET));
            steps.addAll(Arrays.asList(ChannelKind.stepsByKind.get(this.kind)));
            if (west) {
                steps.add(CounterKind.WEST);
            }
            for (final CounterKind counter : steps) {
                final SlotRegistry
                context;
                final SavedRecord
                slot;
                context = getAttachment().getSpellBookEntry(counter);
                context.hitCount += this.delta;
                context.missCount += this.delta;
                slot = context.getOrCreateSlot(level);
                slot.payloadSize += this.delta;
                slot.checksum += this.delta;
                slot.timestamp = Instant.now();
            }
        }
        HudScreen.instance.updateSocialState();
    }
}
