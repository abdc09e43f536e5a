/*
 * Parses a section from a buffer. A SectionHeader is checked against a magic value, then a table
 * of block offsets is read, each offset relative to the section's start. Each block is then parsed
 * according to its own magic. One block kind yields the record array and the other an index
 * loader, and any other magic aborts with an exception. pages is set at construction and parse
 * does not touch it.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SectionFile {
    public int baseOffset;
    public SectionHeader header;
    public RecordEntry[] records;
    public TextureLoader3 index;
    /**
     * The section's model pages (EffectFactory builds an effect sprite from the first). Stand-in: the DS
     * data this reads isn't in the program, so a section holds one blank page with no nodes, objects or
     * records.
     */
    public BitmapFontLoader[] pages = {blankPage()};

    private static BitmapFontLoader blankPage() {
        BitmapFontLoader page = new BitmapFontLoader();
        page.nodes = new Bag();
        page.objects = new Bag();
        page.records = new Bag();
        return page;
    }

    static {
        LogFactory.getLogger(SectionFile.class);
    }

    public static RecordEntry[] readRecords(int baseOffset, ByteBuffer buf) {
        ItemTable2 rt = new ItemTable2(buf, RecordEntry::new, baseOffset);
        // The block start is passed along with the buffer, and the collected entries are converted
        // to a typed RecordEntry array.
        return (RecordEntry[]) rt.entries.toArray(RecordEntry.class);
    }

    public static SectionFile parse(ByteBuffer data) {
        SectionFile sf = new SectionFile();
        // Block offsets are relative to this start, so a section embedded deeper in a larger
        // buffer still resolves its blocks.
        sf.baseOffset = data.position();
        sf.header = new SectionHeader(data);
        sf.header.checkMagic(809782594);
        // A header that claims more bytes than the buffer's limit is rejected before any block is
        // read.
        if (sf.header.dataSize > data.limit()) {
            throw new RuntimeException("filesize greater than buffer limit");
        }
        // The header's minorVersion gives the number of blocks, and each block has a 4-byte offset
        // entry in the table.
        int numBlocks = sf.header.minorVersion;
        int[] blockPositions = new int[numBlocks];
        for (int i = 0; i < numBlocks; i++) {
            // For example, a section at 0x100 with a stored offset of 0x40 places that block at
            // 0x140.
            blockPositions[i] = sf.baseOffset + data.getInt();
        }
        for (int i = 0; i < numBlocks; i++) {
            // Each block is reached by absolute position, so block order does not matter; a later
            // block of the same kind replaces an earlier one's result.
            data.position(blockPositions[i]);
            int magic = data.getInt();
            switch (magic) {
                case 810304589:
                    // Record reading resumes 8 bytes into the block, past the 4-byte magic and 4
                    // more bytes.
                    data.position(blockPositions[i] + 8);
                    sf.records = readRecords(blockPositions[i], data);
                    break;
                case 811091284:
                    // The index block is handed to TextureLoader3 from its start, with the magic
                    // included.
                    data.position(blockPositions[i]);
                    sf.index = new TextureLoader3(data, false);
                    break;
                default:
                    throw new RuntimeException(TextFormat.formatWithIndex("Unknown block = ", magic));
            }
        }
        return sf;
    }
}
