/*
 * Indexes an archive section in the source's raw buffer. The constructor checks the section's
 * magic, reads the record header (entry count, table start) and the data length. readEntry then
 * turns each table slot into a ByteSource2 slice, and getItem returns that slice.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class Loader extends Reader2 {

   public final RomCartridge archive;
   public final ByteBuffer buffer;
   public final RecordHeader4 header;
   public final int dataEnd;

   public Loader(ByteSource2 source) {
      this.tag = "";
      this.index = 0;
      this.archive = source.getSource();
      ByteBuffer buf = source.getSource().getRawBuffer();
      this.buffer = buf;
      buf.position(source.offset);
      new SectionHeader(buf).checkMagic(1129464142);
      this.header = new RecordHeader4(buf);
      buf.getInt();
      int dataLength = buf.getInt();
      this.dataEnd = buf.position() + dataLength;
   }

   @Override
   public final int size() {
      return this.header.count;
   }

   @Override
   public final ByteSource2 getItem(int i) {
      return this.readEntry(i);
   }

   @Override
   public final Iterator iterator() {
      return new ChildIterator(this);
   }

   public final ByteSource2 readEntry(int i) {
      // Table slots are 8 bytes each, starting 12 bytes past the header start; a slot's first int
      // is the entry's offset.
      int offset = this.buffer.getInt(this.header.start + 12 + i * 8);
      ByteBuffer table = this.buffer;
      int tableStart = this.header.start;
      int end = BufferUtil.readIntAt(i, 8, tableStart + 12, table);
      // Entry offsets are relative to the data section that follows the header.
      int start = this.dataEnd + offset;
      // With offset 16 and end 48, the entry spans 32 bytes, starting 16 bytes after dataEnd.
      int length = end - offset;
      RomCartridge owner = this.archive;
      // Indices under 400 reuse prebuilt number strings instead of formatting a new one.
      String name = i < 400 ? IntStrings.NUMBER_STRINGS[i] : Integer.toString(i);
      ByteSource2 entry = new ByteSource2(owner, name, start, length, (short)i);
      entry.label = "";
      return entry;
   }
}
