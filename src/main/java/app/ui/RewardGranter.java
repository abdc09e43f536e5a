/*
 * Lets the player spend an eligible item on a card's move slot, or on a fallback target when no
 * card is given. claimReward picks the lowest-ranked eligible item in the current region's spell
 * slot. With auto-replenish on, it uses one at once; otherwise it opens a dialog listing amounts.
 * The dialog handler calls onChoice, which applies the choice or cancels, then frees the packet
 * id. The static cooldownUntil blocks claims for five seconds after each use.
 */
package app.ui;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public abstract class RewardGranter {
   /**
    * Instant.MIN means no cooldown at start. Opening or cancelling a dialog leaves it unchanged.
    */
   public static Instant cooldownUntil = Instant.MIN;

   public static boolean claimReward(short cardId, Card card) {
      if (GameGlobals.pauseState.isBusy()) {
         return false;
      } else if (Instant.now().isBefore(cooldownUntil)) {
         return false;
      } else {
         int capacity;
         byte slot;
         CacheKey2 key;
         String name;
         // Without a card, only id 230 is accepted. Slot stays -1, the key is CacheKey2.ZERO, and
         // the name comes from a definition chosen by map level.
         if (card == null) {
            if (cardId != 230) {
               return false;
            }

            Registry registry = Registry.getInstance();
            int definitionId;
            // For example, map level 3 selects definition 415, and any level outside 1 to 4 uses
            // 71.
            switch(GameGlobals.gameWorld.mapLevel) {
               case 1:
                  definitionId = 357;
                  break;
               case 2:
                  definitionId = 549;
                  break;
               case 3:
                  definitionId = 415;
                  break;
               case 4:
                  definitionId = 216;
                  break;
               default:
                  definitionId = 71;
            }

            Definition definition = registry.itemsById.get((short)definitionId);
            key = CacheKey2.ZERO;
            name = definition.getName(false);
            slot = -1;
            // For example, a character level of 20 gives a capacity of 12.
            capacity = 32 - GameGlobals.versionInfo.character.level;
         } else {
            key = card.ownerKey;
            name = card.getDisplayName();
            // A slot of -1 means the card's owner has no such move; that case shows message 200244
            // and ends.
            slot = (byte)Utils.indexOf(cardId, card.owner.moves);
            if (slot == -1) {
               GameGlobals.versionInfo.showMessage(Text.get(200244), Channels.GAME_NOTIFICATIONS);
               return false;
            }

            capacity = card.owner.computeFriendship(slot, ((CardDefinition)Catalog.getInstance().cards.get(cardId)).getStageDefenseWith(false)) - card.owner.pp[slot];
         }

         Item item;
         // Eligible items are deduplicated and the one with the lowest sortOrder wins; on ties,
         // the earlier entry is kept.
         if ((item = Arrays.stream(GameGlobals.versionInfo.getSpellSlot(GameGlobals.versionInfo.currentRegion).entries())
               .map(Descriptor2::getItem)
               .filter(RewardGranter::isEligible)
               .distinct()
               .min(Comparator.comparingInt(RewardGranter::sortOrder))
               .orElse(null))
            == null) {
            GameGlobals.versionInfo.showMessage(Text.get(200244), Channels.GAME_NOTIFICATIONS);
            return false;
         }

         Descriptor2 entry;
         // The slot entry for the chosen item supplies the info for the action and the stack
         // level.
         if ((entry = GameGlobals.versionInfo.getSpellSlot(GameGlobals.versionInfo.currentRegion).find(item)) == null) {
            GameGlobals.versionInfo.showMessage(Text.get(200244), Channels.GAME_NOTIFICATIONS);
            return false;
         }

         // With auto-replenish on, no dialog opens and an amount of 1 is used straight away.
         if (GameConfig.autoReplenishPpItems) {
            cooldownUntil = Instant.now().plusSeconds(5L);
            ItemInfo info = entry.info;
            GameGlobals.versionInfo.handleAction(info.typeCode, info.owner, key, (short)1, slot, (byte)1, false);
            return true;
         }

         short level = entry.info.level;
         // Uses integer division. For example, level 5, capacity 12 and pocket 4 give min(5, 3) =
         // 3. A count of zero or less adds no amount options.
         int count = entry.item.stackable ? Math.min(level, capacity / item.pocket) : 1;
         ArrayList<TypedValue> options = new ArrayList<>();
         // Options run from the largest count down to 1, so choice 1 picks the largest amount.
         for (; count > 0; count--) {
            options.add(new TypedValue(item, (byte)count));
         }

         List<String> labels = options.stream().map(TypedValue::toString).collect(Collectors.toList());
         // Label 8602 sits at index options.size(), which onChoice treats as auto-replenish; the
         // dismiss label after it cancels.
         labels.add(Text.get(8602));
         labels.add(Text.get(Keys.DISMISS));
         MessageBank bank = MessageBank.instance;
         PacketEntry packet = new PacketEntry((byte)0, labels.toArray(new String[0]));
         PairedChannels pair = bank.channels[10];

         // find a free negative packet id for the choice dialog
         for(byte id = -128; id < 0; ++id) {
            if ((PacketEntry)pair.primaryQueue.get(id) == null) {
               packet.id = id;
               // The packet goes out on channel 10 before the dialog is built. onChoice later
               // removes it by this id.
               PairedChannels.dispatchTo(bank.channels[10], packet);
               // The move's text key is cardId + 110000; for example, card id 230 uses 110230.
               String message = Text.format(8600, new String[]{name, Text.get(cardId + 110000)});
               DialogBase dialog = new DialogScreen(
                  (byte)0,
                  GameGlobals.versionInfo.character.key,
                  DialogType.CODE_56,
                  message,
                  null,
                  null,
                  (byte)10,
                  packet.id,
                  (byte)2,
                  0L,
                  new String[]{""}
               );
               DialogScreen screen = (DialogScreen)dialog;
               dialog.state = DialogPhase.WAITING;
               // The lambda captures this claim's options, packet, entry, key and slot for
               // onChoice.
               dialog.handler = choice -> onChoice(options, packet, screen, entry, key, slot, choice);
               GameGlobals.pauseState.pendingQueue.add(screen);
               GameGlobals.pauseState.addNameplate(GameGlobals.versionInfo.character.key, screen);
               return true;
            }
         }

         // Reached only when all 128 negative ids are taken.
         throw new RuntimeException("Unable to allocate id");
      }
   }

   /**
    * choice is 1-based; index equal to the options size picks auto-replenish and uses a count of
    * 1, the last option's.
    */
   public static void onChoice(List options, PacketEntry packet, DialogBase dialog, Descriptor2 entry, CacheKey2 key, byte slot, byte choice) {
      int index;
      // choices past the amount options and the auto-replenish option cancel the dialog
      if ((index = choice - 1) > options.size()) {
         PairedChannels pair = MessageBank.instance.channels[10];
         byte id = packet.id;
         pair.primaryQueue.remove(id);
         GameGlobals.pauseState.removeNameplate(dialog);
      } else {
         TypedValue selected;
         cooldownUntil = Instant.now().plusSeconds(5L);
         // Picking auto-replenish also marks the settings to be saved, so later claims skip the
         // dialog.
         if (index == options.size()) {
            GameConfig.autoReplenishPpItems = true;
            ClientSettings.needsSave = true;
            // A count of 1, as the auto-replenish path sends, also when no amount is offered.
            selected = new TypedValue(entry.item, (byte)1);
            GameGlobals.versionInfo.showMessage(Text.substitute(8605, Text.get(8603)), Channels.GAME_NOTIFICATIONS);
         } else {
            selected = (TypedValue)options.get(index);
         }

         // Both the use path and the cancel path remove the nameplate and the packet id, which
         // frees the id for the next dialog.
         GameGlobals.pauseState.removeNameplate(dialog);
         ItemInfo info = entry.info;
         GameGlobals.versionInfo.handleAction(info.typeCode, info.owner, key, (short)selected.tag, slot, (byte)1, false);
         PairedChannels pair = MessageBank.instance.channels[10];
         byte id = packet.id;
         pair.primaryQueue.remove(id);
      }
   }

   /**
    * Lower values rank first: 5154, then 5038 to 5041 in order. Every other item gets
    * Integer.MAX_VALUE, so it wins only when no ranked item is eligible.
    */
   public static int sortOrder(Item item) {
      switch(Hashing.toLegacyId(item.id)) {
         case 5038:
            return 1;
         case 5039:
            return 2;
         case 5040:
            return 3;
         case 5041:
            return 4;
         case 5154:
            return 0;
         default:
            return 2147483647;
      }
   }

   public static boolean isEligible(Item item) {
      // A positive pocket also keeps the capacity / pocket division in claimReward from dividing
      // by zero.
      return item.pocket > 0 && item.resolveEffect(false) == Layer.LEVEL3;
   }
}
