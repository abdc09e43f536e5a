package app.ui;

/**
 * The state ParticleEffectData gives a spawned NPC that fades in (fadeIn). The code doesn't give what
 * differs from a plain ActorState, so it passes every argument on.
 */
public class HiddenActorState extends ActorState {
    public HiddenActorState(CacheKey2 key, byte npcType, short npcId, byte plane, byte routeConfig, byte wanderX, byte wanderY,
            byte walkRangeOverride, byte chaseRangeOverride, EntityData startState, short maxDeviation, byte attackCount,
            boolean aggressive, boolean ignoresCombat, SlotState npcInfo, short[] extraNpcIds, byte[] extraNpcData) {
        super(key, npcType, npcId, plane, routeConfig, wanderX, wanderY, walkRangeOverride, chaseRangeOverride, startState,
                maxDeviation, attackCount, aggressive, ignoresCombat, npcInfo, extraNpcIds, extraNpcData);
    }
}
