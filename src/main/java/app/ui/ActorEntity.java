package app.ui;

/**
 * The NPC that TreeHarvester draws: an ActorState with a level (below 1 it shakes no trees) and
 * the tile it stands on; its renderer is a TreeHarvester. The code doesn't give this class; its
 * plainest form from TreeHarvester, passing every ActorState argument on as HiddenActorState does.
 */
public class ActorEntity extends ActorState {
    public byte level;
    public final TilePosition tile = new TilePosition();

    public ActorEntity(CacheKey2 key, byte npcType, short npcId, byte plane, byte routeConfig, byte wanderX, byte wanderY,
            byte walkRangeOverride, byte chaseRangeOverride, EntityData startState, short maxDeviation, byte attackCount,
            boolean aggressive, boolean ignoresCombat, SlotState npcInfo, short[] extraNpcIds, byte[] extraNpcData) {
        super(key, npcType, npcId, plane, routeConfig, wanderX, wanderY, walkRangeOverride, chaseRangeOverride, startState,
                maxDeviation, attackCount, aggressive, ignoresCombat, npcInfo, extraNpcIds, extraNpcData);
    }

    @Override
    public HeldItemRenderer createStateMachine() {
        return new TreeHarvester(this);
    }
}
