/*
 * Drives the visual state of one hero Unit: tint action chains started on a shared EffectList, and
 * particle effects kept in a ParticleBatch. refreshAura and stopAura run a repeating colour pulse
 * chosen from the hero's aura checks. updateBurst starts, at most once, a repeating cycle through
 * the colours from getRarityColors and then syncs every status particle effect, while setRarity
 * fades all hero actors to a rarity colour. Particle effects are tracked by key in activeEffects
 * and only exist while getParticleBatch finds a GameScreen showing this manager's board, and
 * dispose finishes every chain and removes every tracked particle effect.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.graphics.g3d.particles.TargetType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ParticleEffectManager implements Disposable
{
    /**
     * Shared zero-length result of getRarityColors when no colour set applies.
     */
    public static final Color[] EMPTY = new Color[0];
    public final BaseActor context;
    public final Unit hero;
    /**
     * Holds every chain started here; dispose marks each one finished.
     */
    public final EffectList effects;
    /**
     * Null when no aura pulse is running; refreshAura starts a pulse only while it is null.
     */
    public Chain auraEffect;
    /**
     * Null until updateBurst starts a burst cycle; once set, it is never replaced.
     */
    public Chain burstEffect;
    public Palette theme;
    public final HashMap<String, ParticleEffectExt> activeEffects;
    /**
     * Set while a setRarity fade runs and cleared by that fade's last step; until then, further
     * setRarity calls are ignored.
     */
    public boolean busy;
    public Rarity rarity;

    public ParticleEffectManager(final BaseActor context, final Unit hero) {
        this.effects = new EffectList();
        this.auraEffect = null;
        this.burstEffect = null;
        this.theme = new Palette(Theme.DEFAULT);
        this.activeEffects = new HashMap<String, ParticleEffectExt>();
        this.busy = false;
        this.rarity = Rarity.NONE;
        this.context = context;
        this.hero = hero;
    }

    /**
     * Returns at once when the hero has no actor. Otherwise it starts a chain that sets the
     * actor's colour to transparent black, fades it to opaque black and back over 0.05 each, waits
     * 0.05, and calls repeat(2, 0.05f) on the sequence.
     */
    public final void startTrail() {
        final Actor actor;
        if ((actor = this.hero.view.actor) == null) {
            return;
        }
        ((Chain)Chain.obtain().sequence().add(Action3.colorInstant(10, actor).color(0.0f, 0.0f, 0.0f, 0.0f)).add(Action3.colorTo(actor, 10, 0.05f).color(0.0f, 0.0f, 0.0f, 1.0f)).add(Action3.colorTo(actor, 10, 0.05f).color(0.0f, 0.0f, 0.0f, 0.0f)).delay(0.05f).end().repeat(2, 0.05f)).start(this.effects);
    }

    /**
     * Does nothing when no aura runs. Marking the chain finished ends the pulse; the tint is then
     * either set to clear at once or faded to clear over 0.25 by a new chain.
     */
    public final synchronized void stopAura(final boolean immediate) {
        if (this.auraEffect != null) {
            this.auraEffect.finished = true;
            this.auraEffect = null;
            if (immediate) {
                ((TintComponent)this.hero.view.actor.entity.getComponent(TintComponent.TYPE)).color.set(Color.CLEAR);
            }
            else {
                Chain.obtain().sequence().add(Action3.colorTo(this.hero.view.actor.entity, 10, 0.25f).color(Color.CLEAR.r, Color.CLEAR.g, Color.CLEAR.b, Color.CLEAR.a)).end().start(this.effects);
            }
        }
    }

    /**
     * Colour priority is red (or redAuraForced), then yellow, purple, magenta and cyan, else
     * clear. A pulse starts only when the colour is not clear and no pulse is running, so a
     * running pulse keeps its old colour until stopAura ends it, and a clear result leaves it
     * running.
     */
    public final synchronized void refreshAura() {
        if (!this.hero.auraEnabled) {
            this.stopAura(false);
            return;
        }
        final Color color;
        if (this.hero.showsRedAura() || this.hero.redAuraForced) {
            color = Color.RED;
        }
        else if (this.hero.showsYellowAura()) {
            color = Color.YELLOW;
        }
        else if (this.hero.showsPurpleAura()) {
            color = Color.PURPLE;
        }
        else if (this.hero.showsMagentaAura()) {
            color = Color.MAGENTA;
        }
        else if (this.hero.showsCyanAura()) {
            color = Color.CYAN;
        }
        else {
            color = Color.CLEAR;
        }
        if (!Objects.equals(color, Color.CLEAR) && this.auraEffect == null) {
            final Actor actor = this.hero.view.actor;
            // The pulse waits RandomUtil.range(10, 15) / 10 before starting (for example 12 gives
            // 1.2), fades to the colour at half alpha over 3.5, fades back to clear over 3.5, and
            // is repeated with a count of Short.MAX_VALUE.
            this.auraEffect = (Chain)((Chain)Chain.obtain().sequence().delay(RandomUtil.range(10, 15) / 10.0f).add(Action3.colorTo(actor.entity, 10, 3.5f).color(color.r, color.g, color.b, 0.5f)).add(Action3.colorTo(actor.entity, 10, 3.5f).color(Color.CLEAR.r, Color.CLEAR.g, Color.CLEAR.b, Color.CLEAR.a)).end().repeat(Short.MAX_VALUE, 0.0f)).start(this.effects);
        }
    }

    public final void updateBurst() {
        final Palette current;
        // The Palette is rebuilt only when the hero's theme differs by reference from the one it
        // was built from.
        if ((current = this.theme).theme != this.hero.theme) {
            this.theme = new Palette(this.hero.theme);
        }
        final Actor actor = this.hero.view.actor;
        // Once burstEffect is set, this block is skipped for good; heroes that match neither
        // branch are checked again on every call.
        if (this.burstEffect == null) {
            // This is the same condition as the six-colour case in getRarityColors, so
            // rarityColors[0] below always exists.
            if (this.hero.getTypeId() == 250 && this.hero.isEventActive() && this.hero.player.profile.variant != ValueEnum.DEFAULT) {
                final BoardState board;
                (board = this.context.board).mode = 4;
                board.modeValue = 1121;
                final Unit hero;
                (hero = this.hero).scale = 1.33f;
                hero.applyScale();
                final Color[] rarityColors = this.getRarityColors();
                final Color color = rarityColors[0];
                if (!actor.entity.has(GlowEffect2.GLOW_TYPE)) {
                    actor.addGlow(color, 1.4f);
                }
                final Chain chain = Chain.obtain();
                // Each colour takes 1.8 in turn, then the cycle returns to the first colour so
                // that each repeat starts where the last one ended.
                for (final Color color2 : rarityColors) {
                    chain.add(Action3.colorTo(actor.entity, 11, 1.8f).color(color2.r, color2.g, color2.b, color2.a));
                }
                chain.add(Action3.colorTo(actor.entity, 11, 1.8f).color(color.r, color.g, color.b, color.a));
                chain.repeat(Short.MAX_VALUE, 0.0f);
                (this.burstEffect = chain).start(this.effects);
                this.refreshEffect(StatusEffectType.BIG_CHICKEN_FLAP);
                final String label = Text.format(5063, Text.get(150250));
                this.hero.statusText = "";
                this.hero.player.profile.label = label;
                this.hero.panel.update();
            }
            else {
                final PlayerData player = this.hero.player;
                if (player.isRegistered() && player.faction == Faction.PRIMARY) {
                    final Color[] rarityColors2;
                    // A registered hero with type id 1024 gets EMPTY from getRarityColors, so this
                    // length check leaves it without a glow or burst.
                    if ((rarityColors2 = this.getRarityColors()).length >= 1) {
                        final Color color3 = rarityColors2[0];
                        if (!actor.entity.has(GlowEffect2.GLOW_TYPE)) {
                            actor.addGlow(color3, 1.3f);
                        }
                        final Chain chain2 = Chain.obtain();
                        for (final Color color4 : rarityColors2) {
                            chain2.add(Action3.colorTo(actor.entity, 11, 4.0f).color(color4.r, color4.g, color4.b, color4.a));
                        }
                        chain2.add(Action3.colorTo(actor.entity, 11, 4.0f).color(color3.r, color3.g, color3.b, color3.a));
                        chain2.repeat(Short.MAX_VALUE, 0.0f);
                        (this.burstEffect = chain2).start(this.effects);
                        this.hero.panel.update();
                    }
                }
            }
        }
        // Runs on every call, whether or not a burst was started.
        this.refreshAllEffects();
    }

    public final void refreshAllEffects() {
        final StatusEffectType[] values;
        final int length = (values = StatusEffectType.VALUES).length;
        int i = 0;
        while (i < length) {
            final StatusEffectType statusEffectType;
            // Each status effect type's key is turned on or off by that type's own test on the
            // hero.
            this.setEffectActive((statusEffectType = values[i]).key, statusEffectType.test(this.hero));
            ++i;
        }
    }

    public final void refreshEffect(final StatusEffectType statusEffectType) {
        this.setEffectActive(statusEffectType.key, statusEffectType.test(this.hero));
    }

    /**
     * Ends every chain in the list, cancels the aura and burst if they are set, then drops the
     * particle effects; if no batch is found, activeEffects is left as it is.
     */
    @Override
    public final synchronized void dispose() {
        final EffectList effects;
        for (int size = (effects = this.effects).effects.size(), i = 0; i < size; ++i) {
            ((ActionState)effects.effects.get(i)).finished = true;
        }
        if (this.auraEffect != null) {
            this.auraEffect.cancel();
        }
        if (this.burstEffect != null) {
            this.burstEffect.cancel();
        }
        this.removeAllEffects();
    }

    public final synchronized void setRarity(final Rarity rarity) {
        // Skips while a previous fade runs, when the rarity is unchanged, or when any hero actor's
        // tint already equals the rarity colour; in that last case the rarity field is not updated
        // either.
        if (this.busy || this.rarity == rarity) {
            return;
        }
        final Color color = rarity.color;
        for (final Actor actor : this.hero.getActors()) {
            if (actor.tint.color.equals(color)) {
                return;
            }
        }
        // Any rarity but NONE ends the aura pulse; returning to NONE restarts the pulse through
        // refreshAura after the fade.
        if (rarity != Rarity.NONE && this.auraEffect != null) {
            this.auraEffect.finished = true;
            this.auraEffect = null;
        }
        this.busy = true;
        this.rarity = rarity;
        final Chain chain = Chain.obtain();
        // All hero actors fade to the rarity colour in parallel over 0.14.
        chain.parallel();
        for (final Actor actor2 : this.hero.getActors()) {
            chain.add(Action3.colorTo(actor2, 10, 0.14f).color(color.r, color.g, color.b, color.a));
        }
        chain.end();
        if (rarity == Rarity.NONE) {
            chain.add(Action3.call((delta, action) -> this.refreshAura()));
        }
        chain.add(Action3.call((delta, action) -> this.busy = false));
        chain.start(this.effects);
    }

    /**
     * Without a batch, neither the batch nor activeEffects is changed.
     */
    public final synchronized void removeEffect(final String key) {
        final ParticleBatch particleBatch;
        if ((particleBatch = this.getParticleBatch()) == null) {
            return;
        }
        particleBatch.remove(this.activeEffects.get(key));
        this.activeEffects.remove(key);
    }

    public final synchronized void removeAllEffects() {
        final ParticleBatch particleBatch;
        if ((particleBatch = this.getParticleBatch()) == null) {
            return;
        }
        for (final Map.Entry<String, ParticleEffectExt> entry : this.activeEffects.entrySet()) {
            particleBatch.remove(entry.getValue());
        }
        this.activeEffects.clear();
    }

    /**
     * Acts once per key: an effect is added only when it is active and not yet tracked, and
     * removed only when it is inactive and tracked. With no actor nothing changes, and with no
     * batch the effect is not recorded, so a later call tries again.
     */
    public final void setEffectActive(final String key, final boolean active) {
        if (this.hero.view.actor == null) {
            return;
        }
        final boolean containsKey = this.activeEffects.containsKey(key);
        if (active && !containsKey) {
            final CasterPosition position = this.hero.getPosition();
            synchronized (this) {
                final ParticleBatch particleBatch;
                if ((particleBatch = this.getParticleBatch()) != null) {
                    final ParticleEffectExt effect;
                    (effect = particleBatch.obtain(key)).setPositionForAllControllers(TargetType.CASTER, position);
                    effect.init();
                    effect.start();
                    particleBatch.addEffect(effect);
                    this.activeEffects.put(key, effect);
                }
            }
        }
        else if (!active && containsKey) {
            this.removeEffect(key);
        }
    }

    /**
     * Every call except the EMPTY case builds a new array by parsing hex colour strings; the EMPTY
     * case returns the shared array.
     */
    public final Color[] getRarityColors() {
        final PlayerData player = this.hero.player;
        if (this.hero.getTypeId() == 250 && this.hero.isEventActive() && this.hero.player.profile.variant != ValueEnum.DEFAULT) {
            final Color[] colors;
            final Color[] result = colors = new Color[6];
            colors[0] = Color.valueOf("#FF9AA2");
            colors[1] = Color.valueOf("#FFB7B2");
            colors[2] = Color.valueOf("#FFDAC1");
            colors[3] = Color.valueOf("#E2F0CB");
            colors[4] = Color.valueOf("#B5EAD7");
            colors[5] = Color.valueOf("#bfbbf6");
            return result;
        }
        if (player.isRegistered() && this.hero.getTypeId() != 1024) {
            // The roster class of the hero's slot picks the colour set by ordinal; several
            // ordinals share one set, and any unlisted ordinal takes the default four colours.
            switch (player.getRoster().classOf(this.hero.getSlot()).ordinal()) {
                case 6:
                case 12: {
                    final Color[] colors;
                    final Color[] result = colors = new Color[3];
                    colors[0] = Color.valueOf("#E2F0CB");
                    colors[1] = Color.valueOf("#c1df90");
                    colors[2] = Color.valueOf("#fff7c2");
                    return result;
                }
                case 14: {
                    final Color[] colors;
                    final Color[] result = colors = new Color[4];
                    colors[0] = Color.valueOf("#FF9AA2");
                    colors[1] = Color.valueOf("#FFDAC1");
                    colors[2] = Color.valueOf("#ff9ad5");
                    colors[3] = Color.valueOf("#FFDAC1");
                    return result;
                }
                case 13: {
                    final Color[] colors;
                    final Color[] result = colors = new Color[3];
                    colors[0] = Color.valueOf("#fff7c2");
                    colors[1] = Color.valueOf("#FFDAC1");
                    colors[2] = Color.valueOf("#fff8f4");
                    return result;
                }
                case 11: {
                    final Color[] colors;
                    final Color[] result = colors = new Color[4];
                    colors[0] = Color.valueOf("#76cdff");
                    colors[1] = Color.valueOf("#c2fff7");
                    colors[2] = Color.valueOf("#7689ff");
                    colors[3] = Color.valueOf("#c2fff7");
                    return result;
                }
                case 16: {
                    final Color[] colors;
                    final Color[] result = colors = new Color[4];
                    colors[0] = Color.valueOf("#6e2417");
                    colors[1] = Color.valueOf("#2f0a29");
                    colors[2] = Color.valueOf("#122b58");
                    colors[3] = Color.valueOf("#2f0a29");
                    return result;
                }
                case 3:
                case 7:
                case 17: {
                    final Color[] colors;
                    final Color[] result = colors = new Color[4];
                    colors[0] = Color.valueOf("#6e2417");
                    colors[1] = Color.valueOf("#2f0a29");
                    colors[2] = Color.valueOf("#59134e");
                    colors[3] = Color.valueOf("#2f0a29");
                    return result;
                }
                case 2:
                case 15: {
                    final Color[] colors;
                    final Color[] result = colors = new Color[4];
                    colors[0] = Color.valueOf("#c2fff7");
                    colors[1] = Color.valueOf("#f5fffe");
                    colors[2] = Color.valueOf("#c2fff7");
                    colors[3] = Color.valueOf("#f5fffe");
                    return result;
                }
                case 1:
                case 4:
                case 5:
                case 10: {
                    final Color[] colors;
                    final Color[] result = colors = new Color[4];
                    colors[0] = Color.valueOf("#fff7c2");
                    colors[1] = Color.valueOf("#FFDAC1");
                    colors[2] = Color.valueOf("#FFB7B2");
                    colors[3] = Color.valueOf("#FFDAC1");
                    return result;
                }
                default: {
                    final Color[] colors;
                    final Color[] result = colors = new Color[4];
                    colors[0] = Color.valueOf("#fff7c2");
                    colors[1] = Color.valueOf("#fff8f4");
                    colors[2] = Color.valueOf("#FFDAC1");
                    colors[3] = Color.valueOf("#fff8f4");
                    return result;
                }
            }
        }
        return ParticleEffectManager.EMPTY;
    }

    /**
     * Returns the panel's batch only when the tutorial state's battle view is a GameScreen whose
     * HUD board equals this manager's board; otherwise it returns null, and each caller then skips
     * its work.
     */
    public final ParticleBatch getParticleBatch() {
        final BattleViewBase screen;
        if ((screen = GameGlobals.tutorialState.battleView) instanceof GameScreen && Objects.equals(screen.hud.board, this.context.board)) {
            return screen.getPanel();
        }
        return null;
    }
}
