/*
 * Procedure that puts each byte key and value it receives into the shared IntMap and always
 * returns true.
 */
package app.ui;

public final class MessageHandler2
    implements ByteObjectProcedure
{

    public final IntMap target;

    public MessageHandler2(IntMap hashtablehz)
    {
        target = hashtablehz;
    }

    public final boolean accept(byte byte0, Object obj)
    {
        target.put(byte0, obj);
        return true;
    }
}
