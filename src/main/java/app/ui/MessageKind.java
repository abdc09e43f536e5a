package app.ui;

public final class MessageKind
{
    public final byte code;
    public final int value;
    public static final MessageKind NONE;
    /**
     * GameHandler's answer when no item or several fit a use. The code gives no code for it: it is
     * the first kind after NONE (code 1).
     */
    public static final MessageKind INVALID;
    public static final IntMap REGISTRY;

    static
    {
        MessageKind none;
        NONE = none = new MessageKind((byte)0, 0);

        // Byte code 2 is never registered.
        MessageKind[] kinds = new MessageKind[] {none, INVALID = new MessageKind((byte)1, 2100), new MessageKind((byte)3, 2102), new MessageKind((byte)4, 2103), new MessageKind((byte)5, 2104), new MessageKind((byte)6, 2105), new MessageKind((byte)7, 2106), new MessageKind((byte)8, 2107), new MessageKind((byte)9, 2108), new MessageKind((byte)10, 2109)};
        REGISTRY = new IntMap();

        for (MessageKind kind : kinds.clone())
        {
            // Keys by byte code; a repeated code would replace the earlier kind.
            REGISTRY.put(kind.code, kind);
        }
    }

    public MessageKind(byte code, int value)
    {
        this.code = code;
        this.value = value;
    }
}
