package app.ui;

/**
 * Guild-member record: `read` parses one member from the wire, and `apply` adds it to the current
 * party and announces it.
 */
public final class GuildMessage extends BaseRecord {
    public SortableItem guild;

    /**
     * The channel is decoded from a single byte, and only a highlight byte equal to 1 counts as
     * true.
     */
    @Override
    public final void read() {
        PartyState party;
        if ((party = getAttachment().partyState) != null) {
            ItemDefinition header = party.current;
        }
        // Field read order must match the wire: member key, channel code, int, attributes, then the
        // highlight byte.
        SortableItem item = new SortableItem(readObjectId(), Channel.fromCode(this.reader.get()), this.reader.getInt());
        item.setRecord(readAttributes());
        this.guild = item;
        item.highlighted = (this.reader.get() & 255) == 1;
    }

    /**
     * Does nothing when no party exists. Otherwise it adds the member and sends text 2600 with the
     * member's name and the party's name on the guild channel. It then cleans up entities.
     */
    @Override
    public final void apply() {
        PartyState party;
        if ((party = getAttachment().partyState) == null) {
            return;
        }
        party.addMember(this.guild);
        getAttachment().sendSystemMessage(Text.formatMessage(2600, this.guild.getName(), party.current.name), Channels.GUILD);
        getAttachment().cleanupEntities();
    }
}
