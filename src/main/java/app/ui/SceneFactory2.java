/*
 * Builds two-sided Battle objects in which each side has one actor and one unit made from that
 * actor's first slot. createDefaultScene needs no game state and uses TalentItem actors.
 * createScene needs a loaded player and a ready client, and uses BuildingNode actors that carry
 * the player's name and appearance. Both pass the actors and units into Battle with mostly empty
 * or default settings. Both call finishRound with empty arguments before returning, and
 * createScene also queues one SpawnTimer.
 */
package app.ui;

/**
 * Utility for initializing a new battle scene with pre-configured entities.
 */
public abstract class SceneFactory2 {

  /**
   * Sets up a default battle scene with empty actors.
   */
  public static Battle createDefaultScene() {
    // The array index matches the side byte given to each actor and to its CardSelection, so
    // actors[0] is side 0 and actors[1] is side 1.
    BaseActor[] actors = new BaseActor[2];

    actors[0] = new TalentItem((byte) 0, (byte) 6);
    actors[1] = new TalentItem((byte) 1, (byte) 6);

    // Only slot 0 is configured, because each side's single unit is built on that slot below.
    actors[0].getSlots()[0].configure((short) 1, (byte) 1, "", (short) 0, (byte) 0, (byte) 0, 0, (byte) 0);
    actors[1].getSlots()[0].configure((short) 1, (byte) 1, "", (short) 0, (byte) 0, (byte) 0, 0, (byte) 0);

    Unit[][] units = new Unit[2][];
    units[0] = new Unit[] { new Unit(actors[0], actors[0].getSlots()[0], CardSelection.of((byte) 0, (byte) 0)) };
    units[1] = new Unit[] { new Unit(actors[1], actors[1].getSlots()[0], CardSelection.of((byte) 1, (byte) 0)) };

    Battle scene =
        new Battle(
            ActorType.EMPTY,
            TokenType.NONE,
            MapView.DEFAULT,
            0,
            (byte) 0,
            (byte) 0,
            RuleKind.NONE,
            TagType.NULL_TAG,
            (byte) -1,
            (short) 0,
            null,
            false,
            (byte) -1,
            (byte) 0,
            RoutineKind.DEFAULT,
            ClauseKey.EMPTY,
            null,
            Cell2.DEFAULT_CELLS,
            (byte) 0,
            (byte) 0,
            false,
            actors,
            units,
            true,
            new AbstractEntityDef[0]);

    scene.finishRound((byte) -1, null, null, 0, 0, null, (byte) 0);
    return scene;
  }

  /**
   * Sets up a new battle scene with two actors for the given stage, or returns null when no
   * game session is ready.
   */
  public static Battle createScene(ActionKind stage) {
    // With no save or no player this returns null silently; the other failure branch shows a
    // console message.
    EntityManager2 save = GameGlobals.gameWorld;
    if (save == null || save.player == null) {
      return null;
    }

    GameClient client = GameGlobals.versionInfo;
    // All four conditions must hold: a client exists, it is not transitioning, no stage is held
    // and the HUD instance exists. Otherwise text 6002 is shown and null is returned.
    if (client != null
        && !client.isTransitioning()
        && GameGlobals.stageHolder == null
        && HudScreen.instance != null) {
      Appearance appearance = GameGlobals.gameWorld.player.stats;
      BaseActor[] actors = new BaseActor[2];

      // Both actors use the local player's name and appearance; side 1 uses the save's player key as
      // its handle and side 0 uses ZERO.
      actors[0] =
          new BuildingNode(
              (byte) 0,
              CacheKey2.ZERO,
              GameGlobals.versionInfo.character.name,
              appearance,
              null,
              (short) -1,
              (byte) 0,
              (byte) 6,
              (byte) 0);
      actors[1] =
          new BuildingNode(
              (byte) 1,
              GameGlobals.gameWorld.playerKey,
              GameGlobals.versionInfo.character.name,
              appearance,
              null,
              (short) -1,
              (byte) 0,
              (byte) 6,
              (byte) 0);

      // Both sides get identical slot settings and the same stage, differing only in keys 1 and 2.
      actors[0].getSlots()[0].configureAndSend(
          CacheKey2.of(1L), (short) 6, (byte) 50, "", (byte) 0, (byte) 0, 0, (short) 0, (short) 0, (short) 1, (short) 1, stage, (byte) 0, (byte) 3);
      actors[1].getSlots()[0].configureAndSend(
          CacheKey2.of(2L), (short) 6, (byte) 50, "", (byte) 0, (byte) 0, 0, (short) 0, (short) 0, (short) 1, (short) 1, stage, (byte) 0, (byte) 3);

      Unit[][] units = new Unit[2][];
      units[0] = new Unit[] { new Unit(actors[0], actors[0].getSlots()[0], CardSelection.of((byte) 0, (byte) 0)) };
      units[1] = new Unit[] { new Unit(actors[1], actors[1].getSlots()[0], CardSelection.of((byte) 1, (byte) 0)) };

      // Compared with the default scene, this uses ActorType.STAGE and passes −128 instead of 0 as
      // the nineteenth argument.
      Battle scene =
          new Battle(
              ActorType.STAGE,
              TokenType.NONE,
              MapView.DEFAULT,
              0,
              (byte) 0,
              (byte) 0,
              RuleKind.NONE,
              TagType.NULL_TAG,
              (byte) -1,
              (short) 0,
              null,
              false,
              (byte) -1,
              (byte) 0,
              RoutineKind.DEFAULT,
              ClauseKey.EMPTY,
              null,
              Cell2.DEFAULT_CELLS,
              (byte) -128,
              (byte) 0,
              false,
              actors,
              units,
              true,
              new AbstractEntityDef[0]);

      scene.finishRound((byte) -1, null, null, 0, 0, null, (byte) 0);
      // A single SpawnTimer(0) (the longer start delay) is queued once after the initial sync.
      scene.queueOnce(new SpawnTimer(0));
      return scene;
    } else {
      GameRoot.console.showMessage(-1, Text.lookup(6002));
      return null;
    }
  }
}
