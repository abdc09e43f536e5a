/*
 * Decodes a counter key, two flags and a list of timed entries, then applies them to that key's
 * slot registry, queued behind the stage's pending messages when a stage exists or applied at once
 * otherwise.
 */
package app.ui;

public final class ClearCacheMessage extends BaseRecord {
	public CounterKind key;
	public boolean clearOnLoad;
	public boolean flushAfter;
	public TimedEntry[] entries;
	
	@Override
	public final void read() {
		// Wire order is key byte, clear flag, flush flag, unsigned 16-bit count (0 to 65535), then
		// the entries; a flag is true only when its byte equals 1.
		final byte id = this.reader.get();
		this.key = Lookups.require((CounterKind) CounterKind.LOOKUP.get(id), CounterKind.class, id);
		this.clearOnLoad = ((this.reader.get() & 0xFF) == 0x1);
		this.flushAfter = ((this.reader.get() & 0xFF) == 0x1);
		this.entries = new TimedEntry[this.reader.getShort() & 0xFFFF];
		for (int i = 0; i < this.entries.length; ++i) {
			this.entries[i] = TimedEntry.read(this.reader, this.key);
		}
	}
	
	@Override
	public final void apply() {
		if (GameGlobals.stageHolder != null) {
			GameGlobals.stageHolder.pendingMessages.add(new TickAction(this));
		} else {
			this.applyNow();
		}
	}
	
	public final void applyNow() {
		final SlotRegistry registry = this.getAttachment().getSpellBookEntry(this.key);
		if (this.clearOnLoad) {
			synchronized (registry) {
				registry.pendingItems.clear();
			}
		}
		for (final TimedEntry entry : this.entries) {
			registry.addPendingItem(entry);
		}
		if (this.flushAfter) {
			HudScreen.instance.updateSocialState();
		}
	}
}
