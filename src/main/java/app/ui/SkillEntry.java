/*
 * Pairs a skill's type id with its Tier5 descriptor, both fixed at construction.
 */
package app.ui;

public final class SkillEntry {
    public final short typeId;
    public final Tier5 descriptor;

    public SkillEntry(final short typeId, final Tier5 descriptor) {
        this.typeId = typeId;
        this.descriptor = descriptor;
    }

}
