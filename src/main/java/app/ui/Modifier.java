/*
 * Stores one table entry as bytes and computes byte values from it. Each evaluator maps the
 * category and returns a fixed value, a value raised by one per whole divisor of the level, a
 * level-scaled value for id 1913345 only, or -1. Category-5 entries instead delegate to another
 * entry found in RecordTables, evaluated with level 0. The constructors accept a non-null curve
 * only with a threshold of at least 1.
 */
package app.ui;

import java.util.Arrays;

/**
 * A constant-table entry whose value is chosen through ModeIndexMap2.ORDINAL_MAP using the category
 * slot.
 */
public final class Modifier {
    /**
     * Shared zero-length default for targetIds; only the varargs constructor replaces it.
     */
    public static final int[] EMPTY = new int[0];

    public final Category5 category;
    public final int id;
    public Tier4 curve;
    public byte minLevel, baseValue, defaultValue, divisor;
    public int[] targetIds = EMPTY;

    public Modifier(final Category5 type, final byte min, final byte base, final byte def, final int id) {
        this(type, min, base, def, id, null, (byte) 0);
    }

    public Modifier(final Category5 type, final byte min, final byte base, final byte def, final int id,
             final Tier4 curveIn, final byte thr) {
        this(type, min, base, def, id, curveIn, thr, (byte) 0, (byte) 0);
    }

    /**
     * The other typed constructors end here. The five-argument form passes a null curve, which
     * skips both checks, while the seven-argument form passes p1 and p2 as 0, so giving it
     * Tier4.THIRD always throws.
     */
    public Modifier(final Category5 type, final byte min, final byte base, final byte def, final int id,
             final Tier4 curveIn, final byte thr, final byte p1, final byte p2) {
        if (curveIn != null && thr < 1) {
            throw new IllegalArgumentException(String.valueOf(thr));
        } else if (curveIn == Tier4.THIRD && (p1 < 1 || p2 < 1)) {
            throw new IllegalArgumentException(p1 + " " + p2);
        }
        this.category = type;
        this.minLevel = min;
        this.baseValue = base;
        this.defaultValue = def;
        this.id = id;
        this.curve = curveIn;
        this.divisor = thr;
    }

    /**
     * Needs at least two ids: (7, 11, 12) gives id 7 and targetIds {11, 12}, with the byte fields
     * 0 and curve null.
     */
    public Modifier(final int... ids) {
        if (ids.length >= 2) {
            this.category = Category5.DEFAULT;
            this.id = ids[0];
            this.targetIds = Arrays.copyOfRange(ids, 1, ids.length);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Only the two reset categories accept this; any other category throws and leaves divisor
     * unchanged.
     */
    public final void resetThreshold() {
        if (this.category == Category5.FIRST_RESET || this.category == Category5.SECOND_RESET) {
            this.divisor = 25;
        } else {
            throw new IllegalStateException();
        }
    }

    public final byte evaluateFor(final int level, final int classId, final int targetCharId) {
        byte result;

        switch (ModeIndexMap2.ORDINAL_MAP[this.category.value]) {
            case 1 -> result = this.baseValue;
            // With curve FIRST or THIRD, base 3 and divisor 4, level 10 gives 3 + floor(2.5) = 5
            // and level 3 gives 3. The sum is narrowed to byte, so a total of 130 becomes -126.
            case 2 -> result = this.curve == Tier4.FIRST ||
                    this.curve == Tier4.THIRD ? level >= this.divisor ? (byte) (this.baseValue +
                    Math.floor((float) level / (float) this.divisor)) : this.baseValue : this.baseValue;
            case 3 -> result = this.id == 1913345 && classId < this.divisor && level >= this.divisor ? (byte) (
                    this.baseValue + Math.floor((float) level / (float) this.divisor)) : this.baseValue;
            case 4 -> result = -1;
            case 5 -> {
                final int[] ids = this.targetIds;
                final int count = ids.length;

                // A match returns at once with the entry stored under targetCharId, or with the
                // one under targetIds[0] when entryMap lacks it.
                for (int index = 0; index < count; ++index) {
                    final int id = ids[index];
                    if (id == targetCharId) {
                        final int primaryId = this.targetIds[0];
                        return RecordTables.entryMap
                        .isSet(targetCharId) ? ((Modifier) RecordTables.entryMap.get(
                        targetCharId)).evaluateFor(0, 0, -1) : ((Modifier) RecordTables.entryMap
                        .get(primaryId)).evaluateFor(0, 0, -1);
                    }
                }
                // With no match, the first target is evaluated. Nested calls pass id -1, so a
                // nested category-5 entry matches only if -1 is among its targets.
                result = RecordTables.getEntry(this.targetIds[0]).evaluateFor(0, 0, -1);
            }
            default -> result = -1;
        }

        return result;
    }

    public final byte evaluateBase(final int level, final int chapterId) {
        byte result;

        switch (ModeIndexMap2.ORDINAL_MAP[this.category.value]) {
            case 1 -> result = this.defaultValue;
            // Mirrors case 2 above using defaultValue, but here a SECOND curve scales and a FIRST
            // curve does not.
            case 2 -> result = this.curve == Tier4.SECOND ||
                    this.curve == Tier4.THIRD ? level >= this.divisor ? (byte) (
                    this.defaultValue + Math.floor((float) level / (float) this.divisor)) : this.defaultValue : this.defaultValue;
            // Unlike evaluateFor, no classId check applies.
            case 3 -> result = this.id == 1913345 && level >= this.divisor ? (byte)
                    (this.defaultValue + Math.floor((float) level / (float) this.divisor)) : this.defaultValue;
            case 4 -> result = -1;
            case 5 -> {
                final int[] ids = this.targetIds;
                final int count = ids.length;

                for (int index = 0; index < count; ++index) {
                    final int id = ids[index];
                    if (id == chapterId) {
                        final int primaryId = this.targetIds[0];
                        return RecordTables.entryMap
                        .isSet(chapterId) ? ((Modifier) RecordTables.entryMap.get(
                        chapterId)).evaluateBase(0, -1) : ((Modifier) RecordTables.entryMap
                        .get(primaryId)).evaluateBase(0, -1);
                    }
                }
                result = RecordTables.getEntry(this.targetIds[0]).evaluateBase(0, -1);
            }
            default -> result = -1;
        }

        return result;
    }
}
