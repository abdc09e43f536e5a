/*
 * A record read in two steps. read builds a LinkMember from an object id, attributes and ranges.
 * apply then stores that member in the guild roster map under its key, adds it to the game state's
 * listeners and updates movement, but only when the attachment has a roster.
 */
package app.ui;

public final class ProjectileSpawner extends BaseRecord {

	public LinkMember emitter;

	@Override
	public final void read() {
		
		CacheKey2 key = readObjectId();
		
		SlotState slotState = readAttributes();
		
		EntityState[] entities = readRanges();
		
		emitter = new LinkMember(key, slotState, entities);
		
	}
	
	@Override
	public final void apply() {

		if (getAttachment().guildRoster != null) {
			
			GameClient client = getAttachment();
			
			LinkMember item = emitter;
			
			// The attachment is read as a GameHandler to reach its roster and game state.
			GameHandler handler = (GameHandler) client;

			handler.guildRoster.map.put(item.key, item);

			handler.game.state.listeners.add(item);

			getAttachment().updateMovement();
			
		}
		
	}
	
}
