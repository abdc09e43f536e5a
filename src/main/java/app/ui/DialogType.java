package app.ui;

/**
 * Each entry pairs an ordinal position with a byte code; the codes are not contiguous. The
 * numbered entries keep their ordinal as name. The code gives no code for the kinds DialogRequest
 * names (DIALOG_TEXT ... CONFIRM, BRAILLE): they take the numbered entries nothing else names, in
 * ordinal order, in the order DialogRequest first uses them; DialogScreen's and MessageBox's kinds
 * (AUTO_LOCKED ... MESSAGE) take the next ones nothing names, the same way.
 */
public enum DialogType {
  DIALOG_TEXT(0, 0, false, false),
  ALERT(1, 1, false, false),
  MSG_LONG(2, 2, false, false),
  ACK(3, 3, false, false),
  CHOICE(4, 4, false, false),
  CODE_5(5, 5, false, false),
  REGISTER_HOOKS(6, 6, false, false),
  DRAW_CARDS(7, 7, false, false),
  CODE_8(8, 8, false, false),
  DELAY(9, 12, false, false),
  CODE_10(10, 13, false, false),
  CODE_11(11, 14, false, false),
  SET_CHAR(12, 15, false, false),
  CODE_13(13, 16, false, false),
  CODE_14(14, 18, false, false),
  SPEED(15, 19, false, false),
  SKY_MANA(16, 20, false, false),
  BLUE_MANA(17, 21, false, false),
  RED_MANA(18, 22, false, false),
  UNIT(19, 23, false, false),
  SEED_OFFSET(20, 24, false, false),
  IMAGE(21, 25, false, false),
  RESOURCE_BATCH(22, 26, false, false),
  CODE_23(23, 27, false, false),
  UI_BATCH(24, 28, false, false),
  TIMERS(25, 29, false, false),
  CODE_26(26, 31, false, false),
  RESOURCE_PATCH(27, 32, false, false),
  QUEST_LIST(28, 33, false, false),
  CLOSE_WINDOW(29, 34, false, false),
  CODE_30(30, 35, false, false),
  CODE_31(31, 36, false, false),
  CODE_32(32, 40, false, false),
  TRACKED_WINDOW(33, 42, false, false),
  INFO_WINDOW(34, 43, false, false),
  NOTICE_WINDOW(35, 44, false, false),
  CODE_36(36, 45, true, false),
  PROMPT_WINDOW(37, 46, true, false),
  CANCEL_PENDING(38, 47, true, false),
  CODE_39(39, 48, true, false),
  CODE_40(40, 49, true, false),
  CONFIRM(41, 50, true, false),
  BRAILLE(42, 51, true, false),
  CODE_43(43, 52, false, false),
  CODE_44(44, 53, false, false),
  CODE_45(45, 54, false, false),
  CODE_46(46, 55, false, false),
  AUTO_LOCKED(47, 56, false, false),
  AUTO(48, 57, false, false),
  INSTANT_LOCKED(49, 58, false, false),
  INSTANT(50, 59, false, false),
  SLOW(51, 60, false, false),
  QUESTION(52, 61, false, false),
  MESSAGE(53, 99, false, false),
  CODE_54(54, 100, false, false),
  CODE_55(55, -1, false, true),
  CODE_56(56, -2, false, true);

  public static final IntMap BY_CODE = new IntMap();
  /** BattleMenu2's name for its kind: the one NameplateManager opens it for (SwitchMaps.dialogKindMap 12). */
  public static final DialogType MOVE_SELECT = SEED_OFFSET;
  /**
   * VALUES is indexed by ordinalIndex, so the array order must match each entry's ordinal.
   */
  public static final DialogType[] VALUES = values();
  public final byte code;
  public final boolean pairedFlag;
  public final boolean limitedFlag;
  public final int ordinalIndex;

  DialogType(int ordinal, int code, boolean paired, boolean limited) {
    this.ordinalIndex = ordinal;
    // Codes are stored as bytes; values above 127 would wrap.
    this.code = (byte) code;
    this.pairedFlag = paired;
    this.limitedFlag = limited;
  }

  static {
    for (DialogType type : VALUES) {
      // A repeated code would overwrite the earlier entry in BY_CODE; every code listed here is
      // distinct.
      BY_CODE.put(type.code, type);
    }
  }
}
