/*
 * Wraps a GBA ROM read through a RomSource and loads its data tables into application-wide
 * singleton registries. The constructor reads only the header to get the game code and version and
 * resolves a RomInfo, which fails early for unsupported ROMs. Only after that does it map the
 * whole source read-only. loadTables uses RomInfo offset keys to find each table and fills
 * per-revision slots (text, items, scripts, maps, messages, textures) indexed by getRevision().
 * Each reader gets its own little-endian slice of romBuffer, so one reader moving its position
 * never shifts another's. Most of the loading happens inside the map-table loop once that loop
 * reaches its end marker.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GbaRom implements LookupContext {

    public static final Logger2 LOG = LogFactory.getLogger(GbaRom.class);

    public final RomInfo romType;
    public final RomVariant variant;
    public final RomSource source;
    /**
     * Mapped from the source only after the game code and version pass the RomRegistry check, so
     * an unsupported ROM throws before any mapping happens.
     */
    public final ByteBuffer romBuffer;
    /** romBuffer under TensorSource's name. */
    public final ByteBuffer data;
    public final String gameCode;
    /**
     * Single byte taken from header offset 0xBC.
     */
    public final byte version;

    public String romName = null;

    /**
     * slice() gives a view with its own position and limit over the same content, and it starts in
     * big-endian order, so the order call is needed for the little-endian reads below.
     */
    public final ByteBuffer newRomView() {
        return romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    public final RomInfo getRomType() {
        return this.romType;
    }

    public final RomSource getSource() {
        return this.source;
    }

    public GbaRom(RomSource source) {
        this.source = source;

        // Only the first 0xFF bytes are read; the fields used here lie between offsets 0xAC and
        // 0xBC.
        byte[] headerBytes = new byte[0xFF];
        source.read(headerBytes, headerBytes.length);

        ByteBuffer header = ByteBuffer.wrap(headerBytes).order(ByteOrder.LITTLE_ENDIAN);

        // Parse the rom's game code and version.
        header.position(0xAC);
        byte[] pid = new byte[4];
        header.get(pid);
        // The four bytes at 0xAC are decoded with the platform default charset.
        this.gameCode = new String(pid);

        header.position(0xAC);
        header.getInt();
        header.position(0xBC);
        this.version = header.get();

        // The lookup may return null, which the check below turns into an exception instead of
        // leaving romType unset.
        this.romType = RomRegistry.lookup(this.gameCode, this.version, this);

        // Guard against null romType for unsupported revisions.
        if (this.romType == null) {
            // A game code the registry knows, but with an unsupported version, raises
            // RomException; an unknown code raises GameException2. Both carry the same message.
            if (RomRegistry.isKnownCode(this.gameCode)) {
                throw new RomException(
                        new String(this.gameCode.getBytes(), StandardCharsets.US_ASCII) + " v" + this.version + " is not currently a supported rom type."
                );
            }
            throw new GameException2(
                    new String(this.gameCode.getBytes(), StandardCharsets.US_ASCII) + " v" + this.version + " is not currently a supported rom type."
            );
        }

        this.variant = RomVariant.of(version, gameCode);
        // The mapping happens after the type check, and romBuffer is the base for every later
        // view.
        this.romBuffer = source.map(FileChannel.MapMode.READ_ONLY);
        this.data = romBuffer;

        // The version is printed after a fixed "1." prefix, so version 2 logs as "v1.2".
        LOG.info("Loaded GBA ROM {} v1.{}", gameCode.trim(), version);
    }

    /**
     * A non-null variant takes priority: legacy gives 0, otherwise 1. Only when variant is null
     * does romType.revision decide. The result indexes per-revision arrays such as
     * resolver.handlers, registry.slots and maps.buffers.
     */
    public final byte getRevision() {
        if (variant != null) return variant.legacy ? (byte) 0 : (byte) 1;
        return romType.revision;
    }

    /**
     * Loads the ROM's data tables into the game's registries.
     */
    public final void loadTables() {
        byte gen = getRevision();

        TextResolver resolver = TextResolver.INSTANCE;

        // Two slices are used here: textIds walks the group headers while textPointers jumps to
        // each group's entries, so the header position survives the inner loop.
        ByteBuffer textIds = romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer textPointers = romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);

        textIds.position(romType.getOffset(RomInfo.TEXT_TABLE));

        // There are 22 group headers of 8 bytes each: a tagged pointer, a short count and two
        // skipped bytes. Groups 0, 18, 19 and 21 are still read before the continue, which keeps
        // the header position aligned.
        for (byte i = 0; i < 22; i++) {
            int offset = ((int) TagUtil.stripTag(textIds.getInt()));
            short count = textIds.getShort();
            textIds.getShort();

            if (i == 0 || i == 18 || i == 19 || i == 21) continue;

            textPointers.position(offset);
            for (int j = 0; j < count; j++) {
                // Each entry is 12 bytes: a tagged string pointer followed by two ints that are
                // skipped.
                int strOffset = ((int) TagUtil.stripTag(textPointers.getInt()));
                textPointers.getInt();
                textPointers.getInt();

                String text = Parser.readString(strOffset, textPointers);
                // Ids pack the group into the high part; for example group 3, entry 5 gives
                // 3*0x200+5 = 0x605.
                int id = (i * 0x200) + j;

                resolver.handlers[gen].setValue((short) id, text);
            }
        }

        final String[] texts = Text.texts;

        ByteBuffer lookahead = romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);

        // This branch is chosen by romType.revision directly, while gen may come from the variant.
        if (romType.revision == 1) {
            // Title strings go to key base 140000 + gen*1000, so gen 1 starts at 141000.
            Text.loadStrings(newRomView(), romType.getOffset(RomInfo.TITLE_TEXT), -1, 140000 + gen * 1000);

            int base = romType.getOffset(RomInfo.NAME_TABLE);
            int namesAddr = base;
            int nameLength = romType.getOffset(RomInfo.NAME_LENGTH);
            // When base is valid the length is effectively unbounded, and the loop ends only at a
            // terminator record.
            int length = base < 1 ? 0 : Integer.MAX_VALUE;

            // With gen 1, trainer names are stored from key 190120 upward.
            int trainerTextOffset = 190000 + (gen * 120);
            if (namesAddr >= 1) {
                lookahead.position(namesAddr);
                byte[] block = new byte[nameLength];

                for (int n = 0; n < length; n++) {
                    lookahead.get(block);
                    // A record whose first byte is 0xFF (read as -1) or 0 ends the name list.
                    if (block[0] == -1 || block[0] == 0) break;
                    Text.put(trainerTextOffset++, Parser.readString(block));
                }
            }

            // Each table gets its own numeric key range, for example TEXT_C's table at 270200 and
            // its extra strings at 270250 and 270255.
            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_A), 100100, -1);
            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_B), 270600, 14);
            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_C), 270200, 8);
            Text.loadStrings(newRomView(), romType.getOffset(RomInfo.TEXT_C) + 0x1C, 4, 270250);
            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_C) + 0x40, 270255, 4);
            Text.loadStrings(lookahead, romType.getOffset(RomInfo.TEXT_D), 16, 270300);

            // Key 8 is filled only when the ROM type defines OPTIONAL_TEXT.
            if (romType.hasOffset(RomInfo.OPTIONAL_TEXT)) {
                if (romType.hasOffset(RomInfo.OPTIONAL_LENGTH)) {
                    byte[] buf = new byte[romType.getOffset(RomInfo.OPTIONAL_LENGTH)];
                    lookahead.position(romType.getOffset(RomInfo.OPTIONAL_TEXT));
                    lookahead.get(buf);
                    String val = Parser.readString(buf);
                    // Every pipe-delimited run is replaced by a space, so "A|x|B" becomes "A B".
                    Text.put(8, val.replaceAll("\\|[^\\|]+\\|", " "));
                } else {
                    Text.put(8, Text.normalize(Parser.readString(romType.getOffset(RomInfo.OPTIONAL_TEXT), lookahead), " "));
                }
            }

            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_E), 205000, -1);
            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_F), 206000, -1);
            // Fresh slices are used so these reads start independently of wherever lookahead was
            // left.
            Text.loadStrings(romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN), romType.getOffset(RomInfo.TEXT_G), 7, 206100);
            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_H), 285000, -1);
            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_I), 310000, -1);
            Text.loadStrings(romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN), romType.getOffset(RomInfo.TEXT_J), 223, 310200);
            Text.loadStrings(romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN), romType.getOffset(RomInfo.TEXT_K), 4, 311000);
        } else {
            Text.loadTable(this, romType.getOffset(RomInfo.TITLE_TEXT), 140000 + (romType.revision * 1000), -1);

            int base = romType.getOffset(RomInfo.NAME_TABLE);
            int namesAddr = base;
            int nameLength = romType.getOffset(RomInfo.NAME_LENGTH);
            int length = base < 1 ? 0 : Integer.MAX_VALUE;
            // Unlike the revision-1 branch, trainer keys here start at 190000 with no per-revision
            // offset.
            int trainerTextOffset = 190000;

            if (namesAddr >= 1) {
                lookahead.position(namesAddr);
                byte[] block = new byte[nameLength];

                for (int n = 0; n < length; n++) {
                    lookahead.get(block);
                    if (block[0] == -1 || block[0] == 0) break;
                    Text.put(trainerTextOffset++, Parser.readString(block));
                }
            }

            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_E), 200000, -1);
            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_L), 300000, -1);
            Text.loadTable(this, romType.getOffset(RomInfo.TEXT_M), 300050, -1);

            // These ids follow the group*0x200+entry scheme used above: 8720 is group 17, entry
            // 16, and 0x20D is group 1, entry 13.
            Text.put(6, TextResolver.INSTANCE.resolveText((byte) 0, (short) 8720));
            Text.put(7, TextResolver.INSTANCE.resolveText((byte) 0, (short) 0x20D));

            // A failure while reading the encoded text is printed and swallowed, so loading goes
            // on without key 250100.
            try {
                String val = Text.normalize(
                        Parser.readString(romType.getOffset(RomInfo.ENCODED_TEXT), lookahead),
                        null
                );
                Text.put(250100, val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final EntryRegistry2 entries = EntryRegistry2.INSTANCE;

        ByteBuffer itemData = romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);

        // Item records are 44 bytes: a 14-byte name, id, stack size, 2 skipped bytes, a
        // description pointer, 2 skipped bytes, a category byte, a ball-type byte and 16 skipped
        // bytes.
        itemData.position(romType.getOffset(RomInfo.ITEM_TABLE));
        for (int i = 0; i < romType.getOffset(RomInfo.ENTRY_COUNT); ++i) {
            Item item = new Item();

            item.generation = getRevision();

            byte[] nameB = new byte[14];
            itemData.get(nameB);

            String name = Parser.readString(nameB);

            // Record identification (2)
            item.id = itemData.getShort();

            item.stackSize = itemData.getShort();
            itemData.get();
            itemData.get();

            // Record item description (4)
            int itemDescOffset = (int) TagUtil.stripTag(itemData.getInt());
            String description = Parser.readString(itemDescOffset, itemData);

            itemData.getShort();

            // Revisions other than 0 search CATEGORIES linearly and leave category null when no
            // code matches; revision 0 uses fromCode.
            if (gen != 0) {
                // Record ID of item category (1)
                byte categoryCode = itemData.get();
                item.category = null;
                for (Category3 c : Category3.CATEGORIES) {
                    if (c.code == categoryCode) {
                        item.category = c;
                        break;
                    }
                }
            } else {
                // Record ID of item category (1)
                item.category = Category3.fromCode(itemData.get());
            }

            // The byte after the category is consumed in both cases, so the record stays aligned.
            if (item.category == Category3.BALLS) {
                item.ballType = itemData.get();
            } else {
                itemData.get();
            }

            itemData.getInt();
            itemData.getInt();
            itemData.getInt();
            itemData.getInt();

            if (item.category != Category3.MOVE_LEARNER_TOOLS) {
                name = StringUtils2.capitalize(name);
            }

            // A name is stored both per revision and under a plain key. For id 4 with gen 1 that
            // gives keys 240504 and 240004; the plain key holds whichever revision loaded last.
            item.nameKey = 240000 + item.id;

            Text.put(item.nameKey + gen * 500, name);
            Text.put(item.nameKey, name);

            item.descriptionId = 130000 + item.id;
            Text.put(item.descriptionId + gen * 500, description);

            // Descriptions get a plain key only for ids 0x99 through 0x9E; all others are stored
            // only per revision.
            if (item.id >= 0x99 && item.id <= 0x9E) {
                Text.put(item.descriptionId, description);
            }

            // Ids 0x14A9 to 0x14AD map to even keys from 100018; for example 0x14AB gives 100018 +
            // 2*2 = 100022. Id 0x14AE maps to 100016, and the item name is then stored under that
            // key.
            switch (item.id) {
                case 0x14A9:
                case 0x14AA:
                case 0x14AB:
                case 0x14AC:
                case 0x14AD:
                    item.descriptionId = 100018 + ((item.id - 0x14A9) * 2);
                    break;
                case 0x14AE:
                    item.descriptionId = 100016;
                    break;
            }

            if (item.id >= 0x14A9 && item.id <= 0x14AE) Text.put(item.descriptionId, name);

            item.baseSortKey = item.category.sortBase;
            // The first record with a given id wins; later duplicates are still read, which keeps
            // the position right, but they are not registered.
            Item existing = entries.lookup.get(item.id);
            if (existing == null) {
                entries.lookup.put(item.id, item);
                entries.entries.put(item.id, item);
            }
        }

        itemData.position(romType.getOffset(RomInfo.POWER_TABLE));

        // This reads 58 power values for item ids 0x121 through 0x15A, one short each.
        for (int i = 0; i < 58; i++) {
            short itemId = (short) (i + 0x121);
            short power = itemData.getShort();
            Item item = entries.getOrCreate(itemId);
            item.powerLevel = power;
        }

        Registry6 services = Registry6.INSTANCE;

        if (romType.hasOffset(RomInfo.LOCATION_TABLE)) {
            ByteBuffer locationData = newRomView();
            locationData.position(romType.getOffset(RomInfo.LOCATION_TABLE));

            // Every ItemRecord is handed the same locationData buffer, and no position is set
            // between iterations.
            for (int i = 0; i < romType.getOffset(RomInfo.LOCATION_COUNT); ++i) {
                ItemRecord record = new ItemRecord(getRevision(), locationData);
                services.register(record);
            }
        }

        Registry2 registry = Registry2.INSTANCE;

        ByteBuffer data = romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);

        data.position(romType.getOffset(RomInfo.SCRIPT_TABLE));

        short scriptKey = 0;
        byte scriptType;
        // Records continue while the leading type byte is in range 0..3.
        while ((scriptType = data.get()) >= 0 && scriptType <= 3) {
            // Steps back over the peeked type byte so that CharacterRecord reads the record from
            // its start.
            data.position(data.position() - 1);

            CharacterRecord scriptValue = new CharacterRecord(getRevision(), data, scriptKey);

            // The first record parsed becomes current, but only if nothing set it earlier.
            if (registry.current == null) registry.current = scriptValue;
            registry.slots[getRevision()].state.setValue(scriptKey, scriptValue);

            ++scriptKey;
        }

        final ObjectCacheRegistry maps = ObjectCacheRegistry.INSTANCE;

        ByteBuffer mapIds = romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer mapPointers = romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);

        mapIds.position(romType.getOffset(RomInfo.MAP_TABLE));

        // Map indices start at 1 and rise by one for each 4-byte table entry, zero entries
        // included.
        short mapIndex = 0x01;

        int mapId;
        ContextHolder3 tileLayer = maps.buffers[getRevision()];

        while (true) {
            // A zero entry is skipped without ending the loop.
            if ((mapId = mapIds.getInt()) != 0) {
                int offset = ((int) TagUtil.stripTag(mapId));

                if (offset >= 1) {
                    mapPointers.position(offset);
                    TileSheet3 footer = new TileSheet3(mapIndex, mapPointers, this);

                    if (footer.valid) {
                        tileLayer.store.put(mapIndex, footer);

                        // Footers are also keyed by ROM offset, so a footer that several maps
                        // share is queued only once.
                        if (!tileLayer.queue.isSet(offset)) {
                            tileLayer.queue.put(offset, footer);
                        }
                    }
                } else if (mapIndex >= 0x64) {
                    mapPointers.position(romType.getOffset(RomInfo.FOOTER_TABLE));
                    int[] pointers = new int[10];
                    int count = 0;

                    // Tagged pointers are collected until one strips below 1; capacity doubles as
                    // needed, from 10 to 20 to 40.
                    while ((mapId = ((int) TagUtil.stripTag(mapPointers.getInt()))) >= 1) {
                        if (count + 1 > pointers.length) {
                            int[] newPointers = new int[Math.max(pointers.length << 1, count + 1)];
                            System.arraycopy(pointers, 0, newPointers, 0, pointers.length);
                            pointers = newPointers;
                        }

                        pointers[count++] = mapId;
                    }

                    int[] resized = new int[count];
                    if (count != 0) {
                        if (count <= 0) throw new ArrayIndexOutOfBoundsException(0);
                        System.arraycopy(pointers, 0, resized, 0, resized.length);
                    }

                    // Revision 1 uses map group slots from 50 upward, keeping the two revisions
                    // apart in maps.entries.
                    int mapOffset = getRevision() * 50;
                    int[][] metaTables = new int[count][];

                    for (int i = 0; i < count; ++i) {
                        mapPointers.position(resized[i]);

                        // The length of each group's pointer list is the gap to the next group's
                        // pointer divided by 4, and the last group ends at FOOTER_TABLE. Pointers
                        // 0x1000 and 0x1010 give a 4-entry first table, so the pointers must rise
                        // and lie below FOOTER_TABLE.
                        int[] table = metaTables[i] = new int[((i == count - 1 ? romType.getOffset(RomInfo.FOOTER_TABLE) : resized[i + 1]) - resized[i]) / 4];
                        for (int j = 0; j < table.length; ++j) {
                            table[j] = ((int) TagUtil.stripTag(mapPointers.getInt()));
                        }
                    }

                    for (int i = 0; i < count; ++i) {
                        maps.entries[i + mapOffset] = new RegistryEntry[metaTables[i].length];

                        for (int j = 0; j < metaTables[i].length; ++j) {
                            mapPointers.position(metaTables[i][j]);
                            maps.entries[i + mapOffset][j] = new RegistryEntry(i, j, mapPointers, this);
                        }
                    }

                    MessageBank messageBank = MessageBank.INSTANCE;

                    // Each packet header is 8 bytes: a tagged pointer to its string list, a signed
                    // id count and 3 padding bytes. The count is read only when the pointer is
                    // tagged.
                    if (romType.hasOffset(RomInfo.STRING_TABLE)) {
                        PairedChannels messages = messageBank.channels[getRevision()];
                        ByteBuffer textData = newRomView();
                        ByteBuffer strTable = newRomView();
                        ByteBuffer bytes = newRomView();

                        textData.position(romType.getOffset(RomInfo.STRING_TABLE));

                        // Revision 1 strings are stored from key 302000, and the counter carries
                        // on across packets.
                        int textBase = getRevision() * 1000 + 301000;
                        int textCounter = 0;
                        int maxRefs = 0;
                        byte packetNum = 0;
                        byte idCount;

                        packetLoop:
                        while (TagUtil.hasTag(mapId = textData.getInt()) && (idCount = textData.get()) >= 0) {
                            textData.position(textData.position() + 3);

                            int[] ids = new int[idCount];
                            strTable.position((int) TagUtil.stripTag(mapId));

                            for (int i = 0; i < ids.length; ++i) {
                                // An untagged string pointer abandons the whole packet table, and
                                // the packet being built is not dispatched.
                                if (!TagUtil.hasTag(mapId = strTable.getInt())) break packetLoop;

                                strTable.getInt();
                                bytes.position((int) TagUtil.stripTag(mapId));
                                String val = Parser.readString(bytes);
                                int sid = textBase + textCounter;
                                Text.put(sid, val);
                                ids[i] = sid;
                                maxRefs = mapId > maxRefs ? mapId : maxRefs;
                                ++textCounter;
                            }

                            PairedChannels.dispatchTo(messages, new PacketEntry(packetNum++, ids));
                        }

                        // There are up to 30 label rows of stride pointers each; row r starts at
                        // LABEL_TABLE + r*stride*4, so with stride 3 row 2 starts 24 bytes in.
                        if (romType.hasOffset(RomInfo.LABEL_TABLE)) {
                            int stride = romType.getOffset(RomInfo.LABEL_STRIDE);

                            labelLoop:
                            for (byte offs = 0; offs < 30; ++offs) {
                                textData.position(offs * stride * 4 + romType.getOffset(RomInfo.LABEL_TABLE));
                                List<String> array = new ArrayList<>();

                                for (int sc = 0; sc < stride; ++sc) {
                                    // An untagged first slot ends all rows; an untagged later slot
                                    // only cuts that row short.
                                    if (!TagUtil.hasTag(mapId = textData.getInt())) {
                                        if (sc == 0) break labelLoop;
                                        break;
                                    }

                                    bytes.position((int) TagUtil.stripTag(mapId));
                                    String val = Parser.readString(bytes);
                                    array.add(val);
                                    maxRefs = mapId > maxRefs ? mapId : maxRefs;
                                }

                                PacketEntry packet = new PacketEntry(offs, array.toArray(new String[0]));
                                messages.secondaryQueue.put(offs, packet);
                            }
                        }
                    }

                    ConfigRegistry configRegistry = ConfigRegistry.INSTANCE;

                    if (getRevision() == 1) {
                        ByteBuffer buf = newRomView();

                        buf.position(romType.getOffset(RomInfo.SUBTABLE_OFFSET));
                        // Up to 21 subtables are read while their pointers stay tagged.
                        for (byte c = 0; c < 21 && TagUtil.hasTag((mapId = buf.getInt())); ++c) {
                            offset = ((int) TagUtil.stripTag(mapId));
                            SubtableRecord hun = new SubtableRecord(this, c, offset);
                            configRegistry.subtables.put(c, hun);
                            if (c == 1) {
                                String crystal = hun.getSecondaryName();
                                // Only the last space-separated word is kept, so "Foo Bar" stores
                                // "Bar" under 250101.
                                if (crystal.contains(" ")) {
                                    String[] parts = crystal.split(" ");
                                    crystal = parts[parts.length - 1].trim();
                                }
                                Text.put(250101, crystal);
                            }
                            if (c == 2) {
                                Text.put(260000, hun.getSecondaryName());
                                Text.put(260002, hun.getSecondaryName());
                            } else if (c == 3) {
                                Text.put(260001, hun.getSecondaryName());
                                Text.put(260003, hun.getSecondaryName());
                            }
                        }

                        buf.position(romType.getOffset(RomInfo.PALETTE_TABLE));
                        // There are 78 palette groups of four tagged name pointers each, 16 bytes
                        // per group.
                        for (byte c = 0; c < 78; ++c) {
                            int[] f = new int[4];
                            for (int p = 0; p < 4; ++p)
                                f[p] = ((int) TagUtil.stripTag(buf.getInt()));
                            NameGroup pr = new NameGroup(f);
                            ByteBuffer b = newRomView();

                            for (int p = 0; p < pr.offsets.length; p++)
                                pr.names[p] = Parser.readString(pr.offsets[p], b);

                            configRegistry.palettes.put(c, pr);
                        }

                        buf.position(romType.getOffset(RomInfo.FLAG_TABLE));
                        // There are up to 205 flag entries of 8 bytes each: a tagged pointer
                        // followed by 4 skipped bytes. A negative or untagged pointer stops the
                        // reading.
                        for (int f = 0; f < 205 && (mapId = buf.getInt()) >= 0 && TagUtil.hasTag(mapId); ++f) {
                            buf.get();
                            buf.get();
                            buf.get();
                            buf.get();
                            int pos = ((int) TagUtil.stripTag(mapId));
                            configRegistry.flags.put(f, pos);
                        }
                    }

                    ItemSlots slots = ItemSlots.INSTANCE;

                    if (getRevision() == 1) {
                        byte gen1 = getRevision();

                        ByteBuffer buf = newRomView();
                        ByteBuffer data2 = newRomView();

                        buf.position(romType.getOffset(RomInfo.ATTRIBUTE_TABLE));
                        for (int p = 0; p < 64; ++p)
                            slots.values[p] = buf.getShort();

                        int[] offsets = new int[]{
                            romType.getOffset(RomInfo.TABLE_A),
                            romType.getOffset(RomInfo.TABLE_B),
                            romType.getOffset(RomInfo.TABLE_C),
                            romType.getOffset(RomInfo.TABLE_D)
                        };

                        // For each of the four tables, BASE_VALUES[b] definitions are read first
                        // and then BASE_COSTS[b] headers from the same buf, so the headers must
                        // directly follow the definitions.
                        for (byte b = 0; b < offsets.length; ++b) {
                            buf.position(offsets[b]);
                            slots.entries[b] = new SlotDef();

                            for (short i = 0; i < ItemSlots.BASE_VALUES[b]; i++) {
                                ItemSlotDef def = new ItemSlotDef(gen1,b, i, buf, data2);
                                slots.entries[b].defs.put(i, def);
                            }

                            for (short i = 0; i < ItemSlots.BASE_COSTS[b]; i++) {
                                HeaderReader header = new HeaderReader((short) i, buf);
                                slots.entries[b].headers.put(i, header);
                            }
                        }
                    }

                    Services listeners = Services.INSTANCE;

                    if (getRevision() == 1) {
                        ByteBuffer buf = newRomView();

                        buf.position(romType.getOffset(RomInfo.SPRITE_SHEET_TABLE));
                        for (byte id = 0; id < 96; ++id) {
                            listeners.listeners.put(id, new Choice(id, buf));
                        }

                        buf.position(romType.getOffset(RomInfo.MOVE_TABLE));

                        int count2 = romType.getOffset(RomInfo.MOVE_COUNT);
                        byte n = 0;
                        // The largest kindCode seen is tracked in n; negative codes never raise it
                        // because n starts at 0.
                        for (short k = 0; k < count2; ++k) {
                            SortedBlob event = new SortedBlob(buf);
                            if (event.kindCode > n) {
                                n = event.kindCode;
                            }
                            listeners.events.put(k, event);
                        }

                        buf.position(romType.getOffset(RomInfo.ENCOUNTER_TABLE));
                        // One header is read per kind from 0 to n, so a maximum kindCode of 5
                        // reads 6 headers, and at least one is always read.
                        for (byte j = 0; j < n + 1; ++j) {
                            listeners.caches.put(j, new ByteHeader(j, buf));
                        }
                    }

                    ImageBank bank = ImageBank.INSTANCE;

                    CacheEntry textureSet = (CacheEntry) bank.cache.get(getRevision());

                    // The texture set for this revision is created on first use and reused after
                    // that.
                    if (textureSet == null) {
                        getRevision();
                        textureSet = new CacheEntry();
                        bank.cache.put(getRevision(), textureSet);
                    }

                    int offset1 = romType.getOffset(RomInfo.HEADER_TABLE);
                    int offset2 = romType.getOffset(RomInfo.TILE_TABLE);

                    int count1 = romType.getOffset(RomInfo.TILE_COUNT);

                    System.currentTimeMillis();

                    ByteBuffer buffer = newRomView();
                    Map<Short, TileFrame> spriteFrames = new HashMap<>();

                    buffer.position(offset1);
                    int frameOffset;

                    // Reading stops at an untagged pointer or at the first repeated frame id.
                    while ((frameOffset = (int) TagUtil.stripTag(buffer.getInt())) >= 1) {
                        short frameId = buffer.getShort();
                        buffer.getShort();
                        TileFrame frame = ReaderFactory.INSTANCE.create(Layout2.DEFAULT, frameOffset, newRomView(), (byte) 0);
                        if (spriteFrames.containsKey(frameId)) {
                            break;
                        }
                        spriteFrames.put(frameId, frame);
                    }

                    buffer.position(offset2);
                    // There are up to TILE_COUNT records of 8 bytes each; reading stops early when
                    // a stripped pointer is negative or lies beyond the buffer limit.
                    for (int k = 0; k < count1 && (((int) TagUtil.stripTag(mapId = buffer.getInt())) >= 0) && TagUtil.stripTag(mapId) <= buffer.limit(); k++) {
                        mapId = (int) TagUtil.stripTag(mapId);
                        buffer.getShort();
                        short g = buffer.getShort();
                        CachedTexture produce = new CachedTexture(new TileTextureSource(mapId, this, spriteFrames, g));
                        produce.trackOpaque = true;
                        textureSet.defaults.insert(textureSet.defaults.insertSlot(k), produce);
                    }

                    SpriteCache cache = SpriteCache.INSTANCE;

                    buffer.position(romType.getOffset(RomInfo.SPRITE_INDEX_TABLE));

                    LongObjectMap cachedNormal = new LongObjectMap();
                    LongObjectMap cachedShiny = new LongObjectMap();

                    // Pointer and size pairs are read in the loop header, so the buffer moves
                    // forward even for ids that are already cached.
                    for (short l = 0; (l < romType.getOffset(RomInfo.ENTRY_COUNT)) && (((int) TagUtil.stripTag(mapId = buffer.getInt())) >= 1); ++l) {
                        mapId = (int) TagUtil.stripTag(mapId);
                        int size = ((int) TagUtil.stripTag(buffer.getInt()));
                        if (!cache.normalSprites.containsKey(l)) {
                            CachedTexture normalSprite;
                            CachedTexture shinySprite;

                            // Pointer and size are packed into one key; pointer 0x100 with size
                            // 0x20 gives 0x0000010000000020, so ids with the same pair share one
                            // pair of textures.
                            long key = (((long) mapId) << 32L) | (size & 0xFFFFFFFFL);

                            if ((cachedNormal.findSlot(key)) >= 0) {
                                normalSprite = cachedNormal.findSlot(key) < 0
                                    ? null
                                    : (CachedTexture) cachedNormal.values[cachedNormal.findSlot(key)];

                                shinySprite = cachedShiny.findSlot(key) < 0
                                    ? null
                                    : (CachedTexture) cachedShiny.values[cachedShiny.findSlot(key)];
                            } else {
                                normalSprite = new CachedTexture(new SliceRenderableFactory(this, mapId, size));
                                cachedNormal.put(normalSprite, key);

                                shinySprite = new CachedTexture(new LeBufferDecoder(this, mapId, size));
                                cachedShiny.put(shinySprite, key);
                            }

                            cache.normalSprites.put(l, normalSprite);
                            cache.shinySprites.put(l, shinySprite);
                        }
                    }

                    TileAtlas.getInstance().load(this);

                    Assets assets = Assets.getInstance();

                    CachedTexture tileTexture = new CachedTexture(new BufferDecoder2(this));

                    for (int j = 0; j < 8; ++j) {
                        // Eight 16x16 cells are taken along the top row; cell 3 starts at x 48.
                        assets.tileSheets[getRevision()][j] = new Entry2(tileTexture, j * 16, 0, 16, 16);
                    }

                    // Revision 0 cuts a vertical strip of 16 cells at y = j*16; revision 1 sets an
                    // overlay texture instead. Other values add nothing.
                    switch (getRevision()) {
                        case 0: {
                            CachedTexture bankTexture = new CachedTexture(new SpriteDataSource(this));
                            assets.bankEntries = new Entry2[16];

                            for (int j = 0; j < assets.bankEntries.length; ++j) {
                                assets.bankEntries[j] = new Entry2(bankTexture, 0, j * 16, 16, 16);
                            }
                        }
                        break;
                        case 1: {
                            CachedTexture cachedOverlay = new CachedTexture(new WavStreamOpener(this));
                            assets.overlayTexture = cachedOverlay;
                        }
                        break;
                    }

                    Registry5 registry2 = Registry5.INSTANCE;

                    ByteBuffer raw = newRomView();

                    if (getRevision() == 1) {
                        TensorReader reader = new TensorReader(romType.getOffset(RomInfo.TILESET_OFFSET), 1, 8, Layout2.DEFAULT, raw);
                        registry2.shaders = new Entry2[4];
                        for (int j = 0; j < registry2.shaders.length; j++) {
                            // The four quadrant loaders start at 0, 32, 64 and 96.
                            QuadrantTextureLoader loader = new QuadrantTextureLoader(reader, this, j * 32);
                            CachedTexture t = new CachedTexture(loader);
                            registry2.shaders[j] = new Entry2(t, 0, 0, 16, 16);
                        }
                    } else {
                        for (int j = 0; j < 20; ++j) {
                            // There are 20 records of 20 bytes, each holding five tagged pointers;
                            // record 3 starts 60 bytes into the table.
                            raw.position((j * 20) + romType.getOffset(RomInfo.PALETTE_INDEX_TABLE));

                            int tileMaps = ((int) TagUtil.stripTag(raw.getInt()));
                            int tileSets = ((int) TagUtil.stripTag(raw.getInt()));
                            int normalPal = ((int) TagUtil.stripTag(raw.getInt()));
                            int morningPal = ((int) TagUtil.stripTag(raw.getInt()));
                            int tileSetId = ((int) TagUtil.stripTag(raw.getInt()));

                            CachedTexture texture = new CachedTexture(new TextureAtlasBuilder(this, tileMaps, tileSets, tileSetId, 0, false));

                            registry2.cache.put(j, texture);
                            // The region starts at x 240 and is 272 wide (16*17) and 112 high
                            // (16*7).
                            registry2.byId.put(j, new Entry2(texture, 240, 0, (16 * 17), (16 * 7)));

                            CachedTexture morningTexture = new CachedTexture(new TextureAtlasBuilder(this, normalPal, morningPal, tileSetId, 2, true));
                            registry2.byName.put(j, morningTexture);

                            new CachedTexture(new TextureAtlasBuilder(this, normalPal, morningPal, tileSetId, 2, true));
                        }
                    }

                    TileMapRegistry.INSTANCE.loadTiles(this);
                    FrameLoader.INSTANCE.load(this);
                    SpriteSheets.getInstance().loadAtlas(this);
                    TileSheetLoader.getInstance().load(this);

                    FontTableLoader.INSTANCE.loadGlyphs(this);

                    TileSheet.INSTANCE.load(this);

                    // Per-revision record tables are populated last, after all the loaders above
                    // have run.
                    RecordTables.populate(getRevision());

                    // Leaves the map loop; this break is the only normal way out of it.
                    break;
                } else {
                    throw new RuntimeException("Invalid map footer data, possible rom corruption");
                }
            }

            // The index rises after every entry, skipped ones included, so indices match table
            // positions.
            ++mapIndex;
        }
    }
}
