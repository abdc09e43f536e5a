/*
 * Decodes one channel of fixed-point floats from a buffer. A track is either a single inline
 * constant, or a flags word plus an offset to sample data relative to baseOffset, read as 16-bit
 * or 32-bit values divided by 4096. getSample returns the constant, a stored sample, or an
 * interpolated value when the flags mark the samples as stored at half or quarter rate. The
 * constructor restores the buffer position after the jump, so reading continues after the inline
 * words.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PackedFloatTrack
{
    public float[] samples;
    public boolean constant = false;
    public float constantValue = 0.0F;
    
    /**
     * Bit 29 selects 16-bit samples, bits 16 to 28 hold a key count, bit 30 marks half rate and
     * bit 31 marks quarter rate.
     */
    public long flags;

    public PackedFloatTrack(ByteBuffer in, int baseOffset, boolean constantFlag, int length)
    {
        if (constantFlag) {
            this.constantValue = BinaryDecoding.fromFixed12Int(in.getInt());
            this.constant = true;
        } else {
            // Masking reads the int unsigned, so a set bit 31 does not sign-extend into the long.
            this.flags = (in.getInt() & 0xFFFFFFFFL);
            long sampleOffset = in.getInt() & 0xFFFFFFFFL;
            int prevPos = in.position();
            in.position((int)(sampleOffset + baseOffset));
            if ((this.flags & 0x20000000L) != 0L) {
                this.samples = new float[length];
                for (int i = 0; i < this.samples.length; i++) {
                    // 16-bit values scale by 1/4096: 8192 gives 2.0 and -2048 gives -0.5.
                    this.samples[i] = (in.getShort() / 4096.0F);
                }
            }
            else {
                
                this.samples = new float[length];
                for (int i = 0; i < this.samples.length; i++) {
                    if (in.remaining() >= 4) {
                        this.samples[i] = (in.getInt() / 4096.0F);
                    } else {
                        // When fewer than 4 bytes remain, it steps back and rereads the previous
                        // int, so every later sample repeats that value; this needs the position
                        // to be at least 4.
                        in.position(in.position() - 4);
                        this.samples[i] = (in.getInt() / 4096.0F);
                    }
                } 
            } 
            // Restores the position saved before the jump to the sample data.
            in.position(prevPos);
        } 
    }

    
    public final float getSample(int index) {
        if (this.constant) return this.constantValue;
        
        float sample = 0.0F;
        long flags = this.flags;
        // For flags 0x40050000 this gives 5 keys at half rate.
        int numKeys = (int)((flags & 0x1FFF0000L) >> 16L);
        if ((flags & 0xC0000000L) == 0L) {
            sample = this.samples[index];
        } else if ((flags & 0x40000000L) != 0L) {
            if ((index & 0x1) != 0) {
                float mul = 0.5F;
                // Odd indexes average the two neighbouring keys: index 3 gives (s[1] + s[2]) / 2;
                // past the key count it reads s[numKeys/2 + 1].
                sample = (index > numKeys) ? this.samples[(numKeys >> 1) + 1] : (mul * this.samples[index >> 1] + this.samples[(index >> 1) + 1] / 2.0F);
            } else {
                sample = this.samples[index >> 1];
            } 
        } else if ((flags & 0x80000000L) != 0L) {
            // Multiples of 4 read s[index/4]; otherwise k = index/4 and index 5 gives (3·s[1] +
            // s[2]) / 4, index 6 the midpoint of s[1] and s[2], and index 7 gives (s[1] + 3·s[2])
            // / 4.
            if ((index & 0x3) != 0) {
                int startIndex; 
                if (index > numKeys) {
                    // Past the key count the index's low two bits pick the entry after numKeys/4.
                    startIndex = numKeys >> 2;
                    sample = this.samples[startIndex + (index & 0x3)];
                } else if ((index & 0x1) != 0) {
                    if ((index & 0x2) != 0) {
                        startIndex = index >> 2;
                        sample = (this.samples[startIndex + 1] * 2.0F + this.samples[startIndex + 1] + this.samples[startIndex]) / 4.0F;
                    } else {
                        startIndex = index >> 2;
                        sample = (this.samples[startIndex] * 2.0F + this.samples[startIndex] + this.samples[startIndex + 1]) / 4.0F;
                    } 
                } else {
                    startIndex = index >> 2;
                    sample = (0.5F * this.samples[startIndex] + this.samples[startIndex + 1] / 2.0F);
                } 
            } else {
                sample = this.samples[index >> 2]; 
            } 
        } 
        return sample;
    }
}
