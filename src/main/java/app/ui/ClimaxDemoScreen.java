/*
 * Plays a scripted scene as a frame-driven state machine. loadScene pulls sprites from two
 * archives and a texture set, and each renderStage call runs the switch case for the current
 * stage. A case attaches or animates sprites, starts a tween, or opens a dialogue and bumps stage.
 * Stages with no case (1, 3, 12, 20, 31, 44 and others) are never advanced by this class, and
 * cases 33 and 35 only move a sprite; they rely on the listener objects handed this screen or on
 * other code writing the public stage field. After the switch it renders the scene, the player
 * shadow and frameBuffer, and isFinished waits for stage 46 and the last tween.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class ClimaxDemoScreen extends SceneBase {

   /**
    * Scratch vector used to project the nameplate anchor into screen coordinates in renderStage.
    */
   public final Vector3 tmpVec = new Vector3();   
   /**
    * updateCamera copies this into the camera position every frame, so the tweens aimed at it in
    * stages 21 and 29 move the camera.
    */
   public final Vector3 upAxis = new Vector3(0.0F, 1.0F, 0.0F);
   /**
    * Overwritten with fixed values at the end of every renderStage, just before buildModelMatrix
    * reads it, so this initial value is not read by this class; the same holds for cameraPos.
    */
   public final Vector3 cameraTarget = new Vector3(0.0F, 0.1F, 3.0F);
   public final Vector3 cameraPos = new Vector3(0.0F, 1.2F, 4.0F);
   /**
    * Scene-space anchor for both the dialogue nameplate (raised 0.125 in y) and frameBuffer's
    * position.
    */
   public final Vector3 offsetVec = new Vector3(0.0F, 0.1F, 1.1F);
   /**
    * Point that frameBuffer is turned to face each frame.
    */
   public final Vector3 lightPos = new Vector3(0.0F, 1.2F, 2.1F);
    
   /**
    * Script position: renderStage switches on it, showDialogue and most cases increment it, and
    * isFinished waits for 46.
    */
   public int stage = 0;
   /**
    * Built once from the player's cached character image; its transform is replaced every frame by
    * the profile's model matrix.
    */
   public Actor shadowBuffer;
   public Sprite introNodeA;
   public Sprite leftNodeA;
   public Sprite leftNodeB;
   public Sprite bubbleNode;
   public Sprite bubbleGroup;
   public Sprite finishNode;
   public Sprite fadeNode;
   public Sprite swingNode;
   public Sprite dropNode;
   public Sprite rightNodeA;
   public Sprite rightNodeB;
   public Sprite closingNode;
   public Sprite handNodeA;
   public Sprite handNodeB;
   public Sprite sparkNodeA;
   public Sprite sparkNodeB;
   /**
    * Loaded from texture set 120; this class uses only entries 0 and 11, swapped onto frameBuffer
    * in stages 22 and 30.
    */
   public CachedTexture[] textures;
   public Actor frameBuffer;
   /**
    * Most recently started tween; waiting stages poll isDone on it, and isFinished reads it once
    * stage reaches 46.
    */
   public Chain pendingTween;
   public Entity scene;


   public ClimaxDemoScreen() {
      super(30, false);
      // Tint starts as opaque white; stages 26 and 45 tween it to grey and then to black.
      this.tint.set(1.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public final void configureCamera() {
      super.configureCamera();
      this.cameraRig.near = 0.1F;
      this.cameraRig.far = 200.0F;
      this.cameraRig.fieldOfView = 20.0F;
      this.cameraRig.yawSpeed = 0.0F;
      this.cameraRig.pitchSpeed = -40.0F;
      this.cameraRig.heightOffset = 8.0F;
   }

   @Override
   public final void loadScene() {
      // Both archives are looked up by path on the current level's cartridge; every sprite comes
      // from the first except bubbleGroup, which comes from the climax archive.
      RomCartridge archives = GameGlobals.currentLevel.cartridge;
      Loader tenganArchive = new Loader(archives.memoryBus.archives.get("/arc/demo_tengan_gra.narc"));
      Loader climaxArchive = new Loader(archives.memoryBus.archives.get("/data/demo_climax.narc"));
      Scene2 gfx = Scene2.getInstance();
      // Attached at once and kept in no field, so nothing later refers to this sprite.
      Sprite sprite = gfx.loadSprite(tenganArchive, 46, new int[] { -1 });
      this.sceneRoot.attach(sprite);
      // introNodeA is the only stored sprite attached at load; the others are attached, or copied,
      // by their stages.
      sprite = gfx.loadSpriteLooping(tenganArchive, 24, true, true, false, new int[] { 22, 23 });
      this.introNodeA = sprite;
      this.sceneRoot.attach(sprite);
      sprite = gfx.loadSprite(tenganArchive, 53, new int[] { 51, 52 });
      this.leftNodeA = sprite;
      sprite = gfx.loadSprite(tenganArchive, 55, new int[] { 54, 56 });
      this.leftNodeB = sprite;
      sprite = gfx.loadSprite(tenganArchive, 84, new int[] { 82 });
      this.bubbleNode = sprite;
      int[] meshIds = new int[] { 8, 9, 10, 11 };
      sprite = gfx.loadSpriteLooping(climaxArchive, 7, false, false, true, meshIds);
      this.bubbleGroup = sprite;
      // Each polygon node, when found, is made visible and moved under a bubble_in or bubble_out
      // node of bubbleGroup with a small z nudge.
      SceneNode node1 = sprite.findNode("polygon1_tama_naka", true);
      if (node1 != null) {
         this.bubbleGroup.root.setVisible(node1, true);
         this.bubbleGroup.findNode("bubble_out", true).addChild(node1);
         node1.position.add(0.0F, 0.0F, 0.02F);
      }

      node1 = this.bubbleGroup.findNode("polygon2_tama_edge", true);
      if (node1 != null) {
         this.bubbleGroup.root.setVisible(node1, true);
         this.bubbleGroup.findNode("bubble_in", true).addChild(node1);
         node1.position.add(0.0F, 0.0F, 0.05F);
         // Uniform 1.05 scale: z is written through the node, and x and y through the same vector
         // held as scaleX.
         Vector3 scaleX = node1.scale;
         node1.scale.z = 1.05F;
         scaleX.x = 1.05F;
         scaleX.y = 1.05F;
      }

      node1 = this.bubbleGroup.findNode("polygon3_tama_edge", true);
      if (node1 != null) {
         this.bubbleGroup.root.setVisible(node1, true);
         this.bubbleGroup.findNode("bubble_in", true).addChild(node1);
         // Besides the 0.15 z nudge, this moves the node 10000 units along x and y.
         node1.position.add(10000.0F, 10000.0F, 0.15F);
      }

      sprite = gfx.loadSprite(tenganArchive, 41, new int[] { 40 });
      this.finishNode = sprite;
      sprite = gfx.loadSprite(tenganArchive, 42, new int[] { -1 });
      this.fadeNode = sprite;
      sprite = gfx.loadSprite(tenganArchive, 26, new int[] { 25, 27 });
      this.swingNode = sprite;
      sprite = gfx.loadSprite(tenganArchive, 29, new int[] { 28, 30 });
      this.dropNode = sprite;
      sprite = gfx.loadSprite(tenganArchive, 32, new int[] { 31, 33 });
      this.rightNodeA = sprite;
      sprite = gfx.loadSprite(tenganArchive, 35, new int[] { 34, 36 });
      this.rightNodeB = sprite;
      sprite = gfx.loadSprite(tenganArchive, 38, new int[] { 37, 39 });
      this.closingNode = sprite;
      sprite = gfx.loadSprite(tenganArchive, 66, new int[] { 67 });
      this.handNodeA = sprite;
      sprite = gfx.loadSprite(tenganArchive, 68, new int[] { 69 });
      this.handNodeB = sprite;
      this.textures = GameGlobals.currentLevel.cartridge.loadTextures((short)120);
      // frameBuffer starts on textures[0] with a 32x32 region scaled to 0.011.
      this.frameBuffer = new Actor(32, 32, new TextureRegion(textures[0].getTexture()), false);
      this.frameBuffer.setVisible(true);
      this.frameBuffer.setScale(0.011F);
      this.scene = GameGlobals.gameWorld.player;
      // The null check builds shadowBuffer only on the first load and reuses it afterwards; the
      // cast requires the player's behavior to be a CharacterRenderer.
      if (this.shadowBuffer == null) {
         TextureRegion region = ((CharacterRenderer)this.scene.behavior).cachedImage;
         this.shadowBuffer = new Actor(region.regionWidth, region.regionHeight, region, true);
         this.shadowBuffer.texture.setRegion(region);
         this.shadowBuffer.setVisible(false);
      }

      // The pose override of 1 stays until onHide sets it to -1.
      this.scene.behavior.poseOverride = 1;
   }

   @Override
   public final void updateCamera() {
      // During stages 4 and 5 the pivot x is 0.01 whenever the millisecond clock is a multiple of
      // 5 and 0 otherwise, giving an irregular jitter.
      if (this.stage >= 4 && this.stage < 6) {
         this.cameraRig.pivotOffset.x = System.currentTimeMillis() % 5L == 0L ? 0.01F : 0.0F;
      }

      // Position is taken from upAxis each frame while the direction stays fixed at +y.
      this.cameraRig.positionOffset.set(this.upAxis);
      this.cameraRig.direction.set(0.0F, 1.0F, 0.0F);
      this.cameraRig.setPosition(this.upAxis.x, this.upAxis.y, this.upAxis.z);
   }

   @Override
   public final void update() {
      super.update();
      // The cache is updated first, then the player's item frame is drawn between beginLargeRender
      // and end.
      AvatarRenderCache cache = GameGlobals.profile.renderCache;
      cache.update();
      cache.beginLargeRender(this.renderPass);
      this.scene.behavior.renderItemFrame(this.renderer, this.renderPass, this.cameraRig);
      cache.end();
   }

   @Override
   public final void renderStage() {
      // While a nameplate dialog is open, the point 0.125 above offsetVec is projected through the
      // camera and then the HUD body into viewport coordinates, and the dialog is moved there,
      // truncated to ints.
      DialogBase dialog = GameGlobals.pauseState.peekNameplate();
      if (dialog != null) {
         Widget2 hud = GameGlobals.tutorialState.viewport;
         this.tmpVec.set(this.offsetVec).add(0.0F, 0.125F, 0.0F);
         this.cameraRig.project(this.tmpVec);
         hud.body.project(this.tmpVec, hud.x, hud.y, hud.z, hud.depth);
         GameGlobals.pauseState.moveTo(dialog, (int)this.tmpVec.x, (int)this.tmpVec.y);
      }

      Sprite sprite_a;
      Sprite sprite_b;
      Action3 action;
      // Cases that open a dialogue or start a tween bump stage once so they do not repeat on the
      // next frame; the following case polls pendingTween.isDone.
      switch (this.stage) {
         case 0:
            this.showDialogue(14);
            break;
         case 2:
            this.showDialogue(16);
            break;
         case 4:
            // Stage is bumped first so the bubble copies are made only once; the copies sit at x
            // -0.75 and +0.75, and the hands move to the same spots with transform element 0 set
            // to 0.05 for stage 7 to grow.
            ++this.stage;
            sprite_a = NodeUtil.copyOf(this.bubbleGroup, this.bubbleGroup);
            sprite_a.instanced = true;
            sprite_b = NodeUtil.copyOf(this.bubbleGroup, this.bubbleGroup);
            sprite_b.instanced = true;
            sprite_a.transform.translate(-0.75F, 0.15F, -0.75F);
            sprite_b.transform.translate(0.75F, 0.15F, -0.75F);
            sprite_a.play(0, false, null);
            sprite_b.playAnimation(0, false, new DualLinkAction(this, sprite_a, sprite_b));
            this.sceneRoot.attach(sprite_a);
            this.sceneRoot.attach(sprite_b);
            this.handNodeA.transform.translate(-0.75F, 0.15F, -0.75F);
            this.handNodeB.transform.translate(0.75F, 0.15F, -0.75F);
            this.handNodeA.transform.val[0] = 0.05F;
            this.handNodeB.transform.val[0] = 0.05F;
            break;
         case 6:
            this.sceneRoot.attach(this.handNodeA);
            this.sceneRoot.attach(this.handNodeB);
            ++this.stage;
            this.handNodeA.play(0, true, null);
            this.handNodeB.play(0, true, null);
            break;
         case 7:
            // The check runs before the step, so stage advances on the frame after element 0
            // reaches 1.0: from 0.05, 19 steps of 0.05 get there, and the min caps any overshoot.
            if (MathUtils.nearlyEqual(this.handNodeA.transform.val[0], 1.0F)) {
               ++this.stage;
            }

            this.handNodeA.transform.val[0] = Math.min(1.0F, this.handNodeA.transform.val[0] + 0.05F);
            this.handNodeB.transform.val[0] = Math.min(1.0F, this.handNodeB.transform.val[0] + 0.05F);
            break;
         case 8:
            GameGlobals.tutorialState.animation = new ShowAnimation();
            ++this.stage;
            break;
         case 9:
            AnimationGroup anim = GameGlobals.tutorialState.animation;
            // A null animation counts as finished, so this stage does not stall when none is set.
            if (anim == null || anim.isComplete()) {
               ++this.stage;
            }
            break;
         case 10:
            // sparkNodeA doubles as a once-only flag, so the copies are built on the first frame
            // of stage 10 only.
            if (this.sparkNodeA == null) {
               sprite_a = NodeUtil.copyOf(this.bubbleNode, this.bubbleNode);
               sprite_a.instanced = true;
               sprite_b = NodeUtil.copyOf(this.bubbleNode, this.bubbleNode);
               sprite_b.instanced = true;
               this.sparkNodeA = sprite_a;
               this.sparkNodeB = sprite_b;
               this.sceneRoot.attach(this.sparkNodeA);
               this.sceneRoot.attach(this.sparkNodeB);
               this.sparkNodeA.transform.translate(-0.75F, 0.25F, -0.75F);
               this.sparkNodeB.transform.translate(0.75F, 0.25F, -0.75F);
               this.sparkNodeA.transform.scl(0.01F);
               this.sparkNodeB.transform.scl(0.01F);
               this.sparkNodeA.play(0, true, null);
               this.sparkNodeB.play(0, true, null);
            }

            // Diagonal elements 0, 5 and 10 of both sparks grow by 0.0075 a frame until element 0
            // reaches 0.6; starting from 0.01 that takes 79 frames (0.01 + 79 × 0.0075 = 0.6025).
            if (this.sparkNodeA.transform.val[0] < 0.6F) {
               float[] matA = this.sparkNodeA.transform.val;
               matA[0] += 0.0075F;
               matA[5] += 0.0075F;
               matA[10] += 0.0075F;
               float[] matB = this.sparkNodeB.transform.val;
               matB[0] += 0.0075F;
               matB[5] += 0.0075F;
               matB[10] += 0.0075F;
            } else {
               ++this.stage;
            }
            break;
         case 11:
            this.showDialogue(18);
            break;
         case 13:
            this.showDialogue(19);
            break;
         case 15:
            this.sceneRoot.setVisible(this.sparkNodeA, true);
            this.sceneRoot.setVisible(this.sparkNodeB, true);
            ++this.stage;
            break;
         case 16:
         // Stages 16 and 17 each only let one frame pass.
         case 17:
            ++this.stage;
            break;
         case 18:
            ++this.stage;
            Chain chain = Chain.instance().newChain();
            // Camera tween with values[0] of -25 over 1.0; stage 19 waits for it before showing
            // dialogue 20.
            action = Action3.create(this.cameraRig, 6, 1.0F);
            action.values[0] = -25.0F;
            this.pendingTween = chain.add(action).build().run(this.onFinish);
            break;
         case 19:
            if (this.pendingTween.isDone()) {
               this.showDialogue(20);
            }
            break;
         case 21:
            chain = Chain.instance().newChain();
            action = Action3.create(this.upAxis, 3, 1.0F);
            action.values[0] = 1.0F;
            this.pendingTween = chain.add(action).build().run(this.onFinish);
            ++this.stage;
            break;
         case 22:
            if (this.pendingTween.isDone()) {
               // After the upAxis tween, frameBuffer switches to textures[11]; stage 30 switches
               // it back to textures[0].
               this.frameBuffer.texture.texture.texture = this.textures[11].getTexture();
               this.showDialogue(21);
            }
            break;
         case 24:
            this.showDialogue(22);
            break;
         case 26:
            // Tint fades to 0.55 grey over 1.0, and stage 27 waits for it before dialogue 23.
            this.pendingTween = Chain.instance().newChain().add(Action3.create(this.tint, 0, 1.0F).setColor(0.55F, 0.55F, 0.55F, 1.0F)).build().run(this.onFinish);
            ++this.stage;
            break;
         case 27:
            if (this.pendingTween.isDone()) {
               this.showDialogue(23);
            }
            break;
         case 29:
            chain = Chain.instance().newChain();
            action = Action3.create(this.upAxis, 3, 1.0F);
            action.values[0] = -0.75F;
            this.pendingTween = chain.add(action).build().run(this.onFinish);
            ++this.stage;
            break;
         case 30:
            if (this.pendingTween.isDone()) {
               this.frameBuffer.texture.texture.texture = this.textures[0].getTexture();
               this.sceneRoot.attach(this.finishNode);
               this.finishNode.playAnimation(0, false, new CounterListener2(this));
               ++this.stage;
            }
            break;
         case 32:
            this.sceneRoot.attach(this.swingNode);
            this.swingNode.playAnimation(0, false, new CounterListener3(this));
            // setToTranslation replaces swingNode's whole transform, placing it at y -1.2.
            this.swingNode.transform.setToTranslation(0.0F, -1.2F, 0.0F);
            ++this.stage;
            break;
         case 33:
            // Element 13 rises 0.005 a frame until it passes -0.8, about 80 frames from -1.2; this
            // case never advances stage itself.
            if (this.swingNode.transform.val[13] > -0.8F) {
               break;
            }

            this.swingNode.transform.val[13] += 0.005F;
            break;
         case 34:
            this.sceneRoot.attach(this.leftNodeB);
            this.leftNodeB.play(0, false, null);
            this.introNodeA.playAnimation(0, false, new CounterListener4(this));
            this.sceneRoot.setVisible(this.swingNode, true);
            // dropNode takes swingNode's current transform, so it starts where the swing stopped
            // rising.
            this.dropNode.transform.set(this.swingNode.transform.val);
            this.sceneRoot.attach(this.dropNode);
            this.dropNode.play(0, true, null);
            ++this.stage;
            break;
         case 35:
            // Same rise as stage 33, up to element 13 = 0, about 160 frames from -0.8; again stage
            // is not advanced here.
            if (this.dropNode.transform.val[13] >= 0.0F) {
               break;
            }

            this.dropNode.transform.val[13] += 0.005F;
            break;
         case 36:
            this.showDialogue(24);
            break;
         case 38:
            // rightNodeA continues from dropNode's transform, and the two leftNodeA copies are
            // offset 0.25 to either side along x.
            this.rightNodeA.transform.set(this.dropNode.transform.val);
            this.rightNodeA.playAnimation(0, false, new CounterListener2(this));
            this.sceneRoot.attach(this.rightNodeA);
            this.sceneRoot.setVisible(this.dropNode, true);
            sprite_a = NodeUtil.copyOf(this.leftNodeA, this.leftNodeA);
            sprite_a.instanced = true;
            sprite_b = NodeUtil.copyOf(this.leftNodeA, this.leftNodeA);
            sprite_b.instanced = true;
            this.sceneRoot.attach(sprite_a);
            this.sceneRoot.attach(sprite_b);
            sprite_a.transform.translate(-0.25F, 0.0F, 0.0F);
            sprite_b.transform.translate(0.25F, 0.0F, 0.0F);
            sprite_a.play(0, false, null);
            sprite_b.play(0, false, null);
            ++this.stage;
            break;
         case 40:
            // rightNodeB takes over rightNodeA's transform and loops, and dialogue 25 then moves
            // stage to 41.
            this.rightNodeB.transform.set(this.rightNodeA.transform.val);
            this.rightNodeB.play(0, true, null);
            this.sceneRoot.attach(this.rightNodeB);
            this.sceneRoot.setVisible(this.rightNodeA, true);
            this.showDialogue(25);
            break;
         case 42:
            // Message 26 is sent with default arguments and no listener, and stage moves straight
            // on, so stage 43 runs on the next frame.
            GameGlobals.pauseState.onEvent(new DialogRequest(Text.getString((byte)3, ServerMessages.DIALOGUE, 234, 26, Text.DEFAULT_ARGS), DialogType.CODE_55, SentinelIds.ANY_ID, null));
            ++this.stage;
            break;
         case 43:
            this.closingNode.transform.set(this.rightNodeB.transform.val);
            this.closingNode.playAnimation(0, false, new CounterListener3(this));
            this.sceneRoot.attach(this.closingNode);
            this.sceneRoot.setVisible(this.rightNodeB, true);
            ++this.stage;
            break;
         case 45:
            // Any open nameplate is closed, then the tint fades to black over 0.1 after a 1.0
            // delay; isFinished waits for this tween at stage 46.
            if ((dialog = GameGlobals.pauseState.peekNameplate()) != null) {
               dialog.close();
            }

            this.pendingTween = Chain.instance().newChain().add(Action3.create(this.tint, 0, 0.1F).setColor(0.0F, 0.0F, 0.0F, 1.0F)).setDelay(1.0F).build().run(this.onFinish);
            ++this.stage;
            break;
      }

      // Every frame, whatever the stage, the scene is rendered first; cameraTarget and cameraPos
      // are then reset to fixed values before the shadow's model matrix is built from them.
      this.renderer.render(this.sceneRoot, this.renderPass);
      this.cameraTarget.x = 0.0F;
      this.cameraTarget.y = 0.5F;
      this.cameraTarget.z = 3.0F;
      this.cameraPos.x = 0.0F;
      this.cameraPos.y = 1.5F;
      this.cameraPos.z = 4.0F;
      // Textures 0 and 11 have their start time restamped with the current clock on every frame.
      long now = Clock.time;
      this.textures[0].startTime = now;
      this.textures[11].startTime = now;
      Matrix4 depthMatrix = GameGlobals.profile.buildModelMatrix(GameGlobals.gameWorld.player, this.cameraTarget, this.cameraPos, this.cameraRig.up);
      this.shadowBuffer.transformMatrix.set(depthMatrix.val);
      this.renderer.render(this.shadowBuffer, this.renderPass);
      // frameBuffer sits at offsetVec and faces lightPos, using the camera's up vector.
      this.frameBuffer.setPosition(this.offsetVec);
      this.frameBuffer.lookAt(this.lightPos, this.cameraRig.up);
      this.renderer.render(this.frameBuffer, this.renderPass);
   }

   @Override
   public final boolean isFinished() {
      // The short-circuit keeps pendingTween from being read before stage 46, and stage 45 sets it
      // on the way there.
      return this.stage == 46 && this.pendingTween.isDone();
   }

   @Override
   public final void onHide() {
      super.onHide();
      // Sets the override that loadScene set to 1 back to -1, skipping the write when it is
      // already -1.
      if (this.scene.behavior.poseOverride != -1) {
         this.scene.behavior.poseOverride = -1;
      }
   }

   /**
    * Fetches message messageIdx under 234 with the player's display name as its argument (empty
    * when there is no player), shows it with a CounterListener bound to this screen, and bumps
    * stage so the calling case runs only once.
    */
   public final void showDialogue(int messageIdx) {
      String avatarName = "";
      if (GameGlobals.gameWorld.player != null) {
         avatarName = GameGlobals.gameWorld.player.displayName;
      }

      GameGlobals.pauseState.onEvent(
         new DialogRequest(
            Text.getString((byte)3, ServerMessages.DIALOGUE, 234, messageIdx, new String[] {avatarName}), 
            DialogType.CODE_55, 
            SentinelIds.ANY_ID, 
            new CounterListener(this)
         )
      );
      ++this.stage;
   }
}
