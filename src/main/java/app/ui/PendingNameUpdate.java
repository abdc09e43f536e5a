/*
 * Reads an entity id, then a name. apply stores the name as that player's prefix and refreshes the
 * display name, and does nothing for unknown ids.
 */
package app.ui;

public final class PendingNameUpdate extends BaseRecord {
	public String pendingName;
	public CacheKey2 entityId = CacheKey2.ZERO;

	@Override
	public final void read() {
		entityId = readObjectId();
		pendingName = readString();
	}

	@Override
	public final void apply( ) {
		Entity status = getAttachment().entityManager.findPlayer(entityId);
		if ( status != null ) {
			status.prefix = pendingName;
			status.updateDisplayName();
		}
	}
}
