/*
 * Reads a stat delta for one target and merges it into the matching queued reward entry of the
 * current battle. read decodes the target id and an always-present combo int. It then reads a
 * flags byte whose low six bits each gate one more int, in the fixed order dropRate, quality,
 * energy, experience, prizeLevel, gold. apply stops if the target is not found in the attachment's
 * slots or no battle with rules is active. Otherwise it scans pendingMessages for the first
 * StepRewardAction whose record key equals the target.
 */
package app.ui;

import java.util.Iterator;

/**
 * Incremental stat adjustment merged into a queued player entry.
 */
public final class StatUpdateMessage extends BaseRecord {
    public CacheKey2 targetKey;
    public CombatStats delta;

    @Override
    public final void read() {
        this.targetKey = this.readObjectId();
        this.delta = new CombatStats();
        this.delta.combo = this.reader.getInt();
        // Example: flags 0x05 means a dropRate int then an energy int follow; fields whose bits
        // are clear keep whatever CombatStats sets by default.
        byte flags = this.reader.get();
        if ((flags & 0x01) != 0) {
            this.delta.dropRate = this.reader.getInt();
        }
        if ((flags & 0x02) != 0) {
            this.delta.quality = this.reader.getInt();
        }
        if ((flags & 0x04) != 0) {
            this.delta.energy = this.reader.getInt();
        }
        if ((flags & 0x08) != 0) {
            this.delta.experience = this.reader.getInt();
        }
        if ((flags & 0x10) != 0) {
            this.delta.prizeLevel = this.reader.getInt();
        }
        if ((flags & 0x20) != 0) {
            this.delta.gold = this.reader.getInt();
        }
    }

    @Override
    public final void apply() {
        if (this.getAttachment().findEntityInSlots(this.targetKey, false, Config.VALUES) == null) {
            return;
        }

        Battle stageHolder = GameGlobals.stageHolder;
        if (stageHolder == null || stageHolder.rules == ActorType.NONE) {
            return;
        }

        Battle screen = GameGlobals.stageHolder;
        CacheKey2 targetKey = this.targetKey;
        CombatStats delta = this.delta;

        Iterator<CommandHandler> queueIterator = screen.pendingMessages.iterator();
        while (queueIterator.hasNext()) {
            CommandHandler entry = queueIterator.next();
            if (!(entry instanceof StepRewardAction)) {
                continue;
            }

            StepRewardAction actorEntry = (StepRewardAction) entry;
            PlayerRecord record = actorEntry.node;
            // Entries with no record are compared using CacheKey2.ZERO, which avoids a null
            // dereference.
            CacheKey2 key = record == null ? CacheKey2.ZERO : record.key;
            if (!key.equals(targetKey)) {
                continue;
            }

            CombatStats existing = actorEntry.bonus;
            // The first match with no bonus takes this delta object itself, and later deltas are
            // added into it field by field.
            if (existing == null) {
                actorEntry.bonus = delta;
                return;
            }

            existing.combo += delta.combo;
            existing.dropRate += delta.dropRate;
            existing.quality += delta.quality;
            existing.energy += delta.energy;
            existing.experience += delta.experience;
            existing.prizeLevel += delta.prizeLevel;
            existing.gold += delta.gold;
            // Only the first matching entry is updated; if no entry matches, the delta is dropped.
            return;
        }
    }
}
