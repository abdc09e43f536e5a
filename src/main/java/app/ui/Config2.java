package app.ui;

/**
 * Global settings with defaults, plus empty id tables.
 */
public class Config2 {
    public static boolean debug = false;
    public static byte maxLevel = 75;
    public static short minimumHighTierFee = 15000;
    public static boolean skipIntro = false;
    public static boolean soundOn = true;
    public static boolean musicOn = true;
    public static boolean fastMode = false;
    public static boolean showGrid = false;
    public static float feeRate = 0.05f;
    public static short minimumFee = 100;
    public static short minimumCardFee = 1000;
    public static int baseXpRate = 250000;
    public static short maximumFee = 25000;
    public static byte maxRank = 5;
    public static short minX;
    public static short minY;
    public static double boostMultiplier;
    public static short[] levelIds = new short[0];
    public static byte[] blockedModifiers = new byte[0];
    public static short[] unitIds = new short[0];
    public static short[] rewardIds = new short[0];
    public static short[] itemIds = new short[0];
    public static ConfigState state = new ConfigState();
    /** Seconds after a battle's last action before its confirm button shows (BattleScreen2); nothing in the
     *  settings record is tied to it by the code, so it keeps its plain default. */
    public static byte confirmDelay;
    /** Whether the vault window opens (HudPanel's save button): the settings record's bit 64 (StateLoader). */
    public static boolean vaultEnabled;
    /** Map flags by map id, as the settings record sends them (StateLoader). */
    public static SortedShortMap store = new SortedShortMap();

    static {
        Object o = null;
        debug = true;
    }
}
