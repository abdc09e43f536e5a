/*
 * A button that shows one inventory entry's sprite and count, and runs a RenderTask with the
 * preview strip and frame when clicked. On desktop it is also a drag source. A press starts a drag
 * and sets the dragActive state. Moves draw the sprite centred at the pointer. A release ends the
 * drag and tells the drop host through ToolLayout. On touch or mobile it becomes a wide labelled
 * row with no dragging, and events go straight to the base class. setRecord swaps the shown entry
 * and sprite.
 */
package app.ui;

public final class InventoryButton extends ButtonWidget2 implements RecordStore {
   public static final InternedName dragActiveKey = InternedName.intern("dragActive");
   public HostHolder dropTarget;
   public boolean dragging;
   public Descriptor2 stack;

   static {
      // interned up front so the names exist before use
      InternedName.intern("dropOk");
      InternedName.intern("dropBlocked");
   }

   public InventoryButton(InventoryFrame frame, PreviewStrip previewStrip, Descriptor2 entry, short count) {
      // Base size is 80x80 on touch or mobile and 40x42 otherwise; the touch branch below replaces
      // it with a fixed 400x60 row.
      super("", GameGlobals.isTouchOrMobile() ? 80 : 40, GameGlobals.isTouchOrMobile() ? 80 : 42);
      this.setStyleName("inventory-button");
      this.setText("x" + count);
      this.fader = new ColorTween(new FrameTimer(this));
      this.layoutCache.setTileSets(SpriteCache.INSTANCE.resolveSprite(entry.spriteId, false));
      LayoutCache cache = this.layoutCache;
      cache.offsetX = 0;
      cache.offsetY = 3;
      if (GameGlobals.isTouchOrMobile()) {
         cache = this.layoutCache;
         // The sprite frame is forced to 48x48 on touch or mobile and 24x24 elsewhere, flagged
         // through sizeOverridden.
         cache.sizeOverridden = true;
         cache.frameWidth = 48;
         cache.frameHeight = 48;
      } else {
         cache = this.layoutCache;
         cache.sizeOverridden = true;
         cache.frameWidth = 24;
         cache.frameHeight = 24;
      }

      this.anchor = Align.TOP;
      if (GameGlobals.isTouchOrMobile()) {
         this.setText(count + "x " + entry.getName());
         this.prefWidth = 400;
         this.prefHeight = 60;
         // Min, preferred and max sizes are all pinned to 400x60, so layout cannot stretch or
         // shrink the row.
         this.setMinSize(400, 60);
         this.setPrefSize(400, 60);
         this.setMaxSize(400, 60);
         Align left = Align.LEFT;
         this.setAlignment(left);
         this.anchor = left;
      }

      short typeId = entry.type.id;
      this.stack = entry;
      this.setOnClick(new RenderTask(this, previewStrip, entry, frame));
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      // Any key event clears the root overlay first, on every platform, before the event is routed
      // anywhere.
      if (InputTypes.isKeyEvent(event.keyCode)) {
         GameRoot.current.clearOverlay();
      }

      if (GameGlobals.isTouchOrMobile()) {
         return super.handleEvent(event);
      } else {
         int keyCode = event.keyCode;
         int action = event.action;
         if (event.isInputEvent()) {
            // While dragging, every input event is consumed here: a release ends the drag and
            // clears the dragActive state, anything else retargets the drop host.
            if (this.dragging) {
               if (event.isRelease()) {
                  if (this.dropTarget != null) {
                     // Deselect runs before the state is cleared so the host still sees an active
                     // drag.
                     ToolLayout.deselectTarget(this.dropTarget.host, this, event);
                  }

                  this.dragging = false;
                  this.animState.set(dragActiveKey, false);
               } else if (this.dropTarget != null) {
                  this.dropTarget.host.selectAt(event);
               }

               return true;
            }

            // A press starts the drag and sets the dragActive state, so the theme shows that a drag
            // is in progress.
            if (event.type == Event2.MOUSE_BTNDOWN) {
               this.dragging = true;
               this.animState.set(dragActiveKey, true);
               if (this.dropTarget != null) {
                  ToolLayout.selectTarget(this.dropTarget.host, this, event);
               }
            } else if (InputTypes.isKeyEvent(keyCode) && (action == 0 || action == 1) && keyCode == 4) {
               CallbackArrays.runAll(UiCallbacks.backPressed);
               return true;
            }
         }

         // A press that starts a drag still reaches the base class, so normal button handling also
         // runs.
         return super.handleEvent(event);
      }
   }

   @Override
   public final void setRecord(Descriptor2 entry) {
      short typeId = entry.type.id;
      this.stack = entry;
      // Unlike the constructor, this leaves the count text unchanged.
      this.layoutCache.setTileSets(SpriteCache.INSTANCE.resolveSprite(entry.spriteId, false));
   }

   @Override
   public final Descriptor2 getRecord() {
      return this.stack;
   }

   @Override
   public final boolean isDraggable() {
      // Dragging is offered only on non-touch platforms, matching the desktop-only drag path in
      // handleEvent.
      return !GameGlobals.isTouchOrMobile();
   }

   @Override
   public final void onDragMoved(Event event, int i, int i1, int i2) {
      if (!GameGlobals.isTouchOrMobile()) {
         // During a drag the sprite follows the pointer, drawn centred at the given coordinates.
         this.layoutCache.drawCentered(i, i1);
      }

   }

   @Override
   public final void onExit(Event event) {
      // Skipped while dragging, so leaving the button's bounds mid-drag does not run the base
      // class's exit behaviour.
      if (!this.dragging) {
         super.onExit(event);
      }
   }

}
