/*
 * Adds a return button to a message page and lays out the page for touch/mobile or desktop
 * screens. The button's click and a matching key press both call goBack. goBack shows the pending
 * confirm dialog only when the page is active and not dismissed, the chat input lacks focus and no
 * ConfirmDialog5 is already on the screen stack. setActive changes the flag and the button's
 * visibility together.
 */
package app.ui;

public final class ReturnPage extends MessagePage {
   public final ButtonWidget2     returnButton;
   public       boolean        active = false;
   public       boolean        dismissed;
   public ConfirmDialog5  pendingScreen;

   public ReturnPage(boolean active) {
      ButtonWidget2 button = new ButtonWidget2(Text.get(Keys.RETURN_BUTTON), 96, 30);
      this.returnButton = button;
      button.setStyle("battle-button-return");
      button.setOnClick(this::goBack);
      // On touch or mobile devices the button is given a larger square size.
      if (GameGlobals.isTouchOrMobile()) {
         button.setPreferredSize(116, 116);
      }

      this.setActive(active);
      this.addChild(button);
   }

   public final void dismiss() {
      this.dismissed = true;
   }

   @Override
   public final void layout() {
      Widget3 header;
      Widget3 content;
      int x;
      if (GameGlobals.isTouchOrMobile()) {
         // Touch/mobile: both panels span the full window width at height 160 and are anchored
         // bottom-left.
         this.contentPanel.resize(GameGlobals.tutorialState.getWidth(), 160);
         Align align;
         this.contentPanel.setAlign(align = Align.BOTTOMLEFT);
         this.headerPanel.resize(GameGlobals.tutorialState.getWidth(), 160);
         this.headerPanel.setAnchor(align);
         header = this.headerPanel;
         content = this.contentPanel;
         x = content.x;
      } else {
         // Desktop: the 115-high content panel is centred horizontally over the battle viewport;
         // e.g. a viewport 800 wide in a 1000-wide window gives left 100. Its y is bottom - 115,
         // where bottom is the viewport height plus 50 scaled units, rounded up.
         ViewportScaler.updateViewportSize(GameConfig.battleSize, true);
         int width = ViewportScaler.maxWidth;
         int height = ViewportScaler.maxHeight;
         int left = (GameGlobals.tutorialState.getWidth() - width) / 2;
         int bottom = height + (int)Math.ceil(GameGlobals.tutorialState.scale * 50.0F);
         this.contentPanel.resize(width, 115);
         this.contentPanel.setPosition(left, bottom - 115);
         this.headerPanel.setAnchor(Align.TOPLEFT);
         header = this.headerPanel;
         content = this.contentPanel;
         x = content.x;
      }

      // In both branches the header takes the content panel's x and y.
      header.setPosition(x, content.y);
      if (GameGlobals.isTouchOrMobile()) {
         this.returnButton.resetLayout();
         this.returnButton.setSize(116, 116);
         this.returnButton.alignTo(Align.BOTTOMRIGHT, -22, -22);
      } else {
         this.returnButton.resetLayout();
         this.returnButton.setSize(128, 24);
         // Desktop: the button's right edge lines up with the content panel's right edge, and its
         // y is the panel's bottom minus the button height.
         this.returnButton.setPosition(this.contentPanel.getRight() - ((Widget3) this.returnButton).width, this.contentPanel.getBottom() - this.returnButton.height);
      }

   }

   @Override
   public final boolean handleInput(Event2 event) {
      int keyCode = event.keyCode;
      Suit suit;
      // The current Suit's key, pressed with no modifiers, acts like a click on the button; all
      // other input goes to the parent page.
      if ((suit = Suit.current) != null && suit.matchesKey(keyCode) && InputUtil.noModifiers(event.modifiers) && event.isPressed()) {
         this.goBack();
         return true;
      } else {
         return super.handleInput(event);
      }
   }

   public final void setActive(boolean active) {
      this.active = active;
      this.returnButton.setVisible(active);
   }

   public final void goBack() {
      if (!this.dismissed && this.active && !HudScreen.instance.chatPanel.input.isFocused()) {
         // Skips showing the dialog when a ConfirmDialog5 is already open, so confirm dialogs
         // don't stack; with no pending screen nothing happens.
         if (this.pendingScreen != null && !AddonUtils.containsType(GameRoot.screens, ConfirmDialog5.class)) {
            GameRoot.screens.showDialog(this.pendingScreen);
         }

      }
   }
}
