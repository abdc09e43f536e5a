/*
 * A 3D intro scene. initRenderer sets up resources and the camera, then plays an opening tween
 * that ends in IntroEndCallback. onConfirm builds a particle effect and an image effect for the
 * selected tab and animates them. proceed posts showResultDialog, whose confirm runs startShowing
 * (camera zoom, then the choice is sent) and whose cancel runs startFadeOut. Tweens run on
 * GameGlobals.tutorialState.tweenManager, and steps share TabbedScreen's static scratch vectors,
 * so each value must be used right after it is set.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class IntroScene extends TabbedScreen
{
    public static int instanceCount = 0;

    public ParticleRenderer effectTexture;
    public Actor glowEffect;
    public Actor mainEffect;

    public IntroScene(byte kind)
    {
        super(kind);
    }

    @Override
    public final void initRenderer()
    {
        super.initRenderer();

        // The resources are loaded from the current level's cartridge.
        this.resources = new ScreenResources(GameGlobals.currentLevel.cartridge);

        NodeUtil.prepare(this.resources.root);
        NodeUtil.prepare(this.resources.child);
        // Moves the child node down 0.5 and scales it 4 times in every axis.
        this.resources.child.transform.translate(0.0f, -0.5f, 0.0f);
        this.resources.child.transform.scale(4.0f, 4.0f, 4.0f);

        final CameraRig cam = this.camera;
        cam.near = 0.1f;
        cam.far = 200.0f;
        cam.fieldOfView = 40.0f;
        cam.yawSpeed = 0.0f;
        cam.pitchSpeed = 0.0f;

        cam.position.set(0.0f, 0.0f, -1.0f);
        cam.setTarget(0.0f, 2.5f, 2.5f);
        cam.orientation.set(Vector3.Y);

        // Shifts both position and orientation by -50 along X; the Y and Z steps use a distance of
        // 0.
        this.camera.position.mulAdd(Vector3.X, -50.0f);
        this.camera.orientation.moveAlong(Vector3.X, -50.0f);
        this.camera.position.mulAdd(Vector3.Y, 0.0f);
        this.camera.orientation.moveAlong(Vector3.Y, 0.0f);
        this.camera.position.mulAdd(Vector3.Z, 0.0f);
        this.camera.orientation.moveAlong(Vector3.Z, 0.0f);
        // The projection is updated only after every camera change above.
        this.camera.updateProjection(true);

        // The camera first shakes toward offset (0, 6, 6), then animates to (0, 3.25, 4) over 1.5,
        // and IntroEndCallback runs last.
        Chain.create()
                .begin()
                .then(Action3.shake(4, this.camera).offset(0.0f, 6.0f, 6.0f))
                .then(Action3.animate(this.camera, 4, 1.5f).offset(0.0f, 3.25f, 4.0f))
                .then(Action3.run(new IntroEndCallback(this)))
                .build()
                .play(GameGlobals.tutorialState.tweenManager);
    }

    @Override
    public final void update()
    {
        // A selectedIndex of -1 means no tab is selected, so the overlay is not placed.
        if (this.selectedIndex > -1)
        {
            this.tabs[this.selectedIndex].transform.getTranslation(TabbedScreen.sharedPoolA);
            TabbedScreen.sharedPoolA.y += 0.18F;
            TabbedScreen.sharedPoolA.z -= 0.05F;

            this.overlay.position.x = TabbedScreen.sharedPoolA.x;
            this.overlay.position.y = TabbedScreen.sharedPoolA.y;
            this.overlay.position.z = TabbedScreen.sharedPoolA.z;
            // The scratch vector is overwritten with the value passed to drawAt, after the overlay
            // has copied the tab position.
            TabbedScreen.sharedPoolA.set(0.0F, 0.5F, 1.0F);

            this.overlay.drawAt(TabbedScreen.sharedPoolA, this.camera.orientation);
        }

        super.update();
    }

    @Override
    public final void renderAll()
    {
        super.renderAll();
        // The effects are drawn only after onConfirm has created both of them and phase has
        // reached 2.
        if (this.mainEffect != null && this.glowEffect != null && this.phase >= 2)
        {
            if (this.effectTexture != null)
            {
                ServiceRegistry.platformInfo.post(this.effectTexture);
            }

            TabbedScreen.sharedPoolA.set(0.0F, 0.5F, 1.0F);

            this.glowEffect.drawAt(TabbedScreen.sharedPoolA, this.camera.orientation);
            this.glowEffect.updateTransform();
            this.glowEffect.setShader(ServiceRegistry.assetLoader.shader);
            this.mainEffect.drawAt(TabbedScreen.sharedPoolA, this.camera.orientation);
            this.mainEffect.updateTransform();
            this.mainEffect.setShader(ServiceRegistry.assetLoader.shader);

            // mainEffect is rendered before glowEffect.
            this.batch.render(this.mainEffect, this.renderState);
            this.batch.render(this.glowEffect, this.renderState);
        }
    }

    @Override
    public final void onConfirm()
    {
        // One id per tab, three apart: index 0 gives 387 and index 2 gives 393. The same formula
        // picks the sound played later.
        short effectId = (short) (this.selectedIndex * 3 + 387);

        // The previous renderer is disposed before a repeated confirm replaces it.
        if (this.effectTexture != null)
        {
            this.effectTexture.dispose();
            this.effectTexture = null;
        }

        this.effectTexture = Sprites.INSTANCE.createRenderer(effectId, false, (byte) 0, false, 0);
        this.effectTexture.setZoom(GameConfig.battleFrontRenderScale);

        this.glowEffect = Actor.fromParticles(this.effectTexture);
        this.glowEffect.setScale(0.0125F);

        final TextureRegion region = new TextureRegion(this.resources.texture);
        this.mainEffect = new Actor(region.regionWidth, region.regionHeight, region, false);
        this.mainEffect.setScale(0.00125F);

        // mainEffect starts at the tab's position; the glow sits at x 0, the tab's y plus 1.5 and
        // z 1.5, with alpha 0.
        this.tabs[this.selectedIndex].transform.getTranslation(TabbedScreen.sharedPoolB);
        this.tabs[this.selectedIndex].transform.getTranslation(TabbedScreen.sharedPoolA);
        TabbedScreen.sharedPoolB.y += 1.5F;
        TabbedScreen.sharedPoolB.z = 1.5F;
        TabbedScreen.sharedPoolB.x = 0.0F;

        this.glowEffect.getColor().set(1.0F, 1.0F, 1.0F, 0.0F);
        this.glowEffect.setPosition(TabbedScreen.sharedPoolB);
        this.mainEffect.setPosition(TabbedScreen.sharedPoolA);

        final Chain intro = Chain.create()
                .begin()
                .sequence()
                .then(Action3.animate(this.mainEffect, 4, 0.25F).offset(TabbedScreen.sharedPoolB.x, TabbedScreen.sharedPoolB.y - 0.4F, TabbedScreen.sharedPoolB.z));
        final Action3 grow = Action3.animate(this.mainEffect, 7, 0.5F);
        // The grow tween's target value is 1.25.
        grow.values[0] = 1.25F;
        final Chain build = intro.then(grow).build();
        final Action3 build2 = Action3.animate(this.glowEffect, 9, 0.1F);
        build2.values[0] = 1.0F;

        // The chain moves mainEffect to 0.4 below the glow point, grows it, tweens the glow and
        // then plays the tab's sound.
        this.transition = (Chain) build.then(build2)
                .build()
                .then(Action3.run((i, state) -> SoundPlayer.playSound((short) (selectedIndex * 3 + 387))))
                .play(GameGlobals.tutorialState.tweenManager);
    }

    @Override
    public final void proceed()
    {
        // The dialog is built in a task posted to platformInfo rather than inside this call.
        ServiceRegistry.platformInfo.post(this::showResultDialog);
    }

    @Override
    public final void startShowing()
    {
        // Showing, as TabbedScreen's own: the keys no longer ask again while the choice is reported.
        this.phase = 3;
        final Chain start = Chain.create()
                .begin()
                .then(Action3.run((i, state) -> SoundPlayer.playSound((short) (selectedIndex * 3 + 387))));
        final Action3 zoom = Action3.animate(this.camera, 8, 0.8F);
        // The zoom tween's target value is 24.
        zoom.values[0] = 24.0F;

        this.transition = (Chain) start.then(zoom)
                .then(Action3.run((i, state) ->
                {
                    // Sends the 1-based choice, read when the tween ends; for example, tab 0 sends
                    // 1. phase 4 is set afterwards.
                    GameGlobals.versionInfo.sendPacket(this.screenId, (byte) (selectedIndex + 1));
                    phase = 4;
                }))
                .build()
                .play(GameGlobals.tutorialState.tweenManager);
    }

    @Override
    public final void dispose()
    {
        if (this.effectTexture != null)
        {
            this.effectTexture.dispose();
        }

        super.dispose();
    }

    public final void showResultDialog()
    {
        final GameRoot root = GameRoot.INSTANCE;
        // Text id 360 is formatted with the 1-based choice; confirming runs startShowing.
        final ConfirmDialog5 dialog = new ConfirmDialog5(Strings2.format((byte) 3, ServerMessages.DEFAULT, 360, this.selectedIndex + 1, Strings2.noArgs), this::startShowing, null);
        final Runnable cancelAction = this::startFadeOut;
        if (cancelAction != null)
        {
            dialog.cancelButton.setOnClick(cancelAction);
        }
        // The dialog is shown as modal.
        dialog.modal = true;
        root.show(dialog);
    }
}
