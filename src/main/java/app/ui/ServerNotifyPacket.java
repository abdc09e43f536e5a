/*
 * Reads a server notice's type and optional payload, then shows the matching text in the game
 * notifications channel. A HELLO with a positive target also removes that entry and posts a
 * ReloadTask.
 */
package app.ui;

public final class ServerNotifyPacket extends BaseMessage
{
    public PacketType notifyType;
    public CacheKey2 notifyTarget;
    public short notifyValue;


    @Override
    public final void read()
    {
        // The type id is an unsigned byte, and an id with no registered type is treated as LOGIN.
        final int typeId = this.reader.get() & 255;
        PacketType type = (PacketType) PacketType.registry.get(typeId);
        if (type == null) {
            type = PacketType.LOGIN;
        }

        this.notifyType = type;
        // Only HELLO carries an object id and only LOGOUT carries a short; the other types have no
        // payload.
        if (type == PacketType.HELLO) {
            this.notifyTarget = this.readObjectId();
        } else if (type == PacketType.LOGOUT) {
            this.notifyValue = this.reader.getShort();
        }
    }

    @Override
    public final void apply()
    {
        final GameHandler handler = (GameHandler) this.getAttachment();
        final PacketType type = this.notifyType;
        final CacheKey2 target = this.notifyTarget;
        final short value = this.notifyValue;
        String message;

        // A HELLO whose target is not positive falls to the else branch and shows the type's plain
        // text.
        if (type == PacketType.HELLO && target.isPositive())
        {
            final SourceHolder holder = handler.slotGroup.entries.remove(target);
            if (holder != null) {
                final String name = holder.settings.name;
                handler.showMessage(Text.formatText(2150, name), Channels.GAME_NOTIFICATIONS);
            }

            final GameRoot game = handler.game;
            ServiceRegistry.platformInfo.post(new ReloadTask(game, handler));

            message = null;
        }
        else
        {
            if (type == PacketType.LOGOUT)
            {
                // The short names an item, and that item's name is inserted into the type's
                // message.
                final Item item = EntryRegistry2.INSTANCE.getOrCreate(value);
                message = Text.formatText(type.messageId, Text.getText(item.nameKey));
            }
            else
            {
                message = Text.getText(type.messageId);
            }
        }

        if (message != null) {
            handler.showMessage(message, Channels.GAME_NOTIFICATIONS);
        }
    }
}
