/*
 * An action that, when started, builds a skill effect for a catalog card from the global battle's
 * unit grid, runs it once, and publishes it as the battle view's current effect. The action counts
 * as finished once it has no effect or its effect has finished.
 */
package app.ui;

// 特效触发器
public final class EffectTrigger extends Action2 {
    public static final Logger2 LOG = LogFactory.getLogger(EffectTrigger.class);
    public final byte groupId;
    public final byte slotId;
    public final byte targetX;
    public final byte targetY;
    public final short effectId;
    public final boolean immediate;
    public SkillEffect effect;
    public boolean applied = false;

    public EffectTrigger(byte groupId, byte slotId, byte targetX, byte targetY, short effectId, boolean immediate) {
        this.groupId = groupId;
        this.slotId = slotId;
        this.targetX = targetX;
        this.targetY = targetY;
        this.effectId = effectId;
        this.immediate = immediate;
    }

    @Override
    public Kind3 getPhase() {
        return Kind3.EFFECT;
    }

    @Override
    public void start() {
        Battle board = GameGlobals.stageHolder;
        if (board == null) {
            return;
        }

        SkillEffect created;
        CardDefinition definition;
        Unit[] targets;
        Unit source;

        // The effect is built only while none exists and the id is positive and known. A negative
        // group or slot index means no source, and a negative target coordinate means no target.
        if (this.effectId > 0 && (definition = (CardDefinition) Catalog.getInstance().cards.get(this.effectId)) != null && this.effect == null) {
            source = this.groupId < 0 || this.slotId < 0 ? null : board.units[this.groupId][this.slotId];
            Unit target = this.targetX < 0 || this.targetY < 0 ? null : board.units[this.targetX][this.targetY];
            // Status-condition cards target the whole row at targetX. Other cards get a
            // one-element array holding the single target, which may be null.
            if (definition.hasStatusCondition()) {
                targets = board.units[this.targetX];

                created = PacketRegistry2.instance.create(definition.speciesId, source);
                created.setTargets(targets);
            } else {
                targets = new Unit[1];
                targets[0] = target;
                created = PacketRegistry2.instance.create(definition.speciesId, source);
                created.setTargets(targets);
            }

            this.effect = created;
        }

        // An unknown card id ends here with the effect still null, so the failure is logged and
        // shown as a notification.
        if (this.effect == null && this.effectId > 0) {
            LOG.error(Text.format(5033, Integer.toString(this.effectId)));
            GameGlobals.versionInfo.showMessage(Text.format(5034, Integer.toString(this.effectId)), Channels.GAME_NOTIFICATIONS);
        }

        // applied lets the effect run at most once, with immediate choosing returnSelf2 over
        // returnSelf1. If that call throws, the error is reported and the effect is dropped, so
        // isFinished turns true and the action does not stall.
        if (!this.applied && this.effect != null) {
            try {
                if (this.immediate) {
                    this.effect.returnSelf2();
                } else {
                    this.effect.returnSelf1();
                }
            } catch (Exception e) {
                LOG.error(Text.format(5033, Integer.toString(this.effectId)), e);
                GameGlobals.versionInfo.showMessage(Text.format(5034, Integer.toString(this.effectId)), Channels.GAME_NOTIFICATIONS);
                this.effect = null;
            }

            this.applied = true;
        }

        // This runs on every start, so a null effect also clears the view's current effect.
        GameGlobals.tutorialState.battleView.currentEffect = this.effect;
    }

    @Override
    public boolean isFinished() {
        return this.effect == null || this.effect.isFinished();
    }
}
