package app.ui;

/**
 * Battle instruction 43 as StreamDecoder reads it, fields in wire order. The code gives no class or
 * handler for it, so it only carries its payload; the battle screen applies ActionHandler3
 * instructions alone.
 */
public final class StatusEffect extends Effect {
    public final byte flag;
    public final short power;
    public final short hpMod;
    public final short mpMod;
    public final short spMod;

    public StatusEffect(byte flag, short power, short hpMod, short mpMod, short spMod) {
        this.flag = flag;
        this.power = power;
        this.hpMod = hpMod;
        this.mpMod = mpMod;
        this.spMod = spMod;
    }

    @Override
    public final byte priority() {
        return (byte) 43;
    }
}
