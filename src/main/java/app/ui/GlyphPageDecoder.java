/*
 * Decodes numbered pages of an archive into strings, at most once per page. decodeBlock reads a
 * masked table of offsets and sizes, unmasks each string's 16-bit words with a running key, and
 * maps them through a character table chosen by the header's language. Some words are controls
 * that add line breaks, add delay or placeholder tags, or switch to a mode where glyph codes are
 * packed 9 bits at a time. Finished pages go into the inherited texts array by page index.
 * remapIndex shifts indices for mapper types 3 and 4 when the inherited remapped or compact flag
 * is set.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GlyphPageDecoder extends TextArchive {
    public static final Logger2 logger = LogFactory.getLogger(GlyphPageDecoder.class);
    /**
     * Maps a glyph code to its character and is chosen once per instance; codes 0, 1, 480 and 481
     * never index it.
     */
    public final char[] charTable;

    public GlyphPageDecoder(RomCartridge header, ServerMessages session, ByteSource2 source) {
        super(header, session, source);
        // Only the exact code "zh" selects the CHINESE table. Any other code, and also null
        // (because equals is called on the literal), gets STANDARD.
        if ("zh".equals(header.getLanguageCode())) {
            this.charTable = CharTables.CHINESE;
        } else {
            this.charTable = CharTables.STANDARD;
        }
    }

    @Override
    public final synchronized void decodeBlock(int pageIndex) {
        // The method is synchronized, so two threads asking for the same page decode it only once:
        // the second sees the stored page here and returns.
        if (this.texts[pageIndex] != null) {
            return;
        }
        ByteBuffer buffer = this.archive.readEntry(pageIndex).getDecodedBuffer(false);
        // The page header is a 16-bit string count followed by a 16-bit seed. The seed is
        // multiplied by 765 and cut to 16 bits before the per-entry keys are derived from it.
        short stringCount = buffer.getShort();
        int seed = (buffer.getShort() * 765) & 0xffff;
        short[] tokens = new short[4];
        int[] offsets = new int[stringCount];
        int[] sizes = new int[stringCount];
        // Allocated before decoding, so a string whose offset falls outside the buffer is left
        // null in the array; the page is published only once it is filled.
        String[][] pageTexts = new String[1][stringCount];
        int index = 0;
        while (index < stringCount) {
            int next = index + 1;
            // each table entry is masked with a key derived from the seed and its position
            int key = (seed * next) & 0xffff;
            // The 16-bit key is copied into both halves of the int before masking. For entry 0,
            // next is 1, so key equals the seed, and a key of 0x1234 masks with 0x12341234.
            offsets[index] = buffer.getInt() ^ (key | (key << 16));
            sizes[index] = buffer.getInt() ^ (key | (key << 16));
            index = next;
        }
        StringBuilder builder = new StringBuilder();
        int stringIndex = 0;
        while (stringIndex < stringCount) {
            int nextIndex = stringIndex + 1;
            // Each string's character key starts from its 1-based position times a fixed constant,
            // cut to 16 bits, and moves on by 18749 after every word read. Words must therefore be
            // consumed strictly in order, or every later word unmasks wrongly.
            int charKey = (596947 * nextIndex) & 0xffff;
            // A string whose offset lies outside 0 to limit is skipped and stays null. An offset
            // equal to the limit is accepted and yields an empty string.
            if (buffer.limit() >= offsets[stringIndex] && offsets[stringIndex] >= 0) {
                buffer.position(offsets[stringIndex]);
                builder.setLength(0);
                int compactMode = 0;
                // The size counts words, not characters: control arguments and packed words also
                // increase charIndex inside the loop.
                for (int charIndex = 0; charIndex < sizes[stringIndex]; charIndex++) {
                    // Once fewer than two bytes remain, the remaining iterations read nothing. A
                    // size that runs past the buffer therefore cuts the string short instead of
                    // throwing.
                    if (buffer.remaining() < 2) {
                        continue;
                    }
                    short rawChar = (short) (buffer.getShort() ^ charKey);
                    charKey = (charKey + 18749) & 0xffff;
                    // The value 0xFFFF ends the string before its stated size.
                    if (rawChar == -1) {
                        break;
                    }
                    switch (rawChar) {
                        case -8192:
                            // line break, but never more than one blank line in a row
                            if (builder.length() >= 2 && builder.charAt(builder.length() - 2) == '\n'
                                    && builder.charAt(builder.length() - 1) == '\n') {
                                break;
                            }
                            builder.append("\n");
                            break;
                        case -3840:
                            // Compact mode then stays on until this string ends, because
                            // compactMode is reset for each new string.
                            compactMode = 1;
                            break;
                        case -2: {
                            // control sequence: a code followed by its arguments
                            tokens[0] = 0;
                            tokens[1] = 0;
                            tokens[2] = 0;
                            tokens[3] = 0;
                            if (buffer.remaining() < 2) {
                                break;
                            }
                            // The control code is unmasked with the current key, and argKey is
                            // advanced one step from it for the arguments that follow.
                            short controlCode = (short) ((buffer.getShort() & 0xffff) ^ charKey);
                            charIndex++;
                            int argKey = (charKey + 18749) & 0xffff;
                            tokens[0] = controlCode;
                            // tokens[0] is the code, so argCount - 1 arguments are read: by
                            // default 3, or 2 when remapped is set. Codes -256, -255 and 512 to
                            // 516 always take 2 arguments, and codes 517 and 518 take none.
                            int argCount = remapped ? 3 : 4;
                            switch (controlCode) {
                                case -256:
                                case -255:
                                case 512:
                                case 513:
                                case 514:
                                case 515:
                                case 516:
                                    argCount = 3;
                                    break;
                                case 517:
                                case 518:
                                    argCount = 1;
                                    break;
                                default:
                                    break;
                            }
                            for (int arrayIndex = 1; arrayIndex < argCount; arrayIndex++) {
                                if (buffer.remaining() < 2) {
                                    break;
                                }
                                short token = (short) ((buffer.getShort() & 0xffff) ^ argKey);
                                argKey = (argKey + 18749) & 0xffff;
                                tokens[arrayIndex] = token;
                                charIndex++;
                            }
                            short code = tokens[0];
                            // Codes -256, -255, 512, 514 and 515 add no text. Code 513 adds a
                            // delay tag built from the second argument as two hex digits, so an
                            // argument of 10 gives {DELAY_0A}. Codes 256 to 511 and 1536 to 1551
                            // add {XX} from the same argument, and any other code adds nothing.
                            if (code != -256 && code != -255) {
                                switch (code) {
                                    case 512:
                                    case 514:
                                    case 515:
                                        break;
                                    case 513: {
                                        StringBuilder delay = new StringBuilder("{DELAY_");
                                        builder.append(delay.append(String.format("%1$02X", Short.valueOf(tokens[2])))
                                                .append("}").toString());
                                        break;
                                    }
                                    default:
                                        if ((code >= 256 && code < 512) || (code >= 1536 && code < 1552)) {
                                            StringBuilder placeholder = new StringBuilder("{");
                                            builder.append(placeholder.append(String.format("%1$02X", Short.valueOf(tokens[2])))
                                                    .append("}").toString());
                                        }
                                        break;
                                }
                            }
                            // Handing the advanced key back lets the next word unmask from where
                            // the arguments left off.
                            charKey = argKey;
                            break;
                        }
                        case 9660:
                        case 9661:
                            // Both codes add a blank line every time, without the limit on
                            // repeated newlines that code -8192 applies.
                            builder.append("\n\n");
                            break;
                        default:
                            if (compactMode != 0) {
                                // glyphs packed as 9-bit codes across consecutive 16-bit words
                                int bitPos = 0;
                                int carry = 0;
                                while (true) {
                                    // The variable bitPos marks where the next 9-bit code starts
                                    // and may reach 15 or more after a new word is read. Starting
                                    // at 0, a code is taken from bits 0 to 8, the higher bits are
                                    // kept as carry, and bitPos becomes 18 when the next word is
                                    // read. Then 18 - 15 = 3, so the next code is carry OR the new
                                    // word shifted left by 6, after which the else branch reads
                                    // from bit 3.
                                    if (bitPos >= 15) {
                                        bitPos -= 15;
                                        if (bitPos > 0) {
                                            int glyph = carry | (((rawChar & 0xffff) << (9 - bitPos)) & 0x1ff);
                                            // A code whose low byte is 0xFF ends this packed run;
                                            // the outer loop then goes on with the next word.
                                            if ((glyph & 0xff) == 255) {
                                                break;
                                            }
                                            // Codes 0 and 1 add nothing, 480 and 481 expand to
                                            // two-letter strings, and codes past the table's end
                                            // are dropped.
                                            if (glyph != 0 && glyph != 1) {
                                                if (glyph < this.charTable.length) {
                                                    if (glyph != 480) {
                                                        if (glyph != 481) {
                                                            builder.append(this.charTable[glyph]);
                                                        } else {
                                                            builder.append("MN");
                                                        }
                                                    } else {
                                                        builder.append("PK");
                                                    }
                                                } else {
                                                    String.format("%1$02X", Short.valueOf(rawChar));
                                                    logger.getClass();
                                                }
                                            }
                                        }
                                    } else {
                                        int word = rawChar & 0xffff;
                                        int shifted = word >> bitPos;
                                        int glyph = shifted & 0x1ff;
                                        if ((shifted & 0xff) == 255) {
                                            break;
                                        }
                                        if (glyph != 0 && glyph != 1) {
                                            if (glyph < this.charTable.length) {
                                                if (glyph != 480) {
                                                    if (glyph != 481) {
                                                        builder.append(this.charTable[glyph]);
                                                    } else {
                                                        builder.append("MN");
                                                    }
                                                } else {
                                                    builder.append("PK");
                                                }
                                            } else {
                                                String.format("%1$02X", Short.valueOf(rawChar));
                                                logger.getClass();
                                            }
                                        }
                                        int nextPos = bitPos + 9;
                                        if (nextPos < 15) {
                                            // keep the bits that continue into the next word
                                            carry = (word >> nextPos) & 0x1ff;
                                            nextPos = bitPos + 18;
                                        }
                                        if (buffer.remaining() < 2) {
                                            break;
                                        }
                                        // Each packed word also advances the key and counts toward
                                        // the string's size, keeping the two in step with plain
                                        // words.
                                        rawChar = (short) (buffer.getShort() ^ charKey);
                                        charKey = (charKey + 18749) & 0xffff;
                                        charIndex++;
                                        bitPos = nextPos;
                                    }
                                }
                                break;
                            }
                            // In plain mode the same rules apply to the word itself, and negative
                            // values are also dropped.
                            if (rawChar != 0 && rawChar != 1) {
                                if (rawChar >= 0 && rawChar < this.charTable.length) {
                                    if (rawChar != 480) {
                                        if (rawChar != 481) {
                                            builder.append(this.charTable[rawChar]);
                                        } else {
                                            builder.append("MN");
                                        }
                                    } else {
                                        builder.append("PK");
                                    }
                                } else {
                                    remapIndex(pageIndex);
                                    String.format("%1$02X", Short.valueOf(rawChar));
                                    HexUtil.toHexLiteral(rawChar, true);
                                    logger.getClass();
                                }
                            }
                            break;
                    }
                }
                // Every string with an in-range offset is stored, even when it was cut short by
                // the end of the buffer.
                pageTexts[0][stringIndex] = builder.toString();
            }
            stringIndex = nextIndex;
        }
        // The page is stored only after all its strings are decoded, so the check at the top never
        // sees a half-filled page.
        this.texts[pageIndex] = pageTexts;
    }

    // Shifts an index to match the layout of the detected mapper; -1 marks indices without a counterpart.
    @Override
    public final int remapIndex(int value) {
        int offset;
        // With neither flag set, every index passes through unchanged whatever the mapper type.
        if (!this.remapped && !this.compact) {
            return value;
        }
        // For mapper type 3, indices up to 12 are unchanged and larger ones shift down by an
        // offset that grows in steps. For example, 400 lies between 393 and 412, so it gets offset
        // 4 and becomes 396. Above 413, compact mode uses an offset one smaller than normal mode,
        // so 620 gives 613 when compact and 612 otherwise. Only in normal mode does 414 have no
        // counterpart.
        if (this.header.getMapperType() == 3) {
            if (value <= 12) {
                return value;
            }
            if (value <= 386) {
                offset = 1;
            } else if (value <= 392) {
                offset = 2;
            } else {
                if (value == 393) {
                    return 390;
                }
                if (value > 412) {
                    if (value == 413) {
                        return 408;
                    }
                    if (this.compact) {
                        if (value <= 610) {
                            offset = 5;
                        } else if (value <= 619) {
                            offset = 6;
                        } else if (value <= 626) {
                            offset = 7;
                        } else if (value <= 628) {
                            offset = 8;
                        } else if (value <= 630) {
                            offset = 9;
                        } else if (value <= 647 || value > 662) {
                            offset = 10;
                        } else {
                            offset = 11;
                        }
                    } else {
                        if (value == 414) {
                            return -1;
                        }
                        if (value <= 610) {
                            offset = 6;
                        } else if (value <= 619) {
                            offset = 7;
                        } else if (value <= 626) {
                            offset = 8;
                        } else if (value <= 628) {
                            offset = 9;
                        } else if (value <= 630) {
                            offset = 10;
                        } else if (value <= 647) {
                            offset = 11;
                        } else {
                            offset = 12;
                        }
                    }
                } else {
                    offset = 4;
                }
            }
        } else {
            // Any other mapper type, and indices up to 15 for type 4, pass through unchanged.
            if (this.header.getMapperType() != 4 || value <= 15) {
                return value;
            }
            // For mapper type 4 in normal mode, 239, 511, 603 and 811 have no counterpart, and 220
            // to 224 fold to 218 or 219. For example, 300 gets offset 7 and becomes 293.
            if (!this.compact) {
                if (value <= 38) {
                    offset = 1;
                } else if (value <= 216) {
                    offset = 2;
                } else if (value <= 219) {
                    offset = 3;
                } else {
                    if (value == 220 || value == 221) {
                        return 218;
                    }
                    if (value <= 224) {
                        return 219;
                    }
                    if (value <= 237) {
                        offset = 5;
                    } else {
                        if (value == 239) {
                            return -1;
                        }
                        if (value <= 510) {
                            offset = 7;
                        } else {
                            if (value == 511) {
                                return -1;
                            }
                            if (value <= 602) {
                                offset = 8;
                            } else {
                                if (value == 603) {
                                    return -1;
                                }
                                if (value <= 720) {
                                    offset = 9;
                                } else if (value <= 730) {
                                    offset = 10;
                                } else if (value <= 750) {
                                    offset = 11;
                                } else if (value <= 810) {
                                    offset = 12;
                                } else {
                                    if (value == 811) {
                                        return -1;
                                    }
                                    offset = 13;
                                }
                            }
                        }
                    }
                }
            } else if (value <= 216) {
                // In compact mode for mapper type 4, no index returns -1, 220 and 221 fold to 219,
                // and 222 to 224 fold to 220. For example, 500 gets offset 5 and becomes 495.
                offset = 1;
            } else if (value <= 219) {
                offset = 2;
            } else if (value == 220 || value == 221) {
                return 219;
            } else {
                if (value <= 224) {
                    return 220;
                }
                if (value > 237) {
                    if (value <= 720) {
                        offset = 5;
                    } else if (value <= 730) {
                        offset = 6;
                    } else if (value <= 750 || value > 772) {
                        offset = 7;
                    } else {
                        offset = 8;
                    }
                } else {
                    offset = 4;
                }
            }
        }
        return value - offset;
    }
}
