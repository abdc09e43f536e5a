/*
 * Plays a form-change effect on a battle unit. returnSelf1 builds and starts the main chain, which
 * sinks the unit's sprites and deselects and hides its card. After a pause, that chain calls
 * buildFormation to reinitialize the unit in the new form and raise its sprites again. The short
 * (frameDelta, action) methods serve as Action3.call callbacks that the chains fire in order.
 * finishEffects resets a second unit, shipCopy, and queues its reload on the planner.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

/**
 * Skill effect that changes a ship into another form: the ship's sprites sink,
 * the ship is rebuilt with the new form and its sprites rise back into place
 * around the original position, followed by a star effect.
 */
public final class ShipSpawnAction extends SkillEffect {
    public final BattleScreen2 planner;
    public final Unit ship;
    /**
     * Form id written to the unit's data and applied through setForm in buildFormation.
     */
    public final short formationId;
    /**
     * Unit whose status is reset in finishEffects; it comes from the constructor's caster
     * argument.
     */
    public final Unit shipCopy;

    public ShipSpawnAction(BattleScreen2 view, Unit ship, short formationId, Unit caster) {
        super(ship);
        shipCopy = caster;
        // Sets the ship as target again after super(ship); buildFormation repeats this after the
        // rebuild.
        setTarget(ship);
        this.ship = ship;
        planner = view;
        this.formationId = formationId;
    }

    /**
     * Focuses the screen manager on the stage holder, if there is one.
     */
    public static void showMapPanel(int frameDelta, ActionState action) {
        if (GameGlobals.stageHolder != null) {
            GameGlobals.screenManager.startLoop(GameGlobals.stageHolder.getWaitTime(), GameGlobals.stageHolder.getHeight(), true, false);
        }
    }

    /**
     * Clears the copy's flags and status icons, refreshes its card button and
     * queues a LazyLoadTask for it before finishing.
     */
    @Override
    public final void finishEffects() {
        // shipCopy must have a card button here, since refreshBoard is called on it without a null
        // check.
        BaseStage button = planner.cardButtonOf(shipCopy);
        shipCopy.healBlocked = false;
        shipCopy.statusSet.remove(StatusEffectType.HEAL_BLOCK);
        shipCopy.taunted = false;
        shipCopy.statusSet.remove(StatusEffectType.TAUNT);
        shipCopy.tormented = false;
        shipCopy.statusSet.remove(StatusEffectType.TORM);
        shipCopy.flagA = false;
        shipCopy.rotationAngle = 554;
        shipCopy.sourceId = -1;
        shipCopy.ingrained = false;
        shipCopy.statusSet.remove(StatusEffectType.INGRAIN);
        shipCopy.entangled = false;
        shipCopy.statusSet.remove(StatusEffectType.ENTANGLING_VINES);
        shipCopy.movementHalted = false;
        shipCopy.effectFlag2 = false;
        shipCopy.shouldSkip = false;
        shipCopy.pendingDamage = new short[0];
        shipCopy.refreshStatusIcons();
        shipCopy.typeOverride = MonsterType.NONE;
        shipCopy.secondTypeOverride = MonsterType.NONE;
        // statusSet is cleared in full after the single removals, so any remaining status entries
        // go as well.
        shipCopy.statusSet.clear();
        button.refreshBoard();
        LazyLoadTask task = new LazyLoadTask(shipCopy, button, null, false, false);
        planner.actionQueue.add(task);
        super.finishEffects();
    }

    /**
     * Selects the card button matching this effect's ship target.
     * No-op if no button exists.
     */
    public final void setSelectedVisible(int frameDelta, ActionState action) {
        Widget3 button = planner.cardButtonOf(ship);
        if (button != null) {
            button.setSelected(true);
        }
    }

    @Override
    public final boolean canPlay(boolean skipNetwork) {
        return false;
    }

    public final void onDiscardClick(int frameDelta, ActionState action) {
        // Clears the ship's effects list; buildFormation fires it right after the portrait tween.
        clearCommands(frameDelta, action);
    }

    /**
     * Rebuilds the ship with the new form, then tweens its sprites from just below
     * the origin into place, flashes its portrait, fades the sprites out and plays
     * the star effect.
     *
     * @param origin Position around which the sprites gather.
     */
    public final void buildFormation(Vector3 origin, int frameDelta, ActionState action) {
        // Passes the ship's own sound id, level, ability, held item and move ids back in, so these
        // carry over into the new form.
        ship.reinitialize(ship.getSoundId(), ship.getLevel(), "", (short) 1, ship.getAbility(), ship.getHeldItem(), 0, ship.getMoveIds(), ActionKind.THREE_SPECIAL);
        ship.setSide(ship.getSide(), false);
        ship.data.formId = formationId;
        // The form id goes into data and through setForm before model.rebuild, so the rebuilt
        // model reflects the new form.
        ship.setForm(formationId);
        ship.model.rebuild();
        setTarget(ship);
        Chain sequence = Chain.create().pause(4.0f);
        Actor[] formationEffects = ship.sprites;
        sequence.beginGroup();
        for (Actor sprite : formationEffects) {
            TintComponent tint = sprite.tint;
            if (tint != null) {
                tint.color.set(Color.BLACK);
            }
            // Each sprite starts 1.1 units below origin, darkened to black, and tweens up to
            // origin over 2.4 s; returnSelf1 sank the sprites by the same 1.1.
            sprite.setPositionXYZ(origin.x, origin.y - 1.1f, origin.z);
            sequence.add(Action3.tween(sprite, 4, 2.4f).to(origin.x, origin.y, origin.z));
        }
        // After the rise group and a 1 s pause, the portrait gets a tint glow and a tween to 1.4,
        // and then the effects list is cleared.
        Chain reveal = sequence.endGroup().pause(1.0f).add(Action3.call(this::onTint));
        Action3 portraitTween = Action3.tween(ship.hud.portrait.image, 13, 1.0f);
        portraitTween.targetValues[0] = 1.4f;
        reveal.add(portraitTween).add(Action3.call(this::onDiscardClick));
        for (Actor sprite : formationEffects) {
            sequence.add(Action3.tween(sprite, 10, 0.8f).toValues(new float[]{Color.CLEAR.r, Color.CLEAR.g, Color.CLEAR.b, Color.CLEAR.a}));
        }
        // Move actions 1556 and 1554 alternate twice inside one group with the prebaked star,
        // followed by a 1.5 s pause.
        Chain starEffect = sequence.beginGroup().add(makeCustomEffectNamed("shiny_star_prebaked")).append(buildMoveAction((byte) 2, (short) 1556, 1, 14, 0.0f, 0.9375f, caster)).append(buildMoveAction((byte) 2, (short) 1554, 1, 14, 700.0f, 0.859375f, caster)).append(buildMoveAction((byte) 2, (short) 1556, 1, 14, 0.0f, 0.9375f, caster)).append(buildMoveAction((byte) 2, (short) 1554, 1, 14, 700.0f, 0.859375f, caster)).endGroup().pause(1.5f);
        // The sound plays through the fade wrapper, and showMapPanel runs last to start the screen
        // manager loop for the stage holder.
        LayerUtil.withFade((frameDelta2, action2) -> SoundPlayer.playSoundWithVolume((short) 250, (byte) 0, 0.8f, GameConfig.battleSfxPanning, true), starEffect, 2.5f).add(Action3.call(ShipSpawnAction::showMapPanel));
        sequence.bindTo(Pipeline3.MAIN);
    }

    public final void onConfirm(int frameDelta, ActionState action) {
        onDeselect(frameDelta, action);
    }

    public final void onSelectMarker(int frameDelta, ActionState action) {
        setSelectedVisible(frameDelta, action);
    }

    /**
     * Builds and starts the effect sequence: sinks the ship's sprites, deselects its
     * card and hides it, then calls buildFormation and plays the follow-up effects
     * before selecting the card again and showing the ship.
     */
    @Override
    public final ShipSpawnAction returnSelf1() {
        Vector3 origin = ship.getPosition();
        // The glow is set before any tweening, as BurstEffectAction does for the same sink.
        ship.highlight(0.75f);
        Chain sequence = pendingSequence = Chain.create();
        Chain intro = sequence.current();
        // The intro waits for the ship's sound plus 0.25 s: a 1500 ms sound gives a 1.75 s delay
        // before the signed effect 1388.
        float duration = 0.25f + (float) SoundPlayer.getSoundDurationMillis(ship.getSoundId()) / 1000.0f;
        intro.delay += duration;
        intro.add(SkillEffect.makeSignedEffect((short) 1388, ship.getSide()));
        sequence.beginGroup();
        for (Actor sprite : ship.sprites) {
            // All sprites sink 1.1 units in 0.2 s inside one group.
            sequence.add(Action3.tween(sprite, 4, 0.2f).to(origin.x, origin.y - 1.1f, origin.z));
        }
        // Deselecting, hiding and setting the screen manager busy follow the sink within the same
        // group.
        sequence.add(Action3.call(this::onConfirm));
        sequence.add(makeHiddenAction(18, true));
        sequence.add(Action3.call((frameDelta, action) -> GameGlobals.screenManager.setBusy(true)));
        sequence.endGroup();
        sequence.pause(3.0f);
        // buildFormation runs through a callback after the 3 s pause, using the origin obtained at
        // the start of this method.
        sequence.add(Action3.call((frameDelta, action) -> buildGroupEffects(origin, frameDelta, action)));
        // Appends tints and decal fades in colours converted from rgb555 values, then grouped
        // move, centre and position actions. Controller actions for effect 719 are layered in by
        // the nested overlay and blend calls. It ends with the reverse tint, a decal fade and a
        // fade action.
        ChainCombiner.combineChains(Chains.join(Sequence.blend(Sequence.blend(Sequence.blend(ChainFactory.overlay(sequence.append(applyTint(4, 8470, 0.0f, 0.75f, 0.1f)).append(buildDecalFade(14, 0.1f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(8470))).append(buildDecalFade(16, 0.1f, 0.0f, 0.75f, BinaryDecoding.rgb555ToColor(8470))).pause(1.0f).beginGroup().append(buildMoveAction((byte) 2, (short) 1818, 0, 14, 0.0f, 0.9921875f, caster)).append(buildCenterEffect(0, 0, 0.0f, 800.0f)).append(buildMoveAction((byte) 2, (short) 1376, 0, 14, 833.3333f, 0.0f, caster)).append(buildPositionAction(1, 0.6f)).endGroup().beginGroup().append(applyTint(2, 31, 0.0f, 0.5f, 0.075f)).append(buildDecalFade(16, 1.25f, 0.0f, 0.5f, BinaryDecoding.rgb555ToColor(31))).append(buildRefreshAction(16, 1)).add(spawnAutoEffect(719)).append(buildControllerAction(-1, 719, 0, 11, 8, 0.25f)), buildControllerAction(-1, 719, 2, 11, 8, 0.5f), 0.2f).append(buildMoveAction((byte) 2, (short) 1561, 1, 14, 0.0f, 0.9921875f, caster)).append(buildMoveAction((byte) 2, (short) 1907, 2, 14, 0.0f, 0.9921875f, caster)).append(buildMoveAction((byte) 2, (short) 1907, 1, 14, 1333.3334f, 0.9921875f, caster)).append(buildMoveAction((byte) 2, (short) 1907, 3, 14, 2600.0f, 0.9921875f, caster)), buildControllerAction(-1, 719, 1, 11, 8, 0.0f), 1.4f).append(buildScaleAnimation(16, 2, 23, 0.0f, 0.064f, 0.100097656f, -0.100097656f)), buildControllerAction(-1, 719, 2, 11, 8, 0.5f), 1.6f), buildControllerAction(-1, 719, 0, 11, 8, 0.0f), 2.6f).append(buildControllerAction(-1, 719, 3, 11, 8, 0.5f)), buildControllerAction(-1, 719, 1, 11, 8, 0.25f)).append(applyTint(2, 31, 0.5f, 0.0f, 0.075f)).append(buildDecalFade(16, 0.75f, 0.5f, 0.0f, BinaryDecoding.rgb555ToColor(31))), buildScaleAnimation(16, 2, 1, 0.0f, 0.032f, 0.100097656f, -0.100097656f)).append(buildFadeAction(0.4f, 0.0f)).endGroup();
        // Selection and visibility come back only after all the layered effects have been
        // appended.
        sequence.add(Action3.call(this::onSelectMarker));
        sequence.add(makeHiddenAction(18, false));
        sequence.append(buildFadeAction(0.4f, 0.0f));
        sequence.endGroup();
        sequence.bindTo(Pipeline3.MAIN);
        Pipeline3.start(sequence);
        return this;
    }

    public final void buildGroupEffects(Vector3 origin, int frameDelta, ActionState action) {
        buildFormation(origin, frameDelta, action);
    }

    public final void tintIcon(int frameDelta, ActionState action) {
        // Adds a tint glow in a fixed light colour to the portrait image; it is called through
        // onTint.
        ship.hud.portrait.image.add(new GlowEffect2(GlowEffect2.TINT, Color.valueOf("#FF9AA2"), 0.0f));
    }

    public final void onTint(int frameDelta, ActionState action) {
        tintIcon(frameDelta, action);
    }

    public final void clearCommands(int frameDelta, ActionState action) {
        ship.effects.clear();
    }

    public final void onDeselect(int frameDelta, ActionState action) {
        // Sets mode 0 before deselecting; the null check lets this run when the ship has no card
        // button.
        ship.setMode((byte) 0);
        Widget3 button = planner.cardButtonOf(ship);
        if (button != null) {
            button.setSelected(false);
        }
    }
}
