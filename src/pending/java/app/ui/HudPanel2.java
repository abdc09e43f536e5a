/*
 * Draws a HUD layer whose model can add a particle effect, then an overlay. When a packet is
 * present and particles are enabled, renderHud ends the sprite batch and sizes the bounds from the
 * model's component. It then draws the root widget and the packet through the queued particle
 * system inside a clip and viewport, and restarts the batch. syncState copies the layer state into
 * the model.
 */
package app.ui;

public final class HudPanel2 extends BaseLayer
{
    public final ConnectionHandle hudModel;

    public HudPanel2(ConnectionHandle display) { this.hudModel = display; }

    @Override
    public final void syncState(UpdateHook notificationListener) {
        super.syncState(notificationListener);
        // The copy is taken after super.syncState, so the model sees the state that call leaves.
        hudModel.lastState = state;
    }

    @Override
    public final void renderHud(Event layoutAction) {
        super.renderHud(layoutAction);

        if (hudModel.packet != null && GameConfig.particlesEnabled) {
            TutorialState tutorialState = GameGlobals.tutorialState;
            Batch2 spriteBatch = tutorialState.batch;
            Widget2 rootTable = tutorialState.widget;

            // The batch stays ended while particles draw and is begun again below, so the two
            // calls must stay paired.
            spriteBatch.end();
            QueuedPathHandler queuedParticleSystem = GameGlobals.tutorialState.pathQueue;

            float boundsX;
            float boundsY;
            float boundsWidth;
            float boundsHeight;

            // Desktop pads more: base y 100 and height 200 give y 75 and height 263 there, and 92
            // and 260 on touch.
            if (!GameGlobals.isTouchOrMobile()) {
                boundsX = hudModel.component.baseX;
                boundsY = hudModel.component.baseY - 25;
                boundsWidth = hudModel.component.baseWidth;
                boundsHeight = hudModel.component.baseHeight + 63;
            } else {
                boundsX = hudModel.component.baseX;
                boundsY = hudModel.component.baseY - 8;
                boundsWidth = hudModel.component.baseWidth;
                boundsHeight = hudModel.component.baseHeight + 60;
            }

            hudModel.bounds.x = boundsX;
            hudModel.bounds.y = boundsY;
            hudModel.bounds.width = boundsWidth;
            hudModel.bounds.height = boundsHeight;

            // Active panels set pitch speed -8 and yaw speed -7, and inactive ones set both to
            // zero.
            if (hudModel.active) {
                hudModel.particles.pitchSpeed = -8.0f;
                hudModel.particles.yawSpeed = -7.0f;
            } else {
                hudModel.particles.pitchSpeed = 0.0f;
                hudModel.particles.yawSpeed = 0.0f;
            }

            hudModel.particles.emitWidth = hudModel.bounds.width;
            hudModel.particles.emitHeight = hudModel.bounds.height;
            hudModel.particles.heightOffset = 1.5f;
            hudModel.particles.positionOffset.set(0, 0, -3.25f);
            hudModel.particles.setPosition(0.25f, hudModel.active ? 0.5F : 0, hudModel.active ? 1 : 0);

            rootTable.draw(spriteBatch.transform, hudModel.bounds, hudModel.clip);

            ClipSupport.applyClip(hudModel.clip);
            // Viewport in tile units, with y measured from the bottom of the screen
            int widgetX= (int)(hudModel.bounds.x / GameGlobals.tutorialState.scale);
            // With screen height 720, bounds y 75, height 263 and scale 2, widgetY is
            // (720-75-263)/2 = 191.
            int widgetY = (int)((GameGlobals.tutorialState.getScreenHeight() - hudModel.bounds.y - hudModel.bounds.height) / GameGlobals.tutorialState.scale);
            ViewportUtil.setViewport( widgetX, widgetY, (int)(hudModel.bounds.width / GameGlobals.tutorialState.scale), (int)(hudModel.bounds.height / GameGlobals.tutorialState.scale));
            hudModel.particles.setEmitting(true);
            queuedParticleSystem.flushPending(hudModel.particles);

            // The packet runs begin, update, draw and end before it is handed to the queue.
            hudModel.packet.begin();
            hudModel.packet.update();
            hudModel.packet.draw();
            hudModel.packet.end();

            queuedParticleSystem.enqueue(hudModel.packet);
            queuedParticleSystem.end();

            spriteBatch.begin();
            ClipSupport.popClip();
            hudModel.holder.value.widget.applyTransform(false);
        }

        // This runs on every call, with or without particles: a tinted ColorTween takes
        // precedence, then buffered drawing, then plain drawing.
        Widget3 worldWidget = hudModel.overlay;
        ColorTween paletteCycle = worldWidget.tint;
        if (paletteCycle != null && paletteCycle.tinted) worldWidget.drawWithTint(layoutAction);
        else if (worldWidget.buffered) worldWidget.drawBuffered(layoutAction);
        else worldWidget.drawPlain(layoutAction);
    }
}
