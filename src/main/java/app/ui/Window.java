package app.ui;

/**
 * A managed window joins the global layers on creation and the screen layer while active.
 */
public class Window extends FocusableWidget {
   public boolean managed;
   /** Where a managed window keeps its place on a touch screen (refreshRegion); null: nowhere. */
   public Align regionKind;
   /** The height kept clear for the title; ShopScreen clears it on touch layouts (the code doesn't give what else reads it). */
   public int titleOffset;

   /** Managed on a touch screen, as the HUD windows make theirs (ItemPickerDialog, SeedPlantDialog4). */
   public Window() {
      this(GameGlobals.isTouchOrMobile());
   }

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

   /** The area that the window's parts go in (ConfirmDialog5): its content slot. */
   public Widget3 getContentArea() {
      return this;
   }

   /** Puts the part into the area; the window's own area takes it as its content. */
   public void addPart(Widget3 area, Widget3 part) {
      if (area == this) {
         setContent(part);
      } else {
         area.addChild(part);
      }
   }

   /** DialogWindow's call as it minimizes: the window gives up the keyboard focus (the code doesn't give what else it does). */
   public void collapse() {
      removeFocus();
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
      onDeactivate(event);
   }

   /** Closes the window, then runs onClosed. */
   @Override
   public void close() {
      super.close();
      onClosed();
   }

   /** Run once the window has closed (ConfirmDialog6 hands the focus back there). */
   public void onClosed() {
   }

   /** ConfirmDialog6's names: the window's own layer (itself), and putting a child on a layer. */
   public final Widget3 getLayer() {
      return this;
   }

   public final void addToLayer(Widget3 layer, Widget3 child) {
      addTo(layer, child);
   }

   /** The detach hook under InventoryFrame's name (it hides the tooltip there). */
   public void onDeactivate(Event event) {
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

   /** EncounterFrame's name for refreshRegion, run on each touch update; a window without a region stays put. */
   public final void refreshMenu() {
      if (this.regionKind != null) {
         this.refreshRegion();
      }
   }

   /**
    * Fills the parent, as BrokerWindow's touch layout does by hand; the windows name it maximize,
    * fillScreen and fitToScreen.
    */
   public final void maximize() {
      if (this.parent != null) {
         this.setPosition(this.parent.x, this.parent.y);
         this.setSize(this.parent.width, this.parent.height);
      }
   }

   public final void fillScreen() {
      maximize();
   }

   public final void fitToScreen() {
      maximize();
   }

   /** SeedPlantDialog4's touch layout, as ItemPickerDialog's fills the screen; its desktop one packs. */
   public final void applyMobileLayout() {
      maximize();
   }

   public final void applyDesktopLayout() {
      pack();
   }

   public final void reflowForTouch() {
      maximize();
   }

   /** The widget a dialog that the window opens gives the focus back to: the window (BrokerWindow's name). */
   public final Widget3 defaultStyle() {
      return this;
   }

   /** InstanceWindow's names for the window's size. */
   public final int getWindowWidth() {
      return this.width;
   }

   public final int getWindowHeight() {
      return this.height;
   }

   // The windows override the toolkit's hooks under their own names; each name below is called
   // from the hook it stands for, and the last one runs the base behaviour.

   /** The layout hook: layout() runs onLayout, then layoutWindow, then the frame's layout. */
   @Override
   public void layout() {
      onLayout();
   }

   public void onLayout() {
      layoutWindow();
   }

   public void layoutWindow() {
      initLayout();
   }

   public void initLayout() {
      layoutContents();
   }

   public void layoutContents() {
      super.layout();
   }

   /**
    * pack under the name that ItemShopDialog overrides (HudScreen packs the shop as it opens it, and
    * the shop then starts its list at the first row) and DialogScreen calls before it places its
    * window.
    */
   @Override
   public void pack() {
      reset();
   }

   public void reset() {
      super.pack();
   }

   /** Sizes the window to its preferred size after its panel was laid out (ConfirmDialog3). */
   public final void layoutDialog() {
      updateLayout();
   }

   /** The attach hook (the focus comes back here): onAttached, onAdded, onActivated, onPanelChanged. */
   @Override
   public void onAttach(Event event) {
      onAttached(event);
   }

   public void onAttached(Event event) {
      onAdded(event);
   }

   public void onAdded(Event event) {
      onActivated(event);
   }

   public void onActivated(Event event) {
      onPanelChanged(event);
   }

   public void onPanelChanged(Event event) {
      super.onAttach(event);
      attach(event.canvas);
      onClose(event);
   }

   /**
    * The last attach step: PurchaseConfirmWidget puts the focus on its button here. The code
    * doesn't give the caller; taken as a step of the attach hook (a guess).
    */
   public void onClose(Event event) {
   }

   /** Called once the window is attached, with the canvas of its root (HighScoreWindow takes the focus here). */
   public void attach(Canvas canvas) {
      layoutChildren(canvas);
   }

   /** PuzzleScreen's name for attach(Canvas). */
   public void layoutChildren(Canvas canvas) {
   }

   /** The show hook (the window takes the focus back): onResize, onRestored, onHidden. */
   @Override
   public void onShow() {
      onResize();
   }

   public void onResize() {
      onRestored();
   }

   public void onRestored() {
      onHidden();
   }

   public void onHidden() {
      onHide();
   }

   public void onHide() {
      super.onShow();
   }

   /** The theme hook: readState runs attach, then the widget's own theme reading. */
   @Override
   public void readState(UpdateHook theme) {
      attach(theme);
   }

   public void attach(UpdateHook theme) {
      super.readState(theme);
   }

   /** The key hook: handleEvent runs handleKey, then the frame's event handling. */
   @Override
   public boolean handleEvent(Event2 event) {
      return handleKey(event);
   }

   public boolean handleKey(Event2 event) {
      return super.handleEvent(event);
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

      onStateChange(root);
   }

   /** The update hook under InventoryFrame's name: its checks run once a frame, then the children update. */
   public void onStateChange(Event root) {
      onUpdate();
      act(root.canvas);
      super.onUpdate(root);
   }

   /** WordPingWindow's once-a-frame hook, without the root; it runs before act. */
   public void onUpdate() {
   }

   /** PuzzleScreen's once-a-frame hook, with its root's canvas; it runs before the children update. */
   public void act(Canvas canvas) {
   }
}
