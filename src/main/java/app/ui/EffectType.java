package app.ui;

/**
 * The effect the character's secondary step timer keeps (CharacterInfo.secondaryEffect;
 * GameClient.processDeathTimer clears it when the timer runs out). The code names only NONE.
 */
public enum EffectType {
    NONE;
}
