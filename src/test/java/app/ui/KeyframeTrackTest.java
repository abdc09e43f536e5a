package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** A model animation channel: values are fixed point (4096 = 1), keys may be stored at half rate. */
class KeyframeTrackTest {

    @Test
    void constantChannelReadsFixedPoint() {
        ByteBuffer data = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(6144).putInt(0).flip();
        assertEquals(1.5f, new KeyframeTrack(data, 0, true, 0).sampleAt(7), 0.0001f);
        assertEquals(8, data.position());
    }

    @Test
    void halfRateFullKeysAverageBetweenKeys() {
        // Header: half-rate flag (bit 30), last index 4 in bits 16-28, keys at offset 8; each full
        // key is an int value and a skipped int.
        ByteBuffer data = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        data.putInt((1 << 30) | (4 << 16)).putInt(8);
        data.putInt(4096).putInt(0).putInt(8192).putInt(0).putInt(12288).putInt(0).flip();
        KeyframeTrack track = new KeyframeTrack(data, 0, false, 3);
        assertEquals(8, data.position());
        assertEquals(1.0f, track.sampleAt(0), 0.0001f);
        assertEquals(1.5f, track.sampleAt(1), 0.0001f);
        assertEquals(3.0f, track.sampleAt(4), 0.0001f);
    }
}
