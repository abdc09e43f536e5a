/*
 * Reads an object id and then one flag byte, and on apply hands both to the attachment's entity
 * manager.
 */
package app.ui;

public final class ByteStateField extends BaseRecord {

    public CacheKey2 state = CacheKey2.ZERO;
    public byte flag;

    @Override
    public final void read() {
        state = readObjectId();
        flag = reader.get();
    }

    @Override
    public final void apply() {
        getAttachment().entityManager.applyEntityState(flag, state);
    }
}
