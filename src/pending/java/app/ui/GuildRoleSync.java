package app.ui;

public final class GuildRoleSync extends BaseRecord {
	public CacheKey2 guildKey;
	public Channel guildRole;

	/**
	 * The first key is read and discarded to advance the reader, and the second is the guild
	 * member key.
	 */
	@Override
	public final void init() {
		readKey();
		this.guildKey = readKey();

		this.guildRole = Channel.fromCode(ByteReader.get());
	}

	@Override
	public final void refreshGuildRole() {
		final Room clanCollection = getSession().guild;
		if (clanCollection == null) return;
		final SortableItem clanMember = clanCollection.findMember(guildKey);
		if (clanMember == null) return;
		// The role, the message and the dirty flag change only when the role actually differs. A
		// missing guild or member does nothing.
		if (clanMember.order != guildRole) {
			clanMember.order = guildRole;

			getSession().showMessage(Text.format(2602, clanMember.handle.name, clanCollection.getRoleName(guildRole)), Mode.GUILD);

			clanCollection.dirty = true;
		}
	}
}
