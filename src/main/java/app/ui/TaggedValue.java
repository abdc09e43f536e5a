/*
 * Holds a byte kind tag and a ParticleSprite payload in final fields, set once by the constructor
 * without checks.
 */
package app.ui;

public final class TaggedValue {
    public final byte kind;
    public final ParticleSprite payload;

    public TaggedValue(byte kind, ParticleSprite payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
