/*
 * Builds a timed chain for a unit and hands it to the scene as its pending chain. In the chain, a
 * decal fade with BOSS_COLOR runs with a refresh, then a move action on the caster runs alongside
 * the "boss_cleared_status" custom effect. After a 0.2 delay, a second decal fade runs with its
 * third and fourth arguments swapped, followed by a closing refresh.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class BossClearedScene extends SkillEffect {
   public static final Color BOSS_COLOR = Color.valueOf("#DF41FF");

   public BossClearedScene(Unit unit) {
      super(unit);
   }

   @Override
   public final SkillEffect returnSelf1() {
      (this.pendingSequence = Chain.create()
            .beginSequence()
            .then(this.buildDecalFade(14, 1.0F, 0.0F, 0.625F, BOSS_COLOR))
            .then(this.buildRefreshAction(14, 1))
            .end()
            .beginSequence()
            .then(
               this.buildMoveAction(
                  (byte)2,
                  (short)1859,
                  1,
                  14,
                  0.0F,
                  1.0F,
                  this.caster
               )
            )
            .or(this.makeCustomEffectNamed("boss_cleared_status"))
            .end()
            .delay(0.2F)
            .beginSequence()
            .then(this.buildDecalFade(14, 1.0F, 0.625F, 0.0F, BOSS_COLOR))
            .then(this.buildRefreshAction(14, 0))
            .end())
         .setCamera(this.scene.timeline);
      // The camera has already been set from the scene's timeline before the chain is handed over.
      this.scene.setPendingChain(this.pendingSequence);
      return this;
   }

   @Override
   public final boolean canPlay(boolean value) {
      // Returns false whatever the flag.
      return false;
   }
}
