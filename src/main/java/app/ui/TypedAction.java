package app.ui;

/**
 * The base ActionHandler5 extends: an instruction carrying one short, whose type code its subclass
 * gives through getTypeId(). The code doesn't give this class; written from ActionHandler5.
 */
public abstract class TypedAction extends Effect {
    public final short pair;

    public TypedAction(short pair) {
        this.pair = pair;
    }

    public abstract byte getTypeId();

    @Override
    public final byte priority() {
        return getTypeId();
    }
}
