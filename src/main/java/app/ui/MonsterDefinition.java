package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. A monster definition of the level
 * (GameGlobals.currentLevel.monsterDefinitions, read by ActorState): its level range.
 */
public final class MonsterDefinition {
    public byte minLevel, maxLevel;
}
