/*
 * Decodes a sprite table. read takes an unsigned count byte, then for each entry calls
 * readObjectId and builds a SpriteEntry2 from a short. apply replaces the client's reward slots
 * and posts an atlas update when an atlas exists.
 */
package app.ui;

import java.util.Arrays;

public final class SpriteTableLoader2 extends BaseRecord {

	public SpriteEntry2[] entries;
	 
	public SpriteTableLoader2() {
	}

	@Override
	public final void read() {
		// Masking with 255 reads the count byte as unsigned, so it allows 0 to 255 entries.
		int count = reader.get() & 255;
		entries = new SpriteEntry2[count];
		for (int index = 0; index < entries.length; ++index) {
			readObjectId();
			SpriteEntry2 entry = new SpriteEntry2(reader.getShort());
			entries[index] = entry;
		}
	}

	@Override
	public final void apply() {
		GameClient client = getAttachment();
		SpriteEntry2[] entries = this.entries;
		synchronized (client.rewardSlots) {
			client.rewardSlots.clear();
			client.rewardSlots.addAll(Arrays.asList(entries));
		}
		
		if (HudScreen.instance.atlas != null) {
			ServiceRegistry.platformInfo.post(SpriteTableLoader2::updateAtlas);
		}
	}
	
    public static void updateAtlas() {
    	   HudScreen.instance.atlas.update();
    }
	
}
