package app.ui;

/**
 * The look of an NPC that is drawn as a player (ParticleEffectData's optional part): its mode and
 * equipment, read as LevelLoader reads a player's appearance.
 */
public final class CurveData {
    public final byte points;
    public final BoardState easing;

    public CurveData(byte points, BoardState easing) {
        this.points = points;
        this.easing = easing;
    }
}
