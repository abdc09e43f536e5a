/*
 * A character filter that accepts a code point when the number packed in its CharTable trie entry
 * equals target exactly. The entry's bits above the low six select a range, and each range decodes
 * a small integer, a fraction or a scaled integer.
 */
package app.ui;

public final class ValueEquals implements CharFilter {
    public final double target;

    /**
     * Instantiates a new value equals.
     *
     * @param target
     *         the target
     */
    public ValueEquals(final double target) {
        this.target = target;
    }

    @Override
    public final boolean test(final int ch) {
        // decode the packed numeric value of the character
        final int val = CharTable.instance.trie.get(ch);
        double value;
        int bits;
        // Zero gives -123456789, the same value used above 843, so only that exact target accepts
        // such characters.
        if ((bits = val >> 6) != 0) {
            // Ranges 1..10 and 11..20 both give 0..9, e.g. bits 5 gives 4 and bits 15 also gives
            // 4.
            if (bits < 11) {
                value = bits - 1;
            } else {
                if (bits < 21) {
                    value = bits - 11;
                } else {
                    // Bits 21..175 give 0..154.
                    if (bits < 176) {
                        value = bits - 21;
                    } else {
                        // The numerator is val's bits from 10 up minus 12, and the denominator is
                        // the low four bits plus 1, e.g. low bits 2 divide by 3.
                        if (bits < 480) {
                            value = (val >> 10) - 12;
                            value /= (bits & 0xF) + 1;
                        } else {
                            if (bits < 768) {
                                // The power of ten is the low five bits plus 2: the loop applies
                                // 1E4 for each four, and the switch applies the remainder, e.g.
                                // low bits 3 give exponent 5, so one 1E4 and then 10.
                                int e2 = (bits & 0x1F) + 2;
                                value = (val >> 11) - 14;
                                while (e2 >= 4) {
                                    value *= 1E4;
                                    e2 -= 4;
                                }
                                switch (e2) {
                                    case 1:
                                        value *= 10;
                                        break;
                                    case 2:
                                        value *= 100;
                                        break;
                                    case 3:
                                        value *= 1000;
                                }
                            } else {
                                if (bits < 804) {
                                    // Scales by 60 raised to the low two bits plus 1; 216000 and
                                    // 12960000 are 60 cubed and 60 to the fourth.
                                    int num = (val >> 8) - 191;
                                    switch ((bits & 0x3) + 1) {
                                        case 1:
                                            num *= 60;
                                            break;
                                        case 2:
                                            num *= 3600;
                                            break;
                                        case 3:
                                            num *= 216000;
                                            break;
                                        case 4:
                                            num *= 12960000;
                                    }
                                    value = num;
                                } else {
                                    if (bits < 828) {
                                        // Gives (2 * (b & 3) + 1) / (20 << (b >> 2)), e.g. bits
                                        // 805 gives b = 1 and 3 / 20 = 0.15.
                                        bits -= 804;
                                        value = ((bits & 0x3) * 2 + 1);
                                        value /= 20 << (bits >> 2);
                                    } else {
                                        if (bits < 844) {
                                            // Same form over 32, e.g. bits 829 gives 3 / 32 =
                                            // 0.09375.
                                            bits -= 828;
                                            value = ((bits & 0x3) * 2 + 1);
                                            value /= 32 << (bits >> 2);
                                        } else {
                                            value = -123456789;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            value = -123456789;
        }
        // This is an exact double comparison, and the division is rounded once, so 3 / 20 equals
        // the literal 0.15 and 1 / 3 equals 1.0 / 3.
        return value == target;
    }
}
