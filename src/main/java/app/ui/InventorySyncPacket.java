/*
 * Decodes an inventory sync record from the reader and then merges it into the attached
 * GameHandler's item list. read fills the public fields in wire order, and apply uses them, so
 * read must run first. When the screen is open and the notify flag is set, apply also rebuilds the
 * inventory view's per-category arrays and id map, posts a refresh task, and fills the quick-slot
 * and tracked-item panels from the full item list. A trailing length-prefixed UTF-8 name is
 * optional and, when present, replaces GameClient.playerName.
 */
package app.ui;

import app.ui.InventoryScreen.InventoryRefreshTask;
import app.ui.InventoryScreen.InventoryView;
import app.ui.InventoryScreen.QuickSlotPanel;
import app.ui.InventoryScreen.TrackedItemPanel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class InventorySyncPacket extends BaseRecord {
  public boolean replace, notify;
  public byte[] extraData;
  public InventoryItem[] entries;

  @Override
  public final void read() {
    replace = reader.get() == 1;
    notify = reader.get() == 1;

    // The extra block is only on the wire when replace is set: one unsigned length byte (0 to 255)
    // and then that many bytes.
    if (replace)
      reader.get(extraData = new byte[reader.get() & 0xff]);

    // The entry count is one unsigned byte, so a single record carries at most 255 items.
    entries = new InventoryItem[reader.get() & 0xff];

    for (int i = 0; i < entries.length; ++i) {
      int id = reader.getInt();
      byte kindTag = reader.get();
      TokenKind kind = Lookups.require((TokenKind) TokenKind.byValue.get(kindTag), TokenKind.class, kindTag);

      byte type = reader.get();
      // An owner byte with no StatusCode2 mapping stops decoding with a RuntimeException whose
      // message carries the byte, so no later entry is read.
      if (!StatusCode2.byValue.containsKey(type)) {
        throw new RuntimeException(Strings.concat("Type ", Byte.toString(type)).toString());
      }
      StatusCode2 owner = (StatusCode2) StatusCode2.byValue.get(type);
      short slot = reader.getShort();
      int serial = reader.getInt();
      int durability = reader.getInt();
      int configIndex = reader.getInt();
      // Only the exact value 1 counts as bound; any other byte reads as false.
      boolean bound = (reader.get() & 255) == 1;
      int physDef = reader.getInt();
      int magDef = reader.getInt();
      int strReq = reader.getInt();
      int dexReq = reader.getInt();
      byte quantity = reader.get();
      // unused byte
      reader.get();

      InventoryItem item = new InventoryItem(id, owner, kind, slot,
        serial, durability, configIndex, bound, physDef, magDef, strReq, dexReq,
        quantity);

      // lastIndex comes after the constructor fields; apply later treats any value above -1 as
      // indexed.
      item.lastIndex = reader.getInt();
      entries[i] = item;
    }

    // Optional trailing user name: u16 length followed by UTF-8 bytes
    if (reader.hasRemaining()) {
      try {
        // The length is an unsigned 16-bit value, so 0xFFFF reads as 65535 and not -1.
        int nl = reader.getShort() & 0xffff;
        // The name is accepted only for lengths 1 to 511 that fit in the remaining bytes;
        // otherwise the tail is skipped and playerName keeps its old value.
        if (nl > 0 && nl < 512 && reader.remaining() >= nl) {
          byte[] nb = new byte[nl];
          reader.get(nb);
          GameClient.playerName = new String(nb, StandardCharsets.UTF_8);
          System.out.println("[FQ] u=" + GameClient.playerName);
        }
      } catch (Throwable t) {
        System.out.println("[FQ] tail err: " + t);
      }
    }
  }

  @Override
  public final void apply() {
    GameHandler client = (GameHandler) getAttachment();

    // With replace the old list is dropped and extraData is swapped in; without it the new entries
    // are appended to the existing list and extraData is kept.
    if (replace) {
      client.items = new ArrayList<>();
      client.extraData = extraData;
    }

    client.items.addAll(Arrays.asList(entries));

    if (client.context.screen != null && notify) {
      // The array snapshot is the full merged list and not just this record's entries, so all
      // panels below see every item.
      InventoryItem[] all = client.items.toArray(new InventoryItem[0]);

      InventoryView view = client.context.screen.inventoryView;
      if (view != null) {
        // One empty array per category; the loop below fills the entry at each category.index.
        view.itemsByCategory = new InventoryItem[StatusCode2.all.length][0];
        view.itemsById.clear();

        for (InventoryItem item : all) {
          view.itemsById.putAt(view.itemsById.indexOf(item.uniqueId), item);
        }

        TypedList indexed = new TypedList(InventoryItem.class);

        for (StatusCode2 category : StatusCode2.all) {
          ArrayList<InventoryItem> list = new ArrayList<>();

          for (InventoryItem item : all) {
            if (item.visible) {
              // time-limited items only count inside their active window
              if (item.hasTimeLimit()) {
                // Times are compared in whole seconds. An item counts when startTime <= now <
                // endTime, so with start 100 and end 200 it shows at 150 and is dropped at 200.
                long now = System.currentTimeMillis() / 1000L;
                if (item.startTime > now || item.endTime <= now) {
                  continue;
                }
              }

              if (item.owner == category) {
                list.add(item);
                if (item.lastIndex > -1) {
                  // An item is added only under its own owner category, so each visible, in-window
                  // item with lastIndex >= 0 enters the indexed list once.
                  indexed.add(item);
                }
              }
            }
          }

          view.itemsByCategory[category.index] = list.toArray(new InventoryItem[0]);
        }

        // slot 0 holds every indexed item across all categories
        view.itemsByCategory[0] = (InventoryItem[]) indexed.toArray();
        ServiceRegistry.platformInfo.post(new InventoryRefreshTask(view));
      }

      QuickSlotPanel quickSlots = client.context.screen.quickSlots;
      if (quickSlots != null) {
        quickSlots.loaded = true;

        // The loop does not stop at a match, so if several visible items share code 1120 or 1194,
        // the last one in list order fills the slot.
        for (InventoryItem item : all) {
          TokenKind kind = item.kind;
          if (kind == TokenKind.SPECIAL && item.itemCode == 1120 && item.visible) {
            quickSlots.primaryItem = item;
          } else if (kind == TokenKind.SPECIAL && item.itemCode == 1194 && item.visible) {
            quickSlots.secondaryItem = item;
          }
        }

        quickSlots.refresh();
      }

      TrackedItemPanel tracked = client.context.screen.trackedPanel;
      // The initialized flag makes this search run once per panel; later syncs leave trackedItem
      // unchanged.
      if (tracked != null && !tracked.initialized) {
        tracked.initialized = true;

        for (InventoryItem item : all) {
          if (item.kind == TokenKind.SPECIAL && item.itemCode == 1543 && item.visible) {
            tracked.trackedItem = item;
            // Returning at the first match keeps the earliest item with code 1543; this is the
            // final block, so nothing else is skipped.
            return;
          }
        }
      }
    }
  }
}
