package app.ui;

import java.util.Map;

/**
 * Picks one of a ROM's two message archives (RomCartridge.portFor): the default one or the
 * secondary one. Callers name the default archive by many names; each is the same instance.
 */
public final class ServerMessages {
    public final byte id;

    private ServerMessages(int id) {
        this.id = (byte) id;
    }

    public static final ServerMessages DEFAULT = new ServerMessages(0);
    public static final ServerMessages SECONDARY = new ServerMessages(1);
    /** TextArchive's name for the secondary archive, whose indices it never remaps. */
    public static final ServerMessages ORIGINAL = SECONDARY;
    public static final Map<Byte, ServerMessages> BY_ID = Map.of(DEFAULT.id, DEFAULT, SECONDARY.id, SECONDARY);

    public static final ServerMessages ALL = DEFAULT, BATTLE = DEFAULT, BATTLE_LOG = DEFAULT, BATTLE_TEXT = DEFAULT,
            CATEGORY = DEFAULT, CHANNEL = DEFAULT, CHAT = DEFAULT, DIALOG = DEFAULT, DIALOGUE = DEFAULT,
            GENERAL = DEFAULT, HATCH = DEFAULT, HINT = DEFAULT, INFO = DEFAULT, INSTANCE = DEFAULT, ITEM = DEFAULT,
            ITEM_USED = DEFAULT, KIND = DEFAULT, LIST = DEFAULT, MAIN = DEFAULT, MENU = DEFAULT, NOTICE = DEFAULT,
            PAGE = DEFAULT, POPUP = DEFAULT, PRIMARY = DEFAULT, PROMPT = DEFAULT, SOURCE = DEFAULT, STANDARD = DEFAULT,
            STAT = DEFAULT, STATUS = DEFAULT, SUMMON_PART = DEFAULT, SYSTEM = DEFAULT, TALENT = DEFAULT,
            TEMPLATE = DEFAULT, TEXT = DEFAULT, TOOLTIP = DEFAULT, battleText = DEFAULT, battleTexts = DEFAULT,
            catalog = DEFAULT, category = DEFAULT, domain = DEFAULT, entries = DEFAULT, instance = DEFAULT,
            kind = DEFAULT, messageCategory = DEFAULT, messages = DEFAULT, pa = DEFAULT, strings = DEFAULT,
            table = DEFAULT;
}
