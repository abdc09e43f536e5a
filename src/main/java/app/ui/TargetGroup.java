/*
 * Runs one group encounter against the members returned by getGroupMembers. The constructor
 * snapshots each member's state, remaining attacks and pose override, and then plans a route
 * toward sourceRange and queues it on every member. It also derives groupId from sourceRange and
 * the first member's position, and starts a track chosen from the map level and the first member's
 * registry entry. onEvent reacts only to a member's key and may restore the snapshots and remove
 * the members, while checkDone is polled until the members settle or a restore happens.
 */
package app.ui;

import java.util.ArrayList;

public final class TargetGroup extends BaseScreen2
{
    /**
     * Index i here lines up with index i in savedStates, savedSpeeds and savedFlags, which are all
     * sized from this array in the constructor.
     */
    public final ActorState[] targets;
    /**
     * Route target handed to planRoute in sortTargets, and the first position given to
     * directionBetween when groupId is computed.
     */
    public final Entity sourceRange;
    /**
     * Per-member states captured before sortTargets changes anything; onEvent passes them back
     * through restoreState for any code other than 1.
     */
    public final EntityData[] savedStates;
    /**
     * Each member's remaining attacks as read before sortTargets sets them to -1, written back by
     * onEvent.
     */
    public final byte[] savedSpeeds;
    /**
     * Each member's poseOverride at construction, later passed to setFacing when the snapshots are
     * restored.
     */
    public final byte[] savedFlags;
    /**
     * Computed once in the constructor and offered to the player's motion through tryBeginTurn on
     * each unfinished checkDone poll unless looping is set.
     */
    public final byte groupId;
    /**
     * When true, checkDone stops calling tryBeginTurn; nothing else in the class reads it.
     */
    public final boolean looping;
    /**
     * Set by checkDone once started is set and every member is idle with an empty action queue;
     * after that checkDone returns true.
     */
    public boolean finished;
    /**
     * Set by onEvent for any code other than 1; it makes checkDone return true at once, without
     * waiting for the members to settle.
     */
    public boolean running;
    /**
     * Set by onEvent whenever the key belongs to a member; until then checkDone never inspects the
     * members.
     */
    public boolean started;
    
    /**
     * Step order matters: the snapshots are read before sortTargets sets remainingAttacks to -1
     * and queues moves, so onEvent restores the earlier values. groupId is computed after routing,
     * and dispatchInput runs last, when every field has been assigned.
     */
    public TargetGroup(final ActorState actorState, final Entity sourceRange, final boolean looping) {
        this.finished = false;
        this.running = false;
        this.started = false;
        // getGroupMembers must return at least one actor, because targets[0] is read below.
        this.targets = GameGlobals.gameWorld.getGroupMembers(actorState);
        this.sourceRange = sourceRange;
        // All three snapshot arrays take the members' length, so a restore can walk them with the
        // same index.
        this.savedStates = new EntityData[this.targets.length];
        this.savedSpeeds = new byte[this.targets.length];
        this.savedFlags = new byte[this.targets.length];
        for (int i = 0; i < this.targets.length; ++i) {
            this.savedStates[i] = this.targets[i].getState().clone();
            this.savedSpeeds[i] = this.targets[i].getRemainingAttacks();
            this.savedFlags[i] = this.targets[i].getStateMachine().poseOverride;
        }
        this.looping = looping;
        this.sortTargets();
        // sourceRange's x and y form the first pair and the first member's x and y the second;
        // only targets[0] is consulted, whatever the group size.
        this.groupId = Decompressor.directionBetween(sourceRange.getX(), sourceRange.getY(), this.targets[0].getX(), this.targets[0].getY());
        this.dispatchInput();
    }
    
    @Override
    public final boolean checkDone() {
        if (!this.finished && !this.running) {
            if (!this.running) {
                if (!this.looping) {
                    // Called on every unfinished poll, not only the first, so tryBeginTurn
                    // receives groupId repeatedly.
                    GameGlobals.gameWorld.player.motion.tryBeginTurn(this.groupId);
                }
                if (this.started) {
                    // A member that is moving or still has queued actions ends the check early;
                    // all of them must be settled within the same poll.
                    for (int i = 0; i < this.targets.length; ++i) {
                        if (!this.targets[i].motion.isIdle() || !this.targets[i].motion.actionQueue.isEmpty()) {
                            return false;
                        }
                    }
                    this.finished = true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final void onEvent(final byte b, final CacheKey2 cacheKey2) {
        boolean found = false;
        // The scan does not stop at the first match, so a key shared by several members is still
        // acted on once.
        for (int i = 0; i < this.targets.length; ++i) {
            if (this.targets[i].key.equals(cacheKey2)) {
                found = true;
            }
        }
        if (!found) {
            return;
        }
        this.started = true;
        if (b != 1) {
            this.running = true;
            // Plays with map level 0 and track 0, whereas dispatchInput passes the current map
            // level and the id it chose.
            GameGlobals.screenManager.playTrack((byte)0, (short)0, true, false);
            for (int j = 0; j < this.targets.length; ++j) {
                this.targets[j].motion.restoreState(this.savedStates[j]);
                this.targets[j].remainingAttacks = this.savedSpeeds[j];
                // The delay is measured from the moment of the restore, not from construction, and
                // applies to each member.
                this.targets[j].nextActionTime = System.currentTimeMillis() + 200L;
                this.targets[j].setFacing(this.savedFlags[j]);
            }
        }
        // Code 2 also takes the restore branch above, because 2 is not 1, so members are restored
        // before they are removed.
        if (b == 2) {
            for (int k = 0; k < this.targets.length; ++k) {
                GameGlobals.gameWorld.removeEntity(this.targets[k].id);
            }
        }
    }
    
    @Override
    public final byte getGroupId() {
        return this.groupId;
    }
    
    /**
     * Chooses a track id from the current map level and the registry entry for the first member's
     * npcId, then plays it; with no entry nothing is played. Levels 0 to 3 pick by kind through a
     * per-level switch, with level 1 also checking subKind for kinds 4, 33 and 40. Level 4 assigns
     * directly, and any other level yields 0, which is still played.
     */
    public final void dispatchInput() {
        final byte worldIndex = GameGlobals.gameWorld.mapLevel;
        final TypedEntry entry;
        if ((entry = Registry2.INSTANCE.getEntry(worldIndex, this.targets[0].npcId)) != null) {
            // getKind's value is narrowed to short, while getSubKind's needs no cast.
            final short kind = (short)entry.getKind();
            final short subKind = entry.getSubKind();
            int track = 0;
            // The labeled blocks hold two shared results: break useTrack1115 falls out to track =
            // 1115, break useTrack1113 falls out to track = 1113, and break resolved skips both
            // and keeps the track already set. Example: level 2 with kind 42 leaves through
            // useTrack1115 and gives 1115; level 3 with kind 66 leaves through useTrack1113 and
            // gives 1113.
            resolved: {
                useTrack1113: {
                    useTrack1115: {
                        switch (worldIndex) {
                            // Level 0: unlisted kinds fall to 282, so kind 90 gives 282, while
                            // kind 81 gives 315.
                            case 0: {
                                int chosen = 0;
                                switch (kind) {
                                    case 59:
                                    case 62:
                                    case 73:
                                    case 74:
                                    case 92:
                                    case 94:
                                    case 100:
                                    case 101:
                                    case 103:
                                    case 105:
                                    case 106: {
                                        chosen = 284;
                                        break;
                                    }
                                    case 57:
                                    case 58:
                                    case 60:
                                    case 61:
                                    case 65:
                                    case 66:
                                    case 68:
                                    case 69:
                                    case 70:
                                    case 71:
                                    case 72:
                                    case 75:
                                    case 76:
                                    case 77:
                                    case 78:
                                    case 79:
                                    case 80:
                                    case 86:
                                    case 88:
                                    case 93:
                                    case 95:
                                    case 96:
                                    case 99:
                                    case 102:
                                    case 104: {
                                        chosen = 285;
                                        break;
                                    }
                                    case 63:
                                    case 64:
                                    case 67:
                                    case 82:
                                    case 85:
                                    case 91: {
                                        chosen = 283;
                                        break;
                                    }
                                    case 81:
                                    case 89: {
                                        chosen = 315;
                                        break;
                                    }
                                    default: {
                                        chosen = 282;
                                        break;
                                    }
                                }
                                track = chosen;
                                break resolved;
                            }
                            // Level 1: kind 4 gives 379 only with subKind 32 and kind 33 only with
                            // subKind 49, otherwise 380; kind 40 gives 380 with subKind 58 or 60
                            // and 407 otherwise; unlisted kinds give 380.
                            case 1: {
                                int chosen = 0;
                                switch (kind) {
                                    case 4: {
                                        if (subKind == 32) {
                                            chosen = 379;
                                            break;
                                        }
                                        chosen = 380;
                                        break;
                                    }
                                    case 18:
                                    case 19:
                                    case 27:
                                    case 55: {
                                        chosen = 379;
                                        break;
                                    }
                                    case 33: {
                                        if (subKind == 49) {
                                            chosen = 379;
                                            break;
                                        }
                                        chosen = 380;
                                        break;
                                    }
                                    case 2:
                                    case 16:
                                    case 25:
                                    case 39: {
                                        chosen = 451;
                                        break;
                                    }
                                    case 17: {
                                        chosen = 453;
                                        break;
                                    }
                                    case 3:
                                    case 9:
                                    case 11:
                                    case 49:
                                    case 53: {
                                        chosen = 441;
                                        break;
                                    }
                                    case 31: {
                                        chosen = 450;
                                        break;
                                    }
                                    case 5:
                                    case 6:
                                    case 48:
                                    case 52: {
                                        chosen = 417;
                                        break;
                                    }
                                    case 46:
                                    case 34:
                                    case 36: {
                                        chosen = 449;
                                        break;
                                    }
                                    case 10:
                                    case 12:
                                    case 24:
                                    case 29:
                                    case 41:
                                    case 43:
                                    case 56: {
                                        chosen = 416;
                                        break;
                                    }
                                    case 13: {
                                        chosen = 419;
                                        break;
                                    }
                                    case 40: {
                                        if (subKind == 58 || subKind == 60) {
                                            chosen = 380;
                                            break;
                                        }
                                        chosen = 407;
                                        break;
                                    }
                                    case 15:
                                    case 20:
                                    case 21:
                                    case 44:
                                    case 54: {
                                        chosen = 407;
                                        break;
                                    }
                                    case 23:
                                    case 42:
                                    case 7:
                                    case 14:
                                    case 28: {
                                        chosen = 423;
                                        break;
                                    }
                                    case 8:
                                    case 45:
                                    case 57: {
                                        chosen = 385;
                                        break;
                                    }
                                    case 22:
                                    case 30: {
                                        chosen = 397;
                                        break;
                                    }
                                    case 38: {
                                        chosen = 454;
                                        break;
                                    }
                                    default: {
                                        chosen = 380;
                                        break;
                                    }
                                }
                                track = chosen;
                                break resolved;
                            }
                            // Level 2: kinds 3, 5 and 42 share 1115 with level 4 through the
                            // useTrack1115 label, and unlisted kinds give 1114.
                            case 2: {
                                int chosen = 0;
                                switch (kind) {
                                    case 6:
                                    case 7:
                                    case 45:
                                    case 27:
                                    case 28:
                                    case 29:
                                    case 53:
                                    case 73:
                                    case 74: {
                                        chosen = 1124;
                                        break;
                                    }
                                    case 35:
                                    case 36:
                                    case 51:
                                    case 64:
                                    case 72: {
                                        chosen = 1121;
                                        break;
                                    }
                                    case 46:
                                    case 52: {
                                        chosen = 1122;
                                        break;
                                    }
                                    case 24:
                                    case 25:
                                    case 49:
                                    case 50:
                                    case 70:
                                    case 71: {
                                        chosen = 1117;
                                        break;
                                    }
                                    case 30:
                                    case 32:
                                    case 59:
                                    case 60:
                                    case 68:
                                    case 69: {
                                        chosen = 1123;
                                        break;
                                    }
                                    case 39:
                                    case 77: {
                                        chosen = 1127;
                                        break;
                                    }
                                    case 33:
                                    case 75:
                                    case 76:
                                    case 87: {
                                        chosen = 1126;
                                        break;
                                    }
                                    case 31:
                                    case 57:
                                    case 63: {
                                        chosen = 1118;
                                        break;
                                    }
                                    case 84:
                                    case 90:
                                    case 91: {
                                        chosen = 1120;
                                        break;
                                    }
                                    case 8:
                                    case 9:
                                    case 43:
                                    case 34:
                                    case 58:
                                    case 61:
                                    case 62:
                                    case 66:
                                    case 67:
                                    case 83:
                                    case 86:
                                    case 26:
                                    case 44: {
                                        chosen = 1125;
                                        break;
                                    }
                                    case 13:
                                    case 18:
                                    case 48:
                                    case 65:
                                    case 85: {
                                        chosen = 1119;
                                        break;
                                    }
                                    case 14:
                                    case 15:
                                    case 16: {
                                        chosen = 1116;
                                        break;
                                    }
                                    case 3:
                                    case 5:
                                    case 42: {
                                        break useTrack1115;
                                    }
                                    default: {
                                        chosen = 1114;
                                        break;
                                    }
                                }
                                track = chosen;
                                break resolved;
                            }
                            // Level 3: kinds 65 to 68 share 1113 through useTrack1113, kind 69
                            // gives 1114, and unlisted kinds give 1104.
                            case 3: {
                                int chosen = 0;
                                switch (kind) {
                                    case 3:
                                    case 5:
                                    case 61:
                                    case 85: {
                                        chosen = 1110;
                                        break;
                                    }
                                    case 11:
                                    case 46: {
                                        chosen = 1107;
                                        break;
                                    }
                                    case 72:
                                    case 73:
                                    case 87:
                                    case 88:
                                    case 89: {
                                        chosen = 1103;
                                        break;
                                    }
                                    case 41:
                                    case 37: {
                                        chosen = 1108;
                                        break;
                                    }
                                    case 10:
                                    case 14:
                                    case 38:
                                    case 49:
                                    case 50:
                                    case 52:
                                    case 57: {
                                        chosen = 1102;
                                        break;
                                    }
                                    case 33:
                                    case 34:
                                    case 35:
                                    case 51:
                                    case 32: {
                                        chosen = 1106;
                                        break;
                                    }
                                    case 18:
                                    case 48:
                                    case 70:
                                    case 71:
                                    case 9: {
                                        chosen = 1105;
                                        break;
                                    }
                                    case 2:
                                    case 4:
                                    case 60:
                                    case 6:
                                    case 16: {
                                        chosen = 1100;
                                        break;
                                    }
                                    case 8:
                                    case 22:
                                    case 28:
                                    case 44:
                                    case 45: {
                                        chosen = 1101;
                                        break;
                                    }
                                    case 24:
                                    case 25:
                                    case 27:
                                    case 53:
                                    case 54:
                                    case 29:
                                    case 39:
                                    case 31:
                                    case 40: {
                                        chosen = 1109;
                                        break;
                                    }
                                    case 30:
                                    case 13:
                                    case 55:
                                    case 56:
                                    case 12:
                                    case 47:
                                    case 42:
                                    case 19: {
                                        chosen = 1111;
                                        break;
                                    }
                                    case 21:
                                    case 82:
                                    case 23:
                                    case 26:
                                    case 83:
                                    case 20:
                                    case 81:
                                    case 98:
                                    case 84:
                                    case 15:
                                    case 59:
                                    case 58: {
                                        chosen = 1112;
                                        break;
                                    }
                                    case 65:
                                    case 68:
                                    case 66:
                                    case 67:
                                        break useTrack1113;
                                    case 69: {
                                        chosen = 1114;
                                        break;
                                    }
                                    default: {
                                        chosen = 1104;
                                        break;
                                    }
                                }
                                track = chosen;
                                break resolved;
                            }
                            // Level 4 sets track directly, and every branch leaves with a labeled
                            // break, so none falls through into the outer default. Kinds 3, 5 and
                            // 8 give 1113, the twelve kinds listed first give 1115, and unlisted
                            // kinds give 1108.
                            case 4: {
                                switch (kind) {
                                    case 9:
                                    case 11:
                                    case 115:
                                    case 14:
                                    case 20:
                                    case 24:
                                    case 34:
                                    case 42:
                                    case 46:
                                    case 52:
                                    case 64:
                                    case 65: {
                                        break useTrack1115;
                                    }
                                    case 3:
                                    case 5:
                                    case 8:
                                        break useTrack1113;
                                    case 79:
                                    case 82: {
                                        track = 1110;
                                        break resolved;
                                    }
                                    case 25:
                                    case 77:
                                    case 122:
                                    case 36:
                                    case 43:
                                    case 56:
                                    case 21: {
                                        track = 1107;
                                        break resolved;
                                    }
                                    case 31:
                                    case 63:
                                    case 78:
                                    case 68: {
                                        track = 1109;
                                        break resolved;
                                    }
                                    case 38:
                                    case 121: {
                                        track = 1114;
                                        break resolved;
                                    }
                                    case 47: {
                                        track = 1111;
                                        break resolved;
                                    }
                                    case 117:
                                    case 116:
                                    case 114:
                                    case 113:
                                    case 118:
                                    case 62:
                                    case 55: {
                                        track = 1112;
                                        break resolved;
                                    }
                                    default: {
                                        track = 1108;
                                        break resolved;
                                    }
                                }
                            }
                            // Map levels other than 0 to 4 give 0, which dispatchInput still plays
                            // with the current level.
                            default: {
                                track = 0;
                                break resolved;
                            }
                        }
                    }
                    // Reached only through break useTrack1115, from level 2 or level 4.
                    track = 1115;
                    break resolved;
                }
                // Reached only through break useTrack1113 (level 3 kinds 65 to 68, level 4 kinds
                // 3, 5 and 8); control then leaves the resolved block.
                track = 1113;
            }
            final int selected;
            // Every id chosen above lies between 0 and 1127, so the cast to short keeps it
            // unchanged.
            final short trackId = (short)(selected = track);
            GameGlobals.screenManager.playTrack(worldIndex, trackId, true, false);
        }
    }
    
    /**
     * Plans one route from the first member and queues it on every member. Up to four planRoute
     * attempts are made with the byte 0 to 3, each on a list reset to just MoveCommand.START,
     * stopping at the first that returns true. If all four fail, the list keeps whatever the
     * attempt with 3 left in it and is queued anyway. Every member's remaining attacks are then
     * set to -1, and aggressive members are turned relative to the player.
     */
    public final void sortTargets() {
        final ArrayList<MoveCommand> list = new ArrayList<MoveCommand>();
        int i = 0;
        while (i <= 3) {
            // Clearing before each attempt keeps a failed attempt's commands out of the next one.
            list.clear();
            list.add(MoveCommand.START);
            if (this.targets[0].planRoute(this.sourceRange, (byte)i, list)) {
                break;
            }
            ++i;
        }
        // i is reused here as the member index once the route search has ended.
        for (i = 0; i < this.targets.length; ++i) {
            // A reach of -1 keeps the trainer from engaging again until onEvent restores it.
            this.targets[i].remainingAttacks = -1;
            // An aggressive trainer (one that engages on sight) turns to the player (the code's behavior.turnsToPlayer; a guess).
            if (this.targets[i].aggressive) {
                // Facing comes from template coordinates: x decides first, giving 9 when the
                // player's x is greater and 10 when smaller, and only equal x lets y decide, 7
                // when the player's y is smaller and 8 when greater. Equal x and y leave the
                // facing unchanged. Example: player at (12, 5), member at (10, 9) gives 9.
                Entity2 player;
                if ((player = GameGlobals.gameWorld.player) != null) {
                    final short playerX;
                    final short targetX;
                    if ((playerX = player.template.x) > (targetX = this.targets[i].template.x)) {
                        this.targets[i].setFacing((byte)9);
                    }
                    else if (playerX < targetX) {
                        this.targets[i].setFacing((byte)10);
                    }
                    else {
                        final short playerY;
                        final short targetY;
                        if ((playerY = player.template.y) < (targetY = this.targets[i].template.y)) {
                            this.targets[i].setFacing((byte)7);
                        }
                        else if (playerY > targetY) {
                            this.targets[i].setFacing((byte)8);
                        }
                    }
                }
                else {
                    // With no player in the world the facing is set to 0.
                    this.targets[i].setFacing((byte)0);
                }
            }
            // Every member receives the same commands, START included, that were planned for
            // targets[0]; the same MoveCommand references go to each member in turn.
            for (final MoveCommand moveCommand : list) {
                this.targets[i].motion.enqueueActions(moveCommand);
            }
        }
    }
}
