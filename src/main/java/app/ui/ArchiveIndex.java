/*
 * Builds a path index over a cartridge's file system. The constructor first reads a table of
 * start/end byte pairs into Span records. It then walks the directory entries, whose name lists
 * assign those spans, in order, to named ByteSource2 files and name subdirectories by id.
 * buildNode turns the directory table into a Reader2 tree rooted at id 0 and fills filesByPath.
 * The overlay files from the header's two directories are added under an extra "ftc" node, and
 * registerNode then records every node of the tree by its unsigned 16-bit index.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ArchiveIndex {

    public final RomCartridge source;
    /**
     * Keyed by index & 0xFFFF and filled only by registerNode, which throws rather than replace an
     * existing key.
     */
    public final HashMap nodesById = new HashMap();
    public final HashMap filesByPath = new HashMap();
    /** The files by path under the loaders' names (SpriteCache2, SpriteCache, ImageBank). */
    @SuppressWarnings("unchecked")
    public final HashMap<String, ByteSource2> resources = filesByPath, files = filesByPath, entries = filesByPath,
            archives = filesByPath;


    public ArchiveIndex(RomCartridge source) {
        this.source = source;

        // The chunk spans must exist before readTree, which looks up each file's bounds in them by
        // index.
        Span[] chunks = readEntryTable(source.getHeader().fileSize, source.getHeader().primaryDirOffset);
        readTree(source.getHeader().entryCount, chunks);
    }


    /**
     * Paths take the form buildNode gives them, e.g. "/data/a.bin"; an unknown path returns null.
     */
    public final ByteSource2 findFile(String id) {
        return (ByteSource2) filesByPath.get(id);
    }


    public final Span[] readEntryTable(int offset, int size /** in bytes **/) {
        // Each entry is two little-endian ints, start then end; bytes short of a full entry are
        // dropped, so size 20 gives 2 entries.
        int numChunks = size / 8;   // sizeof(dword)*2
        Span[] chunks = new Span[numChunks];

        // duplicate gives this read its own position, leaving the cartridge buffer's position
        // untouched; the byte order is set on the copy.
        ByteBuffer buffer = source.rawBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(offset);

        for (int i = 0; i < numChunks; i++) {
            chunks[i] = new Span();

            chunks[i].b = buffer.getInt();
            int end = buffer.getInt();
            // Kept as a length: start 0x200 and end 0x280 give e = 0x80.
            chunks[i].e = end - chunks[i].b;
        }

        return chunks;
    }


    /**
     * Each directory entry is eight bytes: an int offset to its name list, relative to position, a
     * short first file index and an unused short.
     */
    public final void readTree(int position, Span[] chunks) {
        ByteBuffer banfer = source.rawBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);

        banfer.position(position + 6);
        // The count sits in the first entry's unused short; the reader then rewinds to the first
        // entry.
        final short fileCount = banfer.getShort();

        banfer.position(position);

        HashMap table = new HashMap();

        for (int i = 0; i < fileCount; i++) {
            DirEntry entry = new DirEntry();

            entry.offset = banfer.getInt();    // offset of the entry's name list
            entry.firstFileIndex = banfer.getShort();    // index of the entry's first file
            banfer.getShort();

            // The name list lies elsewhere, so the table position is saved here and restored once
            // the list ends.
            int save = banfer.position();

            banfer.position(position + entry.offset);

            // Files in the list take consecutive chunk indices starting at the entry's first file
            // index.
            short tFileCount = entry.firstFileIndex;

            // 127 bytes fit the longest name the marker's low 7 bits can give.
            byte[] dNameBuffer = new byte[127];

            // a zero byte ends the list; otherwise the low 7 bits hold the name length
            // and the high bit marks a subdirectory
            while (true) {
                byte marker = banfer.get();
                if (marker == 0) {
                    break;
                }

                byte nameLength = (byte) (marker & 0x7F);
                banfer.get(dNameBuffer, 0, nameLength);
                String debugStrBuf = new String(dNameBuffer, 0, nameLength);

                // Marker 0x85 means a 5-byte subdirectory name followed by a 16-bit id; marker
                // 0x03 means a 3-byte file name that takes the next chunk.
                if ((marker & 0x80) != 0) {
                    int reference = banfer.getShort();

                    Reader2 childEntry = new Reader2();

                    childEntry.tag = debugStrBuf;
                    // Masking keeps the id unsigned: a stored 0xF001 gives 61441 rather than a
                    // negative value.
                    childEntry.index = reference & 0xFFFF;

                    entry.lists.children.add(childEntry);
                } else {
                    Span cEntry = chunks[tFileCount];
                    ByteSource2 record = new ByteSource2(source, debugStrBuf, cEntry.b, cEntry.e, tFileCount);
                    tFileCount++;

                    entry.lists.items.add(record);
                }
            }

            banfer.position(save);

            table.put(i, entry);
        }

        // The root is entry 0 with an empty name, so its files get paths like "/a.bin".
        Reader2 resource = buildNode(table, 0, "", "");

        ArrayList directories = resource.children;

        // the overlay files are collected in an extra "ftc" directory
        RomCartridge z = source;
        Reader2 eResource = new Reader2();

        eResource.tag = "ftc";
        eResource.index = 0xF000;
        for (int j = 0; j < 2; j++) {
            Chunk[] overlays;

            if (j == 0)
                overlays = z.header.primaryDirectory;
            else
                overlays = z.header.secondaryDirectory;

            for (Chunk i : overlays) {
                String name = "overlay" + (j == 0 ? "9" : "7") + "_" + i.version + ".bin";

                // Overlays take their spans at their own tableOffset, apart from the sequential
                // numbering of directory files.
                Span cEntry = chunks[i.tableOffset];

                i.source = new DecodedByteBuffer(z, name, cEntry.b, cEntry.e, (short) i.tableOffset);
                i.file = i.source;

                eResource.items.add(i.source);
            }
        }

        indexPaths(eResource, "/");

        directories.add(eResource);

        // This runs after the overlay node joins the root's children, so that node is registered
        // too.
        registerNode(resource);
    }


    public final void registerNode(Reader2 entry) {
        if (entry != null) {
            if (!(nodesById.put(entry.index & 0xFFFF, entry) == null)) {
                throw new RuntimeException("replacing " + entry.index);
            }

            ArrayList nodes = entry.children;

            if (nodes != null) {
                for (Reader2 i : (ArrayList<Reader2>) nodes) {
                    registerNode(i);
                }
            }
        }
    }


    public final Reader2 buildNode(HashMap entries, int id, String name, String parentDir) {
        // Only the low 12 bits select the entry, so ids 0xF001 and 1 both read entry 1.
        DirEntry entry = (DirEntry) entries.get(id & 4095);

        Reader2 node = new Reader2();

        node.tag = name;
        node.index = (short) id;
        // The node shares the entry's item list instead of copying it.
        node.items = entry.lists.items;

        String full = parentDir + name + "/";

        ArrayList children = entry.lists.children;

        for (Reader2 i : (ArrayList<Reader2>) children) {
            node.children.add(buildNode(entries, i.index, i.tag, full));
        }

        Iterator iterator = node.items.iterator();
        while (iterator.hasNext()) {
            ByteSource2 i = (ByteSource2) iterator.next();
            i.label = full + i.tag;

            // A later file with the same path replaces the earlier one.
            filesByPath.put(i.label, i);
        }

        return node;
    }


    /**
     * Unlike buildNode, this works on a node already built, giving children their paths before the
     * node's own items.
     */
    public final void indexPaths(Reader2 node, String parentDir) {
        String full = TextUtil.concat(new StringBuilder().append(parentDir), node.tag, "/");

        for (Reader2 i : (ArrayList<Reader2>) node.children) {
            indexPaths(i, full);
        }

        Iterator iterator = node.iterator();
        while (iterator.hasNext()) {
            ByteSource2 i = (ByteSource2) iterator.next();
            i.label = full + i.tag;

            filesByPath.put(i.label, i);
        }
    }

}
