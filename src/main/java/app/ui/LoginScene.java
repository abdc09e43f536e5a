/*
 * Login screen showing one panel that holds a single text label. Each layout pass places the panel
 * relative to the parent scene's size and origin.
 */
package app.ui;

public final class LoginScene extends Widget3 {
   public final GameRoot parentScene;
   public final ActionButton loginPanel;

   public LoginScene(GameRoot parent) {
      this.setStyleName("logingui");
      this.parentScene = parent;
      this.loginPanel = new ActionButton();
      this.loginPanel.setStyleName("login-panel");
      TextLabel label = new TextLabel(Text.getString(74));
      // The same label forms both the horizontal and the vertical group, so the panel lays out
      // just that one widget.
      this.loginPanel.setHorizontalGroup(this.loginPanel.createParallelGroup(label));
      this.loginPanel.setVerticalGroup(this.loginPanel.createSequentialGroup(label));
      this.addChild(this.loginPanel);
   }

   @Override
   public final void layout() {
      // Packing first gives the panel its current width and height, which both position calls
      // read.
      this.loginPanel.pack();
      this.loginPanel.setPosition(Layout4.scaleIndex(this.parentScene.getWidth(), ((Widget3)this.loginPanel).width, 2, this.parentScene.insetLeft + this.parentScene.x), Layout4.scaleIndex(this.parentScene.getHeight(), this.loginPanel.height, 2, this.parentScene.insetTop + this.parentScene.y));
   }

   @Override
   public final void paintBackground(Event event) {
      if (GameConfig.applyInsets && GameGlobals.isTouchOrMobile()) {
         ServiceRegistry.assetLoader.getClass();
         ServiceRegistry.assetLoader.getClass();
      }

      Paint paint;
      // With no background set, nothing is drawn.
      if ((paint = this.background) != null) {
         paint.draw(event.canvas, this.animState, this.x, this.y, this.width, this.height);
      }

   }
}
