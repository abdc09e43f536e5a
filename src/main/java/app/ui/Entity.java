package app.ui;

import java.util.Comparator;

public final class Entity extends Entity2 {
    /** The shared name comparator (AbComparator, which sorts by sortKey). */
    public static final AbComparator SHARED_HELPER = new AbComparator();
    /** Nearest to the player first, by distanceToPlayer (the world view's limited shadow pass). */
    public static final Comparator<Entity> BY_DISTANCE = (a, b) -> Float.compare(a.distanceToPlayer, b.distanceToPlayer);
    /** MapScreen's name for BY_DISTANCE (it sorts the entities it draws so). */
    public static final Comparator<Entity> DEPTH_ORDER = BY_DISTANCE;
    /** The distance from the player's cell, set by the world view before it sorts. */
    public float distanceToPlayer;
    public boolean flagged2 = false;
    public ActorState target;
    public String displayName;
    public String label;
    public String prefix;
    public float opacity = 0.0F;
    public boolean listedInA = false;
    public boolean listedInB = false;
    public boolean listedInC = false;
    public boolean hiddenA;
    public boolean hiddenB;
    public boolean hiddenC;
    public byte animId = -1;
    /** The player's badges (BattleScreen2 shows its extra control from eight on); nothing in the code sets it. */
    public int badgeCount;
    public short animFrame = -1;
    public final Appearance stats;
    /** The player's state at a healing machine: while not 0, CullingPasses highlights its follower. The code doesn't give what sets it. */
    public short healState;
    public byte kind;
    public byte type;
    public HeldItemRenderer behavior;
    /** Entity2.animation under GameClient.updateMovement's name for the player. */
    public final AnimState display = this.animation;
    /** While set, GameClient's step timers (CharacterInfo primary/secondary) don't count down; the code doesn't give who sets it. */
    public boolean paused;
    /** What TileUpdate hands the cell the entity stands on when that cell's slot level changes: the water state is taken again from it (guess: the code doesn't name the listener). */
    public final java.util.function.Consumer<Event3> listener = this.pathing::updateWaterState;

    public final void updateDisplayName() {
        // An empty prefix shows the bare label. Otherwise it is bracketed, so prefix "A" and label
        // "Bob" become "[A]Bob".
        if (this.prefix.isEmpty()) {
            this.displayName = this.label;
        } else {
            StringBuilder builder = new StringBuilder("[").append(this.prefix).append("]");
            this.displayName = builder.append(this.label).toString();
        }
    }

    public final void refreshFlags() {
        // With no client, all three list flags are cleared.
        GameClient client = GameGlobals.versionInfo;
        if (client == null) {
            this.listedInA = false;
            this.listedInB = false;
            this.listedInC = false;
            return;
        }

        QuestLog questLog = client.questLog;
        this.listedInA = questLog != null && questLog.entries.containsKey(this.key);

        PartyState partyState = client.partyState;
        this.listedInB = partyState != null && partyState.contains(this.key);

        KeyedRegistry guildRoster = client.guildRoster;
        this.listedInC = guildRoster != null && guildRoster.hasKey(this.key);
    }

    @Override
    public final HeldItemRenderer getStateMachine() {
        return this.behavior;
    }

    @Override
    public final byte getKind() {
        // An animId of -1 (no animation) is reported as kind 0.
        return this.animId != -1 ? this.animId : 0;
    }

    @Override
    public final HeldItemRenderer createStateMachine() {
        CharacterRenderer renderer = new CharacterRenderer(this);
        this.behavior = renderer;
        return renderer;
    }

    public final void setTarget(ActorState target, boolean restore) {
        if (this.target != null) {
            this.target.attackable = false;
        }

        this.target = target;
        EntityData snapshot;
        MoveController pathing;
        if (target != null) {
            target.attackable = true;
            if (!restore) {
                return;
            }

            // The snapshot goes to the new target's pathing when there is one, otherwise back to
            // this item's own attachment pathing.
            snapshot = SnapshotAnimation.createSnapshot(this);
            pathing = target.pathing;
        } else {
            snapshot = SnapshotAnimation.createSnapshot(this);
            pathing = this.attachment.pathing;
        }
        pathing.restoreState(snapshot);
    }

    @Override
    public final String getDisplayName() {
        return this.label;
    }

    /** getDisplayName under the name the loading screen, page strip and channel menu call. */
    public final String getName() {
        return getDisplayName();
    }

    public final byte getType() {
        return this.type;
    }

    @Override
    public final Appearance getCommand() {
        return this.stats;
    }

    @Override
    public final void updateRecursive(boolean recursive) {
        super.updateRecursive(recursive);
        // shift every modifier cooldown by the paused time
        Animator[] modifiers = this.stats.modifiers;
        int count = modifiers.length;

        for (int i = 0; i < count; ++i) {
            Animator modifier = modifiers[i];
            // Cooldowns are shifted by the paused time, truncated to int after a float add; a
            // cooldown of 100 with pausedAt 2.5 becomes 102.
            modifier.cooldown = (int) ((float) modifier.cooldown + Clock.pausedAt);
        }
    }

    @Override
    public final boolean isSelectable() {
        return this.flagged2;
    }

    public final short getState() {
        return this.healState;
    }

    @Override
    public final short getWidth() {
        short base = 0;
        if (this.type != 0) {
            base = 7;
        }

        if (!this.isVisible() && !this.isHidden()) {
            // The width is 7 when type is non-zero, else 0, plus 2 when visible or hidden, plus 1
            // when only locked. A typed, locked, invisible item gives 8.
            return this.isLocked() ? (short) (base + 1) : base;
        } else {
            return (short) (base + 2);
        }
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }

    @Override
    public final Entity2 getParent() {
        return this.target;
    }

    @Override
    public final String getLabel() {
        return this.displayName;
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        super.setHighlighted(highlighted);
        // The water state is updated before the snapshot is taken, so the restored pathing state
        // reflects the current water.
        this.attachment.pathing.updateCurrentWater();
        MoveController pathing = this.attachment.pathing;
        EntityData snapshot = SnapshotAnimation.createSnapshot(this);
        pathing.restoreState(snapshot);
    }

    public final void setAnimation(byte animId, short animFrame) {
        // Nothing is rebuilt unless the id or the frame actually changed.
        if (this.animId != animId || this.animFrame != animFrame) {
            this.animId = animId;
            this.animFrame = animFrame;
            if (animId != -1 && animFrame != -1) {
                // An existing ItemActor is reused, and only its fields are overwritten.
                if (!(this.behavior instanceof ItemActor)) {
                    this.behavior = new ItemActor(this);
                }

                ItemActor actor = (ItemActor) this.behavior;
                actor.category = animId;
                actor.itemId = animFrame;
                actor.special = animId == 10;
                if (animId == 1) {
                    // Only ids 1 and 0 look up alternate frames, using variant 12 and 11
                    // respectively; other ids keep whatever useAltFrames the actor had.
                    actor.useAltFrames = TileMapRegistry.INSTANCE.findFrame(animId, animFrame, false).isVisible((byte) 12);
                } else if (animId == 0) {
                    actor.useAltFrames = TileMapRegistry.INSTANCE.findFrame(animId, animFrame, false).isVisible((byte) 11);
                }
            } else {
                // If either value is -1, the behavior falls back to a fresh CharacterRenderer.
                this.behavior = new CharacterRenderer(this);
            }
        }

    }

    public final void sendRemoval() {
        GameClient client;
        EntityManager2 entityManager;
        // The notification is sent only when this item is the client's current player entity.
        if ((client = GameGlobals.versionInfo) != null
                && (entityManager = client.entityManager) != null
                && this == entityManager.player) {
            // flag 0x40 sends the label along with the notification
            if ((this.flags & 64) != 0) {
                client.notifier.setCooldown(-1, this.label, (short) 1001);
            } else {
                client.notifier.show((short) 1001);
            }
        }
    }

    public Entity(CacheKey2 handle, String label, byte kind, byte type, BoardState board, EntityData data, byte layer, Value stance, byte animId, short animFrame, short attachmentId, byte attachmentMode, String prefix) {
        super(handle, data, layer);
        this.label = label;
        this.kind = kind;
        this.type = type;
        this.stats = new Appearance(this.type, board);
        this.setStance(stance);
        // setAnimation runs before the attachment exists and before prefix is set, so it must not
        // depend on either.
        this.setAnimation(animId, animFrame);
        this.attachment = new SnapshotAnimation(this, attachmentId, attachmentMode);
        this.prefix = prefix;
        // updateDisplayName needs prefix to be non-null, so it must run after prefix is assigned.
        this.updateDisplayName();
        this.refreshFlags();
    }
}
