package app.ui;

/**
 * Battle instruction -36 (0xDC): a format byte, an effect id and the keys bound to it, the shape
 * PacketBase holds. The code gives no handler for it, so it only carries its payload.
 */
public final class OpcodeDCEffect extends PacketBase {
    public final byte format;

    public OpcodeDCEffect(byte format, short effectId, CacheKey2[] bindings) {
        super(effectId, bindings);
        this.format = format;
    }
}
