/*
 * Decodes a record made of a one-byte unsigned code, an instant and a byte payload with an
 * unsigned 16-bit length prefix. read must run before apply, which turns the payload's set bits
 * into bit positions and passes them to updateWeather.
 */
package app.ui;

import java.time.Instant;
import java.util.BitSet;

public final class BitSetPacket extends BaseRecord {
    public BlendFactor powerState;
    public Instant timestamp;
    public byte[] payload;

    @Override
    public void read()
    {
        this.powerState = BlendFactor.fromCode(this.reader.get() & 255);
        this.timestamp = this.readInstant();
        byte[] arr = new byte[this.reader.getShort() & 65535];
        this.reader.get(arr);
        this.payload = arr;
    }

    @Override
    public void apply()
    {
        // BitSet.valueOf reads bytes little-endian, so a payload of {0x05} yields positions 0 and
        // 2, in ascending order.
        BitSet bitSet = BitSet.valueOf(this.payload);
        short[] arr = new short[bitSet.cardinality()];
        int idx = 0;
        for(int i = bitSet.nextSetBit(0); i >= 0; i = bitSet.nextSetBit(i + 1))
        {
            arr[idx++] = (short)i;
        }
        this.getAttachment().updateWeather(this.powerState, this.timestamp, arr);
    }
}
