/*
 * Inventory button that shows an item's sprite. On desktop the item can be dragged toward a target
 * host, while touch devices fall back to the inherited event handling. Pointer events switch a
 * dragging flag and the dragActive animation state together, and onExit reads that flag. A click
 * opens a context menu on desktop or refreshes the preview strip on touch. getRecord and setRecord
 * let the button show another item.
 */
package app.ui;

public final class DragButton extends Command2 implements RecordStore {
   /**
    * Name of the animation state that is on while a drag is in progress.
    */
   public static final InternedName DRAG_ACTIVE = InternedName.intern("dragActive");
   public HostHolder dragTarget;
   public boolean dragging;
   public Descriptor2 item;

   static {
      // These two names are interned when the class loads, and the results are not kept here.
      InternedName.intern("dropOk");
      InternedName.intern("dropBlocked");
   }

   public DragButton(PreviewStrip strip, Descriptor2 item, InventoryFrame inventory) {
      super("", "");
      this.setStyleName("tm-button");
      this.getIcon().setTileSets(SpriteCache.getInstance().getSpriteByInfo(item.item));
      // Touch layouts get a 48x48 icon; desktop uses 24x24 with a smaller vertical offset.
      if (GameGlobals.isTouchOrMobile()) {
         this.getIcon().setSize(48, 48);
         this.getIcon().setOffset(7, 10);
      } else {
         this.getIcon().setSize(24, 24);
         this.getIcon().setOffset(7, 5);
      }

      short typeId = item.type.id;
      this.item = item;
      // The handler captures the constructor's item, so clicks keep passing that first item even
      // after setRecord replaces this.item.
      this.setOnClick(() -> {
         this.onClick(strip, item, inventory);
      });
   }

   @Override
   public final Descriptor2 getRecord() {
      return this.item;
   }

   @Override
   public final void layout() {
      super.layout();
      // Only on desktop, the width is capped at maxWidth after the normal layout, and the height
      // is kept.
      if (!GameGlobals.isTouchOrMobile()) {
         int maxWidth;
         if (this.width > (maxWidth = this.maxWidth)) {
            this.setSize(maxWidth, this.height);
         }

      }
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      // Touch devices skip all the drag handling below.
      if (GameGlobals.isTouchOrMobile()) {
         return super.handleEvent(event);
      }

      if (event.isPointer()) {
         // While dragging, every pointer event is consumed: a release ends the drag and clears the
         // dragActive state, and anything else updates the target.
         if (this.dragging) {
            if (event.isRelease()) {
               HostHolder target;
               // A release with a target calls deselectTarget; a release without one still ends
               // the drag.
               if ((target = this.dragTarget) != null) {
                  ToolLayout.deselectTarget(target.host, this, event);
               }

               this.dragging = false;
               this.animState.set(DRAG_ACTIVE, false);
            } else {
               HostHolder target;
               if ((target = this.dragTarget) != null) {
                  target.host.selectAt(event);
               }
            }

            return true;
         }

         // The dragActive state is set together with the dragging field, so the theme shows that a
         // drag is in progress.
         if (event.type == Event2.MOUSE_BTNDOWN) {
            this.dragging = true;
            this.animState.set(DRAG_ACTIVE, true);
            HostHolder target;
            if ((target = this.dragTarget) != null) {
               ToolLayout.selectTarget(target.host, this, event);
            }
         } else {
            int button;
            // Outside a drag, mouse button 4 on pointer 0 runs every secondary-action callback and
            // consumes the event.
            if (InputUtil.isMouseButton(button = event.button) && event.pointer == 0 && button == 4) {
               CallbackArrays.runAll(UiCallbacks.secondaryAction);
               return true;
            }
         }
      }

      return super.handleEvent(event);
   }

   @Override
   public final void onExit(Event event) {
      // The pointer leaving mid-drag keeps the hover state, so the drag doesn't look cancelled.
      if (!this.dragging) {
         super.onExit(event);
      }

   }

   @Override
   public final void onDragMoved(Event event, int x, int y, int pointer) {
      // On desktop the cached layout is drawn centred on the drag position.
      if (!GameGlobals.isTouchOrMobile()) {
         this.layoutCache.drawCentered(x, y);
      }

   }

   @Override
   public final boolean isDraggable() {
      // Dragging is turned off on touch devices, which matches the early return in handleEvent.
      return !GameGlobals.isTouchOrMobile();
   }

   @Override
   public final void setRecord(Descriptor2 item) {
      // Rebinds the button and reloads the sprite from spriteId, where the constructor used
      // item.item with getSpriteByInfo.
      short typeId = item.info.typeCode;
      this.item = item;
      this.layoutCache.setTileSets(SpriteCache.INSTANCE.resolveSprite(item.spriteId, false));
   }

   public final void onClick(PreviewStrip strip, Descriptor2 item, InventoryFrame inventory) {
      if (GameGlobals.isTouchOrMobile()) {
         strip.refresh(item);
      } else {
         // The menu opens 25 pixels right of and below the button's position.
         MenuScreen3.openMenuAt(inventory.buildContextMenu(item, this), this, this.x + 25, this.y + 25);
      }

   }
}
