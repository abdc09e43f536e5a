/*
 * When run, and only if the gate slot is active, builds a drop-down menu of the entries in the
 * client's second spell-slot list and opens it for one plot of the planting dialog. Entries are
 * deduplicated by type code and filtered to items that have slots, then sorted. Each is turned
 * into a button whose click runs a notify task. The menu is anchored below the next plot, or the
 * confirm button for the last slots.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class RankingTask implements Runnable {
   public final ItemSlot2 gate;
   public final int slot;
   public final SeedPlantDialog3 layout;

   public RankingTask(SeedPlantDialog3 layout, ItemSlot2 gate, int slot) {
      this.layout = layout;
      this.gate = gate;
      this.slot = slot;
   }

   @Override
   public final void run() {
      if (this.gate.isActive()) {
         // 创建滚动菜单转换器对象
         ScrollableTransformer menuSlotTransformer = new ScrollableTransformer();
         GameClient gameClient = GameGlobals.versionInfo;
         Kind3 kind3 = Kind3.DEFAULT;
         // Index 1 selects the second slot list on the client.
         ConnectionRegistry spellList = gameClient.spellSlots[1];
         // 创建列表对象用于去重
         ArrayList<Descriptor2> entries = new ArrayList<Descriptor2>();
         SparseShortSet seen = new SparseShortSet();
         Descriptor2[] candidates = spellList.getEntries();

         // Only the first entry of each type code is kept; later duplicates are skipped even when
         // their item differs.
         for (Descriptor2 skill : candidates) {
            // 创建满足条件则添加到去重列表中，防止重复
            if (!seen.contains(skill.info.typeCode) && skill.item.hasSlots()) {
               entries.add(skill);
               seen.add(skill.info.typeCode);
            }
         }

         // 排序并转换为组件
         Collections.sort(entries);
         for (Descriptor2 entry : entries) {
            // Each label is the list's name for the type code, then "x ", then the entry name,
            // shown with the item's sprite at 24 by 24.
            MenuButtonActor button = new MenuButtonActor(
                    spellList.getName(entry.info.typeCode) + "x " + entry.getName(),
                    SpriteCache.INSTANCE.resolveSprite(entry.item, false), 3, 3, 24, 24,
                    new NotifyTask(this, entry), true
            );
            menuSlotTransformer.items.add(button);
         }

         Button anchor;
         // Slots 0 to 2 anchor to the next plot, so slot 1 uses plots[2]; slot 3 or higher anchors
         // to the confirm button.
         if (this.slot < 3) {
            anchor = this.layout.plots[this.slot + 1];
         } else {
            anchor = this.layout.confirmButton;
         }

         // An empty menu gets a single text message instead of buttons.
         if (menuSlotTransformer.items.size() < 1) {
            menuSlotTransformer.addMessage(Strings2.text(6007), null);
         }

         MenuScreen3.openMenuBelow(menuSlotTransformer, anchor, this.layout.plots[this.slot]);
      }
   }
}
