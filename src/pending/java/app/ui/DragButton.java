package app.ui;

public final class DragButton extends Command2 implements RecordStore {
   public static final InternedName DRAG_ACTIVE = InternedName.intern("dragActive");
   public HostHolder dragTarget;
   public boolean dragging;
   public Descriptor2 item;

   static {
      InternedName.intern("dropOk");
      InternedName.intern("dropBlocked");
   }

   public DragButton(PreviewStrip strip, Descriptor2 item, InventoryFrame inventory) {
      super("", "");
      this.setStyleName("tm-button");
      this.getIcon().setDrawable(SpriteCache.getInstance().getSpriteByInfo(item.spriteInfo()));
      // Touch layouts use larger icons, 48 instead of 24.
      if (GameGlobals.isTouchOrMobile()) {
         this.getIcon().setSize(48, 48);
         this.getIcon().setOffset(7, 10);
      } else {
         this.getIcon().setSize(24, 24);
         this.getIcon().setOffset(7, 5);
      }

      item.prepare();
      this.item = item;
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
      // On desktop the button is capped at maxWidth after the normal layout pass.
      if (!GameGlobals.isTouchOrMobile()) {
         int maxWidth;
         if (this.width > (maxWidth = this.maxWidth)) {
            this.setSize(maxWidth, this.height);
         }

      }
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      // Touch input skips dragging entirely and gets the default handling.
      if (GameGlobals.isTouchOrMobile()) {
         return super.handleEvent(event);
      }

      if (event.isPointer()) {
         // While dragging, every pointer event is consumed: a release ends the drag and clears the
         // global flag, and anything else updates the target.
         if (this.dragging) {
            if (event.isRelease()) {
               HostHolder target;
               if ((target = this.dragTarget) != null) {
                  ToolLayout.deselectTarget(target.host, this, event);
               }

               this.dragging = false;
               UiFlags.set(DRAG_ACTIVE, false);
            } else {
               HostHolder target;
               if ((target = this.dragTarget) != null) {
                  target.host.selectAt(event);
               }
            }

            return true;
         }

         // The global flag is set together with the dragging field, so other UI can see that a
         // drag is in progress.
         if (event.dragStart) {
            this.dragging = true;
            UiFlags.set(DRAG_ACTIVE, true);
            HostHolder target;
            if ((target = this.dragTarget) != null) {
               ToolLayout.selectTarget(target.host, this, event);
            }
         } else {
            int button;
            // Button 4 on pointer 0 runs the secondary callbacks instead of the normal click.
            if (InputUtil.isMouseButton(button = event.button) && event.pointer == 0 && button == 4) {
               CallbackArrays.runAll(UiCallbacks.secondaryAction);
               return true;
            }
         }
      }

      return super.handleEvent(event);
   }

   @Override
   public final void onDrag(Event event) {
      // Drag events go to the superclass only when no drag of our own is active.
      if (!this.dragging) {
         super.onDrag(event);
      }

   }

   @Override
   public final void onDragMoved(Event event, int x, int y, int pointer) {
      if (!GameGlobals.isTouchOrMobile()) {
         this.layoutCache.moveTo(x, y);
      }

   }

   public final boolean isDraggable() {
      return !GameGlobals.isTouchOrMobile();
   }

   @Override
   public final void setRecord(Descriptor2 item) {
      short typeId = item.info.typeCode;
      this.item = item;
      this.layoutCache.setDrawable(SpriteCache.INSTANCE.resolveSprite(item.spriteKey, false));
   }

   public final void onClick(PreviewStrip strip, Descriptor2 item, InventoryFrame inventory) {
      if (GameGlobals.isTouchOrMobile()) {
         strip.select(item);
      } else {
         // The menu opens 25 pixels in from the button's position.
         MenuScreen3.openMenuAt(inventory.buildContextMenu(item, this), this, this.x + 25, this.y + 25);
      }

   }
}
