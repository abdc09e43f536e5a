/*
 * Inventory slot that accepts dropped items and, for any slot other than the panel's main slot,
 * keeps the panel's quantity in step with its state. Drops of items without slots are refused with
 * a notification, stacks above level 1 go through a confirmation dialog, and anything else is
 * placed directly.
 */
package app.ui;

public final class ItemSlot7 extends ItemSlotWidget2 {
   public final InventoryPanel player;
   public CacheKey2 slotKind;

   public ItemSlot7(InventoryPanel panel) {
      this.player = panel;
      super((short)0, CacheKey2.ZERO, (short)0, (short)0, GameGlobals.isNotTouch());
      this.slotKind = CacheKey2.ZERO;
      // Touch or mobile layouts get 25 by 25 cells and the large size; others use 12 by 6.
      if (GameGlobals.isTouchOrMobile()) {
         this.cellWidth = 25;
         this.cellHeight = 25;
         this.setLargeSize();
      } else {
         this.cellWidth = 12;
         this.cellHeight = 6;
      }

      this.setStyleName("item-slot");
   }

   @Override
   public final void setItem(byte flags, short typeCode, short count) {
      // slotKind is reset before delegating, so a caller that needs a kind must set it after
      // setItem, as dropItem does.
      this.slotKind = CacheKey2.ZERO;
      super.setItem(flags, typeCode, count);
      if (this != this.player.mainSlot) {
         short itemId;
         Item item;
         // Quantity drops to 0 when the state item id is below 1, the item has no slots, or its
         // category is 1446; otherwise it mirrors state.quantity.
         if ((itemId = this.player.state.itemId) < 1
            || !(item = EntryRegistry2.INSTANCE.getOrCreate(itemId)).hasSlots()
            || item.category == 1446) {
            this.player.setQuantity((short)0);
         } else {
            this.player.setQuantity(this.player.state.quantity);
         }
      }
   }

   @Override
   public final void dropItem(ConnectionEntry entry) {
      // The main slot ignores drops entirely.
      if (this != this.player.mainSlot) {
         if (entry != null) {
            // An entry with no item is ignored, while a null entry clears the slot.
            if (entry.item == null) {
               return;
            }

            Item item;
            if (!(item = entry.item).hasSlots()) {
               GameGlobals.versionInfo.showMessage(Strings2.text(8572), Channels.GAME_NOTIFICATIONS);
               return;
            }

            ItemInfo spec;
            short count;
            // For example, level 1 places the item directly with count 1, while level 5 opens a
            // dialog carrying count 5.
            if ((
                  count = (spec = entry.spec).level
               )
               > 1) {
               ConfirmDialog dialog;
               // An existing confirmation dialog is focused instead of stacking a second one.
               if ((dialog = (ConfirmDialog)AddonUtils.findType(GameRoot.stage, ConfirmDialog.class)) != null) {
                  FocusManager2.requestFocus(dialog);
               } else {
                  String message = Strings2.format(8575, Strings2.text(item.nameId));
                  dialog = new ConfirmDialog(message, count, new DropConfirmListener(this, entry), this);
                  GameRoot.stage.addLayer(GameRoot.stage.topLayer(), dialog);
               }
            } else {
               this.setItem(spec.flags, spec.typeCode, count);
               // Set after setItem because setItem resets slotKind to ZERO.
               this.slotKind = spec.owner;
            }
         } else {
            this.setItem((byte)0, (short)0, (short)0);
            this.slotKind = CacheKey2.ZERO;
         }
      }
   }

   @Override
   public final void onEvent(RenderContext2 context) {
      this.resizeSlot();
   }

   @Override
   public final void resizeSlot() {
      // Touch layouts get a 100 by 100 slot and others 48 by 48; onEvent reruns this on each
      // event.
      if (GameGlobals.isTouchOrMobile()) {
         this.setWidth(100, 100);
         this.setHeight(100, 100);
         this.resize(100, 100);
      } else {
         this.setWidth(48, 48);
         this.setHeight(48, 48);
         this.resize(48, 48);
      }
   }
}
