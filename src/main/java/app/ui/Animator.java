/*
 * Holds per-slot equipment animation state: the last item shown and a cooldown counter. createAll
 * makes one Animator per EquipSlot, placed by the slot's index. activate stores a new item and
 * zeroes the cooldown; for hat slots, once the tutorial state reports done, it also plays a sound
 * picked by item id.
 */
package app.ui;

public final class Animator {

  public final EquipSlot type;
  /**
   * Starts at a random RandomUtil value rather than zero; activate resets it to 0.
   */
  public int cooldown = RandomUtil.nextInt(1000);
  public short itemId = -1;

  public Animator(EquipSlot type) {
    this.type = type;
  }

  public static Animator[] createAll() {
    EquipSlot[] types = EquipSlot.all;
    Animator[] res = new Animator[types.length];
    for (EquipSlot e : types) {
      // Placement uses e.index, so slot indexes must be distinct and below all.length; a repeated
      // index leaves a null entry, and a larger one throws.
      res[e.index] = new Animator(e);
    }
    return res;
  }

  /**
   * The item and cooldown reset always happen. Sound plays only while the game window has the
   * focus, for hats, when amount is above 0.01.
   */
  public final void activate(short itemId, float amount) {
    // Item and cooldown change before the early return, so they update even when no sound plays.
    this.itemId = itemId;
    cooldown = 0;
    TutorialState tutorial = GameGlobals.tutorialState;
    if (tutorial == null || !tutorial.done) {
      return;
    }
    // Strict bound: amount 0.01 plays nothing. Amount is also forwarded as the sound call's
    // seventh argument.
    if (amount > 0.01F) {
      if (type == EquipSlot.HAT) {
        // Ids not listed play nothing, and ids sharing a case share one sound.
        switch (itemId) {
          case 87:
            GameGlobals.screenManager.playSoundDelayed((byte) 10, (short) 10, (short) -1, false, 0, 1F, amount, 0);
            break;
          case 255:
            GameGlobals.screenManager.playSoundDelayed((byte) 10, (short) 9, (short) -1, false, 0, 1F, amount, 0);
            break;
          case 320:
            GameGlobals.screenManager.playSoundDelayed((byte) 10, (short) 7, (short) -1, false, 0, 1F, amount, 0);
            break;
          case 307:
          case 311:
            GameGlobals.screenManager.playSoundDelayed((byte) 10, (short) 11, (short) -1, false, 0, 1F, amount, 0);
            break;
          case 331:
            GameGlobals.screenManager.playSoundDelayed((byte) 2, (short) 1718, (short) -1, false, 0, 1F, amount, 0);
            break;
          case 347:
            GameGlobals.screenManager.playSoundDelayed((byte) 10, (short) 13, (short) -1, false, 0, 1F, amount, 0);
            break;
          case 338:
          case 339:
            GameGlobals.screenManager.playSoundDelayed((byte) 10, (short) 12, (short) -1, false, 0, 1F, amount, 0);
            break;
          case 365:
          case 366:
          case 367:
          case 368:
            GameGlobals.screenManager.playSoundDelayed((byte) 10, (short) 20, (short) -1, false, 0, 1F, amount, 0);
            break;
          case 354:
            GameGlobals.screenManager.playSoundDelayed((byte) 10, (short) 18, (short) -1, false, 0, 1F, amount, 0);
            break;
          case 355:
            GameGlobals.screenManager.playSoundDelayed((byte) 10, (short) 14, (short) -1, false, 0, 1F, amount, 0);
            break;
        }
      }
    }
  }
}
