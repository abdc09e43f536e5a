package app.ui;

/**
 * Static factories that build sprites from the shared atlas loaders through Scene2. Every atlas
 * field must be assigned before any factory runs, since nothing here checks for null.
 */
public final class SpriteFactory {
   public static SpriteFactory INSTANCE;
   public static Loader baseAtlas;
   public static Loader cursorAtlas;
   public static Loader tileAtlas;
   public static Loader spriteAtlas;
   public static Loader frameAtlas;
   public static Loader gridAtlas;
   public static Loader bannerAtlas;
   public static Loader portraitAtlas;
   public static Loader badgeAtlas;

   public static SpriteFactory getInstance() {
      return INSTANCE;
   }

   /** MenuScreen2's form: the instance, made on first use (the code doesn't give what makes it). */
   public static SpriteFactory ensureLoaded() {
      if (INSTANCE == null) {
         INSTANCE = new SpriteFactory();
      }
      return INSTANCE;
   }

   /** MenuScreen2's lift model; the code doesn't name it, so this is the lift's default model (createSignSprite(false), as ElevatorController2 builds for type 0). */
   public static Sprite createSprite() {
      return createSignSprite(false);
   }

   public static Sprite createPulseSprite(int index) {
      // Each index uses two consecutive base slots, so index 0 gives frame 9 with overlay 10, and
      // index 2 gives 13 with 14.
      return Scene2.getInstance().createSprite(baseAtlas, 9 + index * 2, new int[]{10 + index * 2, -1, -1, -1});
   }

   public static Sprite createWalkFrames(int index) {
      // Each index uses three consecutive base slots: index 1 gives 3 with overlays 4 and 5.
      return Scene2.getInstance().createSprite(baseAtlas, index * 3, new int[]{1 + index * 3, 2 + index * 3, -1, -1});
   }

   public static Sprite createCursorSprite() {
      return Scene2.getInstance().createSprite(cursorAtlas, 0, new int[]{1, -1, -1, -1});
   }

   public static Sprite createDoorSprite(final boolean open) {
      return open
         ? Scene2.getInstance().createSprite(tileAtlas, 1, new int[]{8, 9, -1, -1})
         : Scene2.getInstance().createSprite(tileAtlas, 0, new int[]{6, 7, -1, -1});
   }

   public static Sprite createFountainSprite() {
      // This overlay array has three entries where most factories here pass four.
      return Scene2.getInstance().createSprite(tileAtlas, 3, new int[]{-1, 13, -1});
   }

   public static Sprite createCoinSprite() {
      return Scene2.getInstance().createSpriteWithFlags(tileAtlas, 4, true, false, false, new int[]{18, 19, 20, -1});
   }

   public static Sprite createFlameSprite() {
      return Scene2.getInstance().createSpriteWithFlags(tileAtlas, 27, true, true, false, new int[]{-1, -1, -1, -1});
   }

   public static Sprite createBushSprite(final int index) {
      return Scene2.getInstance().createSprite(spriteAtlas, 0, new int[]{11 + index * 2, 12 + index * 2, 1});
   }

   public static Sprite createCustomSprite(final int index) {
      // Starts with no overlay frames and then attaches two animations in code.
      final Sprite sprite = Scene2.getInstance().createSprite(spriteAtlas, 2, new int[0]);
      int frame;
      for (frame = 0; frame < 2; ++frame) {
         // Offset steps by 0.125 per slot, so index 1 gives 0.25 for frame 0 and 0.375 for frame
         // 1.
         sprite.addAnimation(TextFormat.formatWithIndex("custom_", frame), "geh", 0.05f, ColorStop.fromArrays(1, new float[]{0.0f}, new float[]{(index * 2 + frame) * 0.125f}, new float[]{1.0f}, new float[]{1.0f}), false);
      }

      return sprite;
   }

   public static Sprite createTreeSprite(final int index) {
      // Index 0 gives base 19 with overlays 23 and 24, and index 1 gives 20 with 25 and 26.
      return Scene2.getInstance().createSprite(spriteAtlas, index + 19, new int[]{23 + index * 2, 24 + index * 2});
   }

   public static Sprite createSignSprite(final boolean flag) {
      // False maps to base 0 with overlays 3 and 4, true to base 1 with 5 and 6.
      final int index = flag ? 1 : 0;
      return Scene2.getInstance().createSprite(frameAtlas, index, new int[]{3 + index * 2, 4 + index * 2});
   }

   public static Sprite createBridgeSprite() {
      return Scene2.getInstance().createSprite(frameAtlas, 2, new int[]{7, -1, -1, -1});
   }

   public static Sprite createGridSprite() {
      // Overlays are passed odd first, then even, and this order is kept when handed to Scene2.
      return Scene2.getInstance().createSprite(gridAtlas, 0, new int[]{1, 3, 5, 7, 2, 4, 6, 8});
   }

   /** RoomView's player model for the door animations; stand-in: the DS data this reads isn't in the program, so a blank model. */
   public static Sprite createModel(final int index) {
      return Scene2.getInstance().createSprite(index);
   }

   /** ParticleEffects' three primary panels; stand-in: the DS data this reads isn't in the program, so a blank model. */
   public static Sprite createPrimary(final int index) {
      return Scene2.getInstance().createSprite(index);
   }

   /** ParticleEffects' secondary panels of a kind; stand-in: the DS data this reads isn't in the program, so a blank model. */
   public static Sprite createSecondary(final int kind) {
      return Scene2.getInstance().createSprite(kind);
   }

   /** BattleScene2's front units, its rear units and the middle rear unit; stand-in: the DS data these read isn't in the program, so blank models. */
   public static Sprite createFrontUnit() {
      return Scene2.getInstance().createSprite(0);
   }

   public static Sprite createRearUnit() {
      return Scene2.getInstance().createSprite(1);
   }

   public static Sprite createMiddleRearUnit() {
      return Scene2.getInstance().createSprite(2);
   }

   public static Sprite createRiverSprite() {
      return Scene2.getInstance().createSprite(bannerAtlas, 0, new int[]{3, 4});
   }

   public static Sprite createMountainSprite() {
      return Scene2.getInstance().createSprite(bannerAtlas, 1, new int[]{5, 6});
   }

   public static Sprite createHouseSprite() {
      return Scene2.getInstance().createSprite(bannerAtlas, 2, new int[]{7, 8});
   }

   public static Sprite createWallSprite() {
      return Scene2.getInstance().createSpriteWithFlags(portraitAtlas, 0, true, true, false, new int[]{4, 5, 6, 7, 8, 9, 10, 11});
   }

   public static Sprite createGateSprite(final boolean open) {
      // Open uses base 2 with overlays 12 and 13. Closed uses base 1 with 14 and 15.
      final int offset = open ? 0 : 2;
      return Scene2.getInstance().createSpriteWithFlags(portraitAtlas, open ? 2 : 1, true, true, false, new int[]{12 + offset, 13 + offset});
   }

   public static Sprite createTorchSprite() {
      return Scene2.getInstance().createSprite(portraitAtlas, 16, new int[]{17});
   }

   public static Sprite createChestSprite() {
      return Scene2.getInstance().createSprite(portraitAtlas, 3, new int[]{18});
   }

   public static Sprite createPortalSprite() {
      return Scene2.getInstance().createSpriteWithFlags(badgeAtlas, 0, false, false, false, new int[]{9, 11});
   }

   public static Sprite createSpikeSprite() {
      return Scene2.getInstance().createSpriteWithFlags(badgeAtlas, 1, false, false, false, new int[]{8, 11, 12});
   }

   public static Sprite createLadderSprite() {
      return Scene2.getInstance().createSprite(badgeAtlas, 3, new int[]{23});
   }

   public static Sprite createFenceSprite() {
      return Scene2.getInstance().createSprite(badgeAtlas, 4, new int[]{9, 15, 19});
   }

   /** RopeSet's name for ensureLoaded. */
   public static SpriteFactory instance() {
      return ensureLoaded();
   }

   /** RopeSet's mast, hubs, switches and triggers: the code doesn't give their atlas slots; blank like the others. */
   public Sprite createBase() {
      return Scene2.getInstance().createSprite(0);
   }

   public Sprite createHub() {
      return Scene2.getInstance().createSprite(0);
   }

   public Sprite createSwitch(boolean on) {
      return Scene2.getInstance().createSprite(0);
   }

   /** PlayfieldScreen's door, lamp and switch of a slot: the code doesn't give their atlas slots; blank like the others. */
   public Sprite createDoor(int slot) {
      return Scene2.getInstance().createSprite(0);
   }

   public Sprite createLamp(int slot) {
      return Scene2.getInstance().createSprite(0);
   }

   public Sprite createSwitch(int slot) {
      return Scene2.getInstance().createSprite(0);
   }

   public Sprite createTrigger() {
      return Scene2.getInstance().createSprite(0);
   }
}
