/*
 * A grid actor for a purchasable building slot. It keeps fixed label, cost, level and appearance
 * data, and builds its tooltip and owner text from the state of its owner. loadTextures must run
 * before draw, setActive or markReady, because those all read units[0]. While unitRenderer is set,
 * draw paints the portrait. setActive clears unitRenderer and, when forced, schedules a
 * DeferredBatch that draw updates instead. buildActors makes the single billboard that
 * getDrawables returns, and addInfo queues battle dialogue naming the owner's current and other
 * slot.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class BuildingNode extends BaseActor {
    public final Appearance tileRef;
    public final CacheKey2 cacheKey;
    public final ItemSlot costTable;
    public final String label;
    public final short cost;
    public final byte level;

    /**
     * Stays null until buildActors runs, so getDrawables returns null before that.
     */
    public ArrayList overlays = null;
    public Theme[] units = null;

    public DeferredBatch selectionOverlay;
    public Palette unitRenderer;

    /**
     * gridY comes last in the parameter list but is passed to the superclass together with gridX.
     */
    public BuildingNode(byte gridX, CacheKey2 key, String label, Appearance tileRef, ItemSlot costTable, short cost, byte level, byte gridY, byte state) {
        super(gridX, gridY);
        this.cacheKey = key;
        this.label = label;
        this.tileRef = tileRef;
        this.costTable = costTable;
        this.cost = cost;
        this.level = level;
        this.setState(state);
    }

    @Override public ChannelFormat getKind() {
        return ChannelFormat.VARIANT_ZERO;
    }

    @Override public String getTitle() {
        var owner = this.owner;
        // An owner that is ready, or whose view still has pending data, suppresses the title
        // entirely.
        if (owner != null && (owner.ready || !owner.view.data.pending.isEmpty())) {
            return "";
        }

        // Only levels above 1 add a second paragraph after a blank line; level 1 or lower gives
        // just the single tooltip line.
        if (this.level > 1) {
            var builder = new StringBuilder();
            var kind = 15;
            var index = 8;
            var args = new String[1];
            args[0] = label;
            builder.append(Text.formatKeyed((byte) 2, ServerMessages.TOOLTIP, kind, index, args));
            builder.append("\n\n");
            var key = 5790;
            var labels = new String[2];
            labels[0] = label;
            // Levels from 100 up to the byte maximum of 127 get a trailing plus sign. For example,
            // 120 gives "120+" while 7 gives "7".
            labels[1] = this.level >= 100 ? StringUtils.appendIntAndString(new StringBuilder(), this.level, "+") : Integer.toString(this.level);
            builder.append(Text.formatNumbered(key, labels));
            return builder.toString();
        }

        var kind = 15;
        var index = 8;
        var args = new String[1];
        args[0] = label;
        return Text.formatKeyed((byte) 2, ServerMessages.TOOLTIP, kind, index, args);
    }

    @Override public void loadTextures(int minX, int maxX) {
        this.units = GameGlobals.profile.renderPortraits(tileRef);
        // A non-null unitRenderer is what lets draw paint the portrait; setActive nulls it again.
        this.unitRenderer = new Palette(this.units[0]);
        // The portrait sits 45 to the right of minX at a fixed height of 159; markReady later
        // moves it to (45, 0).
        this.units[0].drawX = 45 + minX;
        this.units[0].drawY = 159;
    }

    @Override public void buildActors(float x, float z) {
        overlays = new ArrayList();
        Actor actor = GameGlobals.profile.sceneFactory.createBillboard(tileRef);
        actor.setPosition(GameScreen.DEFAULT_POSITION);
        // The billboard's first coordinate is z plus 0.25, and it sits 0.025 below zero.
        actor.position.set(z + 0.25f, -0.025f, 0.0f);
        overlays.add(actor);
    }

    @Override public List getDrawables() {
        return this.overlays;
    }

    @Override public void draw(FlippedSpriteBatch sprites) {
        if (unitRenderer != null) {
            Theme units = this.units[0];
            units.draw(sprites, units.drawX, units.drawY);
        }
        if (selectionOverlay != null) {
            selectionOverlay.update(sprites);
        }
    }

    @Override public void setActive(int animState, boolean forceAnimations) {
        if (forceAnimations) {
            selectionOverlay = (DeferredBatch) new DeferredBatch(units, animState).schedule();
        }
        // The static portrait stops drawing after any setActive call, forced or not.
        unitRenderer = null;
    }

    @Override public void markReady() {
        Theme units = this.units[0];
        units.drawX = 45;
        units.drawY = 0;
    }

    @Override public Palette getSprite() {
        return unitRenderer;
    }

    @Override
    public boolean isNotField() {
        var owner = this.owner;
        if (owner == null) return false;
        // True only when the owner has filled its capacity; a node with no owner reports false.
        return owner.filled >= owner.capacity;
    }

    @Override
    public String getSummary() {
        return Text.formatSingle(5038, Integer.toString(owner.capacity));
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getOwnerLabel(BaseActor actor) {
        var owner = this.owner;
        // The label is shown unless there is an unpaused owner whose normalized mode equals this
        // column and whose slot at that column is this very node; in that case it is blank.
        if (owner == null || owner.paused || owner.getNormalizedMode() != this.columnIndex
            || this.owner.getSlot(this.columnIndex) != this) {
            return label;
        }
        return "";
    }

    @Override public boolean addInfo(BattleScreen2 screen, boolean isChallenger, String text, AbstractEntityDef[] defs, int value) {
        boolean ok = super.addInfo(screen, isChallenger, text, defs, value);

        var current = owner.getSlot(owner.getNormalizedMode()).getName();
        var challenger = owner.getSlot(owner.getOtherIndex()).getName();

        // If either slot has an empty name, the superclass result is returned and no dialogue is
        // queued.
        if (current.isEmpty() || challenger.isEmpty()) {
            return ok;
        }

        String message;

        // A contested owner always gets the prompt. Rank 1 or lower stops there and returns true.
        // Higher ranks add a second message with the two modes' positions in indexMap, using the
        // name-bearing forms when the data is compact.
        if (owner.contested) {
            ok = true;

            String prompt = isChallenger
                    ? Text.formatNumbered(5017, current, challenger)
                    : Text.formatNumbered(5086, current, challenger);

            screen.queueDialogue(prompt, "", null);

            if (owner.view.settings.rank <= 1) {
                return true;
            }

            var currentIndex = owner.view.data.indexMap.indexOf(owner.getNormalizedMode());
            var challengerIndex = owner.view.data.indexMap.indexOf(owner.getOtherIndex());

            if (owner.view.data.compact) {
                message = isChallenger
                    ? Text.formatNumbered(5089, current, challenger,
                        String.valueOf(currentIndex), String.valueOf(challengerIndex))
                    : Text.formatNumbered(5090, current, challenger,
                        String.valueOf(currentIndex), String.valueOf(challengerIndex));
            } else {
                message = Text.formatNumbered(5088, String.valueOf(currentIndex), String.valueOf(challengerIndex));
            }
        } else {
            // In the uncontested case the challenger side adds nothing. Otherwise message 5017 is
            // queued with the names in reverse order, challenger first.
            if (isChallenger) {
                return ok;
            }

            message = Text.formatNumbered(5017, challenger, current);
            ok = true;
        }

        screen.queueDialogue(message, "", null);

        return ok;
    }

    /** The tier its ItemSlot's text takes (BattleScreen2's badge tooltip; taken to be the level, a guess). */
    public byte language() {
        return level;
    }

    public ItemSlot getCostTable() { 
        return costTable;
    }

    public short getCost() {
        return cost;
    }

}
