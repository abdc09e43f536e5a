/*
 * Item slot owned by an ItemPickerDialog. setDescriptor checks a chosen item and rejects it with a
 * notification, or fills the slot directly, or opens a ConfirmDialog whose SlotUpdateCallback
 * receives the answer. After every path except a descriptor with no item data, the owner's popup
 * is reset. slotItem holds the owner key of the item placed directly and is cleared to
 * CacheKey2.ZERO around each inherited setItem call. Sizes switch on GameGlobals.isTouchOrMobile.
 */
package app.ui;

public final class ItemSlotWidget7 extends ItemSlotWidget2 {

   public final ItemPickerDialog owner;

   public CacheKey2 slotItem;

   public ItemSlotWidget7(final ItemPickerDialog owner) {
      super((short)0, CacheKey2.ZERO, (short)0, (short)0, true);
      this.owner = owner;
      this.slotItem = CacheKey2.ZERO;
      if (GameGlobals.isTouchOrMobile()) {
         this.width = 25;
         this.height = 25;
         this.setLargeSize();
      } else {
         this.width = 12;
         this.height = 6;
      }
      this.setStyleName("item-slot");
   }

   @Override
   public final void setItem(final byte level, final short typeCode, final short itemTypeCode) {
      // A plain setItem call has no owner key, so any earlier key is discarded.
      this.slotItem = CacheKey2.ZERO;
      super.setItem(level, typeCode, itemTypeCode);
   }

   @Override
   public final void setDescriptor(final Descriptor2 item) {
      if (item != null) {
         final Item itemData;
         if ((itemData = item.item) == null) {
            return;
         }
         // Items without slots, and those with type code 1446, are refused with text 8555 on the
         // game notification channel.
         if (!itemData.hasSlots() || item.info.typeCode == 1446) {
            final GameHandler handler = GameGlobals.versionInfo;
            final String message = Text.get(8555);
            handler.showMessage(message, Channels.GAME_NOTIFICATIONS);
            if (this.owner.popup != null) {
               this.owner.popup.reset();
            }

            return;
         }

         // The quantity starts as the item's level. When the owner's object has type code 1028 it
         // is capped at that object's level, so an item level of 12 against an object level of 5
         // gives 5. Either way it is then capped at 9999.
         short b = item.info.level;
         if (this.owner.obj.info.typeCode == 1028 && b > this.owner.obj.info.level) {
            b = this.owner.obj.info.level;
         } else if (this.owner.obj.info.typeCode == 1029) {
            b = (short)Math.min(b, 9999);
         }

         if (b > 9999) {
            b = 9999;
         }

         // A quantity of 1 or less is placed directly, and anything larger needs the confirmation
         // dialog.
         if (b > 1) {
            final ConfirmDialog openDialog;
            // An existing ConfirmDialog anywhere under the root gets the focus, and no second
            // dialog is opened.
            if ((openDialog = (ConfirmDialog)AddonUtils.findType(GameRoot.rootWidget, ConfirmDialog.class)) != null) {
               FocusManager2.requestFocus(openDialog);
               if (this.owner.popup != null) {
                  this.owner.popup.reset();
               }

               return;
            }
            final String str = Text.format(8554, Text.get(itemData.nameKey));

            final ConfirmDialog dialog = new ConfirmDialog(str, b, new SlotUpdateCallback(this, item), this);
            final Widget3 root = GameRoot.rootWidget;
            // Inserting at the current child count places the dialog after all of the root's
            // existing children.
            root.insertChild(root.getChildCount(), dialog);
         } else {
            // The owner key is stored only after the inherited setItem returns, with slotItem held
            // at ZERO during that call.
            this.slotItem = CacheKey2.ZERO;
            super.setItem(item.info.flags, item.info.typeCode, b);
            this.slotItem = item.info.owner;
         }
      } else {
         this.slotItem = CacheKey2.ZERO;
         super.setItem((byte)0, (short)0, (short)0);
         this.slotItem = CacheKey2.ZERO;
      }

      if (this.owner.popup != null) {
         this.owner.popup.reset();
      }
   }

   @Override
   public final void readState(final UpdateHook viewportGuard) {
      super.readState(viewportGuard);
      this.updateSize();
   }

   /**
    * Min, preferred and max sizes are kept equal, 100 on touch or mobile and 48 otherwise, so
    * layout cannot stretch the slot.
    */
   public final void updateSize() {
      if (GameGlobals.isTouchOrMobile()) {
         this.setMinSize(100, 100);
         this.setPrefSize(100, 100);
         this.setMaxSize(100, 100);
      } else {
         this.setMinSize(48, 48);
         this.setPrefSize(48, 48);
         this.setMaxSize(48, 48);
      }
   }
}
