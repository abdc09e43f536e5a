package app.ui;

import java.nio.ByteBuffer;

/**
 * A trainer record of an ItemSlots group (BattleScreen2 and DialogRequest show its texts). The code
 * gives only the texts: three texts of six word ids each, resolved in the revision's table
 * (TextResolver.resolveTexts: words 3 to 5 on a second line). The record's size is the cartridge
 * format's: a class byte, three pad bytes, an 8-byte name, the three texts and a pointer to the
 * trainer's monster list; the monsters' records follow the group's trainers (GbaRom reads them from
 * the same position), so each record is read whole.
 */
public final class ItemSlotDef {
	public final byte textGroup, textKey;
	public final short[][] textIds = new short[3][6], rows = textIds;

	public ItemSlotDef(byte revision, byte group, short index, ByteBuffer buf, ByteBuffer data) {
		this.textGroup = this.textKey = revision;
		buf.position(buf.position() + 12);
		for (short[] text : textIds)
			for (int i = 0; i < text.length; i++)
				text[i] = buf.getShort();
		buf.getInt();
	}
}
