package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract runtime actor bound to a battle column.
 */
public abstract class BaseActor implements Disposable {
    public final byte columnIndex;
    public final byte slotCount;
    public final byte getColumnIndex() {
        return this.columnIndex;
    }

    /** The side's colour (ContestScreen tints its team indicator with it); the code gives no side a colour of its own. */
    public Color3 getColor() {
        return Color3.WHITE;
    }

    public final TaskHandler[] slots;
    public byte state;
    public Battle owner;
    public final ItemTable queue;
    public Card[] effects;
    /** The side's team snapshot that Opcode69Effect copies before a deferred spawn; nothing in the code sets it. */
    public TeamSnapshot snapshot;
    /** Marked finished by ScriptedEffect's instruction 23 (the tutorial's step); nothing reads it. */
    public final SlotProgress slotState = new SlotProgress();
    /** Some slot still holds a creature that can fight (its HP above 0). */
    public boolean isAlive() {
        for (TaskHandler slot : this.slots) {
            if (!slot.packet.isHidden()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public final void setState(byte state) {
        this.state = state;
    }

    public boolean dirty;

    /** The side's display mode that ActionDispatcher sets (4 away, 0 back online); nothing else reads it. */
    public final Frame frame = new Frame();

    /** Holder for the side's display mode (the code gives only the mode field). */
    public static final class Frame {
        public int mode;
    }

    /**
     * The state starts at -1. Each slot handler gets its own index, from 0 to slotCount - 1.
     */
    public BaseActor(byte iColumnIndex, byte iSlotCount) {
        this.state = (byte) -1;
        this.columnIndex = iColumnIndex;
        this.slotCount = iSlotCount;
        this.slots = new TaskHandler[this.slotCount];

        for (byte i = (byte) 0; i < this.slots.length; i++) {
            this.slots[i] = new TaskHandler(this, this.columnIndex, i);
        }

        this.queue = new ItemTable();
    }

    public void setContext(Battle iOwner) {
        this.owner = iOwner;
    }

    /**
     * This empties the given slot. For actors that are not TalentItem, it then shifts the occupied
     * slots above it down by one.
     */
    public final void relocateSlot(TaskHandler slot) {
        byte delStatus = slot.channelType;
        Unit unit = this.owner.findByKey(slot.getPayload());

        if (unit != null) {
            this.owner.releaseTile(unit);
        }

        slot.packet = new PlayerData();
        slot.status = Mode.DEFAULT;
        slot.scheduleFlush();

        BattleViewBase battleView = GameGlobals.tutorialState.battleView;
        if (battleView != null) {
            BattleScreen2 curScreen = battleView.hud;
            // The HUD is locked while it refreshes, so the refresh cannot interleave with other
            // users of the same screen object.
            synchronized (curScreen) {
                curScreen.refreshSlots(true);
            }
        }

        if (this instanceof TalentItem) {
            return;
        }

        for (byte k = (byte) 0; k < this.slots.length; k++) {
            // The loop moves only slots above the freed channel, and never slot 0, which has no
            // predecessor. With slot 1 freed and slots 2 and 3 filled, slot 2 moves to 1 and then
            // slot 3 moves to 2.
            if ((k > delStatus) &&
                    (k != (byte) 0) &&
                    (this.slots[k].status != Mode.DEFAULT)) {
                TaskHandler prev = this.slots[k - 1];
                TaskHandler curr = this.slots[k];
                Unit curUnit = null;

                // The unit is looked up before the packet moves, so its handler can be pointed at
                // the new slot afterwards.
                if (curr.isReady()) {
                    curUnit = this.owner.findByKey(curr.getPayload());
                }

                prev.status = curr.status;
                prev.packet = curr.packet;
                // The moved entity takes the channel number of its new slot.
                prev.packet.entity.slotIndex = ((short) prev.channelType);
                prev.scheduled = false;
                prev.scheduleFlush();

                curr.packet = new PlayerData();
                curr.status = Mode.DEFAULT;
                curr.scheduleFlush();

                if (curUnit != null) {
                    curUnit.handler = prev;
                }
            }
        }
    }

    public void setActive(int status, boolean active) {
    }

    public TaskHandler[] getSlots() {
        return getSlotsFor(this);
    }

    public TaskHandler[] getSlotsFor(BaseActor actor) {
        return slots;
    }

    public final TaskHandler[] getSlotsAt(byte mask) {
        return getSlotsFor(resolve(mask));
    }

    public byte rankOf(BaseActor actor) {
        return (byte) 0;
    }

    /** The entry of the member under a rankOf key (SidePanel shifts a member's slots by its level); a single actor has none. */
    public SlotEntry getEntry(byte key) {
        return null;
    }

    public byte keyPriority(CacheKey2 black) {
        return (byte) 0;
    }

    public abstract ChannelFormat getKind();

    /** ActionHandler4's name: the description in this side's own battle. */
    public String describe() {
        return describe(this.owner);
    }

    public String describe(Battle gameState) {
        return "";
    }

    public abstract String getTitle();

    public String getDetails(final Battle state) {
        final ArrayList<String> args = new ArrayList<>();
        args.add(this.getName());

        int count = 0;
        // Only units that are present and not hidden are counted and named.
        for (byte k = (byte) 0; k < (byte) state.units[this.columnIndex].length; k++) {
            Unit unit = state.getTile(this.columnIndex, k);

            if ((unit != null) &&
                    !unit.data.isHidden()) {
                count++;
                args.add(unit.getDisplayName());
            }
        }

        // The message id is count + 16, so the template depends on how many names follow the actor
        // name. Three units use id 19. With no visible units, the result is an empty string.
        return count < 1 ? "" :
                Text.format((byte) 2, ServerMessages.strings, 15, count + 16,
                        args.toArray(new String[0]));
    }

    public BaseActor resolve(byte columnIndex) {
        return this;
    }

    public BaseActor peek(byte mask) {
        return this;
    }

    public void buildActors(float w, float h) {
    }

    public void refresh() {
    }

    public List getDrawables() {
        return null;
    }

    public void loadTextures(int left, int top) {
    }

    public void prepare() {
    }

    public Palette getSprite() {
        return null;
    }

    public boolean isNotField() {
        return !(this instanceof FieldActor);
    }

    public abstract String getName();

    /** The name under the call ActionTask2's battle text makes. */
    public String displayName() {
        return this.getName();
    }

    public String getLabelText() {
        return this.getName();
    }

    public String ownerText() {
        return getOwnerLabel(this);
    }

    public String getOwnerLabel(BaseActor actor) {
        return "";
    }

    public byte getBaseKind() {
        byte mapLevel = GameGlobals.gameWorld.mapLevel;
        // Map level 10 maps to kind 2. Every other level is returned unchanged.
        return mapLevel == (byte) 10 ? (byte) 2 : mapLevel;
    }

    public short getSpriteIndex() {
        return this.getKind().getPrimaryId(this.getBaseKind());
    }

    public byte getMode() {
        byte mapLevel = GameGlobals.gameWorld.mapLevel;
        return mapLevel == (byte) 10 ? (byte) 2 : mapLevel;
    }

    public short getAltIndex() {
        ChannelFormat meta = this.getKind();
        byte mode = this.getMode();
        // An out-of-range mode falls back to the first secondary id.
        return (mode >= (byte) 0) && (mode < meta.secondaryIds.length) ?
                meta.secondaryIds[mode] : meta.secondaryIds[0];
    }

    public final byte getSlotCount() {
        return this.slotCount;
    }

    public void onUpdate() {
    }

    public String getSummary() {
        return "";
    }

    public void onSlotChanged(byte start, byte left) {
    }

    public void draw(FlippedSpriteBatch batch) {
    }

    public void applyState(float stateTime, byte effects) {
    }

    /** The animation the actor plays, while TimedMoveTask waits for it to end (FieldActor's effect); the base plays none. */
    public ActorEffect getCurrent() {
        return null;
    }

    @Override
    public void dispose() {
        releaseModel();
    }

    /** Lets go of the actor's animated model (FieldActor); the base has none. */
    public void releaseModel() {
    }

    public void markReady() {
    }

    public boolean addInfo(BattleScreen2 curScreen, boolean isHost, String name, AbstractEntityDef[] additionalActions, int battle) {
        Unit tile;
        // Visible tiles with a positive x offset are queued first, but only when this column
        // differs from the battle's normalized mode. The move task is always queued after them.
        if (!(columnIndex == curScreen.battle.getNormalizedMode())) {
            for (byte j = (byte) 0; j < (byte) curScreen.battle.units[this.columnIndex].length; j++) {
                tile = curScreen.battle.getTile(this.columnIndex, j);

                if ((tile != null) &&
                        !tile.data.isHidden() &&
                        (tile.getOffsetX() > 0.0F)) {
                    SceneRenderer act = new SceneRenderer(tile);
                    act.ownsLabel = false;
                    curScreen.actionQueue.add(new Message(act));
                }
            }
        }

        TimedMoveTask act = new TimedMoveTask(this, (byte) 0);
        curScreen.actionQueue.add(act);
        boolean result = false;

        if (additionalActions != null) {
            for (AbstractEntityDef action : additionalActions) {
                // All actions are handled even after one returns true. The result is true if any
                // of them did.
                result |= curScreen.handleAction(action);
            }
        }

        return result;
    }
}
