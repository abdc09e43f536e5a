/*
 * Base for tagged messages whose type byte is fixed at -25; the constructor passes all three
 * arguments straight to AbstractTaggedBase.
 */
package app.ui;

public abstract class AbstractOpcodeMessage extends AbstractTaggedBase {
    public AbstractOpcodeMessage(byte b, CacheKey2[] keys, short[] ids) {
        super(b, keys, ids);
    }

    @Override
    public final byte getType() {
        return -25;
    }
}
