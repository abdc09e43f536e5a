/*
 * Targets every non-null unit on the side Battle.negate returns for caster.side, then builds a
 * chain: a tint, two caster moves, a centre effect and custom effect 1084; then a refresh, three
 * caster moves and two centre effects, merged with a decal fade; a second decal fade, a refresh, a
 * tint with its two values swapped, a fade and an empty group close it.
 */
package app.ui;

import java.util.Arrays;
import java.util.Objects;

public final class SkillEffectType1084 extends SkillEffect {
  public SkillEffectType1084(Unit unit) {
    super(unit);
  }

  @Override
  public final SkillEffect returnSelf1() {
    Battle battle = this.scene.battle;
    byte enemy = Battle.negate(caster.side);
    // Nulls are dropped first, so empty slots never become targets; a side holding only nulls
    // gives length 0.
    Unit[] enemies = Arrays.stream(battle.units[enemy])
        .filter(Objects::nonNull)
        .toArray(Unit[]::new);
    // With no units found, setTargets is not called and any targets the effect already had stay as
    // they were.
    if (enemies.length > 0) {
      this.setTargets(enemies);
    }
    this.pendingSequence = ChainCombiner.combineChains(
        ChainCombiner.combineChains(
            Chain.create()
                .begin(),
            applyTint(4, 0, 0f, 1f, 0.075f))
            .then(buildMoveAction((byte) 2, (short) 1480, 1, 14, 0f, 0.8984375f, caster))
            .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0f, caster))
            .then(buildCenterEffect(1, 1, 640f, 640f))
            .with(makeCustomEffect(1084))
            .end()
            .begin()
            .then(buildRefreshAction(16, 1))
            .then(buildMoveAction((byte) 2, (short) 1478, 0, 16, 0f, 0.3125f, caster))
            .then(buildMoveAction((byte) 2, (short) 1728, 2, 16, 0f, 0.9375f, caster))
            .then(buildMoveAction((byte) 2, (short) 1376, 2, 16, 1333.3334f, 0f, caster))
            .then(buildCenterEffect(2, 1, 960f, 320f))
            .then(buildCenterEffect(2, 0, 0f, 1280f)),
        buildDecalFade(16, 0.75f, 0f, 0.625f, BinaryDecoding.rgb555ToColor(31710)))
        .then(buildDecalFade(16, 0.75f, 0.625f, 0f, BinaryDecoding.rgb555ToColor(31710)))
        .then(buildRefreshAction(16, 0))
        .then(applyTint(4, 0, 1f, 0f, 0.075f))
        .then(buildFadeAction(0.4f, 0f))
        .end()
        .begin()
        .end();
    this.pendingSequence.bindTo(this.scene.timeline);
    this.scene.setPendingChain(this.pendingSequence);
    return this;
  }
}
