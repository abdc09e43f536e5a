/*
 * Sets up a three-tab arena selection screen on top of TabbedScreen. Confirming a choice only
 * starts showing the screen. initRenderer builds the batch, camera and viewport, and reuses
 * existing screen resources or loads them from the current level. It places three tab sprites,
 * with two of them marked-instanced copies of the shared model, and hides the slot, highlight and
 * glow sprites by alpha. It then adds an overlay whose looping tween is stored as exitTransition.
 */
package app.ui;

public class ArenaScreen extends TabbedScreen {
  public CenteredViewLayout viewport;
  public ViewportCamera camera2;

  public KeyframeTrack timeline;
  public Batch2 modelBatch;
  public Vector2[] slotOffsets;

  public ArenaScreen(byte kind) {
    super(kind);
  }

  /** The code doesn't give what follows a confirmed choice here: the screen goes on to showing it. */
  @Override
  public void proceed() {
    startShowing();
  }

  @Override
  public void initRenderer() {
    super.initRenderer();
    modelBatch = new Batch2(256, new ShaderBatch());

    camera2 = new ViewportCamera(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
    camera2.zoom = 1f;
    viewport = new CenteredViewLayout(GameConstants.defaults, 512, 256, camera2);

    // Existing resources are kept, so they are only loaded from the current level's cartridge the
    // first time.
    if (resources == null) resources = new ScreenResources(GameGlobals.currentLevel.cartridge);

    Sprite borderSprite = resources.background;
    NodeUtil.prepare(borderSprite);
    resources.background.setAnimation("psel_s02", false, null);

    timeline = resources.cameraTrack;

    tabs = new Sprite[3];
    tabs[0] = resources.tabModel;
    // tabs[0] is the shared model itself, and the copies sit at x of -0.2, 0 and 0.2, with the
    // middle one set further back in z.
    tabs[1] = NodeUtil.copyOf(tabs[0], resources.tabModel);
    tabs[1].instanced = true;
    tabs[2] = NodeUtil.copyOf(resources.tabModel, resources.tabModel);
    tabs[2].instanced = true;
    tabs[0].transform.translate(-0.2f,.425f, 0.0225f);
    tabs[1].transform.translate(  0f, .425f, -0.125f);
    tabs[2].transform.translate(0.2f, .425f, 0.0225f);

    slotOffsets = new Vector2[3];
    for (int index = 0; index < 3; index++) {
      // Slot 0 gets (0,32), slot 1 gets (80,24) and slot 2 gets (160,32), so the middle slot sits
      // 8 lower.
      int baseX = index * 80;
      int baseY = index == 1 ? 24 : 32;

      for (ParticleSprite sprite : resources.slotSprites[index]) {
        sprite.setPosition(baseX, baseY);
        // The sprites are visible but transparent at half scale, so only their alpha needs raising
        // to show them.
        sprite.setAlpha(0f);
        sprite.scaleX = 0.5f;
        sprite.scaleY = 0.5f;
        sprite.visible = true;
      }
      slotOffsets[index] = new Vector2(baseX, baseY);
    }

    for (ParticleSprite sprite : resources.highlights) sprite.setAlpha(0f);
    for (ParticleSprite sprite : resources.glows) sprite.setAlpha(0f);

    TextureRegion matteRegion = new TextureRegion(resources.overlayImage);
    overlay = new Actor(matteRegion.regionWidth, matteRegion.regionHeight, matteRegion, false);
    overlay.setScale(0.00325f);
    overlay.position.y = 0.605f;

    // overlay bobs up and down until the screen is left
    Chain exitChain = Chain.createSequence().beginParallel();
    Action3 riseAction = Action3.to(overlay, 2, 0.4f);
    // Both targets are read before any tween runs, so the rise target is 0.655 and the settle
    // target is 0.605.
    riseAction.targetValues[0] = overlay.position.y + 0.05f;
    exitChain = exitChain.push(riseAction);
    Action3 settleAction = Action3.to(overlay, 2, 0.4f);
    settleAction.targetValues[0] = overlay.position.y;
    exitTransition = exitChain.push(settleAction)
      .end().repeat(9999999, 0f).start(GameGlobals.tutorialState.tweenManager);

    transition = Chain.empty();
  }
}
