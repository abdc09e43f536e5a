/*
 * Decodes a partial state update for one entity and applies it to the client's copy of that
 * entity. read() takes an object id and a flags mask, then reads only the field groups whose bits
 * are set, in a fixed order, into public fields. apply() later looks the entity up by stateKey and
 * copies the same groups onto its owner data. The class-type group can move the entity between
 * slot collections, and several groups mark collections dirty so their sorted views are rebuilt.
 * apply() relies on read() having filled the fields of every set bit.
 */
package app.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class EntityStateUpdate extends BaseRecord {
    /**
     * Starts as CacheKey2.ZERO; read() replaces it with the id of the entity to update.
     */
    public CacheKey2 stateKey = CacheKey2.ZERO;
    /**
     * read() and apply() test the same bits, so a field is meaningful only when its bit is set;
     * otherwise it keeps its default or its previous value.
     */
    public int flags;
    public byte mode;
    public int level;
    /**
     * Filled only under bit 2, with one Short per Cell2 value, keyed by that value.
     */
    public HashMap statValues;
    /**
     * Filled only under bit 4. apply() copies slotValues to moves and passes slotFlags to setPp,
     * index by index.
     */
    public short[] slotValues;
    public byte[] slotFlags;
    public byte slotTail;
    public short hitPoints;
    public byte visibility;
    public short weaponId;
    public byte weaponLevel;
    public Config classType;
    public short classValue;
    /**
     * Indexed by each Cell2's index field, not by its position in VALUES.
     */
    public short[] perSlotValues;
    public short shield;
    public short speed;
    public int posX;
    public int posY;
    public byte facing;
    public byte animation;
    public byte stance;
    public int sequence;
    public short cooldown;
    public short targetX;
    public short targetY;
    public byte difficulty;
    public long experience;
    public int timer;
    public short[] coreValues;
    public CacheKey2 coreKey;
    public String label;
    public Nature owner;
    public byte teamIndex;
    /**
     * Length equals Kind4.VALUES.length; apply() reads it by each kind's code.
     */
    public short[] modifierValues;
    public byte owner2;
    public short sound;
    public ActionKind[] items;
    public ActionKind item;

    /**
     * These defaults give items, coreKey and label non-null values before read() runs.
     */
    public EntityStateUpdate() {
        items = ActionKind.EMPTY_TYPES;
        coreKey = CacheKey2.ZERO;
        label = "";
    }

    // Each bit in flags marks a group of fields present in the buffer.
    @Override
    public void read() {
        // The object id comes before the flags and is always read.
        stateKey = readObjectId();
        // Example: flags 9 (1 | 8) means the buffer holds mode, level and hitPoints and nothing
        // more.
        flags = reader.getInt();
        if ((flags & 1) != 0) {
            mode = reader.get();
            level = reader.getInt();
        }
        if ((flags & 2) != 0) {
            statValues = new HashMap();
            // Reads one short per Cell2 value, in VALUES order, so the number of shorts equals
            // Cell2.VALUES.length.
            for (Cell2 key : Cell2.VALUES) {
                statValues.put(key, reader.getShort());
            }
        }
        if ((flags & 4) != 0) {
            slotValues = new short[4];
            slotFlags = new byte[4];
            // Each of the four slots is a short followed by a byte, and one tail byte comes last,
            // so the group is 13 bytes.
            for (int i = 0; i < 4; i++) {
                slotValues[i] = reader.getShort();
                slotFlags[i] = reader.get();
            }
            slotTail = reader.get();
        }
        if ((flags & 8) != 0) {
            hitPoints = reader.getShort();
        }
        if ((flags & 16) != 0) {
            visibility = reader.get();
        }
        if ((flags & 32) != 0) {
            weaponId = reader.getShort();
            weaponLevel = reader.get();
        }
        if ((flags & 64) != 0) {
            byte rawType = reader.get();
            // The byte id is looked up in Config.BY_ID; classValue is read next whatever the
            // lookup returns.
            classType = (Config) Config.BY_ID.get(rawType);
            classValue = reader.getShort();
        }
        if ((flags & 128) != 0) {
            // Each cell's index must be below Cell2.VALUES.length to fit this array.
            perSlotValues = new short[Cell2.VALUES.length];
            for (Cell2 cell : Cell2.VALUES) {
                perSlotValues[cell.index] = reader.getShort();
            }
        }
        if ((flags & 256) != 0) {
            shield = reader.getShort();
        }
        if ((flags & 512) != 0) {
            speed = reader.getShort();
        }
        if ((flags & 1024) != 0) {
            posX = reader.getInt();
            posY = reader.getInt();
            facing = reader.get();
            animation = reader.get();
            stance = reader.get();
        }
        if ((flags & 2048) != 0) {
            cooldown = reader.getShort();
        }
        if ((flags & 4096) != 0) {
            targetX = reader.getShort();
            targetY = reader.getShort();
        }
        if ((flags & 8192) != 0) {
            difficulty = reader.get();
        }
        if ((flags & 16384) != 0) {
            experience = reader.getLong();
        }
        // Bit 2097152 is read at this point, ahead of bit 32768, so the buffer carries the timer
        // before the core group; moving this block would shift every later field.
        if ((flags & 2097152) != 0) {
            timer = reader.getInt();
        }
        if ((flags & 32768) != 0) {
            coreValues = new short[4];
            for (int i = 0; i < 4; i++) {
                coreValues[i] = reader.getShort();
            }
            // The core group is four shorts, an object id, a string and an int, in that order.
            coreKey = readObjectId();
            label = readString();
            sequence = reader.getInt();
        }
        if ((flags & 65536) != 0) {
            byte rawOwner = reader.get();
            owner = (Nature) Nature.BY_ID.get(rawOwner);
        }
        if ((flags & 131072) != 0) {
            teamIndex = reader.get();
        }
        if ((flags & 262144) != 0) {
            Kind4[] values = Kind4.VALUES;
            modifierValues = new short[values.length];
            for (int i = 0; i < modifierValues.length; i++) {
                modifierValues[i] = reader.getShort();
            }
        }
        if ((flags & 524288) != 0) {
            owner2 = reader.get();
        }
        if ((flags & 1048576) != 0) {
            sound = reader.getShort();
        }
        if ((flags & 4194304) != 0) {
            // The count is one byte read as signed, so it must lie in 0 to 127; each following
            // byte is decoded with ActionKind.fromCode.
            items = new ActionKind[reader.get()];
            for (int i = 0; i < items.length; i++) {
                items[i] = ActionKind.fromCode(reader.get());
            }
        }
        if ((flags & 8388608) != 0) {
            item = ActionKind.fromCode(reader.get());
        }
    }

    @Override
    public void apply() {
        // An unknown stateKey makes the whole update a no-op.
        Card entity = getAttachment().findEntityInSlots(stateKey, true, Config.ALL);
        if (entity == null) {
            return;
        }
        // The entity's current slot comes from owner.metLocation; if no collection exists for it,
        // nothing is applied.
        Config slot = entity.owner.metLocation;
        SlotCollection sc = getAttachment().getSlot(slot);
        if (sc == null) {
            return;
        }
        // Bit 64 is handled first because it can move the entity and reassign sc, which the dirty
        // marking at the end uses.
        if ((flags & 64) != 0) {
            // Same slot: only the position changes, so the collection just needs re-sorting.
            if (classType == slot) {
                entity.owner.heldItem = classValue;
                // The same short is the monster's slot, which its collection sorts it by (SchemaReader sets both).
                entity.owner.slotIndex = classValue;
                sc.dirty = true;
                sc.sortedValid = false;
            } else {
                // How the entity leaves its old place depends on the TypeIndexMap kind. Kinds 1 to
                // 9 remove it from the collection, kind 10 removes it from the current arena
                // chunk, and other kinds leave it where it is.
                switch (TypeIndexMap.typeIndex[slot.kindIndex]) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        sc.remove(entity.key);
                        break;
                    case 9:
                        sc.remove(entity.key);
                        // For kind 9, a removal that empties the collection triggers a change
                        // notification.
                        if (sc.slots.size() == 0) {
                            getAttachment().notifier.notifyChanged();
                            break;
                        }
                        break;
                    case 10:
                        if (getAttachment().arenaState != null) {
                            getAttachment().arenaState.chunks[getAttachment().arenaState.channelId].remove(entity.key);
                            break;
                        }
                        break;
                }
                Config newSlot = classType;
                // sc is reassigned to the destination; it may be null here, and kinds 1 to 9 skip
                // the add then.
                sc = getAttachment().getSlot(newSlot);
                // Location and index are set before the add, so the destination collection sees
                // the new values.
                entity.owner.metLocation = newSlot;
                entity.owner.heldItem = classValue;
                entity.owner.slotIndex = classValue;
                switch (TypeIndexMap.typeIndex[newSlot.kindIndex]) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        if (sc != null) {
                            sc.add(entity);
                        }
                        break;
                    case 9:
                        if (sc == null) {
                            break;
                        }
                        sc.add(entity);
                        // Kind 9 notifies only when this add leaves the collection with exactly
                        // one entity, matching the notification when removal empties it.
                        if (sc.slots.size() == 1) {
                            getAttachment().notifier.notifyChanged();
                            break;
                        }
                        break;
                    case 10:
                        if (getAttachment().arenaState != null) {
                            getAttachment().arenaState.chunks[getAttachment().arenaState.channelId].add(entity);
                        }
                        break;
                }
            }
            // After any class change, each collection whose Config is shared, or for which
            // Utils.contains(slotType, Config.sharedFlag) holds, is marked for re-sorting, and so
            // is the current arena chunk.
            Config[] allSlots = Config.ALL;
            for (Config slotType : allSlots) {
                SlotCollection otherSc = getAttachment().getSlot(slotType);
                if (otherSc != null && (slotType.shared || Utils.contains(slotType, Config.sharedFlag))) {
                    otherSc.dirty = true;
                    otherSc.sortedValid = false;
                }
            }
            if (getAttachment().arenaState != null) {
                SlotCollection arenaSlot = getAttachment().arenaState.chunks[getAttachment().arenaState.channelId];
                arenaSlot.dirty = true;
                arenaSlot.sortedValid = false;
            }
        }
        if ((flags & 1) != 0) {
            // Outside a staged scene the values apply at once; otherwise they are queued as a
            // StepRewardAction.
            if (GameGlobals.stageHolder == null || GameGlobals.stageHolder.rules == ActorType.NONE) {
                entity.owner.formNumber = mode;
                entity.owner.experience = level;
            } else {
                StepRewardAction message = new StepRewardAction(entity, mode, level);
                boolean merged = false;
                // A queued message for the same entity is updated instead of queuing another one.
                Iterator iterator = GameGlobals.stageHolder.pendingMessages.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (next instanceof StepRewardAction) {
                        StepRewardAction existing = (StepRewardAction) next;
                        // Messages without a node compare as CacheKey2.ZERO, so two node-less
                        // messages also match each other.
                        CacheKey2 existingKey = existing.node == null ? CacheKey2.ZERO : existing.node.key;
                        CacheKey2 newKey = message.node == null ? CacheKey2.ZERO : message.node.key;
                        if (existingKey.equals(newKey)) {
                            // Only targetStep and tick are copied, so the existing entry keeps its
                            // place in the queue.
                            existing.targetStep = message.targetStep;
                            existing.tick = message.tick;
                            merged = true;
                            break;
                        }
                    }
                }
                if (!merged) {
                    GameGlobals.stageHolder.pendingMessages.add(message);
                }
            }
        }
        if ((flags & 2) != 0) {
            for (Map.Entry entry : (Set<Map.Entry>) statValues.entrySet()) {
                // Only the HP entry is used here, and only during a staged scene with a pending
                // action for this entity.
                if (entry.getKey() == Cell2.HP && GameGlobals.stageHolder != null) {
                    CacheKey2 updatedKey = entity.key;
                    Short newHp = (Short) entry.getValue();
                    TaskHandler actionInfo = GameGlobals.stageHolder.findAction(updatedKey);
                    if (actionInfo != null) {
                        // The new HP goes to the action packet's entity and a flush is scheduled.
                        // If the unit is found, its HUD button for that side and slot is refreshed
                        // too.
                        actionInfo.packet.entity.setCurrentHp(newHp.shortValue());
                        actionInfo.scheduleFlush();
                        Unit unit = GameGlobals.stageHolder.findByKey(updatedKey);
                        if (unit != null) {
                            BattleScreen2 screen = GameGlobals.tutorialState.battleView.hud;
                            screen.buttonAt(unit.side, unit.slot).setItem(unit, true, unit.getHp());
                        }
                    }
                }
            }
        }
        if ((flags & 4) != 0) {
            for (int i = 0; i < 4; i++) {
                entity.owner.moves[i] = slotValues[i];
                entity.owner.setPp(i, slotFlags[i]);
            }
            entity.owner.copyPackedFlags = slotTail;
        }
        if ((flags & 8) != 0) {
            entity.owner.setCurrentHp(hitPoints);
            if (hitPoints < 1) {
                PokemonData data = entity.owner;
                data.ability = (byte) data.ability;
            }
        }
        if ((flags & 16) != 0) {
            entity.owner.ability = visibility;
        }
        if ((flags & 32) != 0) {
            entity.owner.species = weaponId;
            entity.owner.forme = weaponLevel;
            entity.setInfo(Registry.getInstance().itemsById.get(weaponId));
        }
        // Non-skipped entries are zeroed first and then set from perSlotValues, so skipped cells
        // keep their old values.
        if ((flags & 128) != 0) {
            for (Cell2 statKey : Cell2.VALUES) {
                if (!statKey.skipped) {
                    entity.owner.setEv((short) 0, statKey);
                }
            }
            for (Cell2 statKey2 : Cell2.VALUES) {
                if (!statKey2.skipped) {
                    entity.owner.setEv(perSlotValues[statKey2.index], statKey2);
                }
            }
        }
        if ((flags & 256) != 0) {
            entity.owner.statHp = shield;
            Config shieldSlot = entity.owner.metLocation;
            // Kinds 1–3, 6–9 and 11 re-sort the collection after this stat changes; kinds 4, 5 and
            // 10 do not.
            switch (TypeIndexMap.typeIndex[shieldSlot.kindIndex]) {
                case 1:
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                    SlotCollection slotRef = getAttachment().getSlot(shieldSlot);
                    if (slotRef != null) {
                        slotRef.dirty = true;
                        slotRef.sortedValid = false;
                        break;
                    }
                    break;
            }
        }
        if ((flags & 512) != 0) {
            PokemonData data2 = entity.owner;
            short speedValue = speed;
            // Clamped to 0..255; for example, -4 becomes 0 and 300 becomes 255.
            if (speedValue < 0) {
                speedValue = 0;
            } else if (speedValue > 255) {
                speedValue = 255;
            }
            data2.sprite = speedValue;
        }
        if ((flags & 1024) != 0) {
            entity.owner.pid = posX;
            // refreshNature runs right after pid is set, before the rest of this group is stored.
            entity.owner.refreshNature();
            entity.owner.timestamp = posY;
            entity.owner.ribbonBits = facing;
            entity.owner.publicTrainerId = animation;
            PokemonData data3 = entity.owner;
            byte stanceValue = stance;
            // Accepted values are 0 to 5 and 10; anything else, such as 7 or -1, becomes 0.
            if (stanceValue < 0 || (stanceValue != 10 && stanceValue > 5)) {
                stanceValue = 0;
            }
            data3.sheen = stanceValue;
        }
        if ((flags & 2048) != 0) {
            entity.owner.specialFlags = cooldown;
        }
        // Shown only outside a staged scene. The formatted text receives the reward description
        // built from targetX and targetY, then the entity's display name.
        if ((flags & 4096) != 0 && GameGlobals.stageHolder == null) {
            getAttachment().showMessage(Text.format(6009, new String[]{new RewardDescriptor((byte) 0, (byte) 24, new short[]{targetX, targetY}).describe(), entity.getDisplayName()}), Channels.GAME_NOTIFICATIONS);
        }
        if ((flags & 8192) != 0) {
            byte difficultyValue = difficulty;
            // Values below 0 or above 24 fall back to 3.
            if (difficultyValue < 0 || difficultyValue > 24) {
                difficultyValue = 3;
            }
            entity.owner.languageId = difficultyValue;
        }
        if ((flags & 16384) != 0) {
            // The party collection is marked for re-sorting whichever slot the entity is in.
            entity.owner.bitFlags = experience;
            SlotCollection partySlot = getAttachment().getSlot(Config.PARTY);
            partySlot.dirty = true;
            partySlot.sortedValid = false;
        }
        if ((flags & 2097152) != 0) {
            entity.owner.contestRanks = timer;
        }
        if ((flags & 32768) != 0) {
            // read() always makes coreValues four long, so contestStatsEarned needs at least four
            // entries.
            for (int i2 = 0; i2 < coreValues.length; i2++) {
                entity.owner.contestStatsEarned[i2] = coreValues[i2];
            }
            entity.owner.originTrainer = coreKey;
            entity.owner.otName = label;
            entity.owner.eggLocation = sequence;
            SlotCollection partySlot2 = getAttachment().getSlot(Config.PARTY);
            partySlot2.dirty = true;
            partySlot2.sortedValid = false;
        }
        if ((flags & 65536) != 0) {
            entity.owner.setNature(owner);
        }
        if ((flags & 262144) != 0) {
            Kind4[] kindValues = Kind4.VALUES;
            for (Kind4 statKind : kindValues) {
                // Values are picked by each kind's code, while StatIndexMap maps the kind's id to
                // a field. Ids that map to other values are ignored, and nothing is written while
                // isFlagG() is true.
                short modValue = modifierValues[statKind.code];
                if (!entity.owner.isFlagG()) {
                    switch (StatIndexMap.indexMap[statKind.id]) {
                        case 1:
                            entity.owner.ivHp = (byte) modValue;
                            break;
                        case 2:
                            entity.owner.ivAtk = (byte) modValue;
                            break;
                        case 3:
                            entity.owner.ivDef = (byte) modValue;
                            break;
                        case 4:
                            entity.owner.ivSpAtk = (byte) modValue;
                            break;
                        case 5:
                            entity.owner.ivSpDef = (byte) modValue;
                            break;
                    }
                }
            }
        }
        if ((flags & 524288) != 0) {
            byte shinyValue = owner2;
            // A negative byte clears shinyInfo; any other value is decoded with
            // MonsterType.fromCode.
            if (shinyValue < 0) {
                entity.owner.shinyInfo = null;
            } else {
                entity.owner.shinyInfo = MonsterType.fromCode(shinyValue);
            }
        }
        if ((flags & 1048576) != 0) {
            entity.owner.setStatusFlags(sound);
        }
        if ((flags & 131072) != 0) {
            byte teamValue = teamIndex;
            // Valid range is 0..2; for example, 3 or -1 becomes 0.
            if (teamValue < 0 || teamValue > 2) {
                teamValue = 0;
            }
            entity.owner.markings = teamValue;
        }
        if ((flags & 4194304) != 0) {
            entity.owner.originMarks = items;
        }
        if ((flags & 8388608) != 0 && entity.owner.originMark != item) {
            entity.owner.originMark = item;
        }
        // sc is the entity's collection after any move under bit 64; it is marked for re-sorting
        // whenever it is present, whatever bits were set.
        if (sc != null) {
            sc.dirty = true;
            sc.sortedValid = false;
        }
        // Runs at the end of every update that found its entity and slot collection, after all
        // groups are applied.
        getAttachment().onGameObjectAdded(entity);
    }
}
