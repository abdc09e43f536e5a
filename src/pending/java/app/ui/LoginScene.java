package app.ui;

public final class LoginScene extends Widget3 {
   public final GameRoot parentScene;
   public final ActionButton loginPanel;

   public LoginScene(GameRoot parent) {
      this.setName("logingui");
      this.parentScene = parent;
      this.loginPanel = new ActionButton();
      this.loginPanel.setName("login-panel");
      TextLabel label = new TextLabel(Text.getString(74));
      this.loginPanel.setHorizontal(this.loginPanel.horizontalLayout().wrap(label));
      this.loginPanel.setVertical(this.loginPanel.verticalLayout().wrap(label));
      this.addChild(this.loginPanel);
   }

   @Override
   public final void layoutChildren() {
      this.loginPanel.prepare();
      // Centres the login panel within the parent scene's bounds on both axes, recomputed on each
      // layout pass.
      this.loginPanel.setPosition(MathUtil3.center(this.parentScene.getWidth(), ((Widget3)this.loginPanel).maxWidth, 2, this.parentScene.x + this.parentScene.width), MathUtil3.center(this.parentScene.getHeight(), this.loginPanel.maxHeight, 2, this.parentScene.y + this.parentScene.height));
   }

   @Override
   public final void handleInput(Event event) {
      // The two getClass calls only touch assetLoader and have no visible effect.
      if (GameConfig.applyInsets && GameGlobals.isTouchOrMobile()) {
         ServiceRegistry.assetLoader.getClass();
         ServiceRegistry.assetLoader.getClass();
      }

      Paint paint;
      // Reads the paint once into a local so the null check and the draw use the same value.
      if ((paint = this.paint) != null) {
         paint.draw(event.graphics, this.originX, this.x, this.y, this.maxWidth, this.maxHeight);
      }

   }
}
