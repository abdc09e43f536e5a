/*
 * Reads a member key and role, then sets a differing role in the party state, posts a
 * guild-channel message and marks the state dirty.
 */
package app.ui;

public final class GuildRoleSync extends BaseRecord {
	public CacheKey2 guildKey;
	public Channel guildRole;

	@Override
	public final void read() {
		// The first id is read only to advance the reader.
		readObjectId();
		this.guildKey = readObjectId();

		this.guildRole = Channel.fromCode(reader.get());
	}

	@Override
	public final void apply() {
		final PartyState clanCollection = getAttachment().partyState;
		if (clanCollection == null) return;
		final SortableItem clanMember = clanCollection.find(guildKey);
		if (clanMember == null) return;
		if (clanMember.order != guildRole) {
			clanMember.order = guildRole;

			getAttachment().showMessage(Text.format(2602, clanMember.getName(), clanCollection.getName(guildRole)), Channels.GUILD);

			clanCollection.dirty = true;
		}
	}
}
