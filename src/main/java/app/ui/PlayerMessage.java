/*
 * Decodes a chat message from the record's reader and then delivers it. read must run first,
 * because it fills the fields that apply checks, optionally censors, and packs into a
 * SessionRequest for the attachment.
 */
package app.ui;

/**
 * Chat message packet.
 */
public final class PlayerMessage extends BaseRecord {
    public Channels chatType;
    public CacheKey2 category = CacheKey2.ZERO;
    public String senderName;
    public Language zoneInfo;
    public byte level;
    public String translatedText;

    @Override
    public final void read() {
        chatType = (Channels) Channels.BY_ID.get(reader.get());
        // An id with no entry in Channels.BY_ID leaves chatType null, which stops the read here
        // and also makes apply do nothing.
        if (chatType == null) return;
        // On the channel with ordinal 8 only the text is read, and zoneInfo and level keep
        // whatever values they already had.
        if (chatType.ordinal() != 8) {
            category = readObjectId();
            senderName = readString();
            zoneInfo = Language.fromId(reader.get(), true);
            level = reader.get();
            translatedText = readString();
        } else {
            category = CacheKey2.ZERO;
            senderName = "";
            translatedText = readString();
        }
    }

    @Override
    public final void apply() {
        if (chatType == null) return;
        // The text is censored only on channels not marked unfiltered, and only when the category
        // is not positive.
        if (!chatType.unfiltered && category.isNotPositive()) {
            translatedText = ProfanityFilter.censor(translatedText);
        }
        getAttachment().filterMessage(new SessionRequest(
                chatType, category, senderName, zoneInfo, level, translatedText));
    }
}
