/*
 * Decodes one incoming record into its public fields and then passes itself on. read takes a type
 * byte and picks the first ChannelType whose code matches it, or ChannelType.ZERO when none does.
 * It maps that type through EnumIndexTables.channelTypeIndex to a case and reads that case's
 * fields in fixed wire order. apply passes the filled record to the attachment's onQuestUpdated,
 * and fields that a case does not touch keep any earlier value.
 */
package app.ui;

public final class MessageReader extends BaseRecord {

    public ChannelType messageType;

    public byte flags;
    public short width;
    public short height;
    public short depth;
    public int size;
    public byte format;
    public boolean active;

    public boolean visible;

    public String name;
    public String title;
    /**
     * Starts as CacheKey2.ZERO, so value is non-null before any case reads an id.
     */
    public CacheKey2 value = CacheKey2.ZERO;
    public int count;
    public byte mode;
    public byte level;
    public byte kind;
    public byte[] keys;
    public byte[] values;
    public MenuEntry[] entries;

    @Override
    public final void read() {
        byte flag = reader.get();

        ChannelType entry = ChannelType.ZERO;
        ChannelType[] entries = ChannelType.VALUES.clone();
        for(int i = 0; i < entries.length; i++) {
            if(entries[i].code == flag) {
                entry = entries[i];
                break;
            }
        }
        this.messageType = entry;

        // Case numbers with no branch below, such as 0, read nothing beyond the type byte.
        int entryIndex = EnumIndexTables.channelTypeIndex[entry.id];
        switch (entryIndex) {
            // Case 2 reads one extra string before case 3's layout, so title ends up holding the
            // later string that case 3 reads.
            case 2:
                this.title = this.readString();
                // falls through
            case 3:
                this.value = this.readObjectId();
                this.name = this.readString();
                this.title = this.readString();
                this.count = reader.getInt();
                break;
            case 4:
                this.value = this.readObjectId();
                break;
            case 5:
                this.flags = reader.get();
                this.width = reader.getShort();
                this.height = reader.getShort();
                this.depth = reader.getShort();
                this.format = reader.get();
                // This byte is read and thrown away so the later fields line up with the layout.
                reader.get();

                this.size = reader.getInt();
                this.active = (reader.get() & 255) == 1;
                this.visible = (reader.get() & 255) == 1;
                this.mode = reader.get();
                this.level = reader.get();
                this.kind = reader.get();

                // Masking makes the count unsigned, so a byte of -1 gives 255 pairs rather than a
                // negative array size.
                int count = reader.get() & 0xFF;

                this.keys = new byte[count];
                this.values = new byte[count];

                for(int i = 0; i < count; i++) {
                    this.keys[i] = reader.get();
                    this.values[i] = reader.get();
                }
                break;
            // This case uses the same layout as case 5, without the leading flags byte, the two
            // booleans and the key/value pairs.
            case 6:
                this.width = reader.getShort();
                this.height = reader.getShort();
                this.depth = reader.getShort();
                this.format = reader.get();
                reader.get();

                this.size = reader.getInt();

                this.mode = reader.get();
                this.level = reader.get();
                this.kind = reader.get();
                break;
            case 7:
                int value = reader.get();

                value = value & 0xFF;
                this.entries = new MenuEntry[value];

                for(int i = 0; i < value; i++) {
                    String menuTitle = this.readString();
                    int itemCount = reader.get();
                    itemCount = itemCount & 0xFF;

                    int k = itemCount;
                    String[] items = new String[k];
                    Rank[] ranks = new Rank[k];

                    for(int j = 0; j < k; j++) {
                        items[j] = this.readString();
                        Rank[] rankValues = Rank.VALUES.clone();
                        int rankIndex = reader.get() & 0xFF;
                        // A rank index past the known ranks falls back to the first Rank instead
                        // of throwing.
                        Rank ranks_ = rankIndex < rankValues.length ? rankValues[rankIndex] : rankValues[0];
                        ranks[j] = ranks_;
                    }
                    this.entries[i] = new MenuEntry(menuTitle, items, ranks);
                }
                break;
        }
    }

    @Override
    public final void apply() {
        this.getAttachment().onQuestUpdated(this);
    }
}
