/*
 * Builds a dex button for one indexed entry. If the entry or its parent is known to the filter, a
 * switch on the target kind picks the icon, an optional overlay in iconPanel, a subtitle and the
 * label text. Otherwise the button shows a blank icon and "???". On touch or mobile, scales and
 * offsets are doubled afterwards. setIcon loads an item sprite into the button's own layout cache,
 * and onExit refreshes iconPanel.
 */
package app.ui;

public final class MonsterDexButton extends ButtonWidget2 {
   /**
    * Second cache for badge, overlay or frame images drawn with the button; the main icon goes
    * through setIcon instead.
    */
   public final LayoutCache iconPanel;

   public MonsterDexButton(IndexedEntry entry, DexFilter filter, int size) {
      super("", size, size);
      LayoutCache panel = new LayoutCache(this);
      this.iconPanel = panel;
      this.setStyleName("monsterdex-button");
      this.setSelectable(false);
      byte emptyIcon = 0;
      Definition parent = Registry.getInstance().getItemById(entry.getTag()).getParent();
      // An entry counts as known if filter.isKnown with byte 0 accepts its tag, or its definition
      // has a parent whose id it accepts.
      if (filter.isKnown((byte)0, entry.getTag()) || parent != null && filter.isKnown((byte)0, parent.getId())) {
         // The default label is the index as text, e.g. 42 becomes "42"; several cases replace it
         // with a looked-up name.
         String label = entry.getIndex() + "";
         // Cases follow the target's ordinal, so reordering MonsterKind constants changes which
         // branch runs.
         switch(entry.getTarget().ordinal()) {
         case 1:
            this.setIcon((short)5218);
            break;
         case 2:
         case 3:
            TextureRegion[] regions = new TextureRegion[1];
            byte slot = 0;
            Assets assets = Assets.getInstance();
            TextureRegion badge;
            // The primary-badge kind gets the primary badge; the other kind in this pair gets the
            // secondary one.
            if (entry.getTarget() == MonsterKind.PRIMARY_BADGE) {
               badge = assets.getPrimaryBadge();
            } else {
               badge = assets.getSecondaryBadge();
            }

            regions[slot] = badge;
            panel.setRegions(regions);
            this.setIcon((short)5218);
            this.iconPanel.setOffset(20, 10);
            this.getLayoutCache().setOffset(0, 6);
            break;
         case 4:
         case 14:
            this.setIcon((short)5050);
            // The subtitle is the text appendInt builds from 59, followed by the entry index.
            this.setSubtitle(TextAppender2.appendInt(59, new StringBuilder(), " ").append(entry.getIndex()).toString());
            break;
         case 5:
            this.setIcon((short)5437);
            break;
         case 6:
         case 8:
            this.setIcon((short)entry.getIndex());
            label = EntryRegistry2.getInstance().getOrCreate((short)entry.getIndex()).getName();
            break;
         case 7:
            this.setIcon((short)5437);
            int itemId = 616;
            // Tag 617 picks item 588 for the label; every other tag picks 616.
            if (entry.getTag() == 617) {
               itemId = 588;
            }

            label = Registry.getInstance().getItemById((short)itemId).getDisplayName();
            break;
         case 9:
            this.setIcon((short)5057);
            break;
         case 10:
            this.setIcon((short)5056);
            break;
         case 11:
            this.setIcon((short)5058);
            break;
         case 12:
         case 13:
            this.setIcon((short)0);
            this.setSubtitle(TextAppender2.appendInt(59, new StringBuilder(), " ").append(entry.getIndex()).toString());
            break;
         case 15:
            this.setIcon((short)5004);
            break;
         case 16:
            this.setIcon((short)5261);
            break;
         case 17:
         case 18:
            TextureRegion[] variantRegions = new TextureRegion[1];
            byte variantSlot = 0;
            Assets variantAssets = Assets.getInstance();
            byte variant;
            // The first-variant kind uses badge variant 0, the other kind 1.
            if (entry.getTarget() == MonsterKind.ITEM_FIRST_VARIANT) {
               variant = 0;
            } else {
               variant = 1;
            }

            variantRegions[variantSlot] = variantAssets.getVariantBadge(variant);
            panel.setRegions(variantRegions);
            panel.setOffset(28, 26);
            this.setIcon((short)entry.getIndex());
            label = EntryRegistry2.getInstance().getOrCreate((short)entry.getIndex()).getName();
            break;
         case 19:
         case 20:
            TextureRegion[] itemRegions = new TextureRegion[1];
            byte itemSlot = 0;
            Assets itemAssets = Assets.getInstance();
            TextureRegion itemBadge;
            if (entry.getTarget() == MonsterKind.ITEM_PRIMARY_BADGE) {
               itemBadge = itemAssets.getPrimaryBadge();
            } else {
               itemBadge = itemAssets.getSecondaryBadge();
            }

            itemRegions[itemSlot] = itemBadge;
            panel.setRegions(itemRegions);
            this.setIcon((short)entry.getIndex());
            panel.setOffset(20, 10);
            this.getLayoutCache().setOffset(0, 6);
            label = EntryRegistry2.getInstance().getOrCreate((short)entry.getIndex()).getName();
            break;
         case 21:
            Item overlayItem = EntryRegistry2.getInstance().getOrCreate((short)5332);
            panel.setTileSets(SpriteCache.getInstance().getSpriteByInfo(overlayItem));
            panel.setSize(24, 24);
            this.setIcon((short)5050);
            panel.setOffset(20, 10);
            this.getLayoutCache().setOffset(0, 6);
            label = Catalog.getInstance().getCard((short)entry.getIndex()).getNameText();
            break;
         case 22:
            // The frame id comes from toSpriteId with byte 0 and the index, and the panel shows
            // those frames rather than a badge region.
            short frameId = Sprites.toSpriteId((byte)0, (short)entry.getIndex());
            panel.setFrames(Sprites.getInstance().getFrames((byte)0, frameId, false, false));
            this.setIcon((short)5050);
            panel.setOffset(16, 2);
            this.getLayoutCache().setOffset(0, 6);
            label = Registry.getInstance().getItemById((short)entry.getIndex()).getDisplayName();
            break;
         case 23:
         case 24:
            this.setSubtitle(TextAppender2.appendInt(59, new StringBuilder(), " ").append(entry.getIndex()).toString());
            TextureRegion[] countRegions = new TextureRegion[1];
            byte countSlot = 0;
            Assets countAssets = Assets.getInstance();
            int countVariant;
            if (entry.getTarget() == MonsterKind.COUNT_FIRST_VARIANT) {
               countVariant = 0;
            } else {
               countVariant = 1;
            }

            countRegions[countSlot] = countAssets.getVariantBadge((byte)countVariant);
            panel.setRegions(countRegions);
            panel.setOffset(28, 4);
            this.setIcon((short)5050);
            break;
         case 25:
         case 26:
         case 27:
            this.setIcon((short)5442);
            break;
         default:
            this.setIcon((short)0);
         }

         // The label, whether index or name, is formatted through the target kind's format key.
         this.setLabel(Text.format(entry.getTarget().getFormatKey(), label));
         this.setTextAlign(0);
         // Both caches double their scale and offsets: a (0,6) offset becomes (0,12), and a
         // (20,10) panel offset becomes (40,20).
         if (GameGlobals.isTouchOrMobile()) {
            this.getLayoutCache().setScale(2.0F);
            LayoutCache layout = this.getLayoutCache();
            int scaledX = this.getLayoutCache().getOffsetX() * 2;
            int scaledY = this.getLayoutCache().getOffsetY() * 2;
            layout.setOffset(scaledX, scaledY);
            panel.setScale(2.0F);
            panel.setOffset(panel.getOffsetX() * 2, panel.getOffsetY() * 2);
         }

         // This +6 comes after the doubling, so on mobile (0,12) becomes (0,18), not (0,24).
         if (this.getSubtitle().equals("")) {
            this.getLayoutCache().setOffset(this.getLayoutCache().getOffsetX(), this.getLayoutCache().getOffsetY() + 6);
         }

      } else {
         // Unknown entries reuse the zero byte as both the icon id and the text alignment.
         this.setIcon((short)emptyIcon);
         this.getLayoutCache().setOffset(this.getLayoutCache().getOffsetX(), this.getLayoutCache().getOffsetY() + 6);
         this.setLabel("???");
         this.setTextAlign(emptyIcon);
      }
   }

   @Override
   public final void onExit(Event event) {
      // The icon panel is updated before the superclass handles the exit.
      this.iconPanel.update();
      super.onExit(event);
   }

   /**
    * Resolves the item's sprite into layoutCache, marks the size overridden and fixes a 24 by 24
    * frame at offset (10,4).
    */
   public final void setIcon(short itemId) {
      Item item = EntryRegistry2.INSTANCE.getOrCreate(itemId);
      this.layoutCache.setTileSets(SpriteCache.INSTANCE.resolveSprite(item, false));
      LayoutCache cache = this.layoutCache;
      int iconSize = 24;
      cache.sizeOverridden = true;
      cache.frameWidth = iconSize;
      cache.frameHeight = iconSize;
      cache.offsetX = 10;
      cache.offsetY = 4;
   }
}
