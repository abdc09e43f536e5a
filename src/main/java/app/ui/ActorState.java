/*
 * Holds one NPC's spawn parameters and live state, and drives its scripted movement. The
 * constructor picks a route from the start state's type, a route id and the plane, with the route
 * id forced to 0 for some type-1 ids. It also keeps a clone of the start state as the wander
 * centre and derives the overhead icon and frame. updateRecursive plays the route one step per
 * timer expiry, with attackTicks as the step index and nextActionTime as the earliest next start,
 * and refuses moves that would leave the wander area. canReachAttack scans a straight line of
 * cells toward another entity, bounded by remainingAttacks, and resetRoute swaps the route and
 * restarts that cycle.
 */
package app.ui;

import java.util.ArrayList;

public class ActorState extends Entity2
{
    /**
     * Move commands indexed by direction code, in the same order updateRecursive reads
     * eff.direction: 0 adds to y, 1 subtracts from y, 2 subtracts from x and 3 adds to x.
     * canReachAttack indexes this array by tint whenever it records a path, so a tint outside 0..3
     * throws there.
     */
    public static final MoveCommand[] ATTACK_STYLES = { MoveCommand.DOWN, MoveCommand.UP, MoveCommand.LEFT, MoveCommand.RIGHT };

    /**
     * Kind code that selects several behaviours. Kind 1 forces route 0 for listed ids, kind 2
     * takes its ranges from the level's monster definitions, kind 4 may take its icon from the
     * level's cache state, and kind 10 never shows an icon.
     */
    public byte npcType;
    /**
     * Identifies the NPC within its kind. Together with npcType it selects the sprite sheet, and
     * its numeric range decides the overhead icon and frame.
     */
    public short npcId;
    /** WaveSpawner's name for the key. */
    public final CacheKey2 entityId = this.key;
    /** SpriteRenderer3's name for the key. */
    public final CacheKey2 cacheKey = this.key;
    public int attackTicks; // Route steps taken so far
    public long nextActionTime; // Earliest time the next route step may start
    public long spawnTime;
    public final EntityData spawnState; // Snapshot of initial state
    /**
     * When set and the sprite sheet's baseOrder is non-zero, both range getters return 0. When
     * set, getSpeed returns 2 below the template weight whatever baseOrder is.
     */
    public boolean frozen;
    /**
     * isDead returns this flag, and the constructor starts it false.
     */
    public boolean attackable;
    /**
     * Sprite sheet found from npcId and npcType at construction. Its minLevel and maxLevel are the
     * default walk and chase ranges, and its baseOrder decides whether frozen zeroes them.
     */
    public SpriteSheet item;

    /**
     * Third key of the route lookup in both the constructor and resetRoute. resetRoute also copies
     * it into template.facing.
     */
    public final byte plane;
    /**
     * The route chosen at construction. route starts as this same object, and resetRoute replaces
     * only route, so this one always keeps the first choice.
     */
    public final LayerSet initialRoute;
    public LayerSet route;
    /**
     * wanderX and wanderY bound how far route moves may take the NPC from its spawn position. The
     * two overrides replace the walk and chase ranges when they are zero or more, and a negative
     * value means fall back to the defaults. attackCount seeds remainingAttacks.
     */
    public final byte wanderX, wanderY, walkRangeOverride, chaseRangeOverride, attackCount;
    public final short maxDeviation;
    public final boolean aggressive;
    public final boolean ignoresCombat;
    /** EntityManager2's name of the spawn flag nothing else reads (ignoresCombat): a spotting actor that may bring a second (a guess). */
    public final boolean primary;
    public boolean placed;

    /**
     * These three fields keep the objects passed to the constructor as given; the arrays are not
     * copied.
     */
    public SlotState spawnInfo;
    public short[] extraIds;
    public byte[] extraData;

    /**
     * Within this class, overheadIcon and iconFrame are written only by the constructor and
     * computeOverheadIcon. They are reported by getAttachmentOffset and getAttachmentOrder, and 0
     * with 0 means no icon.
     */
    public short overheadIcon;
    public byte iconFrame;
    /**
     * Starts at attackCount and bounds how many cells canReachAttack walks. A value of 0 makes
     * canReachAttack return false at once.
     */
    public byte remainingAttacks;

    public boolean busy;
    /** Set by the HOLD move command (MoveController); the code gives nothing that reads it. */
    public boolean hold;
    /** Set when the NPC changes to an effect-backed sprite; ActorSpriteRenderer rebuilds the effect once and clears it. */
    public boolean resetEffect;
    public float scale;
    /**
     * Returned by getCommand and null until something assigns it.
     */
    public Appearance overlay;
    /** While active, HeldItemRenderer leaves the NPC to be drawn elsewhere (its "active actor" step); the code doesn't give what sets it. */
    public final ActiveState state = new ActiveState();
    /** Set from the spawn (ParticleEffectData): the NPC restarts its route; the code doesn't give what reads it. */
    public boolean restart;
    /** Set from the spawn (ParticleEffectData): the NPC stays shown whatever hides others; the code doesn't give what reads it. */
    public boolean visibleAlways;
    /** ActorSpriteRenderer draws the highlight sheet over the NPC while set; the code doesn't give what sets it. */
    public boolean highlighted;
    /** While above 0, ActorSpriteRenderer draws the NPC by the plain sheet path; the code doesn't give what sets it. */
    public float overrideTimer;

    /** The same state under TileMap's name, which skips drawing the NPC while it is paused. */
    public final ActiveState activity = this.state;

    /**
     * A single holder is shared by the state and activity fields, so a flag set through either
     * name is seen through the other.
     */
    public static final class ActiveState {
        public boolean active;
        /** TileMap's flag of the same step (like active, nothing in the code sets it). */
        public boolean paused;
    }
    /** getDisplayName's name for the entity's key. */
    public final CacheKey2 instanceId = this.key;

    /**
     * The order of steps matters. super receives the key and start state first, the sprite sheet
     * is looked up before anything reads the ranges, and the route is fixed before the first
     * update. computeOverheadIcon runs last, after npcType and npcId are both set. route and
     * initialRoute end up sharing one LayerSet.
     */
    public ActorState(CacheKey2 cacheKey, byte npcType, short npcId, byte plane, byte routeConfig, byte wanderX, byte wanderY, byte walkRangeOverride, byte chaseRangeOverride, EntityData startState, short maxDeviation, byte attackCount, boolean aggressive, boolean ignoresCombat, SlotState npcInfo, short[] extraNpcIds, byte[] extraNpcData)
    {
        super(cacheKey, startState, (byte) 0);
        attackTicks = 0;
        // -1 is below any current time in milliseconds, so the first qualifying update may start a
        // route step immediately.
        nextActionTime = -1L;
        spawnTime = 0L;
        frozen = false;
        attackable = false;
        scale = 1.0F;
        overheadIcon = 0;
        iconFrame = 0;
        this.npcType = npcType;
        this.npcId = npcId;
        // The range getters and the frozen rule read this sheet, so it is fetched before anything
        // else depends on it.
        item = TileMapRegistry.getInstance().getFrame(this.npcId, npcType);
        byte routeId = routeConfig;

        // Type-1 NPCs with one of the seven listed ids, or with an id from 142 to 188, always use
        // route 0 whatever routeConfig says. For example, npcId 150 with routeConfig 5 gets route
        // 0.
        if (npcType == 1)
        {
            if ((npcId == 59) || (npcId == 82) || (npcId == 97) || (npcId == 114) || (npcId == 228) || (npcId == 86) || (npcId == 87))
            {
                routeId = 0;
            }

            if ((npcId >= 142) && (npcId <= 188))
            {
                routeId = 0;
            }
        }

        this.plane = plane;
        // The route lookup key is the start state's type, the chosen route id and the plane.
        LayerSet set = CodecTables.getInstance().lookupEntry(startState.getType(), routeId, this.plane);
        route = set;
        initialRoute = set;
        this.wanderX = wanderX;
        this.wanderY = wanderY;
        this.walkRangeOverride = walkRangeOverride;
        this.chaseRangeOverride = chaseRangeOverride;
        this.maxDeviation = maxDeviation;
        this.attackCount = attackCount;
        // The remaining count begins full, and nothing in this class lowers it.
        remainingAttacks = attackCount;
        this.aggressive = aggressive;
        this.ignoresCombat = ignoresCombat;
        this.primary = ignoresCombat;
        spawnInfo = npcInfo;
        extraIds = extraNpcIds;
        extraData = extraNpcData;
        // A clone rather than the same reference, so later changes to startState cannot shift the
        // spawn position that updateRecursive measures wander moves against.
        spawnState = startState.clone();
        getStateMachine().reset();
        // The icon depends on npcType and npcId, both set above, and for kind 4 on the current
        // level's cache state.
        computeOverheadIcon();
    }

    /**
     * Computes the overhead icon and its frame from the NPC type and id.
     */
    public final void computeOverheadIcon()
    {
        // Kind 10 never carries an icon.
        if (this.npcType == 10)
        {
            overheadIcon = 0;
            iconFrame = 0;
            return;
        }

        // Kind 4 may take its icon from the level's npc icon table. An icon id above 296 is
        // shifted by 3799 and mapped through previousTileIndex, with frame 0; for example, icon id
        // 300 maps index 4099. An id of 296 or less, or a missing cache state, falls through to
        // the id-range rules below.
        if (this.npcType == 4)
        {
            CacheState cs = GameGlobals.currentLevel.cacheState;

            if (cs != null)
            {
                short iconId = cs.npcIcons.getIconId(this.npcId);

                if (iconId > 296)
                {
                    overheadIcon = TileIdMapper.previousTileIndex((short) (iconId + 3799));
                    iconFrame = 0;
                    return;
                }
            }
        }

        // Only ids from 4095 to 8094 get an icon from the id itself. Every other id ends with icon
        // 0 and frame 0.
        if ((this.npcId >= 4095) && (this.npcId <= 8094))
        {
            overheadIcon = TileIdMapper.previousTileIndex(this.npcId);
            // iconDifficulty puts a range bit into the frame: 0 for 4095..6094, 64 for 6095..7094
            // and 128 for 7095..8094. The ranges do not overlap, so at most one of these bits is
            // set. The byte stores 128 as -128, so only the bit pattern of the frame carries
            // meaning.
            byte iconDifficulty = 0;

            if ((this.npcId >= 6095) && (this.npcId <= 7094))
            {
                iconDifficulty = 64;
            }

            if ((this.npcId >= 7095) && (this.npcId <= 8094))
            {
                iconDifficulty |= 128;
            }

            // Subtracting 1000 until the id is 5094 or less folds every id onto 4095..5094, so all
            // four blocks of a thousand share one frame table. For example, 7100 becomes 6100,
            // then 5100, then 4100.
            short plainId = this.npcId;

            while (plainId > 5094)
            {
                plainId = (short) (plainId - 1000);
            }

            byte frameIndex = 0;

            /*
             * Offset of the id within its group of frames; ids outside the listed ranges use 0
             */
            var testValue = plainId;

            // testValue is the offset from 4095. Each failed branch subtracts the width of the
            // group before it, so the next base stays comparable. Example: plainId 4099 gives 4,
            // which lies inside 3..4, so the frame is 1. plainId 4122 gives 27, drops to 26, which
            // lies inside 25..26, so the frame is 1. plainId 4100 gives 5, drops to 4, which is
            // below 25, so the frame stays 0. No group yields an offset above 27, so offsets never
            // reach the 64 bit.
            if (testValue >= 4095)
            {
                testValue -= 4095;

                if (testValue >= 3)
                {
                    var base = 3;

                    if (testValue <= 4)
                    {
                        frameIndex = (byte) (testValue - base);
                    }
                    else
                    {
                        base = 25;
                        testValue--;

                        if (testValue >= base)
                        {
                            if (testValue <= 26)
                            {
                                frameIndex = (byte) (testValue - base);
                            }
                            else
                            {
                                base = 154;
                                testValue--;

                                if (testValue >= base)
                                {
                                    if (testValue <= 155)
                                    {
                                        frameIndex = (byte) (testValue - base);
                                    }
                                    else
                                    {
                                        base = 172;
                                        testValue--;

                                        if (testValue >= base)
                                        {
                                            if (testValue <= 173)
                                            {
                                                frameIndex = (byte) (testValue - base);
                                            }
                                            else
                                            {
                                                base = 201;
                                                testValue--;

                                                if (testValue >= base)
                                                {
                                                    if (testValue <= 228)
                                                    {
                                                        frameIndex = (byte) (testValue - base);
                                                    }
                                                    else
                                                    {
                                                        // This branch needs no lower-bound test because it
                                                        // is reached only with 229 or more, which is still
                                                        // at least 202 after subtracting 27. The later
                                                        // groups without a lower test follow the same
                                                        // reasoning.
                                                        base = 202;
                                                        testValue -= 27;

                                                        if (testValue <= 203)
                                                        {
                                                            frameIndex = (byte) (testValue - base);
                                                        }
                                                        else
                                                        {
                                                            base = 208;
                                                            testValue--;

                                                            if (testValue >= base)
                                                            {
                                                                if (testValue <= 209)
                                                                {
                                                                    frameIndex = (byte) (testValue - base);
                                                                }
                                                                else
                                                                {
                                                                    base = 214;
                                                                    testValue--;

                                                                    if (testValue >= base)
                                                                    {
                                                                        if (testValue <= 215)
                                                                        {
                                                                            frameIndex = (byte) (testValue - base);
                                                                        }
                                                                        else
                                                                        {
                                                                            base = 386;
                                                                            testValue--;

                                                                            if (testValue >= base)
                                                                            {
                                                                                if (testValue <= 388)
                                                                                {
                                                                                    frameIndex = (byte) (testValue - base);
                                                                                }
                                                                                else
                                                                                {
                                                                                    base = 412;
                                                                                    testValue -= 3;

                                                                                    if (testValue >= base)
                                                                                    {
                                                                                        if (testValue <= 414)
                                                                                        {
                                                                                            frameIndex = (byte) (testValue - base);
                                                                                        }
                                                                                        else
                                                                                        {
                                                                                            base = 413;
                                                                                            testValue -= 2;

                                                                                            if (testValue <= 415)
                                                                                            {
                                                                                                frameIndex = (byte) (testValue - base);
                                                                                            }
                                                                                            else
                                                                                            {
                                                                                                base = 415;
                                                                                                testValue -= 2;

                                                                                                if (testValue >= base)
                                                                                                {
                                                                                                    if (testValue <= 416)
                                                                                                    {
                                                                                                        frameIndex = (byte) (testValue - base);
                                                                                                    }
                                                                                                    else
                                                                                                    {
                                                                                                        base = 422;
                                                                                                        testValue--;

                                                                                                        if (testValue >= base)
                                                                                                        {
                                                                                                            if (testValue <= 423)
                                                                                                            {
                                                                                                                frameIndex = (byte) (testValue - base);
                                                                                                            }
                                                                                                            else
                                                                                                            {
                                                                                                                base = 423;
                                                                                                                testValue--;

                                                                                                                if (testValue <= 424)
                                                                                                                {
                                                                                                                    frameIndex = (byte) (testValue - base);
                                                                                                                }
                                                                                                                else
                                                                                                                {
                                                                                                                    base = 443;
                                                                                                                    testValue--;

                                                                                                                    if (testValue >= base)
                                                                                                                    {
                                                                                                                        if (testValue <= 444)
                                                                                                                        {
                                                                                                                            frameIndex = (byte) (testValue - base);
                                                                                                                        }
                                                                                                                        else
                                                                                                                        {
                                                                                                                            base = 444;
                                                                                                                            testValue--;

                                                                                                                            if ((testValue == base) || (testValue == 445))
                                                                                                                            {
                                                                                                                                frameIndex = (byte) (testValue - base);
                                                                                                                            }
                                                                                                                            else
                                                                                                                            {
                                                                                                                                base = 445;
                                                                                                                                testValue--;

                                                                                                                                if ((testValue == base) || (testValue == 446))
                                                                                                                                {
                                                                                                                                    frameIndex = (byte) (testValue - base);
                                                                                                                                }
                                                                                                                                else
                                                                                                                                {
                                                                                                                                    base = 449;
                                                                                                                                    testValue--;

                                                                                                                                    if (testValue >= base)
                                                                                                                                    {
                                                                                                                                        if ((testValue == base) || (testValue == 450))
                                                                                                                                        {
                                                                                                                                            frameIndex = (byte) (testValue - base);
                                                                                                                                        }
                                                                                                                                        else
                                                                                                                                        {
                                                                                                                                            base = 450;
                                                                                                                                            testValue--;

                                                                                                                                            if ((testValue == base) || (testValue == 451))
                                                                                                                                            {
                                                                                                                                                frameIndex = (byte) (testValue - base);
                                                                                                                                            }
                                                                                                                                            else
                                                                                                                                            {
                                                                                                                                                base = 479;
                                                                                                                                                testValue--;

                                                                                                                                                if (testValue >= base)
                                                                                                                                                {
                                                                                                                                                    if (testValue <= 484)
                                                                                                                                                    {
                                                                                                                                                        frameIndex = (byte) (testValue - base);
                                                                                                                                                    }
                                                                                                                                                    else
                                                                                                                                                    {
                                                                                                                                                        base = 487;
                                                                                                                                                        testValue -= 5;

                                                                                                                                                        if (testValue >= base)
                                                                                                                                                        {
                                                                                                                                                            if ((testValue == base) || (testValue == 488))
                                                                                                                                                            {
                                                                                                                                                                frameIndex = (byte) (testValue - base);
                                                                                                                                                            }
                                                                                                                                                            else
                                                                                                                                                            {
                                                                                                                                                                base = 492;
                                                                                                                                                                testValue--;

                                                                                                                                                                if (testValue >= base)
                                                                                                                                                                {
                                                                                                                                                                    if ((testValue == base) || (testValue == 493))
                                                                                                                                                                    {
                                                                                                                                                                        frameIndex = (byte) (testValue - base);
                                                                                                                                                                    }
                                                                                                                                                                    else
                                                                                                                                                                    {
                                                                                                                                                                        base = 493;
                                                                                                                                                                        testValue--;

                                                                                                                                                                        if (testValue <= 511)
                                                                                                                                                                        {
                                                                                                                                                                            frameIndex = (byte) (testValue - base);
                                                                                                                                                                        }
                                                                                                                                                                        else
                                                                                                                                                                        {
                                                                                                                                                                            base = 585;
                                                                                                                                                                            testValue -= 18;

                                                                                                                                                                            if (((testValue <= 649) || (TileIdMapper.mapLegacyId(0, testValue) >= 1)) && (testValue <= 588))
                                                                                                                                                                            {
                                                                                                                                                                                frameIndex = (byte) (testValue - base);
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Only the last group, with base 585, can produce a negative offset: values from 494
            // to 584 pass its test. Such an offset is ignored, which leaves only the range bit.
            // Example: npcId 7099 folds to 4099 with frame 1, giving the bit pattern 128|1, which
            // the byte stores as -127.
            if (frameIndex >= 0)
            {
                iconDifficulty |= frameIndex;
            }

            iconFrame = iconDifficulty;
        }
        else
        {
            overheadIcon = 0;
            iconFrame = 0;
        }
    }

    /**
     * Each NPC gets its own ActorSpriteRenderer bound to itself.
     */
    @Override
    public HeldItemRenderer createStateMachine()
    {
        return new ActorSpriteRenderer(this);
    }

    @Override
    public final String getDisplayName()
    {
        // The text is "Npc" followed by the key's string form.
        return "Npc" + instanceId;
    }

    /**
     * Walk range, chosen in this order. It is 0 when the NPC is frozen and its sprite sheet's
     * baseOrder is non-zero. Otherwise it is walkRangeOverride when that is zero or more. Failing
     * that, kind 2 uses the monster definition's minLevel for npcId, and every other kind uses the
     * sprite sheet's minLevel. Example: not frozen, override -1 and kind 2 returns the monster's
     * minLevel, which needs an entry for npcId in the level's monster definitions.
     */
    @Override
    public byte getRangeBonus()
    {
        if ((!frozen) || (item.baseOrder == 0))
        {
            if (walkRangeOverride >= 0)
            {
                return walkRangeOverride;
            }

            if (npcType == 2)
            {
                MonsterDefinition mp = GameGlobals.currentLevel.monsterDefinitions.get(npcId);
                return mp.minLevel;
            }

            return item.minLevel;
        }

        return 0;
    }

    /**
     * Chase range, the counterpart of getRangeBonus, using chaseRangeOverride and maxLevel in
     * place of walkRangeOverride and minLevel. The frozen rule and the fallback order are the
     * same.
     */
    @Override
    public byte getRangeBonusB()
    {
        if ((!frozen) || (item.baseOrder == 0))
        {
            if (chaseRangeOverride >= 0)
            {
                return chaseRangeOverride;
            }

            if (npcType == 2)
            {
                MonsterDefinition mp = GameGlobals.currentLevel.monsterDefinitions.get(npcId);
                return mp.maxLevel;
            }

            return item.maxLevel;
        }

        return 0;
    }

    @Override
    public final byte getKind()
    {
        return npcType;
    }

    /**
     * Reports npcId through this inherited getter, just as getKind reports npcType.
     */
    @Override
    public final short getWidth()
    {
        return npcId;
    }

    @Override
    public final short getAttachmentOffset()
    {
        return overheadIcon;
    }

    @Override
    public final byte getAttachmentOrder()
    {
        return iconFrame;
    }

    /**
     * Returns the current route, which resetRoute may have replaced; initialRoute keeps the first
     * one.
     */
    public final LayerSet getRoute()
    {
        return route;
    }

    /**
     * Replaces the current route with one looked up from the template's type, the new route id and
     * the plane, then restarts it at step 0. The route is assigned first so that the new route's
     * random delay postpones the first step. Facing is set back to the plane value, and
     * initialRoute is left unchanged.
     */
    public final void resetRoute(byte routeId)
    {
        route = CodecTables.instance.lookupEntry(template.type, routeId, plane);
        attackTicks = 0;
        nextActionTime = System.currentTimeMillis() + route.randomDelay();
        template.facing = plane;
    }

    @Override
    public final boolean isInteractable()
    {
        return true;
    }

    public final byte getRemainingAttacks()
    {
        return remainingAttacks;
    }

    /**
     * Runs after the parent's update. A route step is taken only when every gate passes: the flag
     * is unset or the route is special, movement is globally enabled, the pathing can act, the
     * timer has expired, and the NPC is not a first-two sequence type with id 92 to 108.
     * attackTicks selects the step. A found step restarts the timer and advances the index only if
     * the pathing accepts it. A missing step restarts the timer and is skipped.
     */
    @Override
    public final void updateRecursive(boolean flag)
    {
        super.updateRecursive(flag);

        // With the flag set, only special routes keep running.
        if ((flag) && (!route.isSpecial()))
        {
            return;
        }

        if (!NpcMovement.enabled)
        {
            return;
        }

        if (!this.pathing.canAct())
        {
            return;
        }

        // Wait until next action timer expires
        if (nextActionTime > System.currentTimeMillis())
        {
            return;
        }

        // NPCs of the first two sequence kinds with ids from 92 to 108 never follow their route.
        if ((SequenceKinds.isFirstTwo(template.type)) && (npcId >= 92) && (npcId <= 108))
        {
            return;
        }

        // The step is looked up by index and wander size, and null means this index has nothing to
        // do.
        MoveCommand eff = route.findLayer(attackTicks, wanderX, wanderY);

        if (eff != null)
        {
            // A step that moves must stay within the wander area around the spawn point
            if (eff.steps > 0)
            {
                // x and y are copies, so computing the target here does not move the NPC. Example:
                // at (10, 10), direction 3 with 2 steps gives (12, 10), which must lie within
                // wanderX and wanderY of the spawn position.
                short x = template.x;
                short y = template.y;
    
                // North/South
                if ((eff.direction == 1) || (eff.direction == 0))
                {
                    if (eff.direction == 1)
                    {
                        y -= eff.steps;
                    }
                    else
                    {
                        y += eff.steps;
                    }
                }
    
                // East/West
                if ((eff.direction == 2) || (eff.direction == 3))
                {
                    if (eff.direction == 2)
                    {
                        x -= eff.steps;
                    }
                    else
                    {
                        x += eff.steps;
                    }
                }
    
                // A step that would leave the area returns before the timer or the step index
                // changes, so the same step is tried again on the next update.
                if (route.isWithinTolerance(x, y, spawnState.x, spawnState.y, wanderX, wanderY) == false)
                {
                    return;
                }
            }

            // The timer restarts before startAction, so an action the pathing rejects also waits a
            // fresh random delay before the same step is retried.
            nextActionTime = System.currentTimeMillis() + route.randomDelay();

            if (this.pathing.startAction(eff, false))
            {
                attackTicks++;
            }
        }
        else
        {
            // A missing step still costs one delay before the index moves on.
            nextActionTime = System.currentTimeMillis() + route.randomDelay();
            attackTicks++;
        }
    }

    @Override
    public final float getSpeed()
    {
        // Frozen NPCs report the template weight less 2.0.
        if (frozen)
        {
            return template.getWeight() - 2.0F;
        }

        return template.getWeight();
    }

    @Override
    public final boolean isDead()
    {
        return attackable;
    }

    /**
     * The first attachment builds a SnapshotAnimation from a snapshot of this NPC with the given
     * id and mode, and flag becomes its pending state. Once an attachment exists, later calls go
     * to the parent's handling.
     */
    @Override
    public final void setAttachment(short id, byte mode, boolean flag)
    {
        if (attachment == null)
        {
            SnapshotAnimation sm = new SnapshotAnimation(this, SnapshotAnimation.createSnapshot(this), id, mode);
            attachment = sm;
            sm.pending = flag;
        }
        else
        {
            super.setAttachment(id, mode, flag);
        }
    }

    // The override pose is kept by this NPC's renderer (HeldItemRenderer.getPose reads it).
    public final void setPoseOverride(byte pose)
    {
        getStateMachine().poseOverride = pose;
    }

    /** setPoseOverride under TargetGroup's name: a trainer turns to the player by its pose. */
    public final void setFacing(byte pose)
    {
        setPoseOverride(pose);
    }

    /** The NPC's current state (its template) under TargetGroup's name, which snapshots it. */
    public final EntityData getState()
    {
        return this.template;
    }

    @Override
    public final Appearance getCommand()
    {
        return overlay;
    }

    @Override
    public final boolean isVisible()
    {
        // NPC 321 of kind 10 is shown regardless of the parent's visibility rule.
        if ((npcId == 321) && (npcType == 10))
        {
            return true;
        }

        return super.isVisible();
    }

    /** canReachAttack under TargetGroup's name: the route a trainer walks up to the player by. */
    public final boolean planRoute(Entity other, byte tint, ArrayList<MoveCommand> path)
    {
        return canReachAttack(other, tint, path);
    }

    /**
     * Walks from this NPC's cell one cell at a time in direction tint, at most remainingAttacks
     * times. It returns true, turning to face tint, when a step lands on the other entity's cell
     * with the same x, y, level and layer. A missing layer or cell, a blocked step, a change
     * between two set layers, or running out of steps returns false. When path is not null it gets
     * one command for each cell passed before the target, and entries added before a failure
     * remain. Example: target two cells away with remainingAttacks 3; the first step adds one
     * command, the second matches, and the result is true.
     */
    public final boolean canReachAttack(Entity other, byte tint, ArrayList<MoveCommand> path)
    {
        // The layer that moves cells is found in the world's disposables under toInt24 of the
        // template's type, variant and subtype. If there is no such layer, the target is never
        // reached.
        TileLayer3 battleLayerAttack = (TileLayer3) GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(
            template.type,
            template.variant,
            template.subtype
        ));

        if (battleLayerAttack == null)
        {
            return false;
        }

        Event3 destCell = other.template.resolveModel();

        if (destCell == null)
        {
            return false;
        }

        Event3 currentCell = template.resolveModel();

        if (currentCell == null)
        {
            return false;
        }

        for (var i = 0; i < remainingAttacks; i++)
        {
            // Each iteration moves one cell in the tint direction from the current cell.
            Event3 nextCell = battleLayerAttack.moveTile(currentCell, tint, 1);

            if (nextCell == null)
            {
                return false;
            }

            // Passability is judged with the current facing, not with tint.
            if (this.pathing.canStepOnto(currentCell, nextCell, template.facing, false, false, false) == false)
            {
                return false;
            }

            // Cells on different layers block the step unless either layer is unset (-1)
            if ((currentCell.getLayer() != nextCell.getLayer()) && (currentCell.getLayer() != -1) && (nextCell.getLayer() != -1))
            {
                return false;
            }

            // A match needs x, y and level first and then the same layer. A cell with the right
            // coordinates on another layer is passed through like any other cell.
            if ((nextCell.getX() == destCell.getX()) && (nextCell.getY() == destCell.getY()) && (nextCell.getLevel() == destCell.getLevel()))
            {
                if (nextCell.getLayer() == destCell.getLayer())
                {
                    // Facing changes only on success.
                    if (tint != template.facing)
                    {
                        template.facing = tint;
                    }

                    return true;
                }
            }

            // The target cell itself is never added to the path.
            if (path != null)
            {
                path.add(ATTACK_STYLES[tint]);
            }

            currentCell = nextCell;
        }

        return false;
    }
}
