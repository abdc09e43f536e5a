package app.ui;

public abstract class GameGlobals {
    public static final MessageWriter eventBus = new MessageWriter();
    public static InputState inputState = new InputState();
    public static NetworkProbe renderer = null;
    public static final ListenerGroup audioState = new ListenerGroup();
    public static SoundManager screenManager = null;
    public static SaveData saveData = null;
    public static AvatarRenderer profile = null;
    public static Session cameraHolder = null;
    public static GameHandler versionInfo = null;
    public static CipherKey encryptionKey = null;
    public static final AssetCache assetCache = new AssetCache();
    public static EntityManager2 gameWorld = null;
    public static Battle stageHolder = null;
    public static SceneState overlay = null;
    public static RecordReader hudState = null;
    public static TutorialState tutorialState = null;
    public static ComponentSet2 menuState = null;
    public static EffectState effectState = null;
    public static NameplateManager pauseState = null;
    public static WorldTint dialogState = null;
    /** The GL call profiler that ProfilerCommand switches (MainActivity makes it for the window). */
    public static ControllerBinder timerState = null;
    public static ScoreState scoreState = null;
    public static MessageDialogs sceneState = null;
    public static SettingFlags currentLevel = null;
    /** StageScreen's handle on the shown party container: the game handler's primary slot, which PartyFrame.refreshSlots binds too. */
    public static final Screens screens = new Screens();

    public static final class Screens {
        public SlotCollection current() {
            return versionInfo == null ? null : versionInfo.getPrimarySlot();
        }
    }
    /** The field actors' forms LevelLoader2 loads for a running battle (stand-in, see FormCache). */
    public static final FormCache forms = new FormCache();
    public static GameSettings defaultConfig = null;
    public static final int NO_VALUE = -1;
    public static MainActivity mainActivity;
    /** The input processor that on-screen controls hand their key presses to. */
    public static FlagHandler flagHandler;
    public static boolean initialized = false;
    /** Effects kept for the world's entities; GameClient.cleanupEntities clears them after it refreshes the entities' flags. The code doesn't give what fills it. */
    public static final java.util.HashMap effects = new java.util.HashMap();

    /**
     * True when the client's default rank is at least 1.
     */
    public static boolean isVersionAtLeastOne() {
        return checkVersion(1);
    }

    public static boolean isMobile() {
        return isAndroid() || isIos();
    }

    // The current platform type is always Desktop here.
    public static boolean isAndroid() {
        return PlatformType.Desktop == PlatformType.Android;
    }

    public static boolean isIos() {
        return PlatformType.Desktop == PlatformType.iOS;
    }

    /**
     * This has no effect; the local variable is never used.
     */
    public static void selectAndroid() {
        PlatformType platform = PlatformType.Android;
    }

    /**
     * MarkerPanel calls it once per marker button it builds and drops the answer; the code doesn't
     * give what it polls: taken as isTouchOrMobile, which the buttons' size and tint follow (a guess).
     */
    public static boolean poll() {
        return isTouchOrMobile();
    }

    public static boolean isTouchOrMobile() {
        return isMobile() || GameConfig.mobileTheme;
    }

    public static boolean isNotTouch() {
        return !isTouchOrMobile();
    }

    /** The launcher's check went offline (PlayStateAnimator.offline): GameClient starts no queue announcer then. */
    public static boolean isOffline() {
        return PlayStateAnimator.offline;
    }

    /**
     * False while versionInfo is unset.
     */
    public static boolean checkVersion(int i) {
        GameClient gameClient = versionInfo;
        return gameClient != null && gameClient.getDefaultRank() >= i;
    }

    public static boolean hasVersionAtLeast(int i) {
        GameClient gameClient = versionInfo;
        return gameClient != null && gameClient.getDefaultRank() >= i;
    }

    /**
     * True when either a stage or an overlay is set.
     */
    public static boolean hasActiveStage() {
        return (stageHolder == null && overlay == null) ? false : true;
    }

    public static void openWebsite() {
        ServiceRegistry.displayManager.openUrl(Settings.websiteUrl);
    }
}
