/*
 * Runs a hall-of-fame presentation as a phase machine. Each frame, renderContent draws the 2D
 * background for the current phase, then calls advancePhase, which does each phase's one-time
 * setup and starts its tweens. Phase 0 fades in a tint over the hof texture, phase 1 presents each
 * party slot in turn, phase 2 lines every actor up over scrolling backgrounds beside a trainer
 * panel, and phase 3 means complete. onLoad fills parallel per-slot arrays and loads effects
 * through the particle system that initScreen creates, so initScreen must run first.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

import java.text.NumberFormat;

public final class HallOfFameScreen extends BaseScreen {
    /**
     * Line-up origin for phase 2: slot i ends at x = -2.25 + 0.8·i, plus 0.3 past index 2, so slot
     * 3 lands at x 0.45.
     */
    public static final Vector3 START_POSITION = new Vector3(-2.25f, 0f, 0.8f);

    public Texture[] backgroundTextures;
    public int backgroundWidth;
    public int backgroundHeight;
    public Texture hofTexture;

    /**
     * Parallel arrays indexed by party slot; a null slot leaves its entries null, and spawnActions
     * is set only for slots drawn through a renderer.
     */
    public Card[] spawnSlots;
    public ParticleEffectExt[] spawnEffects;
    public Actor[] glowEffects;
    public ParticleRenderer[] spawnActions;
    public Color[] trailColors;
    public ParticleEffectExt trainerEffect;
    public ParticleEffectExt partyTrailEffect;
    public ParticleBatchEffect particleBatch;
    public ParticleBatch particleSystem;
    public Batch2 spriteBatch;
    public HallOfFameScreen2 stage2;

    /**
     * Runs from 0 to 3, and 3 makes isComplete true; advancePhase, onSequenceDone and finish2
     * change it.
     */
    public int phase;
    public int currentIndex;
    public int scrollX;
    /**
     * Sum of delta since the last phase or slot change.
     */
    public float phaseTime;
    /**
     * Makes each phase's or slot's setup run once; it is cleared whenever phase or currentIndex
     * moves on.
     */
    public boolean phaseStarted;

    /**
     * A copy, so tweening it never alters the shared Color.WHITE; it tints the hof texture in
     * phases 0 and 1.
     */
    public final Color tint = Color.WHITE.cpy();
    /**
     * In phase 1, a non-null value marks that the final fade-out has started, so that fade-out
     * starts only once.
     */
    public Chain currentSequence;
    /**
     * Looping sound settings captured in initScreen (0 when no sound loops) and restored in
     * cleanup.
     */
    public short speedCode;
    public byte priority;
    public boolean fastMode = false;

    public HallOfFameScreen(byte variant) {
	super(true);
    }

    @Override
    public void onLoad() {
	// backgroundWidth sums every texture's width, while backgroundHeight keeps the last one's
	// height; phase 2 uses both to size the scroll loop.
	backgroundTextures = Assets.getInstance().getBackgroundTextures();
	for (Texture bg : backgroundTextures) {
	    backgroundWidth += bg.getWidth();
	    backgroundHeight = bg.getHeight();
	}
	hofTexture = Assets.getInstance().getTexture("hof");

	// The per-slot arrays take their size from the party slot list, and spawnSlots takes that many
	// leading entries of the party array.
	Card[] partySlots = GameGlobals.versionInfo.getSlot(Config.PARTY).slotArray();
	spawnSlots = new Card[GameGlobals.versionInfo.getSlot(Config.PARTY).slots.size()];
	System.arraycopy(partySlots, 0, spawnSlots, 0, spawnSlots.length);

	spawnEffects = new ParticleEffectExt[spawnSlots.length];
	glowEffects = new Actor[spawnSlots.length];
	spawnActions = new ParticleRenderer[spawnSlots.length];
	trailColors = new Color[spawnSlots.length];

	// particleSystem only exists after initScreen. trainerEffect plays in phase 2, and
	// partyTrailEffect plays behind each slot in phase 1.
	trainerEffect = particleSystem.load("special/hof");
	trainerEffect.init();
	disposables.add(trainerEffect);

	partyTrailEffect = particleSystem.load("special/hof_party_trail");
	partyTrailEffect.init();
	disposables.add(partyTrailEffect);

	for (int i = 0; i < spawnSlots.length; i++) {
	    Card slot = spawnSlots[i];
	    if (slot == null) {
		continue;
	    }

	    PokemonData pokemon = slot.owner;
	    MonsterType type = slot.getCurrentState();

	    // Outside fastMode every slot tries the frame sprite; in fastMode only display species of
	    // 1000 and above do, and the rest fall to a particle renderer.
	    boolean useSprite = !fastMode || pokemon.getDisplaySpecies() >= 1000;

	    Actor sprite;
	    if (useSprite && Sprites.INSTANCE.isAvailable(slot.getPlayability(), pokemon.getDisplaySpecies(), false, pokemon.isFlagA())) {
		// Each frame's texture is collected in order, and its entry is tagged with this screen.
		Entry2[] animFrames = Sprites.INSTANCE
			.getSprites(slot.getPlayability(), pokemon.getDisplaySpecies(), false, pokemon.isFlagA());
		TextureRegion[] frames = new TextureRegion[animFrames.length];
		for (int frame = 0; frame < frames.length; frame++) {
		    frames[frame] = animFrames[frame].getTexture();
		    animFrames[frame].addTag(this);
		}

		float scale = Sprites.INSTANCE.getScale((byte) 0, pokemon.getDisplaySpecies());
		// A zero scale from the lookup falls back to 1.
		if (scale == 0f) {
		    scale = 1f;
		}

		sprite = Actor.animated(frames, scale);
		if (Sprites.INSTANCE.hasAnimation(slot.getPlayability(), pokemon.getDisplaySpecies(), false, pokemon.isFlagA())) {
		    int[] durations = Sprites.INSTANCE
			    .getFrameDurations(slot.getPlayability(), pokemon.getDisplaySpecies(), false, pokemon.isFlagA());
		    // A positive first duration turns the list into one average frame time: durations 100,
		    // 60 and 80 total 240, which gives 80 per frame, or 0.08 after dividing by 1000.
		    // Otherwise frames run at 0.05 each.
		    if (durations != null && durations[0] > 0) {
			int total = 0;
			for (int d : durations) {
			    total += d;
			}
			float avgFrameDuration = total / (float) durations.length / 1000.0f;
			if (sprite.pathAnimation != null) {
			    sprite.pathAnimation.frameDuration = avgFrameDuration;
			    int frameCount = sprite.pathAnimation.frames.length;
			}
		    } else if (sprite.pathAnimation != null) {
			sprite.pathAnimation.frameDuration = 0.05f;
			int frameCount = sprite.pathAnimation.frames.length;
		    }
		    if (sprite.pathAnimation != null) {
			sprite.pathAnimation.playMode = PlayMode.LOOP;
		    }
		}
		// Begins hidden, with a zero tint alpha.
		sprite.setTint(1f, 1f, 1f, 0f);
	    } else {
		// Fallback path: a particle renderer at zoom 4, disposed with the screen and run by update
		// while its slot is animated.
		spawnActions[i] = Sprites.INSTANCE.createRenderer(pokemon.getDisplaySpecies(), false, slot.getPlayability(), pokemon.isFlagA(),
			slot.computeHash());
		spawnActions[i].setZoom(4.0f);
		disposables.add(spawnActions[i]);
		sprite = Actor.fromParticles(spawnActions[i]);
	    }

	    // flagH slots draw a quarter larger, at 0.0125 against 0.01.
	    float scale = pokemon.isFlagH() ? 0.0125f : 0.01f;
	    sprite.baseScale = scale;
	    sprite.setScale(scale);
	    // Every actor starts at (0.25, 0, 1), oriented along Z with the camera's up vector; phases
	    // 1 and 2 move it from there.
	    sprite.setPositionXYZ(0.25f, 0f, 1.0f);
	    sprite.applyLookAt(Vector3.Z, camera.up);
	    sprite.updateTransform();
	    glowEffects[i] = sprite;

	    // The slot type's palette color becomes the screen tint target when this slot is shown in
	    // phase 1.
	    trailColors[i] = ColorPalette.colorMap.get(type).toColor();

	    // flagB is checked before flagA, so a slot with both gets the first effect; every other
	    // slot gets an effect named after its type.
	    if (pokemon.isFlagB()) {
		spawnEffects[i] = particleSystem.load("custom/spawn_s_shiny_cont");
	    } else if (pokemon.isFlagA()) {
		spawnEffects[i] = particleSystem.load("custom/spawn_shiny_cont");
	    } else {
		spawnEffects[i] = particleSystem.load("special/type_" + type.typeName);
	    }
	    disposables.add(spawnEffects[i]);
	}
    }

    @Override
    public ShaderProvider createViewportBatch() {
	return new ViewportBatch();
    }

    @Override
    public void initScreen() {
	super.initScreen();
	// Fixed camera framing; the particle objects built below are what onLoad later loads effects
	// into.
	camera.heightOffset = 3.0f;
	Vector3 offset = camera.positionOffset;
	offset.x = 0f;
	offset.y = -1.0f;
	offset.z = -3.25f;
	camera.setPosition(0f, 0.5f, 1f);
	BackdropEffect backdrop = new BackdropEffect(camera);
	particleBatch = new ParticleBatchEffect(100, backdrop);
	particleSystem = new ParticleBatch(camera, 0);
	// The current level's particle data is loaded and the emitter reset before any effect is
	// added.
	particleSystem.load(GameGlobals.currentLevel.particleData);
	particleSystem.emitter.reset();

	spriteBatch = new Batch2();
	disposables.add(spriteBatch);
	disposables.add(particleBatch);
	disposables.add(backdrop);
	disposables.add(particleSystem);

	// The overlay stage is appended after the root widget's existing children; advancePhase binds
	// slots to it and fills its trainer panel, and cleanup releases it.
	stage2 = new HallOfFameScreen2();
	GameRoot.rootWidget.addChild(GameRoot.rootWidget.getChildCount(), stage2);
	stage2.init();
	stage2.layout();

	// Captured before phase 0 switches the looping sound, so cleanup can restart the previous
	// loop.
	speedCode = GameGlobals.screenManager.loopingSound != null ? GameGlobals.screenManager.loopingSound.getSpeedCode() : 0;
	priority = GameGlobals.screenManager.loopingSound != null ? GameGlobals.screenManager.loopingSound.getPriority() : 0;

	this.resize(ServiceRegistry.assetLoader.getScreenWidth(), ServiceRegistry.assetLoader.getScreenHeight());
    }

    @Override
    public void resize(int width, int height) {
	super.resize(width, height);
	// Viewport units with the origin at the bottom left, so full-screen draws span 0 to width by 0
	// to height.
	spriteBatch.projectionMatrix.setToOrtho2D(0, 0, targetViewport.width, targetViewport.height);
    }

    @Override
    public boolean handleInput(Event2 event) {
	// Opens a confirm dialog whose accept handler jumps straight to phase 3, ending the screen.
	// Escape asks as B does: the focus takes both as its back key (PlatformIdRemap.idsUnused1).
	if (InputUtil.isKeyEvent(event.type) && event.isPressed()
		&& (Suit.primaryKey != null && Suit.primaryKey.matches(event.keyCode)
			|| Suit.secondaryKey != null && Suit.secondaryKey.matches(event.keyCode) || Suit.ESCAPE.matches(event.keyCode))
		|| InputUtil.isPointer(event.type) && event.button == 0 && event.type == 3) {
	    GameRoot.rootWidget.addChild(GameRoot.rootWidget.getChildCount(),
		    new ConfirmDialog5(Text.getString(6150), this::finish2, stage2));
	    // The event is consumed, and every qualifying press adds another dialog.
	    return true;
	}

	return false;
    }

    @Override
    public void cleanup() {
	super.cleanup();
	// Restores the loop captured in initScreen, replacing the one phase 0 started.
	GameGlobals.screenManager.startLoop(priority, speedCode, false, true);
	stage2.release();
    }

    @Override
    public void resetTimers() {
	super.resetTimers();
	phase = 0;
	phaseTime = 0f;
	currentIndex = 0;
	phaseStarted = false;
    }

    @Override
    public void update() {
	super.update();
	// Phase 1 animates only the slot on show, with a bound because currentIndex reaches the array
	// length after the last slot; phase 2 animates all. A renderer action runs before its actor
	// advances.
	if (phase == 1 && currentIndex < glowEffects.length) {
	    ParticleRenderer action = spawnActions[currentIndex];
	    if (action != null) {
		action.run();
	    }

	    glowEffects[currentIndex].advance(delta);
	    glowEffects[currentIndex].updateTransform();
	} else if (phase == 2) {
	    for (int i = 0; i < glowEffects.length; i++) {
		ParticleRenderer action = spawnActions[i];
		if (action != null) {
		    action.run();
		}

		glowEffects[i].advance(delta);
		glowEffects[i].updateTransform();
	    }
	}
    }

    @Override
    public void renderContent() {
	spriteBatch.begin();
	// Phases 0 and 1 draw the hof texture full screen under the tweened tint; phase 2 draws the
	// backgrounds untinted.
	if (phase == 0) {
	    spriteBatch.color.set(tint);
	    spriteBatch.packedColor = tint.toFloatBits();
	    spriteBatch.draw(hofTexture, 0f, 0f, targetViewport.width, targetViewport.height);
	} else if (phase == 1) {
	    spriteBatch.color.set(tint);
	    spriteBatch.packedColor = tint.toFloatBits();
	    spriteBatch.draw(hofTexture, 0f, 0f, targetViewport.width, targetViewport.height);
	} else if (phase == 2) {
	    spriteBatch.color.set(Color.WHITE);
	    spriteBatch.packedColor = Color.WHITE.toFloatBits();
	    if (backgroundTextures.length == 1) {
		spriteBatch.draw(backgroundTextures[0], 0f, 0f, targetViewport.width, targetViewport.height);
	    } else {
		// Width of one full set of backgrounds scaled to the viewport height, at least 1 so the
		// modulo below is defined: a viewport height of 768 over a background height of 256 gives
		// 3, and 3 times a total width of 1024 gives 3072.
		int totalWidth = (int) Math.max(1f,
			targetViewport.height / Math.max(backgroundHeight, 1) * (float) Math.max(backgroundWidth, 1));
		long elapsedNanos = Clock.time;
		int scrollSpeed = 22000000;
		// Moves one pixel per 22,000,000 of Clock.time, wraps to one set and negates so the tiles
		// move left: a time of 100,000,000,000 gives 4545, which wraps to 1473, so drawing starts
		// at -1473.
		scrollX = -(int) (elapsedNanos / scrollSpeed % totalWidth);

		// tile the backgrounds side by side until the viewport width is covered
		while (scrollX < targetViewport.width) {
		    for (Texture bg : backgroundTextures) {
			// Each texture is scaled to the viewport height, keeping its aspect ratio, and whole
			// sets repeat until one passes the right edge.
			int scaledWidth = (int) Math.max(1f, targetViewport.height / bg.getHeight() * (float) bg.getWidth());
			spriteBatch.draw(bg, scrollX, 0f, scaledWidth, targetViewport.height);
			scrollX += scaledWidth;
		    }
		}
	    }
	}

	spriteBatch.end();
	// Called between the 2D pass and the 3D pass, so a phase change made here already decides
	// which actors are drawn this frame.
	advancePhase();
	particleBatch.render();

	if (phase == 1) {
	    // currentIndex equals the length once every slot has been shown, so the bound keeps the
	    // lookup in range.
	    if (currentIndex < glowEffects.length) {
		batch.render(glowEffects[currentIndex]);
	    }
	} else if (phase == 2) {
	    for (Actor glow : glowEffects) {
		batch.render(glow);
	    }
	}

	// The particle system is stepped and drawn every frame in every phase, then queued for
	// rendering.
	particleSystem.update(delta);
	particleSystem.begin();
	particleSystem.draw();
	particleSystem.end();
	RenderQueue.submit(particleSystem);
    }

    public void advancePhase() {
	// The phase blocks are plain ifs, not else-ifs, so when one phase ends here the next phase's
	// setup runs in the same call.
	phaseTime += delta;

	if (phase == 0) {
	    if (!phaseStarted) {
		// Switches to a fixed looping track; cleanup puts back the one saved in initScreen.
		GameGlobals.screenManager.startLoop((byte) 2, (short) 1016, true, true);
		tint.set(Color.BLACK);
		currentSequence = Chain.create();
		// The tint goes from black to mid grey over 1.0 with Quad in-out easing, the same span
		// phase 0 waits before moving on.
		Action3 fadeIn = Action3.to(tint, 0, 1.0f).setTarget(0.5f, 0.5f, 0.5f, 1.0f);
		fadeIn.easing = Quad.INOUT;
		currentSequence.append(fadeIn);
		currentSequence.start(tweens);
		phaseStarted = true;
	    }

	    if (phaseTime > 1.0f) {
		++phase;
		phaseTime = 0f;
		phaseStarted = false;
		currentSequence = null;
	    }
	}

	if (phase == 1) {
	    if (currentIndex < spawnSlots.length) {
		if (!phaseStarted) {
		    // Setup for one slot runs once: sound, overlay binding, fresh particles and three
		    // tweens. After phaseTime passes 4, the next slot starts.
		    Card slot = spawnSlots[currentIndex];
		    Actor glow = glowEffects[currentIndex];

		    float pitch = 1.0f;
		    if (slot.owner.isFlagH()) {
			// flagH slots get a pitch from MathHelper.randomRange and a blend: yellow at 1.0 when
			// flagA is also set, red at 0.8 otherwise.
			pitch = MathHelper.randomRange(0.6f, 0.5f, 1.0f);
			if (slot.owner.isFlagA()) {
			    glow.addBlend(Palette3.YELLOW, 1.0f);
			} else {
			    glow.addBlend(Palette3.RED, 0.8f);
			}
		    }

		    SoundPlayer.playSoundWithVolume(slot.owner.species, slot.owner.forme, pitch, 0.0f, slot.owner.isFlagH());
		    stage2.bind(tweens, slot);

		    // Clearing first leaves only the shared trail and this slot's spawn effect running.
		    particleSystem.clear();
		    particleSystem.addEffect(partyTrailEffect);
		    partyTrailEffect.start();

		    ParticleEffectExt effect = spawnEffects[currentIndex];
		    particleSystem.addEffect(effect);
		    effect.start();

		    // The color alpha is zeroed before the tweens start, so each slot begins from the same
		    // state.
		    glow.getColor().a = 0f;
		    Color trailColor = trailColors[currentIndex];

		    Action3 fadeGlow = Action3.to(glow, 9, 0.5f);
		    fadeGlow.targetValues[0] = 1f;
		    fadeGlow.easing = Quad.INOUT;
		    Action3 rise = Action3.to(glow, 4, 0.5f).setTargetPosition(0f, 0.125f, 1.5f);
		    rise.easing = Quad.INOUT;
		    Action3 tintShift = Action3.to(tint, 0, 0.5f)
			    .setTarget(new float[] { trailColor.r, trailColor.g, trailColor.b, trailColor.a });
		    tintShift.easing = Quad.INOUT;

		    // All three 0.5 tweens run in parallel: tween type 9 toward 1, a move to (0, 0.125,
		    // 1.5), and the screen tint toward the slot's type color.
		    Chain.createParallel()
			    .append(fadeGlow)
			    .append(rise)
			    .append(tintShift)
			    .start(tweens);
		    phaseStarted = true;
		} else if (phaseTime > 4f) {
		    // Moving past the last slot makes currentIndex equal the length, which sends the next
		    // call to the fade-out branch.
		    ++currentIndex;
		    phaseTime = 0f;
		    phaseStarted = false;
		    currentSequence = null;
		}
	    } else if (currentSequence == null) {
		// Runs once, since currentSequence stays set until onSequenceDone; phase 1 ends only
		// through that callback, not by a timer. currentIndex - 1 is the last slot shown.
		particleSystem.clear();
		Action3 fadeOut = Action3.to(glowEffects[currentIndex - 1], 9, 0.5f);
		fadeOut.targetValues[0] = 0f;
		fadeOut.easing = Quad.INOUT;
		Action3 sink = Action3.to(glowEffects[currentIndex - 1], 4, 0.5f).setTargetPosition(0f, 0f, 0f);
		sink.easing = Quad.INOUT;
		// The tint keeps its color and drops to alpha 0.
		Action3 tintOut = Action3.to(tint, 0, 0.5f).setTarget(new float[] { tint.r, tint.g, tint.b, 0f });
		tintOut.easing = Quad.INOUT;
		currentSequence = Chain.create().beginParallel()
			.append(fadeOut)
			.append(sink)
			.append(tintOut)
			.end().append(Action3.callback(this::onSequenceDone));
		currentSequence.start(tweens);
	    }
	}

	if (phase == 2) {
	    if (!phaseStarted) {
		particleSystem.clear();
		particleSystem.addEffect(trainerEffect);
		trainerEffect.start();

		stage2.partyPanel.close();
		Entity player = GameGlobals.gameWorld.player;
		// The trainer panel is filled only when a player entity exists; the rest of the phase runs
		// either way.
		if (player != null) {
		    TableView panel = stage2.trainerPanel;
		    panel.visible = true;
		    panel.touchable = true;
		    LayoutRoot content = panel.root;
		    content.defaults.align = Align.CENTER;
		    content.setPadding(15.0f);
		    content.addLabel(Text.styled((byte) 2, Glyphs.badge, 32, 4, Text.defaultStyle)).left().table.nextRow();
		    Cell4 nameCell = content.addText(player.getName(), "trainer-name");
		    // Name padding is 10 on touch or mobile and 150 elsewhere.
		    float namePadding = GameGlobals.isTouchOrMobile() ? 10.0f : 150.0f;
		    nameCell.pad(new Insets(namePadding));
		    nameCell.table.nextRow();
		    Cell4 spacer = content.add(new Widget3());
		    spacer.expandX();
		    spacer.fillX();
		    spacer.table.nextRow();
		    // Integer division truncates, so 7,250 gives 2; the default-locale NumberFormat adds
		    // digit grouping.
		    int hours = GameGlobals.versionInfo.character.tickInterval / 3600;
		    content.addLabel(Text.format(1603, NumberFormat.getInstance().format(hours))).table.nextRow();
		    stage2.addChild(stage2.getChildCount(), stage2.trainerPanel);
		    stage2.trainerId = player.id;
		    AvatarRenderer2 portrait = new AvatarRenderer2(stage2, player);
		    stage2.hallRenderer = portrait;
		    portrait.pose = Pose.IDLE;
		    portrait.setScale(2);
		    stage2.trainerPanel.pack();
		}

		// The tint restarts as transparent white and is faded to opaque by the last step of the
		// sequence below.
		tint.set(1.0f, 1.0f, 1.0f, 0.0f);
		currentSequence = Chain.create();
		// First group, run one after another: for each actor, a 0.1 pause, then a 0.1 slide down
		// into the row.
		currentSequence.begin();

		for (int i = 0; i < glowEffects.length; i++) {
		    Actor glow = glowEffects[i];
		    glow.setTint(1f, 1f, 1f, 1f);
		    glow.colorAttr.color.set(1.0f, 1.0f, 1.0f, 1.0f);

		    Vector3 startPos = START_POSITION;
		    // Each actor starts 5 units above its place at 1.0 spacing and slides to 0.8 spacing:
		    // slot 3 goes from x 1.05, y 5 to x 0.45, y 0.
		    glow.setPositionXYZ(startPos.x + (float) i * 1.0f + (i > 2 ? 0.3f : 0.0f), startPos.y + 5.0f, startPos.z);

		    GlowEffect2 glowComp = (GlowEffect2) glow.attributes.get(GlowEffect2.GLOW_TYPE);
		    if (glowComp != null) {
			glowComp.intensity = 0.0f;
		    }

		    // A pooled action with no target serves as a pure delay.
		    Action3 pause = (Action3) Action3.pool.obtain();
		    pause.setup(null, -1, 0.0f);
		    pause.delay += 0.1f;
		    currentSequence.append(pause);
		    Action3 slide = Action3.to(glow, 4, 0.1f)
			    .setTargetPosition(startPos.x + (float) i * 0.800000011920929f + (i > 2 ? 0.3f : 0.0f), startPos.y, startPos.z);
		    slide.easing = Quad.INOUT;
		    currentSequence.append(slide);
		}

		currentSequence.end();
		// Second group, in parallel: each actor runs tween type 11 toward 0, then a callback
		// copies its opacity into its glow intensity.
		currentSequence.beginParallel();
		for (Actor glow : glowEffects) {
		    currentSequence.begin();
		    Action3 fade = Action3.to(glow, 11, 0.3f);
		    fade.targetValues[0] = 0.0f;
		    fade.easing = Quad.INOUT;
		    currentSequence.append(fade);
		    currentSequence.append(Action3.callback((index, source) -> syncTrailAlpha(glow, index, source)));
		    currentSequence.end();
		}
		currentSequence.end();

		// Last, the tint fades to opaque white over 0.5.
		currentSequence.beginParallel();
		Action3 fadeTint = Action3.to(tint, 0, 0.5f).setTarget(1.0f, 1.0f, 1.0f, 1.0f);
		fadeTint.easing = Quad.INOUT;
		currentSequence.append(fadeTint);
		currentSequence.end();

		currentSequence.start(tweens);
		phaseStarted = true;
	    }

	    // Phase 2 lasts until phaseTime passes 10, counted from its setup, and then phase 3 makes
	    // isComplete true.
	    if (phaseTime > 10.0f) {
		++phase;
		phaseTime = 0f;
		phaseStarted = false;
		currentSequence = null;
	    }
	}
    }

    /**
     * Callback at the end of phase 1's fade-out: moves to phase 2 and clears the setup state, so
     * phase 2's setup runs on the next advancePhase call.
     */
    public void onSequenceDone(int index, ActionState source) {
	++phase;
	phaseTime = 0f;
	phaseStarted = false;
	currentSequence = null;
    }

    /**
     * Copies the actor's opacity into its glow intensity when the actor has a glow attribute;
     * otherwise it does nothing.
     */
    public static void syncTrailAlpha(Actor glow, int index, ActionState source) {
	GlowEffect2 glowComp = (GlowEffect2) glow.attributes.get(GlowEffect2.GLOW_TYPE);
	if (glowComp != null) {
	    glowComp.intensity = glow.opacity;
	}
    }

    /**
     * Reached after phase 2's time runs out, or at once through finish2.
     */
    @Override
    public boolean isComplete() {
	return phase == 3;
    }

    /**
     * Accept action of the confirm dialog from handleInput; jumps to phase 3 from any phase.
     */
    public void finish2() {
	phase = 3;
    }
}
