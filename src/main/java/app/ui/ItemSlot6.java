/*
 * A single item slot inside a SeedPlantDialog4 that accepts dropped item descriptors. When it is
 * not the dialog's count button, it refreshes the dialog's count display whenever its item
 * changes. A dropped item is taken only if its legacy type id is one of the dialog's 17 plant ids.
 * An amount above one first goes through a ConfirmDialog, capped at 9999 and at the seed button's
 * stack count. Its size is fixed at 100 by 100 on touch or mobile and 48 by 48 otherwise, and is
 * reapplied after each state read.
 */
package app.ui;

public final class ItemSlot6 extends ItemSlotWidget2 {
   public final SeedPlantDialog4 inventory;
   public CacheKey2 highlight;

   public ItemSlot6(SeedPlantDialog4 inventory) {
      super((short)0, CacheKey2.ZERO, (short)0, (short)0, GameGlobals.isNotTouch());
      this.inventory = inventory;
      this.highlight = CacheKey2.ZERO;
      if (GameGlobals.isTouchOrMobile()) {
         super.width = 25;
         super.height = 25;
         super.setLargeSize();
      } else {
         super.width = 12;
         super.height = 6;
      }

      super.setStyleName("item-slot");
   }

   @Override
   public final void setItem(byte flags, short typeCode, short amount) {
      // Cleared first so a highlight from an earlier drop never outlives a new item; setDescriptor
      // sets it again after calling this.
      this.highlight = CacheKey2.ZERO;
      super.setItem(flags, typeCode, amount);
      SeedPlantDialog4 dialog;
      ItemSlot6 countButton;
      ItemSlotWidget2 gemButton;
      // Only non-count slots update the count display, and only while both dialog buttons exist.
      if (this != (countButton = (dialog = this.inventory).countButton) && (gemButton = dialog.gemButton) != null && countButton != null) {
         short gemItemId;
         if ((gemItemId = gemButton.itemId) >= 1) {
            short legacyId = Hashing.toLegacyId(gemItemId);

            // plantIds and gemIds are paired by index, so a gem whose legacy id matches plant
            // entry 3 shows gemIds[3]; no match, or a gem item id below 1, shows zero.
            for(int index = 0; index < 17; ++index) {
               if (SeedPlantDialog4.plantIds[index] == legacyId) {
                  dialog.showCount(SeedPlantDialog4.gemIds[index]);
                  return;
               }
            }
         }

         dialog.showCount((short)0);
      }

   }

   @Override
   public final void setDescriptor(Descriptor2 descriptor) {
      // The count button never takes a dropped descriptor.
      if (this == this.inventory.countButton) {
         return;
      }

      if (descriptor != null) {
         Item item;
         if ((item = descriptor.item) == null) {
            return;
         }

         short[] plantIds = new short[17];
         System.arraycopy(SeedPlantDialog4.plantIds, 0, plantIds, 0, 17);
         short legacyId = Hashing.toLegacyId(descriptor.info.typeCode);

         int index = 17;
         // Searches downward from entry 16; on a match index stops at that entry, and with no
         // match the final failed test leaves it at -1.
         while (index-- > 0 && plantIds[index] != legacyId) {
         }

         if (index >= 0) {
            short amount = descriptor.info.level > 9999 ? 9999 : descriptor.info.level;
            if (amount > 1) {
               ConfirmDialog confirmDialog;
               if ((confirmDialog = (ConfirmDialog)AddonUtils.findType(GameRoot.rootWidget, ConfirmDialog.class)) != null) {
                  CursorUtil.requestFocus(confirmDialog);
                  return;
               }

               String title = Text.formatText(8554, Text.getText(item.nameKey));
               short maxCount = this.inventory.seedButton.stackCount;
               // The amount offered is also capped by the seed button's count, e.g. level 500
               // with 99 seeds offers 99.
               amount = maxCount > amount ? amount : maxCount;
               confirmDialog = new ConfirmDialog(title, amount, new ContinueHandler2(this, descriptor), this);
               GameRoot.rootWidget.insertChild(GameRoot.rootWidget.childCount(), confirmDialog);
               return;
            }

            short typeCode = descriptor.info.typeCode;
            this.setItem(descriptor.info.flags, typeCode, amount);
            this.highlight = descriptor.info.owner;
            return;
         }

         GameGlobals.versionInfo.showMessage(Text.getText(6032), Channels.GAME_NOTIFICATIONS);
      } else {
         this.setItem((byte)0, (short)0, (short)0);
         this.highlight = CacheKey2.ZERO;
      }
   }

   @Override
   public final void readState(UpdateHook hook) {
      super.readState(hook);
      this.updateLayout();
   }

   public final void updateLayout() {
      if (GameGlobals.isTouchOrMobile()) {
         super.setPreferredSize(100, 100);
         super.setMinSize(100, 100);
         super.setMaxSize(100, 100);
      } else {
         super.setPreferredSize(48, 48);
         super.setMinSize(48, 48);
         super.setMaxSize(48, 48);
      }

   }
}
