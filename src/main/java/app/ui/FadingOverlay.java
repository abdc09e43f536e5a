/*
 * Draws a translucent overlay sprite across the camera viewport and fades it in or out. On each
 * render, fadeLevel steps by 2 toward 0 when the inherited fadingOut flag is set, or toward 50
 * otherwise, at most once per 100 Clock units. The sprite's alpha is fadeLevel/255. initialize has
 * to run before render because it creates the sprite.
 */
package app.ui;

public class FadingOverlay extends BaseOverlay {

    public ParticleSprite overlay = null;
    public int fadeLevel;
    /**
     * Starting at -1, the first render with Clock.now above 99 steps the fade at once.
     */
    public long lastUpdateTime = -1;

    public FadingOverlay(WeatherType screen, boolean startVisible) {
        super(screen, startVisible);
    }

    public FadingOverlay(OverlayType type, boolean startVisible) {
        super(type, startVisible);
    }
    
    @Override
    public void initialize() {
        this.overlay = new ParticleSprite(Assets.getInstance().overlayTexture.getTexture());
        if(this.startVisible) {
            this.fadeLevel = 50;
        } else {
            this.fadeLevel = 0;
        }
    }

    @Override
    public void render(FlippedSpriteBatch batch) {
        long now = Clock.now;
        if(this.lastUpdateTime + 100 < now) {
            this.lastUpdateTime = now;
            if(this.fadingOut) {
                if(this.fadeLevel > 0) {
                    this.fadeLevel -= 2;
                }
                if(this.fadeLevel < 0) {
                    this.fadeLevel = 0;
                }
            } else {
                if(this.fadeLevel < 50) {
                    this.fadeLevel += 2;
                }
                if(this.fadeLevel > 50) {
                    this.fadeLevel = 50;
                }
            }

            // Peak alpha is 50/255, about 0.196, and with steps of 2 a full fade takes 25 updates.
            this.overlay.setAlpha(((float) this.fadeLevel) / 255);
        }


        // Once fully faded out, nothing is drawn.
        if(this.fadeLevel < 1) return;


        RenderBatch viewport = GameGlobals.tutorialState.camera.getViewport();
        this.overlay.setOrigin(viewport.topLeft.x, viewport.topLeft.y);
        this.overlay.setPosition(viewport.topLeft.x, viewport.topLeft.y);
        this.overlay.setSize(viewport.size.x, viewport.size.y);
        this.overlay.draw(batch);
    }

}
