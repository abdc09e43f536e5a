/*
 * Runs a three-slot selection screen. Three tab sprites and three wheel sprites sit 120 degrees
 * apart around the Y axis, and the camera swings to face the selected slot, where a particle
 * effect is shown. selectTab fades out the current effect and restarts the spin. update
 * interpolates the view over 0.33 seconds, then plays the slot sound and calls loadSlot on
 * arrival. proceed posts a confirmation dialog. Accepting it leads to startShowing, which plays
 * the slot animation, zooms in and sends the 1-based choice. Cancelling it leads to startFadeOut.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Texture;

public final class SpinWheelActor extends TabbedScreen {
    public Actor effect;
    /**
     * This class owns the renderer behind effect. loadSlot disposes it when replacing it, and
     * dispose releases it too.
     */
    public ParticleRenderer resource;
    public Sprite[] wheelParts;
    /**
     * The angle in degrees is stored only when a spin finishes. During the spin, each frame's
     * angle lives in a local variable and is computed from this stored start angle.
     */
    public float currentAngle = 0.0f;
    /**
     * Seconds elapsed in the current spin. selectTab resets it, and update adds the frame delta
     * while the angle differs from its target.
     */
    public float spinTime = 0.0f;

    public SpinWheelActor(byte b) {
        super(b);
    }

    @Override
    public final void initRenderer() {
        super.initRenderer();
        this.selectedIndex = 0;
        this.resources = new ScreenResources(GameGlobals.currentLevel.cartridge);
        // The first grandchild node under the root is rescaled and moved. calculateTransforms must
        // then run, so the change reaches the node's world transforms.
        SceneNode node = (SceneNode) ((SceneNode) ((SceneNode) this.resources.root.nodes.get(0)).children.get(0)).children.get(0);
        node.scale.scl(4.0f, 2.0f, 1.25f);
        node.position.set(0.0f, -15.0f, 0.0f);
        this.resources.root.calculateTransforms();
        NodeUtil.prepare(this.resources.root);
        NodeUtil.prepare(this.resources.extra);
        this.resources.extra.playAnimation(0, true, null);
        this.camera.near = 0.1f;
        this.camera.far = 200.0f;
        this.camera.fieldOfView = 60.0f;
        this.camera.yawSpeed = 0.0f;
        this.camera.pitchSpeed = 0.0f;
        this.camera.heightOffset = 20.0f;
        this.camera.position.x = 0.0f;
        this.camera.position.y = 2.0f;
        this.camera.position.z = 2.0f;
        this.camera.setTarget(0.0f, 0.0f, 0.0f);
        this.camera.up.set(Vector3.Y);
        this.camera.updateProjection(true);
        TextureKey key = ((AttributeKey) this.resources.sprite.materials.get(2).get(AttributeKey.TEXTURE)).texture;
        key.assign((Texture) key.texture, TextureFilter.Nearest, TextureFilter.Nearest, TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
        // Slot 0 uses the loaded sprite itself. Slots 1 and 2 are copies marked as instanced.
        this.tabs = new Sprite[3];
        this.tabs[0] = this.resources.sprite;
        this.tabs[1] = new Sprite(this.resources.sprite);
        this.tabs[1].instanced = true;
        this.tabs[2] = NodeUtil.copyOf(this.resources.sprite, this.resources.sprite);
        this.tabs[2].instanced = true;
        this.wheelParts = new Sprite[3];
        this.wheelParts[0] = this.resources.wheel;
        this.wheelParts[1] = NodeUtil.copyOf(this.resources.wheel, this.resources.wheel);
        this.wheelParts[1].instanced = true;
        this.wheelParts[2] = NodeUtil.copyOf(this.resources.wheel, this.resources.wheel);
        this.wheelParts[2].instanced = true;
        // Slot i is turned by -120·i degrees (0, -120, -240) before being pushed 0.22 up and 0.5
        // out. Because the translate comes after the rotate, each item lands on its own point of
        // the circle.
        for (int i = 0; i < 3; i++) {
            Sprite tab = this.tabs[i];
            Sprite part = this.wheelParts[i];
            tab.transform.setTranslation(Vector3.Zero);
            tab.transform.rotate(Vector3.Y, (float) (i * -120));
            tab.transform.translate(0.0f, 0.22f, 0.5f);
            part.transform.setTranslation(Vector3.Zero);
            part.transform.rotate(Vector3.Y, (float) (i * -120));
            part.transform.translate(0.0f, 0.22f, 0.5f);
            NodeUtil.prepare(tab);
            NodeUtil.prepare(part);
        }
        // Phase 1 lets renderAll draw the slot effect.
        this.phase = 1;
        loadSlot(this.selectedIndex);
    }

    @Override
    public final void update() {
        super.update();
        // The target is -120 degrees per slot, so slot 2 gives -240. A negative index gives 0.
        float target = (float) (this.selectedIndex < 0 ? 0 : this.selectedIndex * -120);
        float f = this.currentAngle;
        if (!MathUtils.isEqual(this.currentAngle, target)) {
            this.spinTime += ServiceRegistry.assetLoader.deltaTime;
            // This is the fraction of the 0.33-second spin. For example, spinTime 0.11 gives t of
            // about 0.33.
            float t = this.spinTime / 0.33f;
            if (t >= 1.0f) {
                f = target;
                this.currentAngle = target;
                // Sound id 152 + 3·index matches the icon id that loadSlot uses for the same slot.
                SoundPlayer.playSound((short) ((this.selectedIndex * 3) + 152));
                loadSlot(this.selectedIndex);
            } else {
                // Interpolate along the shortest arc and wrap into [0, 360).
                float diff = target - this.currentAngle;
                // The difference is wrapped into the range -180 to 180 so the turn takes the short
                // way. For example, going from 0 to -240 gives -240, then 120, then 300, then 120
                // after subtracting 180, so the view turns +120 degrees instead of -240.
                float diff2 = ((((diff % 360.0f) + 360.0f) + 180.0f) % 360.0f) - 180.0f;
                float d = (this.currentAngle + (diff2 * t)) % 360.0f;
                f = (d + 360.0f) % 360.0f;
            }
        }
        this.camera.position.x = 0.0f;
        this.camera.position.y = 3.0f;
        this.camera.position.z = 3.0f;
        this.camera.setTarget(0.0f, 0.0f, 0.0f);
        this.camera.up.set(Vector3.Y);
        // The camera is reset to a fixed spot each frame before being rotated by the current
        // angle, so the rotations do not pile up.
        this.camera.rotateAround(Vector3.Zero, Vector3.Y, f);
        this.camera.updateProjection(true);
        sharedPoolA.x = 0.0f;
        sharedPoolA.y = 1.15f;
        sharedPoolA.z = 0.4f;
        sharedPoolA.rotate(Vector3.Y, f);
        this.resources.root.transform.setToRotation(Vector3.Y, f);
        if (this.effect != null) {
            // The effect is turned toward the camera each frame, so it faces the viewer as the
            // view swings.
            this.effect.lookAt(this.camera.position, this.camera.up);
        }
    }

    @Override
    public final int selectTab(int idx) {
        float target = (float) (this.selectedIndex < 0 ? 0 : this.selectedIndex * -120);
        if (!MathUtils.isEqual(this.currentAngle, target)) {
            // Returns -2 while a spin is still running, so a new choice cannot begin mid-turn.
            return -2;
        }
        Chain chain = Chain.createSequence().beginSequence();
        Action3 fadeOut = Action3.to(this.effect, 9, 0.25f);
        fadeOut.targetValues[0] = 0.0f;
        this.transition = chain.add(fadeOut).end().start(GameGlobals.tutorialState.tweenManager);
        GameGlobals.screenManager.queueSound(true, (byte) 4, (short) 1543, 0.0f);
        // Resetting this makes the next spin's t start again at 0.
        this.spinTime = 0.0f;
        return super.selectTab(idx);
    }

    @Override
    public final void deactivateTab(int idx) {
        this.tabs[idx].speed = 99999.0f;
        this.tabs[idx].playAnimation(0, false, null);
    }

    @Override
    public final void renderAll() {
        super.renderAll();
        // The effect is drawn only once loadSlot has created it and phase is at least 1.
        if (this.effect != null && this.phase >= 1) {
            if (this.resource != null) {
                ServiceRegistry.platformInfo.post(this.resource);
            }
            this.effect.refresh();
            this.effect.advance(ServiceRegistry.assetLoader.deltaTime);
            this.batch.render(this.effect, this.renderState);
        }
    }

    @Override
    public final void onConfirm() {
        Chain chain = Chain.createSequence().beginSequence();
        Action3 zoom = Action3.to(this.camera, 8, 0.8f);
        zoom.targetValues[0] = 50.0f;
        // Zooms the camera's tweened value to 50 over 0.8 seconds, then calls onTransitionEnd.
        this.transition = chain.add(zoom).add(Action3.call(this::onTransitionEnd)).end().start(GameGlobals.tutorialState.tweenManager);
    }

    @Override
    public final void startFadeOut() {
        // This is the cancel path from the dialog: phase returns to 1 and the camera zooms back to
        // 67.
        this.timer = 99999.0f;
        this.phase = 1;
        Chain chain = Chain.createSequence().beginSequence();
        Action3 zoom = Action3.to(this.camera, 8, 0.8f);
        zoom.targetValues[0] = 67.0f;
        this.transition = chain.add(zoom).end().start(GameGlobals.tutorialState.tweenManager);
    }

    @Override
    public final void proceed() {
        // Posting runs showChoicePrompt through platformInfo instead of calling it directly.
        ServiceRegistry.platformInfo.post(this::showChoicePrompt);
    }

    @Override
    public final void startShowing() {
        // Showing, as TabbedScreen's own: the keys no longer ask again while the choice is reported.
        this.phase = 3;
        // The order is fixed: onSlotTap plays the slot's sound and animations, then the camera
        // zooms to 24, then the choice is sent.
        Chain chain = Chain.createSequence().beginSequence().add(Action3.call(this::onSlotTap));
        Action3 zoom = Action3.to(this.camera, 8, 0.8f);
        zoom.targetValues[0] = 24.0f;
        this.transition = (Chain) chain.add(zoom).add(Action3.call((index, state) -> {
            // The slot is sent 1-based, so slot 0 goes out as 1.
            GameGlobals.versionInfo.sendPacket(this.screenId, (byte) (this.selectedIndex + 1));
            this.phase = 4;
        })).end().start(GameGlobals.tutorialState.tweenManager);
    }

    @Override
    public final void dispose() {
        // The renderer is released before the superclass disposes its own resources.
        if (this.resource != null) {
            this.resource.dispose();
        }
        super.dispose();
    }

    /**
     * Any previous renderer is disposed before a new one is created. The icon id is 152 + 3·idx,
     * so slot 1 gives 155.
     */
    public final void loadSlot(int idx) {
        short icon = (short) ((idx * 3) + 152);
        if (this.resource != null) {
            this.resource.dispose();
            this.resource = null;
        }
        this.resource = Sprites.INSTANCE.createRenderer(icon, false, (byte) 0, false, 0);
        this.resource.setZoom(GameConfig.battleFrontRenderScale);
        this.effect = Actor.fromParticles(this.resource);
        this.effect.setScale(0.0125f);
        float angle = (float) (idx * -120);
        sharedPoolA.x = 0.0f;
        sharedPoolA.y = 1.15f;
        sharedPoolA.z = 0.4f;
        // Only slots 0 and 1 get a small x offset before the position is turned by the slot's
        // -120·idx degrees, so the effect sits over its tab.
        switch (idx) {
            case 0:
                sharedPoolA.x = 0.075f;
                break;
            case 1:
                sharedPoolA.x = 0.025f;
                break;
        }
        sharedPoolA.rotate(Vector3.Y, angle);
        // Alpha starts at 0, and the tween below brings the effect up to 1 over 0.25 seconds.
        this.effect.getColor().set(1.0f, 1.0f, 1.0f, 0.0f);
        this.effect.setPosition(sharedPoolA);
        Chain chain = Chain.createSequence().beginSequence();
        Action3 fadeIn = Action3.to(this.effect, 9, 0.25f);
        fadeIn.targetValues[0] = 1.0f;
        this.transition = chain.add(fadeIn).end().start(GameGlobals.tutorialState.tweenManager);
    }

    /**
     * The idx argument is not read; the selected slot decides which sprites animate.
     */
    public final void onSlotTap(int idx, ActionState state) {
        SoundPlayer.playSound((short) ((this.selectedIndex * 3) + 152));
        this.tabs[this.selectedIndex].speed = 1.0f;
        this.tabs[this.selectedIndex].playAnimation(1, false, null);
        this.wheelParts[this.selectedIndex].playAnimation(0, false, null);
        GameGlobals.screenManager.queueSound(true, (byte) 4, (short) 1528, 0.0f);
    }

    public final void showChoicePrompt() {
        // Message 190 shows the 1-based slot number. Accepting runs startShowing, cancelling runs
        // startFadeOut, and the dialog is modal.
        ConfirmDialog5 dialog = new ConfirmDialog5(Text.format((byte) 4, ServerMessages.table, 190, this.selectedIndex + 1, Text.NO_ARGS), this::startShowing, null);
        dialog.cancelButton.setOnClick(this::startFadeOut);
        dialog.modal = true;
        GameRoot.instance.showDialog(dialog);
    }
}
