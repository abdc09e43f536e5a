/*
 * Holds one offered entry backed by one of an Item card, a weapon Definition or an ItemRecord,
 * chosen by the constructor, along with owner, cost, amount, stride and cap. Getters take their
 * result from whichever backing object is set. getId falls back in card, weapon, item order, while
 * cost and max amount use the card when present. Name and description text come from the card's or
 * record's own strings plus Text lookups.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class Slot {
    public final Item card;
    public final Definition weapon;
    public final Region2 owner;
    public final short stride;
    public int cost;
    public int amount;
    public final short maxValue;
    public final ArrayList costItems = new ArrayList();
    public final ItemRecord item;
    public final ArrayList exchangeItems = new ArrayList();

    /**
     * Card constructor; a cost below 1 makes getCost report the card's stack size instead.
     */
    public Slot(Item card, Region2 owner, int cost, short stride, int amount, short maxValue) {
        this.card = card;
        this.weapon = null;
        this.item = null;
        this.owner = owner;
        this.cost = cost;
        this.stride = stride;
        this.amount = amount;
        this.maxValue = maxValue;
    }

    /**
     * Weapon constructor fixes stride at 1 and maxValue at 32767, the largest short.
     */
    public Slot(Definition weapon, Region2 owner, int cost, int amount) {
        this.card = null;
        this.weapon = weapon;
        this.item = null;
        this.owner = owner;
        this.cost = cost;
        this.stride = 1;
        this.amount = amount;
        this.maxValue = 32767;
    }

    /**
     * Item constructor sets cost to 0 and leaves card and weapon null.
     */
    public Slot(ItemRecord item, Region2 owner, short stride, int amount, short maxValue) {
        this.card = null;
        this.weapon = null;
        this.item = item;
        this.owner = owner;
        this.cost = 0;
        this.stride = stride;
        this.amount = amount;
        this.maxValue = maxValue;
    }

    public final Item getCard() {
        return this.card;
    }

    public final Definition getWeapon() {
        return this.weapon;
    }

    public final ItemRecord getItem() {
        return this.item;
    }

    /**
     * A card slot whose cost is below 1 reports the card's stackSize; weapon and item slots return
     * the stored cost unchanged.
     */
    public int getCost() {
        Item card = this.card;
        if (card != null && this.cost < 1) {
            return card.stackSize;
        } else {
            return this.cost;
        }
    }

    public final short getStride() {
        return this.stride;
    }

    /**
     * Only card slots compute a limit; others return 1. A maxValue below the card's stackLimit is
     * returned as is; otherwise stackLimit is divided by a positive stride, so stackLimit 99 with
     * stride 10 gives 9.
     */
    public short getMaxAmount() {
        Item card = this.card;
        if (card != null) {
            short limit = this.maxValue;
            short stackLimit = card.stackLimit;
            if (limit < stackLimit) {
                return limit;
            } else {
                short step = this.stride;
                return (short)(step > 0 ? stackLimit / step : stackLimit);
            }
        } else {
            return 1;
        }
    }

    /**
     * Throws on every call unless a subclass overrides it.
     */
    public CacheKey2 createHandle() {
        throw new RuntimeException("Not supported");
    }

    public final int getAmount() {
        return this.amount;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Returns the card id, else the weapon's baseId, else the item's baseId, else 0 when none is
     * set.
     */
    public final short getId() {
        Item card = this.card;
        if (card != null) {
            return card.id;
        } else {
            Definition weapon = this.weapon;
            if (weapon != null) {
                return weapon.baseId;
            } else {
                ItemRecord item = this.item;
                return item != null ? item.baseId : 0;
            }
        }
    }

    /**
     * Returns the live costItems list, so changes made by callers show up in this slot.
     */
    public final List getTradeItems() {
        return this.costItems;
    }

    /**
     * Only card and item slots get a name; a weapon-only slot yields an empty string.
     */
    public final String describeName() {
        Item card = this.card;
        if (card != null) {
            // The plain name is returned when the card is discardable or the device is not touch
            // or mobile; a non-discardable card on touch or mobile gets text 1425 appended in
            // parentheses.
            if (card.isDiscardable() || !GameGlobals.isTouchOrMobile()) {
                return Text.getString(card.nameKey);
            }

            StringBuilder builder = new StringBuilder();
            builder.append(Text.getString(card.nameKey));
            if (!card.isDiscardable()) {
                builder.append(" (").append(Text.getString(1425)).append(")");
            } else if (card.marked) {
                builder.append(" (").append(Text.getString(1447)).append(")");
            }

            return builder.toString();
        } else {
            ItemRecord item = this.item;
            return item != null ? item.getDisplayName() : "";
        }
    }

    public final String describe() {
        Item card = this.card;
        if (card != null) {
            // The touch test is the reverse of describeName's, so the prefixed text is built for a
            // non-discardable card on devices that are neither touch nor mobile.
            if (card.isDiscardable() || GameGlobals.isTouchOrMobile()) {
                return card.getDescription((byte)-1);
            }

            StringBuilder builder = new StringBuilder();
            if (!card.isDiscardable()) {
                builder.append(Text.getString(1425));
                builder.append("\n");
            } else if (card.marked) {
                builder.append(Text.getString(1448));
                builder.append("\n");
            }

            // A second newline separates a prefix line from the description by a blank line.
            if (builder.length() > 0) {
                builder.append("\n");
            }

            builder.append(card.getDescription((byte)-1));
            return builder.toString();
        } else {
            ItemRecord item = this.item;
            // Unnamed records use text 1451; named ones use key 295000 plus baseId, so baseId 7
            // reads key 295007. With no card or item the result is empty.
            return item != null ? (!item.named ? Text.getString(1451) : Text.getString(295000 + item.baseId)) : "";
        }
    }
}
