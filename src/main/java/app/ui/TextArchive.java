/*
 * Holds a cartridge's text archive as blocks of pages of strings and decodes each block on first
 * access. Each lookup first passes the block id through remapIndex, which permutes ids for
 * Japanese headers unless the version is ORIGINAL. decodeBlock then reads the block header, the
 * page offsets and the per-line records, XOR-decodes each line's 16-bit words into a String, and
 * keeps each line's attribute short beside it. Reads give "--" or an empty array instead of
 * throwing on out-of-range ids, and setText writes into the same decoded arrays. The static
 * message method lets Text fetch strings from the current level's cartridges.
 */
package app.ui;

import java.nio.ByteBuffer;

public class TextArchive {
    /**
     * Shared instance built by the no-argument constructor; with no blocks, every getText on it
     * returns "--" and every getTexts returns EMPTY_STRINGS.
     */
    public static final TextArchive EMPTY = new TextArchive();

    public Loader archive;
    /**
     * Attribute shorts read beside each line, indexed as block, page and line; an entry stays null
     * until decodeBlock fills it.
     */
    public final short[][][] attributes;
    public boolean remapped;
    public boolean compact;
    public boolean special;
    /**
     * Decoded strings indexed as block, page and line. A null block means it has not been decoded
     * yet, and a non-null block is only stored once all of its pages are built.
     */
    public final String[][][] texts;
    public final ServerMessages version;
    public final RomCartridge header;

    /**
     * Shared by all archives; it replaces the requested page in getText and getTexts only when
     * both remapped and special are set.
     */
    public static int altIndex;

    static {
        // Text (main code) reaches the cartridges' messages through this once archives exist.
        Text.archives = TextArchive::message;
    }

    /**
     * The message of a DS cartridge: game 2 is the client.roms.nds image, 3 nds2 and 4 nds3
     * (Text ids 0 and 1 are the GBA games). Null when that image is not loaded.
     */
    public static String message(byte game, ServerMessages port, int file, int index) {
        // Returns null when no level is current, when game is not 2, 3 or 4, or when the chosen
        // cartridge has no archive for the port.
        SettingFlags level = GameGlobals.currentLevel;
        RomCartridge cartridge = level == null ? null
                : game == 2 ? level.primaryArchive : game == 3 ? level.secondaryArchive : game == 4 ? level.cartridge : null;
        TextArchive archive = cartridge == null ? null : cartridge.portFor(port);
        // Always reads page 0 of the block.
        return archive == null ? null : archive.getText(file, 0, index);
    }

    public TextArchive() {
        version = ServerMessages.DEFAULT;
        header = null;
        texts = new String[0][0][0];
        attributes = new short[0][0][0];
    }

    public final String getText(int i, int line, int index) {
        // The caller's id is remapped first, so the bounds check applies to the physical block
        // index.
        int remapped = remapIndex(i);
        if (remapped >= 0 && remapped < texts.length) {
            // When this holds, the caller's page argument is ignored and altIndex is used instead.
            if (this.remapped && this.special)
                line = altIndex;

            if (texts[remapped] == null) {
                // Lazy decode on first read of a block.
                decodeBlock(remapped);
            }

            if (line >= 0 && line < texts[remapped].length) {
                if (index >= 0 && index < texts[remapped][line].length) {
                    return texts[remapped][line][index];
                } else {
                    return "--";
                }
            } else {
                return "--";
            }
        } else {
            return "--";
        }
    }

    public final void setText(int i, int line, String text, int index) {
        // Unlike getText, the page is used as given, and any out-of-range block, page or index
        // leaves the archive unchanged.
        int remapped = remapIndex(i);
        if (remapped >= 0 && remapped < texts.length) {
            if (texts[remapped] == null) {
                decodeBlock(remapped);
            }

            if (line >= 0 && line < texts[remapped].length) {
                if (index >= 0 && index < texts[remapped][line].length) {
                    texts[remapped][line][index] = text;
                }
            }
        }
    }

    /**
     * Returns the whole page array of a block rather than a single string. The page is 0, or
     * altIndex when remapped and special are both set, and it falls back to 0 when out of range.
     */
    public final String[] getTexts(int i) {
        int bodyIndex = 0;
        if (this.remapped && this.special) {
            bodyIndex = altIndex;
        }

        int remapped = remapIndex(i);
        String[] result = EMPTY_STRINGS;

        if (remapped >= 0 && remapped < texts.length) {
            if (texts[remapped] == null) {
                decodeBlock(remapped);
            }

            if (bodyIndex < 0 || bodyIndex >= texts[remapped].length) {
                bodyIndex = 0;
            }

            // The array returned here is the stored one, so changes made to it by a caller also
            // change this archive's texts.
            result = texts[remapped][bodyIndex];
        }

        return result;
    }

    public static final String[] EMPTY_STRINGS = new String[0];

    public TextArchive(RomCartridge header, ServerMessages version, ByteSource2 source) {
        this.version = version;
        this.header = header;
        this.remapped = header.isJapanese();
        this.compact = header.isKorean();
        // Only mapper type 2 turns on the altIndex page substitution, and only together with
        // remapped.
        this.special = (header.getMapperType() == 2);
        this.archive = new Loader(source);
        // Both arrays have one slot per loader entry, left null until decoded.
        this.texts = new String[this.archive.size()][][];
        this.attributes = new short[this.archive.size()][][];
    }

    /**
     * The synchronized method rechecks for null first, so two callers that both saw a null block
     * decode it only once.
     */
    public synchronized void decodeBlock(int block) {
        if (this.texts[block] != null) {
            return;
        }
        // Block layout: a short page count, a short line count, two ints that are skipped, and
        // then one int offset per page.
        ByteBuffer buffer = this.archive.readEntry(block).getBuffer(false);
        int pageCount = buffer.getShort();
        int lineCount = buffer.getShort();
        buffer.getInt();
        buffer.getInt();
        int[] offsets = new int[pageCount];
        String[][] pageTexts = new String[pageCount][lineCount];
        this.attributes[block] = new short[pageCount][lineCount];
        for (int i = 0; i < pageCount; i++) {
            offsets[i] = buffer.getInt();
        }

        int state;
        short[] trailing = new short[3];
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < pageCount; i++) {
            // The key seed restarts at this value on every page and then advances per line at the
            // end of the line loop.
            state = 31881;
            buffer.position(offsets[i]);
            // Each page starts with a skipped int, followed by lineCount records of an int offset
            // relative to the page start, a short word count and a short attribute.
            buffer.getInt();
            int[] lineOffsets = new int[lineCount];
            short[] lineWordCounts = new short[lineCount];

            for (int j = 0; j < lineCount; j++) {
                lineOffsets[j] = buffer.getInt();
                lineWordCounts[j] = buffer.getShort();
                attributes[block][i][j] = buffer.getShort();
            }

            for (int j = 0; j < lineCount; j++) {
                sb.setLength(0);

                buffer.position(offsets[i] + lineOffsets[j]);

                boolean escaped = false;

                // every word is XOR-ed with a key that is rotated after each word
                int key = state;
                int n;
                // The key rotates left by 3 within 16 bits after every consumed word, as in 0x0001
                // to 0x0008 or 0x8000 to 0x0004; every extra word read inside the loop bumps n and
                // rotates the key so the two stay in step.
                for (n = 0; n < lineWordCounts[j]; n++) {
                    short s = buffer.getShort();
                    s = (short) (s ^ key);

                    // escaped is never cleared within a line, so once the 0xF100 word (-3840)
                    // appears, the line's remaining words are read as packed 9-bit values.
                    if (escaped) {
                        // characters are packed as 9-bit values across 16-bit words
                        boolean end = false;

                        // pos is the bit offset into the current word. Trace: the first value is
                        // bits 0 to 8; bits 9 to 15 are kept in packed and pos becomes 18; after
                        // the next word is read, pos drops to 2 and those 7 bits join that word's
                        // low 2 bits.
                        int pos = 0;
                        int packed = 0;

                        while (!end) {
                            int word = s & 0xFFFF;
                            int shifted = word >> pos;
                            // A value split across two words; the same word is then reused with
                            // pos as the start of the next value.
                            if (pos >= 16) {
                                pos -= 16;
                                if (pos > 0) {
                                    shifted = (packed | (word << (9 - pos))) & 0x1FF;
                                    // A value whose low byte is 0xFF ends the packed run, and
                                    // values 0 and 1 are dropped.
                                    if ((shifted & 0xFF) == 255) {
                                        break;
                                    }
                                    if (shifted != 0 && shifted != 1)
                                        sb.append((char) shifted);
                                }
                            } else {
                                shifted = shifted & 0x1FF;

                                if ((shifted & 0xFF) == 255) {
                                    break;
                                }

                                if (shifted != 0 && shifted != 1) {
                                    sb.append((char) shifted);
                                }

                                pos += 9;
                                if (pos < 16) {
                                    packed = word >> pos & 0x1FF;
                                    pos += 9;
                                }

                                key = (key << 3 | key >> 13) & 0xFFFF;

                                // Stops the run when fewer than two bytes are left, instead of
                                // reading past the buffer.
                                if (buffer.remaining() < 2) {
                                    break;
                                }
                                s = buffer.getShort();
                                s = (short) (s ^ key);
                                n++;
                            }
                        }
                    } else if (s == -1) {
                        // -1 (0xFFFF) ends the line even if words remain.
                        break;
                    } else if (s == -2) {
                        // -2 adds a newline unless the text already ends in two, so repeated
                        // breaks collapse to a blank line.
                        if (sb.length() < 2 || sb.charAt(sb.length() - 2) != '\n'
                                || sb.charAt(sb.length() - 1) != '\n') {
                            sb.append("\n");
                        }
                    } else if (s == -3840) {
                        escaped = true;
                    } else if (s == -4096) {
                        // -4096 (0xF000) opens a control sequence of up to three more words, each
                        // XORed with a freshly rotated key, that stops early at a zero code.
                        trailing[0] = 0;
                        trailing[1] = 0;
                        trailing[2] = 0;
                        for (int t = 0; t < 3; ++t) {
                            key = (key << 3 | key >> 13) & 0xFFFF;
                            short tn = buffer.getShort();
                            n++;
                            short code = (short) (tn ^ key);
                            if (code == 0) {
                                break;
                            }
                            trailing[t] = code;
                        }

                        // The first code selects the output: the first two groups emit nothing,
                        // two codes emit a blank line, -16894 emits {DELAY_xx} and any other code
                        // emits {xx}, both taking xx from the third code as at least two hex
                        // digits.
                        switch (trailing[0]) {
                            case -17149:
                            case -17148:
                            case -17147:
                            case -17152:
                            case -17151:
                            case -17150:
                                break;

                            case -16893:
                            case -16890:
                            case -16891:
                            case -16892:
                            case -16888:
                            case -16887:
                            case -16889:
                                break;

                            case -16896:
                            case -16895:
                                sb.append("\n\n");
                                break;

                            case -256:
                                break;


                            case -16894:
                                sb.append("{DELAY_" + String.format("%1$02X", trailing[2]) + "}");
                                break;

                            default:
                                sb.append("{" + String.format("%1$02X", trailing[2]) + "}");
                                break;
                        }
                    } else if (s == 9325) {
                        sb.append('♂');
                    } else if (s == 9326) {
                        sb.append('♀');
                    } else if (s == 9350) {
                        sb.append("PK");
                    } else if (s == 9351) {
                        sb.append("MN");
                    } else if (s >= 0 && s <= 10) {
                    } else {
                        sb.append((char) s);
                    }

                    key = (key << 3 | key >> 13) & 0xFFFF;
                }
                // The seed advances by 10627 modulo 65536, since subtracting 54909 is the same as
                // adding 10627 and then subtracting 65536. Example: 31881, 42508, 53135, 63762,
                // and then 74389 becomes 8853.
                int v = state + 10627;
                if (v > 65535) {
                    state -= 54909;
                } else {
                    state = v;
                }
                pageTexts[i][j] = sb.toString();
            }
        }
        this.texts[block] = pageTexts;
    }

    public int remapIndex(int i) {
        // Without the Japanese flag, or with the ORIGINAL version, ids pass through unchanged.
        if (!this.remapped)
            return i;
        if (version == ServerMessages.ORIGINAL)
            return i;

        // The table permutes ids: for example 1 becomes 4 and 17 becomes 1, 34 and 35 swap, and
        // 202, 203 and 204 rotate. Ids not listed, such as 12, map to themselves.
        switch (i) {
            case 0:
                return 0;
            case 2:
                return 5;
            case 3:
                return 6;
            case 4:
                return 7;
            case 5:
                return 8;
            case 6:
                return 9;
            case 7:
                return 10;
            case 8:
                return 11;
            case 9:
                return 12;
            case 10:
                return 13;
            case 1:
                return 4;
            case 11:
                return 14;
            case 13:
                return 15;
            case 14:
                return 16;
            case 15:
                return 17;
            case 16:
                return 18;
            case 17:
                return 1;
            case 18:
                return 2;
            case 19:
                return 3;
            case 24:
                return 25;
            case 25:
                return 26;
            case 34:
                return 35;
            case 35:
                return 34;

            case 20:
                return 21;
            case 202:
                return 203;
            case 203:
                return 204;
            case 204:
                return 202;
            default:
                return i;
        }
    }
}
