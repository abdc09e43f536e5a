/*
 * A fixed 36-pixel slot widget tied to an owner card. It shows an item icon and fits the item's
 * name into a label. Clicking opens an item menu filtered by the collection's config. Choosing an
 * entry sends a PositionPacket with the slot index and keeps the slot key as the handle. A null
 * choice or a Ctrl+click sends index -1 and empties the slot. refresh rebuilds the label from
 * itemId, and a single label listener refits the name on layout events.
 */
package app.ui;

public final class ItemWidget extends ItemSlotWidget2 {
   public final Card owner;
   public final TextLabel label;
   private Item labelItem;
   private boolean labelListenerAdded;

   public ItemWidget(SlotCollection collection, Card owner, ItemLabel label, short slot) {
      super(slot, CacheKey2.ZERO, (short)-1, (short)0, true);
      this.owner = owner;
      this.label = label;
      // refresh runs after owner and label are set, since it reads this.label.
      this.refresh();
      this.paddingX = 6;
      this.paddingY = 6;
      this.setStyleName("widget");
      this.setOnClick(() -> {
         this.openDialog(collection);
      });
   }

   @Override
   public final void setItem(byte type, short id, short count) {
      // Throws a NullPointerException, so callers cannot set items through this override; the
      // clearing path in onSelect calls super.setItem directly.
      throw null;
   }

   @Override
   public final void refresh() {
      super.refresh();
      TextLabel label = this.label;
      if (label != null) {
         short itemId = this.itemId;
         // An itemId of 0 or below counts as an empty slot.
         if (itemId > 0) {
            Item item = EntryRegistry2.INSTANCE.getOrCreate(itemId);
            // The listener is added once and always uses the current item.
            this.labelItem = item;
            if (!this.labelListenerAdded) {
               this.labelListenerAdded = true;
               this.label.addListener((event) -> {
                  Item current = this.labelItem;
                  // labelItem is null while the slot is empty, so layout events then leave the
                  // label alone.
                  if (current != null) {
                     this.updateLabel(current, (LabelEvent)event);
                  }
               });
            }
            String icon = Icons.iconFor(item);
            this.label.setText2(icon);
            ((ItemLabel)this.label).minWidth = 150;
         } else {
            this.labelItem = null;
            label.setText2(Text.get(Keys.NO_ITEM));
            this.label.setText2(null);
         }
      }
   }

   @Override
   public final void onSelect(Descriptor2 descriptor) {
      if (descriptor != null) {
         // A descriptor with no item is ignored: nothing is sent and the handle keeps its old
         // value.
         if (descriptor.item == null) {
            return;
         }

         // Sends the owner key, the chosen slot's index and the owner's metLocation; clearing
         // sends -1 as the index.
         GameGlobals.versionInfo.connection.sendPacket(new PositionPacket(this.owner.key, descriptor.slot.index, this.owner.owner.metLocation));
         this.handle = descriptor.slot.key;
      } else {
         // Without an owner no packet goes out, but the slot is still emptied and the handle reset
         // to ZERO.
         if (this.owner != null) {
            GameGlobals.versionInfo.connection.sendPacket(new PositionPacket(this.owner.key, (short)-1, this.owner.owner.metLocation));
         }

         super.setItem((byte)0, (short)0, (short)0);
         this.handle = CacheKey2.ZERO;
      }

   }

   @Override
   public final void layoutWidgets() {
      // Minimum, preferred and maximum sizes are all 36, so layout cannot resize the widget.
      setMinSize(36, 36);
      setPrefSize(36, 36);
      setMaxSize(36, 36);
   }

   @Override
   public final boolean handleClick(Event2 event) {
      // Clears the slot on this button/modifier combination
      if (event.isPointer() && event.type == 4 && event.button == 0 && (event.modifiers & Event2.MODIFIER_CTRL) != 0 && this.itemId > 0 && this.owner != null) {
         // Clears through the same path as a null menu choice and consumes the event; other clicks
         // go to the superclass.
         this.onSelect((Descriptor2)null);
         return true;
      } else {
         return super.handleClick(event);
      }
   }

   public final void updateLabel(Item item, LabelEvent event) {
      // Other label events are ignored.
      if (event == LabelEvent.LAYOUT) {
         TextLabel target = this.label;
         String name = Text.get(item.nameKey);
         TextLabel source = this.label;
         // Truncates the name to the label's maximum width, measured with the label's peer.
         String fitted = TextRenderer.truncate(name, source.peer, source.getMaxWidth());
         target.setText2(fitted);
      }
   }

   public final void openDialog(SlotCollection collection) {
      if (collection == null) {
         return;
      }

      DescriptorFilter filter;
      // PRIMARY collections offer equippable items; every other config offers sellable ones.
      if (collection.config == Config.PRIMARY) {
         filter = ItemMenus.equippablePredicate;
      } else {
         filter = ItemMenus.sellablePredicate;
      }

      boolean hasItem;
      if (this.itemId > 0) {
         hasItem = true;
      } else {
         hasItem = false;
      }

      MenuScreen3.openMenu(ItemMenus.buildFiltered(this, filter, hasItem), this);
   }
}
