/*
 * Decodes one dialog or UI command from a byte stream and carries it out against the HUD, the
 * window stack and the tutorial state. read() takes a common header (slot, kind code, string
 * offset, layer id, timeout, literal arguments) and then a payload whose layout depends on opKind,
 * storing it in fields shared by all kinds. apply() expects those fields filled: it sets the
 * deadline, reschedules itself while a tutorial modal is open or no HUD exists, and otherwise
 * dispatches on opKind, handing unhandled kinds to pauseState.onEvent. getText() turns the stored
 * offsets or table coordinates into display text for windows that need it.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Every command kind shares this one set of fields; only the fields read for the current opKind
 * carry data, and the rest keep their constructor defaults or zero.
 */
public final class DialogRequest extends BaseRecord {
    public static int instanceCount;
    public byte extra;
    /**
     * Built only for DIALOG_TEXT and passed unchanged to hud.showDialog.
     */
    public StyleRequest options;
    public String label;
    /**
     * Object id set by UNIT, SEED_OFFSET and IMAGE; IMAGE's apply uses it to find the card to
     * show.
     */
    public CacheKey2 targetRef;
    /**
     * rowIndex, entryKey and tableIndex are the QUEST_LIST coordinates that getText follows
     * through the item slot tables.
     */
    public byte rowIndex;
    public short entryKey;
    public byte tableIndex;
    public short delay;
    public byte mode;
    public String secondLabel;
    public byte extra2;
    public byte slot;
    public byte subKind;
    /**
     * Filled by REGISTER_HOOKS from pairs of hook kind and minimum routine byte.
     */
    public ClauseKey[] choices;
    /**
     * Starts as an empty array in both constructors, so apply can test its length without a null
     * check on kinds that never fill it.
     */
    public short[] shortArgs;
    /**
     * Milliseconds; apply turns a positive value into an absolute deadline.
     */
    public int timeoutMs;
    public int stringOffset;              // Raw int entry, used for text resolution
    /**
     * Literal arguments substituted into the text found at stringOffset by
     * TextFormat.formatWithIndex.
     */
    public RewardDescriptor[] args;
    public DialogType opKind;
    public Card[] cards;
    /**
     * Null for requests made by the no-argument constructor; only the four-argument constructor
     * sets it.
     */
    public final CounterSink context;
    public final String overrideText;  // Non-null when the text is given directly
    public CacheKey2 layer;
    public TileKind2 effect;
    /**
     * Paired index by index with shortArgs in UI_BATCH, giving each item id its amount.
     */
    public short[] values;
    public long deadline = 0;        // 0 = none, >0 = System.currentTimeMillis() target

    /**
     * Used for records that read() will fill; layer holds CacheKey2.ZERO until an id is read.
     */
    public DialogRequest() {
        this.layer = CacheKey2.ZERO;
        this.shortArgs = new short[0];
        this.values = new short[0];
        this.overrideText = null;
        this.context = null;
    }

    /**
     * Builds a request with fixed text: when s is non-null, getText returns it before looking at
     * opKind, stringOffset or the quest tables; target goes into layer.
     */
    public DialogRequest(String s, DialogType type, CacheKey2 target, CounterSink context) {
        this.shortArgs = new short[0];
        this.values = new short[0];
        this.overrideText = s;
        this.opKind = type;
        this.layer = target;
        this.context = context;
    }

    @Override
    public final void read() {
        // The header fields are read in a fixed order, so reordering any of these reads shifts
        // every later field.
        this.slot = reader.get();
        byte kindCode = reader.get();
        this.opKind = (DialogType) DialogType.BY_CODE.get(kindCode);
        this.stringOffset = reader.getInt();
        this.layer = readObjectId();
        this.timeoutMs = reader.getInt();
        // Masking with 0xFF reads the count as unsigned, so a byte 0x80 gives 128 entries rather
        // than a negative array size; the same idiom sets every list length below.
        int argCount = reader.get() & 0xFF;
        this.args = new RewardDescriptor[argCount];
        for (int i = 0; i < this.args.length; i++) this.args[i] = this.readLiteral();
        // Each case reads only its own payload; kinds not listed read nothing past the header.
        switch (this.opKind) {
            case DIALOG_TEXT -> {
                this.label = this.readString();
                StyleRequest opts = new StyleRequest();
                // Flag bits: 0x01 locked, 0x08 time, 0x10 locale, 0x20 features, 0x40 value. The
                // four fixed style bytes come first, then the optional fields in that bit order,
                // each present only when its bit is set.
                byte flags = reader.get();
                opts.fontFamily = ActorType.fromCode(reader.get());
                byte resultCode = reader.get();
                // Lookups.require receives the raw code as well, so an unknown code can be
                // reported. A plain map lookup would give null.
                opts.stretch = Lookups.require((ResultCode) ResultCode.lookupMap.get(resultCode), ResultCode.class, resultCode);
                byte kindCode2 = reader.get();
                opts.slant = Lookups.require((Kind) Kind.BY_CODE.get(kindCode2), Kind.class, kindCode2);
                byte comCode = reader.get();
                opts.script = RoutineKind.fromCode(comCode);
                opts.locked = (flags & 0x01) != 0;
                if ((flags & 0x08) != 0) {
                    byte rc = reader.get();
                    // Time survives only as a positive multiple of 15: 30 stays 30, 20 becomes 0,
                    // and a byte above 127 reads negative and also becomes 0.
                    opts.time = (rc >= 1 && rc % 15 == 0) ? rc : 0;
                }
                // The byte is used directly as an ordinal into LocaleKind.values().
                if ((flags & 0x10) != 0) opts.locale = LocaleKind.values()[reader.get()];
                if ((flags & 0x20) != 0) opts.features = readHandles();
                if ((flags & 0x40) != 0) {
                    byte p = reader.get();
                    // Kept only in the range 0 to 50; for example 60 or a negative byte becomes 0.
                    opts.value = (p >= 0 && p <= 50) ? p : 0;
                }
                this.options = opts;
                // The trailing extra byte follows every optional field, so it is read last.
                this.extra = reader.get();
            }
            case ALERT, MSG_LONG, ACK -> this.label = this.readString();
            case CHOICE -> {
                this.label = this.readString();
                this.secondLabel = this.readString();
            }
            case REGISTER_HOOKS -> {
                // Each hook entry is two bytes: a rarity code and a minimum routine byte, combined
                // through ClauseKey.lookup.
                int charlayer = reader.get() & 0xFF;
                ClauseKey[] ho = new ClauseKey[charlayer];
                for (int i = 0; i < charlayer; i++) {
                    Rarity2 hookKind = Rarity2.fromCode(reader.get());
                    byte minRoutine = reader.get();
                    ho[i] = ClauseKey.lookup(hookKind, minRoutine);
                }
                this.choices = ho;
            }
            case DRAW_CARDS -> {
                this.label = this.readString();
                int count = reader.get() & 0xFF;
                Card[] t = new Card[count];
                for (int i = 0; i < count; i++) {
                    // Each card is built from one column definition read with the argument true.
                    t[i] = new Card(this.readColumnDef(true));
                }
                this.cards = t;
            }
            case DELAY -> {
                // DELAY reads mode before subKind; TIMERS below reads them in a different order
                // with extra2 between.
                this.mode = reader.get();
                this.subKind = reader.get();
                this.delay = reader.getShort();
                // The header is followed by the same short list as CODE_8 / CODE_31
                this.shortArgs = new short[(reader.get() & 0xFF)];
                for (int i = 0; i < this.shortArgs.length; i++) {
                    this.shortArgs[i] = reader.getShort();
                }
            }
            // Count byte followed by that many shorts, the same list layout used by several other
            // kinds.
            case CODE_8, CODE_31 -> {
                this.shortArgs = new short[(reader.get() & 0xFF)];
                for (int i = 0; i < this.shortArgs.length; i++) {
                    this.shortArgs[i] = reader.getShort();
                }
            }
            case SET_CHAR, SPEED, SKY_MANA, BLUE_MANA, RED_MANA -> {
                this.shortArgs = new short[(reader.get() & 0xFF)];
                for (int i = 0; i < this.shortArgs.length; i++) {
                    this.shortArgs[i] = reader.getShort();
                }
            }
            case UNIT -> this.targetRef = this.readObjectId();
            case SEED_OFFSET -> {
                this.targetRef = this.readObjectId();
                // A single short follows the object id, stored as a one-element array so apply
                // code can treat it like the list kinds.
                this.shortArgs = new short[1];
                this.shortArgs[0] = reader.getShort();
            }
            case IMAGE -> {
                this.targetRef = this.readObjectId();
                byte typeCode = reader.get();
                // An unknown type code leaves effect null, and it is passed on to showImageFrame
                // as it is.
                this.effect = (TileKind2) TileKind2.LOOKUP.get(typeCode);
                this.shortArgs = new short[(reader.get() & 0xFF)];
                for (int i = 0; i < this.shortArgs.length; i++) {
                    this.shortArgs[i] = reader.getShort();
                }
            }
            // Two count-prefixed short lists back to back: item ids first, then amounts; their
            // counts are read separately and need not match.
            case RESOURCE_BATCH, UI_BATCH -> {
                this.shortArgs = new short[(reader.get() & 0xFF)];
                for (int i = 0; i < this.shortArgs.length; i++) {
                    this.shortArgs[i] = reader.getShort();
                }
                this.values = new short[(reader.get() & 0xFF)];
                for (int i = 0; i < this.values.length; i++) this.values[i] = reader.getShort();
            }
            case TIMERS -> {
                this.subKind = reader.get();
                this.extra2 = reader.get();
                this.mode = reader.get();
            }
            case RESOURCE_PATCH -> {
                this.shortArgs = new short[reader.get() & 0xFF];
                for (int i = 0; i < this.shortArgs.length; i++) this.shortArgs[i] = reader.getShort();
            }
            case QUEST_LIST -> {
                // These three fields are only read back by getText.
                this.tableIndex = reader.get();
                this.entryKey = reader.getShort();
                this.rowIndex = reader.get();
            }
            default -> {
            }
        }
    }

    @Override
    public final void apply() {
        // The deadline counts from the time apply runs, not from when the record was read:
        // timeoutMs 5000 applied at time t gives t + 5000. It is set even when the request is
        // deferred below.
        if (this.timeoutMs > 0) {
            this.deadline = System.currentTimeMillis() + this.timeoutMs;
        }
        GameHandler h = (GameHandler) this.getAttachment();
        // While a tutorial modal is showing or the game or its HUD is missing, the whole request
        // is wrapped in a task and scheduled with a delay of 0.1 instead of being handled now.
        if (GameGlobals.tutorialState.modal != null || h.game == null || h.game.hud == null) {
            RunnableTask te = new RunnableTask(this);
            TaskScheduler.instance().schedule(te, 0.1F);
        } else {
            // Cases that return are handled completely here; cases that break, including BLUE_MANA
            // with an unmatched or empty argument list, continue to pauseState.onEvent at the end.
            switch (this.opKind) {
                case CODE_54:
                    // Closes the topmost nameplate dialog, if one is open.
                    DialogBase od = GameGlobals.pauseState.peekNameplate();
                    if (od != null) {
                        od.close();
                    }
                    return;
                case BLUE_MANA:
                    // The first short picks a tutorial step: 495 gives step 2, 387 step 3, 152
                    // step 4, all with false, and 1 gives step 2 with true.
                    if (this.shortArgs.length == 0) {
                        break;
                    }
                    short a = this.shortArgs[0];
                    if (a == 495) {
                        GameGlobals.tutorialState.advance(this.slot, (byte) 2, false);
                        return;
                    }

                    if (a == 387) {
                        GameGlobals.tutorialState.advance(this.slot, (byte) 3, false);
                        return;
                    }

                    if (a == 1) {
                        GameGlobals.tutorialState.advance(this.slot, (byte) 2, true);
                        return;
                    }

                    if (a == 152) {
                        GameGlobals.tutorialState.advance(this.slot, (byte) 4, false);
                        return;
                    }
                    break;
                case IMAGE: {
                    // If no card matches targetRef, the server gets a reply of 0 on this slot and
                    // no image is shown.
                    Card card = getAttachment().findEntityInSlots(this.targetRef, false, Config.VALUES);
                    if (card == null) {
                        getAttachment().sendPacket(this.slot, (byte) 0);
                        return;
                    }
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        hud.showImageFrame(this.shortArgs, this.effect, this.slot, card);
                    }
                    return;
                }
                case UI_BATCH: {
                    ArrayList<Slot> list = new ArrayList<>();
                    // Only complete pairs are used: 3 ids with 2 amounts yields 2 slots.
                    int entryCount = Math.min(this.shortArgs.length, this.values.length);
                    for (int i = 0; i < entryCount; i++) {
                        Registry table = Registry.getInstance();
                        short id = this.shortArgs[i];
                        // Each slot gets the item registered under the id, region ALPHA, the
                        // paired amount and its list position.
                        list.add(new Slot(table.itemsById.get(Short.valueOf(id)), Region2.ALPHA, this.values[i], i));
                    }
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        // An open prize screen is disposed first, so at most one is kept in
                        // hud.prizeScreen.
                        Widget3 previous = hud.prizeScreen;
                        if (previous != null) {
                            previous.dispose();
                            hud.prizeScreen = null;
                        }
                        hud.prizeScreen = new PrizeCornerScreen(hud, this.slot, list);
                        // pack() runs before setPosition so the width and height used for
                        // centering are the measured ones.
                        hud.prizeScreen.setModal(true);
                        hud.prizeScreen.pack();
                        // Center the window inside the hud area
                        hud.prizeScreen.setPosition(
                                MathUtil3.centerOffset(hud.getWidth(), hud.prizeScreen.width, 2, hud.x + hud.insetLeft),
                                MathUtil3.centerOffset(hud.getHeight(), hud.prizeScreen.height, 2, hud.y + hud.insetTop));
                        hud.addChild(hud.prizeScreen);
                    }
                    return;
                }
                case RESOURCE_PATCH: {
                    // Columns and rows are the first two shorts; with fewer than two nothing is
                    // created.
                    if (this.shortArgs.length < 2) {
                        return;
                    }
                    NameplateManager stack = GameGlobals.pauseState;
                    String text = getText();
                    // The slot, widened to short, is the key the grid is registered under, which
                    // lets CLOSE_WINDOW find it later by the same slot.
                    short key = (short) this.slot;
                    short columns = this.shortArgs[0];
                    short rows = this.shortArgs[1];
                    GridDialog grid = new GridDialog(text, columns, rows);
                    // Inserting at childCount() appends the grid after every existing window in
                    // the stack.
                    stack.insertChild(stack.childCount(), grid);
                    WindowRegistry windows = stack.windows;
                    windows.put(windows.keyFor(key), grid);
                    // Each extra column or row shifts the grid by 4: 3 columns and 2 rows place it
                    // at (8, 4).
                    grid.setPosition((columns - 1) * 4, (rows - 1) * 4);
                    grid.pack();
                    grid.columns = columns;
                    grid.rows = rows;
                    grid.fixedSize = true;
                    return;
                }
                case CLOSE_WINDOW: {
                    NameplateManager stack = GameGlobals.pauseState;
                    // A slot with no registered window is ignored.
                    DialogBase dialog = (DialogBase) stack.windows.lookup((short) this.slot);
                    if (dialog == null) {
                        return;
                    }
                    stack.removeWindow(dialog);
                    return;
                }
                case DIALOG_TEXT: {
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        // The two zero arguments are passed as fixed values; the style comes from
                        // options read with the text.
                        hud.showDialog(this.slot, this.label, this.extra, 0, 0, this.options);
                    }
                    return;
                }
                case ALERT: {
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        // ALERT, MSG_LONG, ACK and CHOICE are not built here; each is posted as a
                        // task through platformInfo carrying the HUD, slot and label text.
                        ServiceRegistry.platformInfo.post(new ConnectTask3(hud, this.slot, this.label));
                    }
                    return;
                }
                case MSG_LONG: {
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        ServiceRegistry.platformInfo.post(new LongMessageTask(hud, this.slot, this.label));
                    }
                    return;
                }
                case ACK: {
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        ServiceRegistry.platformInfo.post(new DeferredRequest(hud, this.slot, this.label));
                    }
                    return;
                }
                case CHOICE: {
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        ServiceRegistry.platformInfo.post(new ConnectTask6(hud, this.slot, this.label, this.secondLabel));
                    }
                    return;
                }
                case TRACKED_WINDOW: {
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        // An earlier tracked window is disposed first, so hud.trackedWindow holds
                        // only the newest one.
                        Widget3 previous = hud.trackedWindow;
                        if (previous != null) {
                            previous.dispose();
                            hud.trackedWindow = null;
                        }
                        SeedPlantDialog window = new SeedPlantDialog(this.slot);
                        hud.trackedWindow = window;
                        hud.addChild(window);
                    }
                    return;
                }
                case INFO_WINDOW: {
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        // INFO_WINDOW, NOTICE_WINDOW and PROMPT_WINDOW add a new child each time
                        // without removing earlier ones.
                        hud.addChild(new SeedPlantDialog2(this.slot));
                    }
                    return;
                }
                case NOTICE_WINDOW: {
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        hud.addChild(new SeedPlantDialog3(this.slot));
                    }
                    return;
                }
                case PROMPT_WINDOW: {
                    HudScreen hud = ((GameHandler) getAttachment()).game.hud;
                    if (hud != null) {
                        hud.addChild(new PromptWindow(this.slot));
                    }
                    return;
                }
                case CANCEL_PENDING: {
                    DialogBase current = GameGlobals.pauseState.peekNameplate();
                    // Only a top dialog configured as CONFIRM receives command 1; the reply of 0
                    // on this slot is sent in every case.
                    if (current != null && current.config == DialogType.CONFIRM) {
                        current.sendCommand((byte) 1);
                    }
                    getAttachment().sendPacket(this.slot, (byte) 0);
                    return;
                }
                default:
                    break;
            }

            // Reached for every kind without its own case above and for BLUE_MANA values that
            // match no tutorial step.
            GameGlobals.pauseState.onEvent(this);
        }
    }

    /**
     * Returns overrideText when set; otherwise QUEST_LIST resolves text through the item slot
     * tables, BRAILLE decodes bytes from the current level's string buffer, and every other kind
     * formats stringOffset with args, with offset 0 meaning empty text.
     */
    public final String getText() {
        if (this.overrideText != null) {
            return this.overrideText;
        } else {
            ByteBuffer strings;
            switch (this.opKind) {
                case QUEST_LIST:
                    ItemSlots kb = ItemSlots.INSTANCE;
                    byte o = this.tableIndex;
                    SlotDef np = null;
                    // The byte index is signed, so a negative tableIndex is rejected along with
                    // one past the table.
                    if (o >= 0 && o < kb.entries.length) {
                        np = kb.entries[o];
                    }
                    if (np == null) {
                        return "ERROR";
                    }

                    short nc = this.entryKey;
                    ItemSlotDef xp = (ItemSlotDef) np.lookup.get(nc);
                    // A missing table or entry gives "ERROR", while a bad row index below gives an
                    // empty string.
                    if (xp == null) {
                        return "ERROR";
                    }

                    int tr = this.rowIndex;
                    return tr >= 0 && tr < xp.rows.length ? TextResolver.INSTANCE.resolveTexts(xp.textKey, xp.rows[tr]) : "";
                default:
                    // Case labels match by value, so this default placed before BRAILLE still
                    // applies only to kinds with no label of their own.
                    return this.stringOffset == 0 ? "" : TextFormat.formatWithIndex(this.stringOffset, this.args);
                case BRAILLE:
                    // The slice starts at the beginning of the shared strings buffer with its own
                    // position and limit, so stringOffset counts from that start and moving the
                    // position leaves the level data's buffer untouched.
                    strings = GameGlobals.currentLevel.data.strings.slice().order(ByteOrder.LITTLE_ENDIAN);
                    int startOffset = this.stringOffset;
                    char[] table = Parser.CHARS;
                    int position = strings.position();
                    // An offset equal to limit() is rejected. A string with no 0xFF before the end
                    // of the slice still throws BufferUnderflowException.
                    if (startOffset >= 0 && startOffset < strings.limit()) {
                        strings.position(startOffset);
                        StringBuilder builder = new StringBuilder();
                        while (true) {
                            byte cell = strings.get();
                            // 0xFF terminates the string
                            if (cell == -1) {
                                // The slice's starting position is restored before returning.
                                strings.position(position);
                                return builder.toString();
                            }
                            // Map the six cell bits onto a Unicode braille pattern
                            char c = '\u2800';
                            // Bits pair up by row, left then right: bit 0 dot 1, bit 1 dot 4, bit
                            // 2 dot 2, bit 3 dot 5, bit 4 dot 3, bit 5 dot 6. A cell 0x03 sets
                            // dots 1 and 4, giving U+2809. Bits 6 and 7 are ignored, so 0x41
                            // decodes like 0x01.
                            if ((cell & 1) != 0) {
                                c |= 1;
                            }
                            if ((cell & 2) != 0) {
                                c |= 8;
                            }
                            if ((cell & 4) != 0) {
                                c |= 2;
                            }
                            if ((cell & 8) != 0) {
                                c |= 0x10;
                            }
                            if ((cell & 0x10) != 0) {
                                c |= 4;
                            }
                            if ((cell & 0x20) != 0) {
                                c |= 0x20;
                            }
                            builder.append(c);
                        }
                    }
                    // This is reached only when the offset is negative or at or past the limit.
                    return TextUtil.join("Invalid String Offset ", startOffset);
            }
        }
    }

    /*
     * The soil plots' dialogs, TRACKED_WINDOW, INFO_WINDOW and NOTICE_WINDOW (SeedPlantDialog, 2
     * and 3), take the slot they answer; JUDGEMENT: they are the three dialogs of that shape that
     * nothing else opens, joined in the order of their names. PROMPT_WINDOW's window the code
     * doesn't give: it keeps its slot.
     */
    public static final class PromptWindow extends Widget3 {
        /**
         * Slot number from the PROMPT_WINDOW request that opened this window.
         */
        public final byte slot;

        /**
         * Stores only the slot; the window gets no other state from the request.
         */
        public PromptWindow(byte slot) {
            this.slot = slot;
        }
    }
}
