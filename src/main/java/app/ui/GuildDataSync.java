/*
 * read loads a remote ItemDefinition. apply then compares it with the party state's current
 * definition, posts a guild-channel system message for each kind of difference, and copies the
 * remote fields over the local ones.
 */
package app.ui;

public final class GuildDataSync extends BaseRecord {

    public ItemDefinition remoteData;

    @Override
    public final void read() {
        this.remoteData = readIndexDef();
    }

    @Override
    public final void apply() {
        PartyState guildState = getAttachment().partyState;
        // Without party state, nothing is announced or copied.
        if (guildState == null) return;

        // A difference in any of the five flag fields produces one shared message, not one per
        // field.
        if (guildState.current.flagsA != this.remoteData.flagsA || guildState.current.flagsB != this.remoteData.flagsB || guildState.current.flagsC != this.remoteData.flagsC || guildState.current.flagsD != this.remoteData.flagsD || guildState.current.flagsE != this.remoteData.flagsE) {
            getAttachment().sendSystemMessage(Text.get(2603), Channels.GUILD);
        }

        if (!guildState.current.name.equals(this.remoteData.name)) {
            getAttachment().sendSystemMessage(this.remoteData.label + ": " + this.remoteData.name, Channels.GUILD);
        }

        if (!guildState.current.label.equals(this.remoteData.label))
            getAttachment().sendSystemMessage(Text.format(2621, guildState.current.label, this.remoteData.label), Channels.GUILD);

        if (!guildState.current.shortName.equals(this.remoteData.shortName))
            getAttachment().sendSystemMessage(Text.format(2622, guildState.current.shortName, this.remoteData.shortName), Channels.GUILD);

        Channel[] channels = Channel.VALUES;
        // One message is posted per channel whose tag changed. An empty new tag is shown as that
        // channel's default text.
        for (Channel channel : channels) {
            if (!guildState.current.tags[channel.code].equals(this.remoteData.tags[channel.code])) {
                String newFlag = this.remoteData.tags[channel.code];
                if (newFlag.isEmpty()) newFlag = Text.get(channel.value);
                getAttachment().sendSystemMessage(Text.format(2640, guildState.getName(channel), newFlag), Channels.GUILD);
            }
        }

        // update local copy
        ItemDefinition c = guildState.current;
        // Copying happens only after all comparisons, because the messages read the old local
        // values. level and count are overwritten without any message, and tags takes the same
        // array reference rather than a copy.
        ItemDefinition r = this.remoteData;
        c.shortName = r.shortName;
        c.name = r.name;
        c.level = r.level;
        c.label = r.label;
        c.flagsA = r.flagsA;
        c.flagsB = r.flagsB;
        c.flagsC = r.flagsC;
        c.flagsD = r.flagsD;
        c.flagsE = r.flagsE;
        c.count = r.count;
        c.tags = r.tags;
        guildState.changed = true;
    }

}
