/*
 * Reads an optional pending request and applies it to the attached game handler. apply posts the
 * request's label and name to the guild channel, plus the time left for stackable requests. It
 * then stores a new PartyState, or null when inactive, and calls toggleSettings(false) on the HUD
 * screen when a state was set.
 */
package app.ui;

public final class PendingRequestState extends BaseRecord {
	public boolean isActive;
	public ItemDefinition activeRequest;

	@Override
	public final void read() {
		// Only a byte of exactly 1 marks a request as active; otherwise activeRequest keeps its
		// earlier value.
		isActive = (reader.get() & 0xff) == 1;
		if (!isActive) return;

		// Read request...
		activeRequest = readIndexDef();
	}

	public final void apply() {
		PartyState worldPendingRequest = (PartyState)null;
		if (isActive) {
			worldPendingRequest = new PartyState(activeRequest);
			getAttachment().sendSystemMessage(activeRequest.label + ": " + activeRequest.name, Channels.GUILD);

			if (activeRequest.isStackable()) {
				// count is read as an end time in Unix seconds: an end 100 s away picks text 2715,
				// and one 600 s away picks the formatted time.
				int remaining = activeRequest.count - (int)(System.currentTimeMillis() / 1000);
				getAttachment().sendSystemMessage(Text.format(2714,
						remaining < 301 ?
								Text.get(2715) :
								Decompressor.formatTime(remaining, 2)),
						Channels.GUILD);
			}
		}
		// Activate this request...
		((GameHandler)getAttachment()).partyState = worldPendingRequest;
		HudScreen hudManager;
		if (worldPendingRequest != null && (hudManager = ((GameHandler)getAttachment()).game.hudScreen) != null)
			hudManager.toggleSettings(false);
	}
}
