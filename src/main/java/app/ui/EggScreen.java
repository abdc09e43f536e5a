/*
 * Runs a hatching cutscene. onLoad builds an animated scene model, eggSprite (from species frames
 * or a rendered model), shellSprite, and a tween chain that hops and shakes shellSprite; it also
 * sets the host page text and starts sounds. update keeps the host page attached as the active
 * overlay and posts the renderers. renderContent picks shellSprite's frame by elapsed time and
 * draws it while the chain runs, then starts the particle effect and shows eggSprite from 5.2 s
 * on. initScreen must run before onLoad, which loads eggEffect from stage3. isComplete ends the
 * scene after 11 s or on dismissal.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

public final class EggScreen extends BaseScreen {
   public final Card gameContext;
   public final ReturnPage hostScreen;
   public ParticleRenderer eggModel;
   public ParticleRenderer shellModel;
   public AnimatedSprite eggSprite;
   public AnimatedSprite shellSprite;
   /**
    * Animated scene model drawn first each frame. Its first animation loops at speed 2 until
    * renderContent replays it without looping.
    */
   public Sprite particleController;
   public ParticleBatchEffect particleBatch;
   /**
    * Particle system loaded with the level's particle data. eggEffect comes from it, and after
    * each frame's particleBatch flush it is updated, drawn and passed to batch.
    */
   public ParticleBatch stage3;
   /**
    * The root tween chain. It is nulled once finished and the effect has started; renderContent
    * treats a running chain as the shell phase.
    */
   public Chain animationSequence;
   /**
    * One-shot guard for the 6 s switch of the scene animation to non-looping with centred frames.
    */
   public boolean hatchStarted;
   public ParticleEffectExt eggEffect;
   /**
    * One-shot flags: playIntro for the cry and text change, playBurst for starting loop 1305.
    */
   public boolean playIntro = true;
   public boolean playBurst = true;
   /**
    * Set only when species sprite frames exist; it stays null when eggSprite comes from a rendered
    * model.
    */
   public Entry2[] frameRegions;

   public EggScreen(Card context, ReturnPage host) {
      super(false);
      this.gameContext = context;
      this.hostScreen = host;
   }

   @Override
   public final void initScreen() {
      super.initScreen();
      // Fixed camera with no pitch speed, height offset 0.65, a z offset of -1.8 from the origin
      // and a 50 degree field of view.
      this.camera.pitchSpeed = 0.0F;
      this.camera.heightOffset = 0.65F;
      this.camera.positionOffset.x = 0.0F;
      this.camera.positionOffset.y = 0.0F;
      this.camera.positionOffset.z = -1.8F;
      this.camera.setPosition(0.0F, 0.0F, 0.0F);
      this.camera.fieldOfView = 50.0F;
      BackdropEffect cameraWrapper = new BackdropEffect(this.camera);
      this.particleBatch = new ParticleBatchEffect(100, cameraWrapper);
      this.stage3 = new ParticleBatch(this.camera, 0);
      RomCartridge cartridge = GameGlobals.currentLevel.cartridge;
      this.stage3.load(GameGlobals.currentLevel.particleData);
      this.stage3.emitter.reset();
      // The batch, its camera wrapper and stage3 join the disposables list, as onLoad's effect and
      // renderers do.
      this.disposables.add(this.particleBatch);
      this.disposables.add(cameraWrapper);
      this.disposables.add(this.stage3);
   }

   @Override
   public final void onLoad() {
      // Needs stage3 from initScreen. The effect is only added and started in renderContent after
      // the tween chain finishes.
      this.eggEffect = this.stage3.load("special/egg");
      this.disposables.add(this.eggEffect);
      RomCartridge cartridge = GameGlobals.currentLevel.cartridge;
      Scene2 scene = Scene2.getInstance();
      // Stand-in: with no cartridge (the player's own file) no archive is read, and the model is
      // the blank placeholder that Scene2 gives for any (missing art).
      Loader loader = cartridge == null ? null : new Loader(cartridge.memoryBus.archives.get("/a/1/8/9"));
      this.particleController = scene.create(loader, 8, new int[]{6, 7, 9});
      // true loops the first animation, and speed 2 plays it at double rate.
      this.particleController.play(this.particleController.animationNames.get(0), true);
      this.particleController.speed = 2.0F;
      short species = this.gameContext.owner.getDisplaySpecies();
      float scale = 1.0F;
      int zoom = 1;
      Sprites sprites = Sprites.INSTANCE;
      // eggSprite comes from the species' sprite frames when they exist, otherwise from a renderer
      // at zoom 2.
      if(sprites.exists(this.gameContext.getPlayability(), species, false, this.gameContext.owner.isFlagA())) {
         Entry2[] frames = sprites.getFrames(this.gameContext.getPlayability(), species, false, this.gameContext.owner.isFlagA());
         this.frameRegions = sprites.getFrames(this.gameContext.getPlayability(), species, false, this.gameContext.owner.isFlagA());
         TextureRegion[] regions = new TextureRegion[this.frameRegions.length];

         for(int i = 0; i < regions.length; ++i) {
            regions[i] = frames[i].getTexture();
            frames[i].addTag(this);
         }

         this.eggSprite = AnimatedSprite.ofRegion(regions[0]);
         // Scale sizes the first frame to 64 pixels tall: a 32-pixel frame gives 2, a 128-pixel
         // frame gives 0.5.
         scale *= 64.0F / (float)regions[0].regionHeight;
      } else {
         // zoom divides the final scale: with scale 1 and zoom 2, eggSprite's scale becomes 0.0125
         // / 2 = 0.00625.
         zoom = 2;
         this.eggModel = sprites.createRenderer(species, false, this.gameContext.getPlayability(), this.gameContext.owner.isFlagA(), this.gameContext.computeHash());
         this.eggModel.setZoom(zoom);
         this.disposables.add(this.eggModel);
         this.eggSprite = AnimatedSprite.ofRegion(this.eggModel.getSprite());
      }

      // Renderer built with the ON_STATE id and the same playability, flag and hash as the species
      // model; update posts it every frame.
      this.shellModel = sprites.createRenderer(Sprites.ON_STATE, false, this.gameContext.getPlayability(), this.gameContext.owner.isFlagA(), this.gameContext.computeHash());
      this.disposables.add(this.shellModel);
      Entry2[] corners = sprites.getDotCorners();
      Bag regionBag = new Bag();
      int cornerCount = corners.length;

      for(int i = 0; i < cornerCount; ++i) {
         regionBag.add(corners[i].getTexture());
      }

      // Starts on the first dot-corner texture; renderContent replaces this texture every frame
      // with a sheet frame.
      this.shellSprite = AnimatedSprite.ofRegion(corners[0].getTexture());
      // set() overwrites the copied camera offset, so the anchor is (-0.07, 0.325, 0.2) whatever
      // the camera holds.
      Vector3 anchor = (new Vector3(this.camera.positionOffset)).set(-0.07F, 0.325F, 0.2F);
      this.eggSprite.copyPosition(anchor);
      this.eggSprite.position.set(0.0F, -0.2F, 0.2F);
      this.eggSprite.setScale(0.0125F * scale / (float)zoom);
      // shellSprite copies the anchor after it is raised by 0.3, which gives (-0.07, 0.625, 0.2).
      anchor.add(0.0F, 0.3F, 0.0F);
      this.shellSprite.copyPosition(anchor);
      this.shellSprite.setScale(0.0125F);
      // Elapsed restarts at zero because every phase in renderContent and isComplete is timed from
      // it.
      this.elapsed = 0.0F;
      this.resize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
      ReturnPage host = this.hostScreen;
      ServerMessages message = ServerMessages.HATCH;
      String[] messageArgs = new String[]{this.gameContext.getDisplayName()};
      // The first hatch text uses variant 0 with line breaks stripped. renderContent swaps in
      // variant 1, unstripped, once the 5.2 s window starts.
      host.setText(Text.format((byte)2, message, 260, 0, messageArgs).replaceAll("\n", ""));
      GameGlobals.screenManager.playSound((byte)2, (short)1010);
      // Loop 1011 runs until replaced; dispose calls startLoop with zero codes.
      GameGlobals.screenManager.startLoop((byte)2, (short)1011, true, false);
      TutorialState tutorial = GameGlobals.tutorialState;
      // Resets the current tutorial step's start time, only if a step exists.
      if(tutorial.steps.current() != null) {
         tutorial.steps.current().resetStartTime(false);
      }

      // Shell hops twice, then settles; played once more after a pause
      Chain bounce = Chain.create().start();
      bounce.delay += 0.925F;
      // Each hop set's tweens run side by side (a group opened, then closed), so the sets end at the
      // shell's crack frames (1.3 s, 2.6 s) and the shaking before the 5.2 s text.
      Chain firstHop = bounce.beginParallel();
      // Action3 property codes pick which sprite value a tween drives, with values[0] as its
      // target. Code 2 targets sit around position.y and code 1 targets around position.x.
      Action3 rise = Action3.create(this.shellSprite, 2, 0.125F);
      // Targets are fixed from the position at build time, so settle returns the sprite exactly to
      // its starting y.
      rise.values[0] = this.shellSprite.position.y + 0.1F;
      Chain rising = firstHop.then(rise);
      Action3 stretch = Action3.create(this.shellSprite, 5, 0.125F);
      stretch.values[0] = 1.0F;
      Chain secondHop = rising.then(stretch).end().beginParallel().then(Action3.fromCallback((event, source) -> {
         GameGlobals.screenManager.playSound((byte)2, (short)1954);
      }));
      Action3 drop = Action3.create(this.shellSprite, 2, 0.125F);
      // The second set dips 0.05 below the start while widening to 1.25, after rising 0.1 above it
      // in the first set.
      drop.values[0] = this.shellSprite.position.y - 0.05F;
      Chain dropping = secondHop.then(drop);
      Action3 widen = Action3.create(this.shellSprite, 5, 0.125F);
      widen.values[0] = 1.25F;
      Chain widening = dropping.then(widen);
      Action3 squash = Action3.create(this.shellSprite, 6, 0.125F);
      squash.values[0] = 1.0F;
      Chain thirdHop = widening.then(squash).end().beginParallel().then(Action3.fromCallback((event, source) -> {
         GameGlobals.screenManager.playSound((byte)2, (short)1968);
      }));
      Action3 settle = Action3.create(this.shellSprite, 2, 0.125F);
      settle.values[0] = this.shellSprite.position.y;
      Chain settling = thirdHop.then(settle);
      Action3 restore = Action3.create(this.shellSprite, 6, 0.125F);
      restore.values[0] = 1.25F;
      Chain bounceLoop = settling.then(restore).end().end().withRepeat(1, 0.925F);

      // Side-to-side shakes of growing strength
      Chain lightShake = Chain.create().start().then(Action3.fromCallback((event, source) -> {
         GameGlobals.screenManager.playSound((byte)2, (short)1967);
      }));
      Action3 lightLeft = Action3.create(this.shellSprite, 1, 0.05F);
      lightLeft.values[0] = this.shellSprite.position.x - 0.02F;
      Chain lightLeftStep = lightShake.then(lightLeft);
      Action3 lightRight = Action3.create(this.shellSprite, 1, 0.05F);
      lightRight.values[0] = this.shellSprite.position.x + 0.02F;
      // Swing targets are taken from the starting x, so every shake is centred on it.
      Chain lightShakeLoop = lightLeftStep.then(lightRight).parallel().withRepeat(4, 0.0F);
      Chain mediumShake = Chain.create().start().then(Action3.fromCallback((event, source) -> {
         GameGlobals.screenManager.playSound((byte)2, (short)1967);
      }));
      Action3 mediumLeft = Action3.create(this.shellSprite, 1, 0.05F);
      mediumLeft.values[0] = this.shellSprite.position.x - 0.04F;
      Chain mediumLeftStep = mediumShake.then(mediumLeft);
      Action3 mediumRight = Action3.create(this.shellSprite, 1, 0.05F);
      mediumRight.values[0] = this.shellSprite.position.x + 0.04F;
      Chain mediumShakeLoop = mediumLeftStep.then(mediumRight).parallel().withRepeat(7, 0.0F);
      Chain strongShake = Chain.create().start().then(Action3.fromCallback((event, source) -> {
         GameGlobals.screenManager.playSound((byte)2, (short)1967);
      }));
      Action3 strongLeft = Action3.create(this.shellSprite, 1, 0.05F);
      strongLeft.values[0] = this.shellSprite.position.x - 0.06F;
      Chain strongLeftStep = strongShake.then(strongLeft);
      Action3 strongRight = Action3.create(this.shellSprite, 1, 0.05F);
      strongRight.values[0] = this.shellSprite.position.x + 0.06F;
      Chain strongShakeLoop = strongLeftStep.then(strongRight).parallel().withRepeat(5, 0.0F);

      this.animationSequence = Chain.create();
      // The bounce, sound 1488 and the three shakes are chained in turn; the light shake carries
      // an extra 0.55 s delay.
      Chain mainSequence = this.animationSequence.start().merge(bounceLoop).then(Action3.fromCallback((event, source) -> {
         GameGlobals.screenManager.playSound((byte)2, (short)1488);
      }));
      lightShakeLoop.delay += 0.55F;
      Chain fullSequence = mainSequence.merge(lightShakeLoop).merge(mediumShakeLoop).merge(strongShakeLoop);
      // A final 0.125 s tween returns x to its starting value after the strongest shake.
      Action3 center = Action3.create(this.shellSprite, 1, 0.125F);
      center.values[0] = this.shellSprite.position.x;
      fullSequence.then(center).parallel();
      // Runs on this screen's tween manager; renderContent polls isFinished on the same chain.
      this.animationSequence.play(this.tweens);
   }

   @Override
   public final boolean isComplete() {
      // Compares with the elapsed value that onLoad reset, or returns true once the host page
      // reports dismissed.
      return this.elapsed > 11.0F || this.hostScreen.dismissed;
   }

   @Override
   public final void update() {
      super.update();
      // Until the host page has a parent, each update closes any other overlay and adds the host
      // as the active overlay at layer 0.
      if(this.hostScreen.parent == null) {
         ReturnPage host = this.hostScreen;
         GameRoot root = GameRoot.INSTANCE;
         if(root.activeOverlay != null) {
            root.activeOverlay.close();
         }

         root.activeOverlay = host;
         root.addLayer(0, host);
      }

      // Receives the total elapsed time as its argument.
      this.particleController.update(this.elapsed);
      if(this.eggModel != null) {
         // eggModel exists only on the rendered-model path, so it is posted only then; shellModel
         // is normally always present.
         ServiceRegistry.platformInfo.post(this.eggModel);
      }

      if(this.shellModel != null) {
         ServiceRegistry.platformInfo.post(this.shellModel);
      }

   }

   @Override
   public final void renderContent() {
      this.batch.render(this.particleController);
      // Shell frame advances as the hatch progresses
      int frame = 0;
      // Comparisons are strict: at 2.7 s the frame is 3, and at exactly 2.6 s it is still 2.
      if(this.elapsed > 3.9F) {
         frame = 5;
      } else if(this.elapsed > 2.8F) {
         frame = 4;
      } else if(this.elapsed > 2.6F) {
         frame = 3;
      } else if(this.elapsed > 1.5F) {
         frame = 2;
      } else if(this.elapsed > 1.3F) {
         frame = 1;
      }

      Sprites sprites = Sprites.INSTANCE;
      MonsterType stat = this.gameContext.getCurrentStat();
      // Frames are split from the current stat's sheet on every render, and the sheet must give at
      // least six frames for frame 5.
      Entry2[] shellFrames = sprites.sheets.get(stat.sheetKey).splitFrames(TextureWrap.ClampToEdge);
      this.shellSprite.model.textureRegion = shellFrames[frame].getTexture();
      this.shellSprite.updateTexCoords();
      // Runs once, when the chain has finished and eggEffect is not yet initialised. It starts the
      // effect, replays the scene animation without looping, seeks 16 then -4, and drops the
      // chain.
      if(this.animationSequence != null && this.animationSequence.isFinished() && !this.eggEffect.isInitialized()) {
         this.stage3.addEffect(this.eggEffect);
         this.eggEffect.init();
         this.eggEffect.start();
         String animName = this.particleController.animationNames.get(0);
         this.particleController.play(animName, false);
         this.particleController.seek(animName, 16.0F);
         this.particleController.seek(animName, -4.0F);
         this.animationSequence = null;
      }

      // From just after 6 s, the scene animation is replayed once and every frame of its current
      // animation is centre-aligned.
      if(this.elapsed > 6.0F && !this.hatchStarted) {
         this.hatchStarted = true;
         String animName = this.particleController.animationNames.get(0);
         this.particleController.play(animName, false);
         Alignment3 alignment = Alignment3.CENTER;
         ScrollState currentAnim = this.particleController.currentAnim;
         if(currentAnim != null) {
            BagIterator frameIterator = currentAnim.items.iterator();

            while(frameIterator.hasNext()) {
               ((AnimationFrame)frameIterator.next()).alignment = alignment;
            }
         }
      }

      // After the chain ends, eggSprite is drawn only while elapsed is between 5.2 and 6.0 s or
      // above 6.0 s. Nothing is drawn at exactly 6.0 s or at 5.2 s and below.
      if(this.animationSequence == null || this.animationSequence.isFinished()) {
         if(this.elapsed > 5.2F && this.elapsed < 6.0F) {
            this.eggSprite.advanceAnimation();
            this.particleBatch.add(this.eggSprite);
            // On the first frame of the window the species cry plays, eggSprite's packed colour is
            // set to zeros and the host text switches to variant 1.
            if(this.playIntro) {
               PokemonData owner = this.gameContext.owner;
               SoundPlayer.playSoundWithVolume(owner.species, owner.forme, 1.0F, 0.0F, false);
               this.playIntro = false;
               this.eggSprite.setPackedColor(0.0F, 0.0F, 0.0F, 0.0F);
               ReturnPage host = this.hostScreen;
               ServerMessages message = ServerMessages.HATCH;
               String[] messageArgs = new String[]{this.gameContext.getDisplayName()};
               host.setText(Text.format((byte)2, message, 260, 1, messageArgs));
            }
         } else if(this.elapsed > 6.0F) {
            this.eggSprite.advanceAnimation();
            this.particleBatch.add(this.eggSprite);
            if(this.playBurst) {
               this.playBurst = false;
               GameGlobals.screenManager.startLoop((byte)2, (short)1305, true, false);
            }
         }
      } else {
         // While the chain runs, shellSprite's packed colour is set to zeros each frame before it
         // is queued.
         this.shellSprite.setPackedColor(0.0F, 0.0F, 0.0F, 0.0F);
         this.shellSprite.advanceAnimation();
         this.particleBatch.add(this.shellSprite);
      }

      // Sprites queued this frame are flushed, then stage3 is stepped and drawn and its output
      // drawn through batch after the scene model.
      this.particleBatch.flush();
      this.stage3.update();
      this.stage3.begin();
      this.stage3.draw();
      this.stage3.end();
      this.batch.draw(this.stage3);
   }

   @Override
   public final void dispose() {
      super.dispose();
      // Closes the host page, calls startLoop with zero codes, then releases the scene model.
      this.hostScreen.close();
      GameGlobals.screenManager.startLoop((byte)0, (short)0, true, false);
      this.particleController.release();
   }
}
