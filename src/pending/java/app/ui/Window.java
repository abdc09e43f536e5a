package app.ui;

/**
 * A managed window joins the global layers on creation and the screen layer while active.
 */
public class Window extends FocusableWidget {
   public boolean managed;
   /** Where a managed window keeps its place on a touch screen (refreshRegion); null: nowhere. */
   public Align regionKind;

   public Window(boolean isManaged) {
      this(isManaged, true);
   }

   public Window(boolean isManaged, boolean autoFocus) {
      super(autoFocus);
      this.managed = isManaged;
      if (isManaged) {
         GameRoot.getLayers().add(this);
      }

   }

   /** Centres the window in its parent (ConfirmDialog and SimpleConfirmDialog after their layout). */
   public final void center() {
      alignTo(Align.CENTER, 0, 0);
   }

   @Override
   public final void setActiveState(boolean newState) {
      super.setActiveState(newState);
      // Any deactivation, or activation of an unmanaged window, removes it from the update queue.
      if (newState && this.managed) {
         GameRoot.screenLayer.add(this);
      } else {
         GameRoot.screenLayer.updateQueue.remove(this, true);
      }

   }

   /**
    * Leaves the update queue before the parent handles removal.
    */
   @Override
   public void onDetach(Event event) {
      GameRoot.screenLayer.updateQueue.remove(this, true);
      super.onDetach(event);
   }

   public boolean isNotSpecialized() {
      return !(this instanceof PuzzleScreen);
   }

   @Override
   public void paintBackground(Event event) {
      if (GameConfig.applyInsets && this.managed) {
         GameSettings config = GameGlobals.defaultConfig;
         ServiceRegistry.assetLoader.getClass();
         ServiceRegistry.assetLoader.getClass();
      }

      if (this.background != null) {
         this.background.draw(event.canvas, this.animState, this.x, this.y, this.width, this.height);
      }

   }

   /** Places the window at its region of the screen again (the screen may have turned). */
   public void refreshRegion() {
      this.alignTo(this.regionKind);
   }

   public boolean isDeferred() {
      return false;
   }

   @Override
   public void onUpdate(Event root) {
      // Region refresh runs only on touch or mobile, for managed windows with a region kind that
      // are not deferred.
      if (GameGlobals.isTouchOrMobile() && this.managed && this.regionKind != null && !this.isDeferred()) {
         this.refreshRegion();
      }

      super.onUpdate(root);
   }
}
