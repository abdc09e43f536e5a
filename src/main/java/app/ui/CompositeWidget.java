/*
 * Groups several child actors into one actor, keyed by each child's kind byte, and forwards most
 * calls to them. Lifecycle calls such as setContext, prepare, refresh, draw and dispose reach
 * every child, while sprite, name and base-kind queries read only the child stored under key 0.
 * Layout methods place each child at a fixed offset chosen from its level field and the number of
 * children. Keys are fixed at construction, but each entry's level is mutable and onSlotChanged
 * can swap levels. getDrawables only holds a list after buildActors has run.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class CompositeWidget extends BaseActor {
    /**
     * Returned by getKind, so the group reports this format as its kind rather than any child's
     * kind.
     */
    public final ChannelFormat parent;
    /**
     * Children keyed by their getKind byte. A later child with the same kind replaces an earlier
     * one here, although its slots are still counted in allChildren.
     */
    public final Map<Byte, SlotEntry> childrenByKey;
    public final TaskHandler[] allChildren;
    /**
     * Drawables gathered by the most recent buildActors call. It is null until that call and is
     * rebuilt from scratch on each call.
     */
    public ArrayList collected;

    public CompositeWidget(byte row, ChannelFormat parent, SlotEntry[] children, byte level) {
        super(row, level);
        this.parent = parent;
        HashMap<Byte, SlotEntry> map = new HashMap<>();

        for (SlotEntry child : children) {
            map.put(child.getKind(), child);
        }

        childrenByKey = Collections.unmodifiableMap(map);
        // Flattens every child's getSlots result into one array, built once from the full
        // constructor array, so getSlots hands back this same array on every call.
        allChildren = Arrays.stream(children).map(CompositeWidget::childrenOf).flatMap(Stream::of).toArray(size -> new TaskHandler[size]);
    }

    public static String labelOf(SlotEntry slotEntry) {
        return slotEntry.owner.getLabelText();
    }

    public static String nameOf(SlotEntry slotEntry) {
        return slotEntry.owner.getLabelText();
    }

    public static TaskHandler[] childrenOf(SlotEntry slotEntry) {
        return slotEntry.owner.getSlots();
    }

    /**
     * Hands the board to every child before keeping it as this group's own owner.
     */
    @Override
    public final void setContext(Battle board) {
        for (SlotEntry entry : childrenByKey.values()) {
            entry.owner.setContext(board);
        }

        owner = board;
    }

    @Override
    public final ChannelFormat getKind() {
        return parent;
    }

    @Override
    public final TaskHandler[] getSlots() {
        return allChildren;
    }

    /**
     * Matches the child by identity. An actor that is not a child yields an empty array rather
     * than null.
     */
    @Override
    public final TaskHandler[] getSlotsFor(BaseActor child) {
        SlotEntry entry = null;

        for (SlotEntry e : childrenByKey.values()) {
            if (e.owner == child) {
                entry = e;
                break;
            }
        }

        if (entry == null) {
            return new TaskHandler[0];
        } else {
            return entry.owner.getSlots();
        }
    }

    /**
     * Collects each child's label text, in map iteration order, as the arguments of a
     * list-formatted message.
     */
    @Override
    public final String getTitle() {
        String[] names = childrenByKey.values().stream().map(CompositeWidget::nameOf).toArray(size -> new String[size]);
        return Text.formatKind((byte) 2, ServerMessages.LIST, 15, 10, names);
    }

    /**
     * Looks up by map key, which is the child's kind. A missing key throws NullPointerException,
     * whereas peek compares each entry's level field instead and returns null when nothing
     * matches.
     */
    @Override
    public final BaseActor resolve(byte level) {
        if (childrenByKey.containsKey(level)) {
            return childrenByKey.get(level).owner;
        }
        throw new NullPointerException();
    }

    @Override
    public final BaseActor peek(byte level) {
        for (SlotEntry entry : childrenByKey.values()) {
            if (entry.level == level) {
                return entry.owner;
            }
        }

        return null;
    }

    @Override
    public final SlotEntry getEntry(byte key) {
        return childrenByKey.get(key);
    }

    /**
     * Returns the kind key of the child found by identity, or -1 when the actor is not a child.
     */
    @Override
    public final byte rankOf(BaseActor child) {
        for (Map.Entry<Byte, SlotEntry> entry : childrenByKey.entrySet()) {
            if (entry.getValue().owner == child) {
                return entry.getKey();
            }
        }

        return -1;
    }

    /**
     * Returns the key of the first child met that is a BuildingNode whose cacheKey equals the
     * given key, or -1 when there is none.
     */
    @Override
    public final byte keyPriority(CacheKey2 typeKey) {
        for (Map.Entry<Byte, SlotEntry> entry : childrenByKey.entrySet()) {
            BaseActor child = entry.getValue().owner;
            if (child instanceof BuildingNode && ((BuildingNode) child).cacheKey.equals(typeKey)) {
                return entry.getKey();
            }
        }

        return -1;
    }

    /**
     * With two or more children, each child is placed by its level and x and y are ignored. Level
     * 0 or below gets (-0.46, -0.46), and any higher level gets (0.46, 0.46). A single child gets
     * x and y unchanged. A child whose drawables are null adds nothing.
     */
    @Override
    public final void buildActors(float x, float y) {
        collected = new ArrayList();
        boolean multi = childrenByKey.size() > 1;

        for (SlotEntry entry : childrenByKey.values()) {
            BaseActor child = entry.owner;
            byte slot = entry.level;
            float dx = multi ? (slot < 1 ? -0.46F : 0.46F) : x;
            float dy = multi ? (slot < 1 ? -0.46F : 0.46F) : y;
            child.buildActors(dx, dy);
            if (child.getDrawables() != null) {
                collected.addAll(child.getDrawables());
            }
        }

    }

    /**
     * Uses the same rule as buildActors, in pixels. With several children, level 0 or below loads
     * at (-24, -12) and higher levels at (24, 12); a lone child uses x and y.
     */
    @Override
    public final void loadTextures(int x, int y) {
        boolean multi = childrenByKey.size() > 1;

        for (SlotEntry entry : childrenByKey.values()) {
            BaseActor child = entry.owner;
            byte slot = entry.level;
            int cx = multi ? (slot < 1 ? -24 : 24) : x;
            int cy = multi ? (slot < 1 ? -12 : 12) : y;
            child.loadTextures(cx, cy);
        }

    }

    @Override
    public final void refresh() {
        for (SlotEntry entry : childrenByKey.values()) {
            entry.owner.refresh();
        }

    }

    @Override
    public final void prepare() {
        for (SlotEntry entry : childrenByKey.values()) {
            entry.owner.prepare();
        }

    }

    @Override
    public final List getDrawables() {
        return collected;
    }

    /**
     * Reads the child under key 0, so a group without such a child throws NullPointerException
     * here. getName, getBaseKind and getSpriteIndex follow the same rule.
     */
    @Override
    public final Palette getSprite() {
        SlotEntry entry = childrenByKey.get((byte) 0);
        return entry.owner.getSprite();
    }

    /**
     * Returns true only when every child reports true, so an empty group gives true.
     */
    @Override
    public final boolean isNotField() {
        for (SlotEntry entry : childrenByKey.values()) {
            if (!entry.owner.isNotField()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final String getName() {
        SlotEntry entry = childrenByKey.get((byte) 0);
        return entry.owner.getName();
    }

    /**
     * Zero children give an empty string and one child gives the key-0 child's label. Several
     * children pick a message id from the count, e.g. three children use 200459, filled with all
     * of the labels.
     */
    @Override
    public final String getLabelText() {
        if (childrenByKey.size() == 0) {
            return "";
        } else if (childrenByKey.size() == 1) {
            SlotEntry entry = childrenByKey.get((byte) 0);
            return entry.owner.getLabelText();
        } else {
            String[] labels = childrenByKey.values().stream().map(CompositeWidget::labelOf).toArray(size -> new String[size]);
            return Text.format(childrenByKey.size() + 200456, labels);
        }
    }

    @Override
    public final String ownerText() {
        throw new UnsupportedOperationException();
    }

    /**
     * Finds the child by identity and asks it for ownerText. An actor that is not a child leaves
     * entry null, which throws NullPointerException.
     */
    @Override
    public final String getOwnerLabel(BaseActor child) {
        SlotEntry entry = null;

        for (SlotEntry e : childrenByKey.values()) {
            if (e.owner == child) {
                entry = e;
                break;
            }
        }

        return entry.owner.ownerText();
    }

    /**
     * When this actor's column differs from the battle's normalized mode, it first queues a
     * Message for each visible unit in that column with a positive x offset. Each child then gets
     * a TimedMoveTask for its level. When effectsPerSlot has an element at that level, that effect
     * is handled and its outcome is ORed into the result. When not spawning, a non-empty effectKey
     * or a positive persistent count queues a dialogue and forces true.
     */
    @Override
    public final boolean addInfo(BattleScreen2 battle, boolean spawn, String effectKey, AbstractEntityDef[] effectsPerSlot, int persistent) {
        if (columnIndex != battle.battle.getNormalizedMode()) {
            for (byte row = 0; row < (byte) battle.battle.units[columnIndex].length; ++row) {
                Unit unit = battle.battle.getTile(columnIndex, row);
                if (unit != null && !unit.data.isHidden() && unit.getOffsetX() > 0.0F) {
                    SceneRenderer entity = new SceneRenderer(unit);
                    entity.ownsLabel = false;
                    battle.actionQueue.add(new Message(entity));
                }
            }
        }

        boolean result = false;

        for (SlotEntry entry : childrenByKey.values()) {
            byte slot = entry.level;
            TimedMoveTask action = new TimedMoveTask(this, slot);
            battle.actionQueue.add(action);
            if (effectsPerSlot != null && effectsPerSlot.length > slot) {
                result |= battle.handleAction(effectsPerSlot[slot]);
            }
        }

        if (!spawn && !effectKey.isEmpty()) {
            result = true;
            // The cast applies to the size, so the message id depends only on whether more than
            // one child is held: 5018 for two or more, 5017 otherwise.
            String text = Text.format((byte) childrenByKey.size() > 1 ? 5018 : 5017, effectKey, getLabelText());
            battle.queueDialogue(text, "", null);
        }

        if (!spawn && persistent > 0) {
            result = true;
            String msg = Text.formatKind((byte) 2, ServerMessages.LIST, 15, 58, new String[]{effectKey, persistent + ""});
            battle.queueDialogue(msg, "", null);
        }

        return result;
    }

    @Override
    public final byte getBaseKind() {
        SlotEntry entry = childrenByKey.get((byte) 0);
        return entry.owner.getBaseKind();
    }

    @Override
    public final short getSpriteIndex() {
        SlotEntry entry = childrenByKey.get((byte) 0);
        return entry.owner.getSpriteIndex();
    }

    /**
     * Swaps the levels of the entries found at levels a and b. When only one of them exists, it
     * moves to the other level. If a equals b, the else-if sets only aEntry, which then gets back
     * the same level.
     */
    @Override
    public final void onSlotChanged(byte a, byte b) {
        SlotEntry aEntry = null;
        SlotEntry bEntry = null;

        for (SlotEntry entry : childrenByKey.values()) {
            if (entry.level == a) {
                aEntry = entry;
            } else if (entry.level == b) {
                bEntry = entry;
            }
        }

        if (aEntry != null) {
            aEntry.level = b;
        }

        if (bEntry != null) {
            bEntry.level = a;
        }

    }

    @Override
    public final void dispose() {
        for (SlotEntry entry : childrenByKey.values()) {
            entry.owner.dispose();
        }

    }

    @Override
    public final void onUpdate() {
        childrenByKey.size();
    }

    @Override
    public final void draw(FlippedSpriteBatch batch) {
        for (SlotEntry entry : childrenByKey.values()) {
            entry.owner.draw(batch);
        }

    }

    /**
     * The angle argument is not used; the child under key slot receives a computed value instead.
     * With two children, slot 0 or below gets -0.96 and any other slot gets -0.2. Otherwise the
     * value is -1.52 + slot * 0.76, so slot 2 gets 0.0. A missing key throws NullPointerException.
     */
    @Override
    public final void applyState(float angle, byte slot) {
        float a = childrenByKey.size() == 2 ? (slot < 1 ? -0.96F : -0.2F) : -1.52F + (float) slot * 0.76F;
        SlotEntry entry = childrenByKey.get(slot);
        entry.owner.applyState(a, slot);
    }

    /**
     * Offsets each child by its level. With two children the offset is -24 or 24. Otherwise it is
     * -24 * level + 12 * count, so three children at levels 0, 1 and 2 get 36, 12 and -12. The dy
     * argument is not passed on.
     */
    @Override
    public final void setActive(int dy, boolean immediate) {
        for (SlotEntry entry : childrenByKey.values()) {
            BaseActor child = entry.owner;
            byte slot = entry.level;
            int offset;
            if (childrenByKey.size() == 2) {
                offset = slot < 1 ? -24 : 24;
            } else {
                offset = -24 * slot + 12 * childrenByKey.size();
            }

            child.setActive(offset, immediate);
        }

    }
}
