/*
 * Parses a section table from a ByteBuffer. writeValues must run first, because it reads the base
 * position into slot. prepare then checks a magic int, reads the header and builds one
 * SectionEntry per offset, each read starting at slot plus its offset.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SectionTable2 extends BufferEncoder {
	public static final Logger2 log = LogFactory.getLogger(SectionTable2.class);

	public int version;
	public int sectionCount;
	public int dataSize;
	public int dataOffset;
	public SectionEntry[] sections;

	@Override
	public final void writeValues(ByteBuffer buffer, int... values) {
      this.slot = buffer.getInt();
   }

	@Override
	public final void prepare(ByteBuffer buffer) {
		int magic = buffer.getInt();
		if(magic == 1128333386) {
			this.version = buffer.getShort();
			// sectionCount is sign-extended from a short, so a stored value with the top bit set
			// becomes negative and the array allocation below throws NegativeArraySizeException.
			this.sectionCount = buffer.getShort();
			// this header field is skipped
			buffer.getInt();
			this.dataSize = buffer.getInt();
			this.dataOffset = buffer.getInt();

			int[] offsets = new int[this.sectionCount];

			int i;
			for(i = 0; i < this.sectionCount; ++i) {
				// Masking keeps offsets unsigned: a stored short of -2 becomes 65534.
				offsets[i] = buffer.getShort() & '\uffff';
			}

			this.sections = new SectionEntry[this.sectionCount];

			for(i = 0; i < this.sectionCount; ++i) {
				buffer.position(this.slot + offsets[i]);
				this.sections[i] = new SectionEntry(this.version, this.slot, this.dataSize, this.dataOffset, buffer);
			}

		} else {
         log.getClass();
      }
	}
}
