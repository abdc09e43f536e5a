package app.ui;

import com.badlogic.gdx.Input;

/**
 * The player's key bindings: the four buttons, the four directions, the nine hotbar slots and the
 * window keys, each reading its key code from GameConfig (client.controls.gdx.*), where 0 is unbound
 * and matches no key; then the fixed Enter and Escape keys. Files name the same bindings by what
 * they do there (CONFIRM, BACK, SLOT_1 ...): those names stand below the constants.
 */
public enum Suit {
    A("key_a", Input.Keys.Z),
    B("key_b", Input.Keys.X),
    X("key_x", Input.Keys.C),
    Y("key_y", Input.Keys.V),
    UP("key_up", Input.Keys.UP),
    DOWN("key_down", Input.Keys.DOWN),
    LEFT("key_left", Input.Keys.LEFT),
    RIGHT("key_right", Input.Keys.RIGHT),
    HOTBAR1("hotbar1", Input.Keys.NUM_1),
    HOTBAR2("hotbar2", Input.Keys.NUM_2),
    HOTBAR3("hotbar3", Input.Keys.NUM_3),
    HOTBAR4("hotbar4", Input.Keys.NUM_4),
    HOTBAR5("hotbar5", Input.Keys.NUM_5),
    HOTBAR6("hotbar6", Input.Keys.NUM_6),
    HOTBAR7("hotbar7", Input.Keys.NUM_7),
    HOTBAR8("hotbar8", Input.Keys.NUM_8),
    HOTBAR9("hotbar9", Input.Keys.NUM_9),
    FRIEND_LIST("friendlist", Input.Keys.F),
    BAG("bag", Input.Keys.B),
    TRAINER("trainer", Input.Keys.T),
    CODEX("codex", Input.Keys.P),
    GAME_MENU("gamemenu", Input.Keys.ESCAPE),
    HIDE_GUI("hidegui", Input.Keys.H),
    FAQ("faq", Input.Keys.F1),
    TEAM("team", Input.Keys.M),
    SCREENSHOT("screenshot", Input.Keys.F12),
    TRADE_LINK("tradelink", Input.Keys.L),
    INCUBATOR("incubator", Input.Keys.I),
    PREVIOUS("previous", Input.Keys.Q),
    NEXT("next", Input.Keys.E),
    // Fixed keys: dialogs take Enter and Escape whatever the bindings are.
    ENTER("enter", Input.Keys.ENTER),
    ESCAPE("escape", Input.Keys.ESCAPE),
    // Gamepad controls that ControllerInputMap binds and no key setting names: they stay unbound.
    LEFT_STICK("leftstick", 0),
    RIGHT_STICK("rightstick", 0),
    LEFT_TRIGGER("lefttrigger", 0),
    RIGHT_TRIGGER("righttrigger", 0);

    public static final Suit[] KEYS = values();

    // The names the files use for the same bindings.
    public static final Suit CONFIRM = A, confirm = A, PRIMARY = A, primary = A, primaryKey = A, primaryBinding = A,
            ACTION = A, ACTION_KEY = A, ACCEPT = A, accept = A, SELECT = A, select = A, activate = A, BUTTON_A = A, ANY = A;
    public static final Suit CANCEL = B, cancel = B, BACK = B, back = B, BACK_KEY = B, SECONDARY = B, secondary = B,
            SECOND = B, secondaryKey = B, secondaryBinding = B, closeKey = B, BUTTON_B = B;
    public static final Suit ENTER_KEY = ENTER, ESCAPE_KEY = ESCAPE;
    public static final Suit selectBinding = X, ALT = X, MODE = X, DRAG = X, BUTTON_X = X;
    public static final Suit extraBinding = Y, REFRESH = Y, BUTTON_Y = Y, focusInput = Y;
    public static final Suit up = UP, ALT_UP = UP, PREV_ROW = UP, down = DOWN, ALT_DOWN = DOWN, NEXT_ROW = DOWN,
            left = LEFT, right = RIGHT, ACTIVATE = RIGHT;
    public static final Suit PREV = PREVIOUS, previous = PREVIOUS, prevPage = PREVIOUS, PREVIOUS_PAGE = PREVIOUS,
            previousKey = PREVIOUS, LEFT_BUMPER = PREVIOUS, rotateLeft = PREVIOUS, previousTab = PREVIOUS,
            previousTabAlt = PREVIOUS, previousAlt = PREVIOUS, PREVIOUS_ALT = PREVIOUS;
    public static final Suit next = NEXT, nextPage = NEXT, NEXT_PAGE = NEXT, nextKey = NEXT, RIGHT_BUMPER = NEXT,
            DELETE = NEXT, rotateRight = NEXT, nextTab = NEXT, nextTabAlt = NEXT, nextAlt = NEXT, NEXT_ALT = NEXT;
    public static final Suit SLOT_1 = HOTBAR1, SLOT_2 = HOTBAR2, SLOT_3 = HOTBAR3, SLOT_4 = HOTBAR4, SLOT_5 = HOTBAR5,
            SLOT_6 = HOTBAR6, SLOT_7 = HOTBAR7, SLOT_8 = HOTBAR8, SLOT_9 = HOTBAR9;
    public static final Suit START = GAME_MENU, options = GAME_MENU;
    // The HUD bar's buttons show and answer the window keys.
    public static final Suit actionBar = BAG, resizableWindow = TRAINER, quickMenu = CODEX, mainMenu = FRIEND_LIST,
            infoWindow = TRADE_LINK, switchMode = TEAM;
    // A window's own close or use key.
    public static final Suit current = B, active = A;
    /** IncubatorSlot's binding for its keys: none (the code doesn't give one). */
    public static final Suit NONE = null;
    // In KeyboardInput the bindings are numbered in declaration order.
    public static final Suit binding0 = A, binding1 = B, binding2 = X, binding3 = Y, binding4 = UP, binding5 = DOWN,
            binding6 = LEFT, binding7 = RIGHT, binding8 = HOTBAR1, binding9 = HOTBAR2, binding10 = HOTBAR3,
            binding11 = HOTBAR4, binding12 = HOTBAR5, binding13 = HOTBAR6, binding14 = HOTBAR7, binding15 = HOTBAR8,
            binding16 = HOTBAR9, binding17 = FRIEND_LIST, binding18 = BAG, binding19 = TRAINER, binding20 = CODEX,
            binding21 = GAME_MENU, binding22 = HIDE_GUI, binding23 = FAQ, binding24 = TEAM, binding25 = SCREENSHOT,
            binding26 = TRADE_LINK, binding27 = INCUBATOR, binding28 = PREVIOUS, binding29 = NEXT;

    /** The name in the config key and in saved controller maps. */
    public final String name;
    public final int defaultKeyCode;
    /** False for the fixed keys, which the key settings cannot rebind. */
    public final boolean enabled;

    Suit(String name, int defaultKeyCode) {
        this.name = name;
        this.defaultKeyCode = defaultKeyCode;
        this.enabled = defaultKeyCode != 0 && !name.equals("enter") && !name.equals("escape");
    }

    /** The bound key code, 0 when unbound; a fixed key's own code. */
    public int getKeycode() {
        switch (this) {
            case A: return GameConfig.keyA;
            case B: return GameConfig.keyB;
            case X: return GameConfig.keyX;
            case Y: return GameConfig.keyY;
            case UP: return GameConfig.keyUp;
            case DOWN: return GameConfig.keyDown;
            case LEFT: return GameConfig.keyLeft;
            case RIGHT: return GameConfig.keyRight;
            case HOTBAR1: return GameConfig.hotbar1Key;
            case HOTBAR2: return GameConfig.hotbar2Key;
            case HOTBAR3: return GameConfig.hotbar3Key;
            case HOTBAR4: return GameConfig.hotbar4Key;
            case HOTBAR5: return GameConfig.hotbar5Key;
            case HOTBAR6: return GameConfig.hotbar6Key;
            case HOTBAR7: return GameConfig.hotbar7Key;
            case HOTBAR8: return GameConfig.hotbar8Key;
            case HOTBAR9: return GameConfig.hotbar9Key;
            case FRIEND_LIST: return GameConfig.friendListKey;
            case BAG: return GameConfig.bagKey;
            case TRAINER: return GameConfig.trainerKey;
            case CODEX: return GameConfig.codexKey;
            case GAME_MENU: return GameConfig.gameMenuKey;
            case HIDE_GUI: return GameConfig.hideGuiKey;
            case FAQ: return GameConfig.faqKey;
            case TEAM: return GameConfig.teamKey;
            case SCREENSHOT: return GameConfig.screenshotKey;
            case TRADE_LINK: return GameConfig.tradeLinkKey;
            case INCUBATOR: return GameConfig.incubatorKey;
            case PREVIOUS: return GameConfig.previousKey;
            case NEXT: return GameConfig.nextKey;
            default: return this.defaultKeyCode;
        }
    }

    /**
     * Binds the key with this code (0 for none): GameConfig's field of the binding, the one of key
     * client.controls.gdx.&lt;name&gt; (the key settings window, UiWindow). A fixed key has no field.
     */
    public void setKeycode(int keyCode) {
        for (java.lang.reflect.Field field : GameConfig.class.getDeclaredFields()) {
            MJ1 key = field.getAnnotation(MJ1.class);
            if (key != null && key.key().equals("client.controls.gdx." + this.name)) {
                try {
                    field.setInt(null, keyCode);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The key code shown beside a hotbar slot or a HUD button. */
    public int getTags() {
        return getKeycode();
    }

    public int getCode() {
        return getKeycode();
    }

    public boolean matches(int keyCode) {
        return keyCode != 0 && keyCode == getKeycode();
    }

    /** Two bindings match only when they are the same: no key serves two bindings. */
    public boolean matches(Suit other) {
        return this == other;
    }

    /** The binding's title on the key settings page, e.g. "Friend list" or "Hotbar 1". */
    public String getTitleSource() {
        String words = name().replace('_', ' ').replaceAll("(\\D)(\\d)", "$1 $2").toLowerCase();
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    public boolean contains(int keyCode) {
        return matches(keyCode);
    }

    public boolean matchesKey(int keyCode) {
        return matches(keyCode);
    }

    public boolean accepts(int keyCode) {
        return matches(keyCode);
    }

    public boolean isPressed(int keyCode) {
        return matches(keyCode);
    }

    /** Shift, Ctrl or Alt is down: navigation keys then act even where a text field has focus. */
    public static boolean isModifierHeld() {
        InputState input = ServiceRegistry.audioEngine;
        return input != null && (input.isKeyPressed(Input.Keys.SHIFT_LEFT) || input.isKeyPressed(Input.Keys.SHIFT_RIGHT)
                || input.isKeyPressed(Input.Keys.CONTROL_LEFT) || input.isKeyPressed(Input.Keys.CONTROL_RIGHT)
                || input.isKeyPressed(Input.Keys.ALT_LEFT) || input.isKeyPressed(Input.Keys.ALT_RIGHT));
    }

    public static boolean allowsInput() {
        return isModifierHeld();
    }

    /** The bound key's name, as shown to the player. */
    @Override
    public String toString() {
        return Decompressor.keyName(getKeycode());
    }
}
