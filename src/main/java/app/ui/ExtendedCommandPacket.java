/*
 * Builds an ActorState from a reduced set of values, setting every other parent constructor
 * argument to zero, false or null.
 */
package app.ui;

public final class ExtendedCommandPacket extends ActorState {
  public ExtendedCommandPacket(CacheKey2 key, byte kind, short value, byte slot, EntityData data, short[] values, byte[] flags) {
    super(key, kind, value, slot, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, data, (short)0, (byte)0, false, false, null, values, flags);
  }
}
