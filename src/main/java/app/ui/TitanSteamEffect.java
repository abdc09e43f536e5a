/*
 * Skill effect that highlights its unit and waits for the unit's sound. It then runs per-sprite
 * actions, a move and the titan_steam custom effect, clears the highlight glow through a callback,
 * and fades out. finishEffects afterwards sets the unit's state to STATE_ZERO and applies
 * spellLevel to both the data and its entity.
 */
package app.ui;

public final class TitanSteamEffect extends SkillEffect {
   public final Unit unit;

   public final short spellLevel;

   public TitanSteamEffect(Unit unit, short spellLevel) {
      super(unit);
      this.setTarget(unit);
      this.unit = unit;
      this.spellLevel = spellLevel;
   }

   @Override
   public final void finishEffects() {
      super.finishEffects();
      // super.finishEffects runs first. Then the state and level are set on both the data and its
      // entity, so the two hold the same level.
      this.unit.data.setState(Faction.STATE_ZERO);
      this.unit.data.level = this.spellLevel;
      this.unit.data.entity.setLevel(this.spellLevel);
   }

   @Override
   public final SkillEffect returnSelf1() {
      this.unit.highlight(0.75F);
      Chain intro = (this.pendingSequence = Chain.create()).begin();
      // wait for the unit's sound to finish before starting
      float soundDelay = SoundPlayer.getSoundDurationMillis(this.unit.getSoundId()) / 1000.0F + 0.25F;
      // For example, a 1500 ms sound adds 1.5 + 0.25 = 1.75 to the intro block's delay.
      intro.delay += soundDelay;
      intro.then(this.buildPositionAction(0, 0.4F)).then(this.buildRefreshAction(14, 1)).reset();
      Actor[] actors = this.unit.sprites;

      for (int i = 0; i < actors.length; i++) {
         Actor actor = actors[i];
         Action3 action = Action3.create(actor, 7, 2.5F);
         action.values[0] = 0.667F;
         this.pendingSequence.add(action).add(Action3.create(actor, 4, 2.5F).withParams(5.2F, 3.08F, 1.0F));
      }

      // After a 0.25 delay, the move and the titan_steam effect are added together, and three
      // endBlock calls then close the nested blocks.
      this.pendingSequence.begin().delay(0.25F).reset().then(this.buildMoveAction((byte)2, (short)1440, 0, 16, 166.66667F, 0.859375F, this.caster))
         .add(this.makeCustomEffectNamed("titan_steam"))
         .endBlock()
         .endBlock()
         .endBlock();
      // The callback is added after those blocks, ahead of each sprite's 1.0 action and the final
      // 0.4 fade.
      this.pendingSequence.add(Action3.callback(this::resetCharge));
      actors = this.unit.sprites;

      for (int i = 0; i < actors.length; i++) {
         Actor actor = actors[i];
         Action3 action = Action3.create(actor, 13, 1.0F);
         action.values[0] = 1.0F;
         this.pendingSequence.add(action);
      }

      this.pendingSequence.delay(0.4F);
      this.pendingSequence.then(this.buildFadeAction(0.4F, 0.0F)).endBlock();
      this.pendingSequence.setLayer(Pipeline3.MAIN_LAYER);
      Pipeline3.submit(this.pendingSequence);
      return this;
   }

   /**
    * Returns true whatever force is, so this effect is never refused.
    */
   @Override
   public final boolean canPlay(boolean force) {
      return true;
   }

   public final void resetCharge(int index, ActionState state) {
      GlowEffect2 glow;
      // The glow that highlight() gave the unit's first sprite.
      if (this.unit.sprites.length > 0 && (glow = (GlowEffect2)this.unit.sprites[0].attributes.findById(GlowEffect2.GLOW_TYPE)) != null) {
         glow.intensity = 0.0F;
      }
   }
}
