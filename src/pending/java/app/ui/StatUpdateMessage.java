package app.ui;

import java.util.Iterator;

/**
 * Incremental stat adjustment merged into a queued player entry.
 */
public final class StatUpdateMessage extends BaseRecord {
    public EntityHandle targetKey;
    public StatDelta delta;

    @Override
    public final void read() {
        this.targetKey = this.readObjectId();
        this.delta = new StatDelta();
        this.delta.hp = this.reader.getInt();
        byte flags = this.reader.get();
        if ((flags & 0x01) != 0) {
            this.delta.attack = this.reader.getInt();
        }
        if ((flags & 0x02) != 0) {
            this.delta.defense = this.reader.getInt();
        }
        if ((flags & 0x04) != 0) {
            this.delta.speed = this.reader.getInt();
        }
        if ((flags & 0x08) != 0) {
            this.delta.spAttack = this.reader.getInt();
        }
        if ((flags & 0x10) != 0) {
            this.delta.spDefense = this.reader.getInt();
        }
        if ((flags & 0x20) != 0) {
            this.delta.accuracy = this.reader.getInt();
        }
    }

    @Override
    public final void apply() {
        if (this.getAttachment().findEntityInSlots(this.targetKey, false, Config.DEFAULT_FILTER) == null) {
            return;
        }

        Battle stageHolder = GameGlobals.stageHolder;
        if (stageHolder == null || stageHolder.rules == ActorType.NONE) {
            return;
        }

        Battle screen = GameGlobals.stageHolder;
        EntityHandle targetKey = this.targetKey;
        StatDelta delta = this.delta;

        Iterator<CommandHandler> queueIterator = screen.pendingMessages.iterator();
        while (queueIterator.hasNext()) {
            CommandHandler entry = queueIterator.next();
            if (!(entry instanceof PlayerEntry)) {
                continue;
            }

            PlayerEntry actorEntry = (PlayerEntry) entry;
            PlayerRecord record = actorEntry.record;
            EntityHandle key = record == null ? EntityHandle.EMPTY : record.key;
            if (!key.equals(targetKey)) {
                continue;
            }

            StatDelta existing = actorEntry.pending;
            if (existing == null) {
                actorEntry.pending = delta;
                return;
            }

            existing.hp += delta.hp;
            existing.attack += delta.attack;
            existing.defense += delta.defense;
            existing.speed += delta.speed;
            existing.spAttack += delta.spAttack;
            existing.spDefense += delta.spDefense;
            existing.accuracy += delta.accuracy;
            return;
        }
    }
}
