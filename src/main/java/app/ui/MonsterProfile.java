/*
 * Mutable record of a monster's configuration: two type fields, a category, region, rank, stage,
 * ability, an enabled flag and a move list, with plain getters and setters. Equality and hashing
 * cover every field and treat the move list as unordered, so two profiles holding the same moves
 * in a different order are equal and hash alike. setAbility is the only setter that rejects null.
 */
package app.ui;

import java.util.Arrays;
import java.util.Objects;

// 该类描述一个怪物的配置信息，包含系别、分类、能力等
public final class MonsterProfile {
    public ActorType primaryType = ActorType.DEFAULT;   // 主系别
    public boolean enabled = false;                 // 是否启用
    public ResultCode secondaryType = ResultCode.NONE;  // 次系别
    public Kind category = Kind.FIRST;              // 怪物分类
    public ItemRarity region = ItemRarity.NONE; // 地区代号
    public byte rank = 0;                           // 稀有度
    public byte stage = 0;                          // 阶段
    public Ability ability = Ability.NONE;            // 能力
    public ClauseKey[] moves = ClauseKey.EMPTY; // 招式列表

    // getter 和 setter 方法
    public final ActorType getPrimaryType() {
        return primaryType;
    }

    public final void setPrimaryType(ActorType primaryType) {
        this.primaryType = primaryType;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final ResultCode getSecondaryType() {
        return this.secondaryType;
    }

    public final void setSecondaryType(ResultCode secondaryType) {
        this.secondaryType = secondaryType;
    }

    public final Kind getCategory() {
        return this.category;
    }

    public final void setCategory(Kind category) {
        this.category = category;
    }

    public final ItemRarity getRegion() {
        return this.region;
    }
    public final byte getRank() {
        return this.rank;
    }
    public final byte getStage() {
        return this.stage;
    }
    public final Ability getAbility() {
        return this.ability;
    }

    public final void setAbility(Ability ability) {
        // Throws NullPointerException on null and leaves the previous ability in place.
        this.ability = Objects.requireNonNull(ability);
    }

    /**
     * Returns the stored array itself; changing its contents changes this profile's equals and
     * hashCode results.
     */
    public final ClauseKey[] getMoves() {
        return this.moves;
    }

    public final void setMoves(ClauseKey[] moves) {
        // Stores the given array without copying; it must be non-null, since equals and hashCode
        // read it.
        this.moves = moves;
    }
    // equals 和 hashCode 方法，用于比较两个 MonsterProfile 对象是否相等
    @Override
    public final boolean equals(Object other) {
        if (other != null) {
            Class otherClass = other.getClass();
            // Exact class match, so a profile never equals an object of any other class.
            if (MonsterProfile.class == otherClass) {
                MonsterProfile profile = (MonsterProfile) other;
                if (this.enabled == profile.enabled &&
                        this.region == profile.region &&
                        this.rank == profile.rank &&
                        this.stage == profile.stage &&
                        this.primaryType == profile.primaryType &&
                        this.secondaryType == profile.secondaryType &&
                        this.category == profile.category &&
                        this.ability == profile.ability) {
                    ClauseKey[] ownMoves = this.moves;
                    // Different lengths are unequal at once; duplicates count, so [a, a, b] and
                    // [a, b, b] differ after sorting.
                    if (ownMoves.length == profile.moves.length) {
                        // 排序后比较，招式顺序不影响相等性
                        ClauseKey[] sortedMoves = (ClauseKey[]) ownMoves.clone();
                        ClauseKey[] sortedOtherMoves = (ClauseKey[]) profile.moves.clone();
                        Arrays.sort(sortedMoves);
                        Arrays.sort(sortedOtherMoves);
                        return Objects.deepEquals(sortedMoves, sortedOtherMoves);
                    }
                }

                return false;
            }
        }

        return false;
    }
    @Override
    public final int hashCode() {
        // The nine slots follow field order; rank and stage are boxed to Byte and enabled to
        // Boolean.
        Object[] values = new Object[9];
        values[0] = this.primaryType;
        values[1] = this.enabled;
        values[2] = this.secondaryType;
        values[3] = this.category;
        values[4] = this.region;
        values[5] = this.rank;
        values[6] = this.stage;
        values[7] = this.ability;
        // The moves hash sums the element hashes, so it ignores array order just as equals does.
        values[8] = Arrays.stream(this.moves).mapToInt(Objects::hashCode).sum();
        return Objects.hash(values);
    }

}
