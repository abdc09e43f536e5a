package app.ui;

public final class StageScreen2 extends InventoryView {
   /** The slot's layers under this file's names, matched to InventoryView's set-up (animation, icon, overlay; the icon and overlay resized); hintLabel is the layer onAttach shows beside the icon (the code doesn't say which: the animation). */
   public final ProxyLayer titleBar = this.animation, closeButton = this.iconLayer, scrollButton = this.overlay, hintLabel = this.animation;

   public StageScreen2() {
      // Touch and mobile devices get larger cells, wider spacing and a doubled scale so they are
      // easier to tap.
      if (GameGlobals.isTouchOrMobile()) {
         this.setSize(100, 100);
         this.getContent().setOffset(14, 4);
         this.getContent().setScale(2.0F);
      } else {
         this.setSize(40, 40);
         this.getContent().setOffset(1, 1);
      }

      // The header controls are scaled only on touch or mobile devices, so the desktop keeps its
      // default sizes.
      if (GameGlobals.isTouchOrMobile()) {
         titleBar.getContent().setScale(2.0F);
         closeButton.getContent().setScale(2.0F);
         closeButton.resize(32, 32);
         scrollButton.getContent().setScale(2.0F);
         scrollButton.resize(32, 32);
      }
   }

   @Override
   public final void onAttach() {
      closeButton.setVisible(true);
      hintLabel.setVisible(true);
   }
}
