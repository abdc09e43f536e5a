/*
 * Holds tile frame slots and sprite indexes for each revision, filled from a ROM's tables and from
 * built-in encoded frames. The constructor sets up revisions 0 to 4 and 0xA, then builds the 0xA
 * sprites from the first five string tables. loadTiles fills one revision's slots and animation
 * sets from an archive. getFrame and findFrame look sprites up and fall back to EMPTY.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public final class TileMapRegistry {

  public static final AnimationSet EMPTY = new AnimationSet();
  public static final TileMapRegistry INSTANCE = new TileMapRegistry();

  public static TileMapRegistry getInstance() {
    return INSTANCE;
  }

  public final IntMap typeData;
  public final IntMap slotTables;

  public TileMapRegistry() {
    this.typeData = new IntMap();
    this.slotTables = new IntMap();
    for (byte i = 0; i < 5; i++) {
      this.slotTables.put(i, new TileFrame[46]);
      this.typeData.put(i, new SpriteIndex());
    }
    this.slotTables.put((byte) 0xA, new TileFrame[46]);
    this.typeData.put((byte) 0xA, new SpriteIndex());
    // At least five tables are needed. Each one is decoded into the index for revision 0xA.
    EncryptedBlock[] blocks = StringTable.tables;
    for (int i = 0; i < 5; i++) {
      this.buildSprite(blocks[i]);
    }
  }

  public final void loadTiles(final GbaRom archive) {
    if (archive == null) {
      return;
    }
    ByteBuffer entry = archive.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
    entry.position(archive.romType.getOffset(RomInfo.TILE_TABLE));
    TileFrame[] slots = (TileFrame[]) slotTables.get(archive.getRevision());
    // At most 44 entries are read, and a tag below 1 ends the table early. Each entry is 8 bytes:
    // the tag, a slot byte, then a short and a byte that are skipped.
    for (int i = 0; i < slots.length - 2; i++) {
      int tag;
      if ((tag = TagUtil.stripTag(entry.getInt())) < 1) {
        break;
      }
      int slotIndex = entry.get();
      entry.getShort();
      entry.get();
      slots[slotIndex] =
          ReaderFactory.INSTANCE.read(
              Layout2.STANDARD, tag, archive.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN), archive.getRevision());
    }
    entry.position(archive.romType.getOffset(RomInfo.EXTRA_TILE_TABLE));
    int k;
    // Extra entries run until a tag below 1. A slot byte of 3 stores at slot 29, and out-of-range
    // slots are read past but not stored.
    while ((k = TagUtil.stripTag(entry.getInt())) >= 1) {
      int mainSlot = 0x1A + entry.get();
      entry.getShort();
      entry.get();
      if (mainSlot < slots.length && mainSlot >= 0) {
        slots[mainSlot] =
            ReaderFactory.INSTANCE.read(
                Layout2.STANDARD, k,
                archive.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN),
                archive.getRevision());
      }
    }
    // Any empty slot falls back to slot 0, so later lookups by animType see null only when slot 0
    // is empty too.
    for (int ix = 0; ix < slots.length; ++ix) {
      if (slots[ix] == null) {
        slots[ix] = slots[0];
      }
    }
    entry.position(archive.romType.getOffset(RomInfo.ANIMATION_TABLE));
    ArrayList buckets = new ArrayList();
    ArrayList sets = new ArrayList();
    boolean passedFirstEnd = false;
    // the animation table ends at its second terminator
    for (int index = 0; ; index++) {
      int tag = TagUtil.stripTag(entry.getInt());
      if (tag < 1) {
        if (passedFirstEnd) {
          break;
        }
        passedFirstEnd = true;
      } else {
        // index also counts terminator entries, so each set's index is its position in the table.
        AnimationSet set = new AnimationSet(index, tag, archive);
        // Only sets with a header and a non-negative animType are kept, and their data offsets are
        // gathered as bounds.
        if (set.hasHeader && set.animType >= 0) {
          sets.add(set);
          buckets.add(Integer.valueOf(set.dataOffset));
        }
      }
    }
    SpriteIndex table = (SpriteIndex) this.typeData.get(archive.getRevision());
    for (AnimationSet currentSet : (ArrayList<AnimationSet>) sets) {
      int varStart = currentSet.dataOffset;
      // nearest set offset after this one, or 0 if there is none
      int varEnd = 0;
      for (Integer offset : (ArrayList<Integer>) buckets) {
        int next = offset;
        // Skips offsets at or before this set and keeps the smallest later one. Example: start 100
        // with offsets 50, 300 and 200 gives 200.
        if (varEnd != 0 && next >= varEnd || next <= varStart) {
          continue;
        }
        varEnd = next;
      }
      currentSet.frameLimit = varEnd;
      currentSet.baseStyle = ((TileFrame[]) slotTables.get(currentSet.reader.getRevision()))[currentSet.animType];
      byte revision = currentSet.reader.getRevision();
      byte animType = currentSet.animType;
      int variant = 0;
      boolean mappingWithVariant;
      // Probes variants 0 to 3 for an alternate override of this revision and type. The first
      // match sets usesPalette, and no match clears it.
      while (true) {
        if (variant >= 4) {
          ShortMap unusedOverrides = TableOverrides.overrides;
          mappingWithVariant = false;
          break;
        }
        if (TableOverrides.altOverrides.contains(TableOverrides.key(revision, variant, animType, 0))) {
          mappingWithVariant = true;
          break;
        }
        variant++;
      }
      currentSet.usesPalette = mappingWithVariant;
      ByteBuffer row = currentSet.reader.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
      row.position(currentSet.dataOffset);
      currentSet.loadedCount = 0;
      while (true) {
        // Counts 8-byte rows until the next set's offset or a tag below 1, where a varEnd of 0
        // means there is no bound. The set is stored once counting stops.
        if (varEnd >= 1 && row.position() >= varEnd || TagUtil.stripTag(row.getInt()) < 1) {
          table.put(currentSet.kind, currentSet, false);
          break;
        }
        row.getShort();
        row.getShort();
        currentSet.loadedCount++;
      }
    }
  }

  public final SpriteSheet getFrame(final int slot, final byte kind) {
    return findFrame(kind, slot, false);
  }

  public final SpriteSheet findFrame(final byte kind, final int slot, final boolean useAlternate) {
    SpriteIndex table;
    // An unknown kind or a missing sheet gives EMPTY rather than null.
    if ((table = (SpriteIndex) this.typeData.get(kind)) == null) {
      return EMPTY;
    } else {
      SpriteSheet sheet;
      if (useAlternate) {
        sheet = (SpriteSheet) table.alternates.get(slot);
      } else {
        sheet = (SpriteSheet) table.primaries.get(slot);
      }

      if (sheet == null) {
        return EMPTY;
      }

      return sheet;
    }
  }

  public final void buildSprite(EncryptedBlock set) {
    // Skips a block whose id already maps to a locked sheet.
    if (findFrame((byte) 0xA, set.id, false).locked) {
      return;
    }
    SpriteIndex table = (SpriteIndex) this.typeData.get((byte) 0xA);
    short kind = set.id;
    SortedItemStore overworld = new SortedItemStore();
    for (int i = 0; i < set.frames.length; i++) {
      byte variant = (byte) i;
      byte[] data = set.frames[i];
      byte[] key = EncryptedBlock.KEY;
      byte[] decoded = new byte[data.length];
      for (int j = 0; j < data.length; j++) {
        // Each byte is XORed with the key, which repeats every 15 bytes.
        decoded[j] = (byte) (data[j] ^ key[j % 15]);
      }
      CachedTexture loaded = new CachedTexture(ByteSource.fromBytes(decoded));
      if (overworld.locked) {
        throw new IllegalStateException("Cannot add frame to locked overworld sprite");
      }
      // Frames are keyed by their position in the block. The sorted cache is rebuilt after each
      // insert, but only if it already exists.
      overworld.items.insert(overworld.items.insertSlot(variant), loaded);
      if (overworld.sortedCache != null) {
        int[] keys = overworld.items.keys();
        Arrays.sort(keys);
        CachedTexture[] sorted = new CachedTexture[keys.length];
        for (int k = 0; k < keys.length; k++) {
          sorted[k] = (CachedTexture) overworld.items.get(keys[k]);
        }
        overworld.sortedCache = sorted;
      }
    }
    // Locking after all frames are in lets the check at the top of buildSprite skip this id next
    // time.
    overworld.locked = true;
    table.put(kind, overworld, false);
  }
}
