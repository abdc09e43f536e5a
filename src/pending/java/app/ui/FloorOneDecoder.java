/*
 * Works in four calls that must run in order. apply reads and checks a header into BoxMetrics.
 * resolve turns that header plus a mode into a FrameData2 lookup holding a bin-to-frequency map.
 * compute reads one frame's coefficient curve, with the frame gain stored just past the
 * coefficients. measure turns that curve into a gain per output bin and multiplies it into the
 * output. A null from apply or compute marks a rejected header or a frame with no floor; measure
 * zeroes the output when handed null.
 */
package app.ui;

// Floor decoder: reads the floor header, maps output bins to frequencies, and decodes and applies
// a frame's floor curve.
public final class FloorOneDecoder extends TextEffect2 {
    @Override
    public final Object apply(SetupInfo setup, BitReader2 reader) {
        // Any header field that fails a check makes apply return null instead of a partly filled
        // BoxMetrics.
        BoxMetrics metrics = new BoxMetrics();
        metrics.multiplier = reader.readBits(8);
        metrics.range = reader.readBits(16);
        metrics.bits = reader.readBits(16);
        metrics.classes = reader.readBits(6);
        metrics.width = reader.readBits(8);
        // The +1 keeps height at least 1, and height is also the number of offsets read below.
        metrics.height = reader.readBits(4) + 1;
        if (!(metrics.multiplier >= 1 && metrics.range >= 1 && metrics.bits >= 1 && metrics.height >= 1)) {
            return null;
        } else {
            // Each offset later indexes setup.codecs in compute, so one outside [0, setup.limit)
            // rejects the whole header.
            for(int i = 0; i < metrics.height; ++i) {
                metrics.offsets[i] = reader.readBits(8);
                int offset = metrics.offsets[i];
                if (offset < 0 || offset >= setup.limit) {
                    return null;
                }
            }
            return metrics;
        }
    }

    @Override
    public final Object resolve(AudioBuffer buffer, Bounds4 mode, Object state) {
        SetupInfo setup = buffer.activeMixer;
        BoxMetrics metrics = (BoxMetrics) state;
        FrameData2 frame = new FrameData2();
        // The multiplier field becomes the coefficient count that compute fills and measure reads.
        frame.position = metrics.multiplier;
        // Half the mode's block size gives the number of output bins that the map and measure
        // cover.
        frame.index = setup.sizes[mode.left] / 2;
        int bits = metrics.bits;
        frame.length = bits;
        frame.offset = metrics;
        int n = bits * 2;
        // Factorisation and twiddle factors for a transform of size n; both arrays stay local.
        float[] twiddles = new float[bits * 6];
        int[] factors = new int[32];
        // Trial division: state 101 takes the next candidate (the first four GROUP_SIZES entries,
        // then steps of 2), state 104 retries the same divisor on the reduced value, and state 107
        // goes straight to the check for a fully factored value.
        if (n != 1) {
            int factor = 0;
            int tryIndex = -1;
            int factorCount = 0;
            int state101 = 101;
            int remaining = n;
            while (true) {
                findFactor: {
                    if (state101 != 101) {
                        if (state101 != 104) {
                            if (state101 != 107) {
                                continue;
                            }
                            break findFactor;
                        }
                    } else if (++tryIndex < 4) {
                        factor = GroupingTable.GROUP_SIZES[tryIndex];
                    } else {
                        factor += 2;
                    }
                    int quotient = remaining / factor;
                    if (remaining - factor * quotient != 0) {
                        state101 = 101;
                        continue;
                    }
                    // Factors start at slot 2 because slots 0 and 1 later receive n and the factor
                    // count.
                    factors[factorCount + 2] = factor;
                    factorCount++;
                    if (factor != 2 || factorCount == 1) {
                        remaining = quotient;
                        state101 = 107;
                        continue;
                    }
                    // A factor of 2 is moved to the front of the list.
                    for (int i = 1; i < factorCount; i++) {
                        int slot = factorCount - i;
                        factors[slot + 2] = factors[slot + 1];
                    }
                    factors[2] = 2;
                    remaining = quotient;
                }
                if (remaining == 1) {
                    break;
                }
                state101 = 104;
            }
            factors[0] = n;
            factors[1] = factorCount;
            // Twiddle angles are multiples of one full turn divided by n.
            float angleStep = 6.2831855F / n;
            int twiddleOffset = 0;
            int product = 1;
            int last = factorCount - 1;
            // The loop stops at k < last, so the last stored factor adds no twiddles.
            if (last != 0) {
                int k = 0;
                while (k < last) {
                    int factorValue = factors[k + 2];
                    int step = 0;
                    int nextProduct = product * factorValue;
                    // For example, with n = 16 and a first factor of 4, span is 4 and count is 3,
                    // so each of the three passes writes one cos/sin pair and twiddleOffset
                    // advances by 4.
                    int span = n / nextProduct;
                    int count = factorValue - 1;
                    for (int j = 0; j < count; j++) {
                        float baseAngle = (step += product) * angleStep;
                        float multiple = 0.0F;
                        int pos = twiddleOffset;
                        for (int m = 2; m < span; m += 2) {
                            double angle = (multiple += 1.0F) * baseAngle;
                            twiddles[n + pos] = (float) Math.cos(angle);
                            twiddles[n + pos + 1] = (float) Math.sin(angle);
                            pos += 2;
                        }
                        twiddleOffset += span;
                    }
                    k++;
                    product = nextProduct;
                }
            }
        }

        // Map every output bin to a position on the bark scale.
        float length = frame.length;
        float nyquist = (float) (metrics.range / 2.0);
        // The scale makes the Nyquist frequency map exactly to length, so lower frequencies map
        // into [0, length].
        float scale = length / (float) (nyquist * 0.0001 + (Math.atan(nyquist * nyquist * 1.85e-08) * 2.24 + Math.atan(nyquist * 0.00074) * 13.1));
        frame.cache = new int[frame.index];
        for (int i = 0; i < frame.index; i++) {
            // Bins are evenly spaced up to Nyquist; bin 0 has frequency 0 and maps to 0.
            float frequency = (float) (metrics.range / 2.0 / frame.index * i);
            int mapped = (int) Math.floor((float) (frequency * 0.0001 + (Math.atan(frequency * frequency * 1.85e-08) * 2.24 + Math.atan(frequency * 0.00074) * 13.1)) * scale);
            // Rounding can push a mapped value past length, so it is clamped there.
            if (mapped >= frame.length) {
                mapped = frame.length;
            }
            frame.cache[i] = mapped;
        }

        return frame;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final Object compute(DecodeContext context, Object lookup, Object previous) {
        FrameData2 frame = (FrameData2) lookup;
        BoxMetrics metrics = frame.offset;
        float[] curve = null;
        if (previous instanceof float[]) {
            curve = (float[]) previous;
        }

        int amplitude;
        // A zero amplitude returns null, which measure treats as a frame with no floor and answers
        // by zeroing the output.
        if ((amplitude = context.reader.readBits(metrics.classes)) <= 0) {
            return null;
        } else {
            // For example, with classes = 6, an amplitude of 63 gives 63 / 63 * width, which is
            // width itself.
            float gain = (float) amplitude / ((1 << metrics.classes) - 1) * metrics.width;
            int book;
            // The codebook number must name one of the height offsets read in apply.
            if ((book = context.reader.readBits(BitMath.ilog(metrics.height))) != -1 && book < metrics.height) {
                ResidueDecoder decoder = context.setup.codecs[metrics.offsets[book]];
                float last = 0.0F;
                // Reuses the previous curve only when it can hold position + vectorDimension + 1
                // values, clearing it first.
                if (curve != null && curve.length >= frame.position + decoder.vectorDimension + 1) {
                    for(int i = 0; i < curve.length; ++i) {
                        curve[i] = 0.0F;
                    }
                } else {
                    curve = new float[frame.position + decoder.vectorDimension + 1];
                }

                // Coefficients are read one codebook vector at a time, vectorDimension values per
                // entry.
                for(int i = 0; i < frame.position; i += decoder.vectorDimension) {
                    BitReader2 reader = context.reader;
                    int dimension = decoder.vectorDimension;
                    int filled = 0;

                    while(filled < dimension) {
                        int entry;
                        if ((entry = decoder.decodeCodeword(reader)) == -1) {
                            return null;
                        }

                        int base = entry * decoder.vectorDimension;
                        int j = 0;

                        while (j < decoder.vectorDimension) {
                            // The last vector may extend past position into the spare slots.
                            curve[i + filled++] = decoder.residueValues[base + j++];
                        }
                    }
                }

                // Each vector is offset by the last value of the previous one.
                int i = 0;
                int position;

                // For example, with dimension 2 and vectors [1,2] then [3,4], the curve becomes
                // [1,2,5,6].
                while(i < (position = frame.position)) {
                    int j = 0;

                    while(j < decoder.vectorDimension) {
                        curve[i] += last;
                        ++j;
                        ++i;
                    }

                    last = curve[i - 1];
                }

                // The gain is written after accumulation, so it overwrites any value spilled into
                // slot position.
                curve[position] = gain;
                return curve;
            } else {
                return null;
            }
        }
    }

    @Override
    public final int measure(DecodeContext context, Object lookup, Object floorData, float[] output) {
        FrameData2 frame = (FrameData2) lookup;
        BoxMetrics metrics = frame.offset;
        // The floor data is the curve returned by compute, which is null for a frame with no
        // floor.
        if (floorData != null) {
            float[] coefficients = (float[]) floorData;
            int order = frame.position;
            // The frame gain sits at index order, just past the coefficients.
            float amplitude = coefficients[order];
            int[] map = frame.cache;
            int count = frame.index;
            int length = frame.length;
            float amplitudeOffset = metrics.width;
            // Mapped frequencies lie in [0, length], so step * frequency stays within [0, pi].
            float step = 3.1415927F / length;

            // Replace each coefficient by its interpolated cosine.
            for(int i = 0; i < order; ++i) {
                // The coefficients are overwritten in place with their cosines, so the caller's
                // array no longer holds the values compute returned.
                double position = coefficients[i] * 40.74366592;
                int index = (int) position;
                float low = Config2.COS_TABLE[index];
                // The value is read from entries index and index + 1 using the fractional part, so
                // position must stay below the table's last index.
                coefficients[i] = MathUtil.interpolate(Config2.COS_TABLE[index + 1], low, (float) (position - index), low);
            }

            // Rounds order down to even; for an odd order the last coefficient is handled
            // separately below.
            int evenOrder = order / 2 * 2;
            int next;

            for(int i = 0; i < count; i = next) {
                int frequency = map[i];
                float q = 0.70710677F;
                float p = 0.70710677F;
                double position = step * frequency * 40.74366592;
                int index = (int) position;
                float low = Config2.COS_TABLE[index];
                float cosine = MathUtil.interpolate(Config2.COS_TABLE[index + 1], low, (float) (position - index), low);

                // p multiplies in the even-indexed terms and q the odd-indexed ones.
                for(int j = 0; j < evenOrder; j += 2) {
                    p = (coefficients[j] - cosine) * p;
                    q = (coefficients[j + 1] - cosine) * q;
                }

                float pTerm;
                float qTerm;
                if ((order & 1) != 0) {
                    float lastTerm = (coefficients[order - 1] - cosine) * p;
                    pTerm = lastTerm * lastTerm;
                    qTerm = (1.0F - cosine * cosine) * q * q;
                }
                else {
                    pTerm = (cosine + 1.0F) * p * p;
                    qTerm = (1.0F - cosine) * q * q;
                }

                // Split the sum into a mantissa in [0.5, 1) and a binary exponent.
                float mantissa = qTerm + pTerm;
                int floatBits = Float.floatToIntBits(mantissa);
                int magnitude = floatBits & 0x7fffffff;
                int exponent = 0;
                // Zero, and magnitudes at or above this bit limit, keep the raw sum as mantissa
                // with exponent 0.
                if (magnitude < 2139095040 && magnitude != 0) {
                    // Very small values are first scaled up so they can be split like the rest,
                    // and the exponent is lowered by 25 to compensate.
                    if (magnitude < 8388608) {
                        floatBits = Float.floatToIntBits((float) (mantissa * 3.3554432E07));
                        magnitude = floatBits & 0x7fffffff;
                        exponent = -25;
                    }

                    exponent = (magnitude >>> 23) - 126 + exponent;
                    mantissa = Float.intBitsToFloat(floatBits & 0x807fffff | 0x3f000000);
                }

                // A mantissa in [0.5, 1) maps to a table position in [0, 32).
                double tablePosition = mantissa * 64.0F - 32.0F;
                int tableIndex = (int) tablePosition;
                float base = Config2.INV_SQRT_TABLE[tableIndex];
                int level;
                float gain;
                // Negative levels mean full gain, and levels of 1120 or more mean silence.
                if ((level = (int) ((((Config2.INV_SQRT_TABLE[tableIndex + 1] - base) * (float) (tablePosition - tableIndex) + base) * amplitude * Config2.INV_SQRT_EXP_TABLE[exponent + order + 32] - amplitudeOffset) * -8.0F)) < 0) {
                    gain = 1.0F;
                } else if (level >= 1120) {
                    gain = 0.0F;
                } else {
                    // The level splits into a coarse part and a fine part; for example, level 37
                    // gives coarse entry 1 times fine entry 5.
                    gain = Config2.GAIN_COARSE_TABLE[level >>> 5] * Config2.GAIN_FINE_TABLE[level & 0x1f];
                }

                // Apply the gain to every following bin that maps to the same frequency.
                while(true) {
                    // Consecutive bins with the same mapped frequency reuse this gain, and the
                    // outer loop resumes at the first bin that differs.
                    next = i + 1;
                    output[i] *= gain;
                    if (next >= count || map[next] != frequency) {
                        break;
                    }
                    i = next;
                }
            }

            // Returns 1 when a floor was applied and 0 when the output was cleared.
            return 1;
        } else {
            for(int i = 0; i < frame.index; ++i) {
                output[i] = 0.0F;
            }

            return 0;
        }
    }
}
