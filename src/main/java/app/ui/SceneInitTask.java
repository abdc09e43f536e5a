/*
 * Sets up the intro scene: it adds the title and background, places three copied tab sprites, and
 * creates an overlay actor that moves up by 0.05 and back in a looping chain. It ends by setting
 * phase 1 and selecting the middle tab. run expects the scene's resources to hold all three tab
 * templates and the overlay image.
 */
package app.ui;

public final class SceneInitTask implements Runnable {
  public final IntroScene scene;

  public SceneInitTask(IntroScene introScene) {
    this.scene = introScene;
  }

  @Override
  public final void run() {

    final Sprite title = this.scene.resources.titleNode;
    this.scene.children.add(title);
    final Sprite background = this.scene.resources.backgroundNode;
    // The background goes in through insert with true rather than add, unlike the title and the
    // tabs.
    this.scene.children.insert(background, true);

    this.scene.tabs = new Sprite[3];
    for (int i = 0; i < 3; i++) {
      // Each tab comes from its own template, so the translations below set one position per tab.
      this.scene.tabs[i] = this.scene.resources.tabTemplates[i].copy();
    }
    this.scene.tabs[0].transform.setTranslation(-0.6875f, -0.055747643f, 0.5f);
    this.scene.tabs[1].transform.setTranslation(0.0f, -0.054059558f, 0.96875f);
    this.scene.tabs[2].transform.setTranslation(0.59375f, -0.061219096f, 0.40625f);

    for (Sprite tab : this.scene.tabs) {
      this.scene.children.add(tab);
    }

    TextureRegion tile = new TextureRegion(this.scene.resources.overlayImage
    );

    this.scene.overlay =
        new Actor(
            tile.regionWidth,
            tile.regionHeight,
            tile,
            false);
    this.scene.overlay.setScale(0.01325f);
    this.scene.overlay.position.y = 0.605f;
    Chain loop = Chain.create().openSequence();
    Action3 raise = Action3.of(this.scene.overlay, 2, 0.4f);
    // Both targets are read before any animation runs. The raise goes to 0.655, and the lower
    // returns to the start height of 0.605.
    raise.targetValues[0] = this.scene.overlay.position.y + 0.05f;
    Chain raised = loop.then(raise);
    Action3 lower = Action3.of(this.scene.overlay, 2, 0.4f);
    lower.targetValues[0] = this.scene.overlay.position.y;
    this.scene.exitTransition =
        (Chain) ((Chain) raised
                .then(lower)
                .close()
                .repeat(9999999, 0.0f))
            .start(GameGlobals.tutorialState.executor);
    this.scene.phase = 1;
    // The phase is set to 1 before selectTab(1), so the selection runs in that phase.
    this.scene.selectTab(1);
  }
}
