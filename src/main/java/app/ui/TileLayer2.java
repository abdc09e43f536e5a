/*
 * Parses a grid from the channel's buffer on the first prepare call. The header gives zero to two
 * section offsets and a flags value. Each section is a width-by-height grid of four short planes
 * followed by 8-byte records, and all sections must share one size. After parsing, the opcode
 * selects fixed edits to section 0, mostly through fillRect, which marks cells, and clearCell,
 * which zeroes plane 3. Opcode 524 also grows the data to four sections by generating three
 * variants. The copy constructor shares the parsed arrays.
 */
package app.ui;

import java.nio.ByteBuffer;

public class TileLayer2 extends Packet implements Cloneable {
    /**
     * One entry per section, each a list of four-short records read after that section's grid;
     * opcode 524 replaces it with four entries, the last three empty.
     */
    public short[][][] records;
    /**
     * Indexed [section][plane][x][y] with four planes per section; fillRect and clearCell only
     * touch section 0.
     */
    public short[][][][] layers;
    /**
     * Set at the start of the first prepare call, so later calls return at once; it stays set even
     * if parsing then throws.
     */
    public boolean loaded = false;
    /** The header's second int, kept as read; the code doesn't give where it is declared or read. */
    public int headerWord;

    /**
     * Returns the layers array itself, so changes made through the result reach this object.
     */
    public final short[][][][] getGrid() {
        return layers;
    }

    /**
     * Header order is length, headerWord, zero to two section offsets, flags, then one skipped
     * int. The value read as length picks how many offsets follow.
     */
    @Override
    public final void prepare() {
        // Later calls return here, so the parsing and the opcode edits below run once per object.
        if (loaded) return;
        loaded = true;
        ByteBuffer buffer = channel.getBuffer();
        // length doubles as a format tag: 149326 means no section offsets, 214098 or 213591 means
        // one, and any other value means two.
        this.length = buffer.getInt();
        this.headerWord = buffer.getInt();
        if (this.length == 149326) {
            this.values = new int[0];
            // With no offsets, values stays empty, the section loop never runs and layers and
            // records are empty arrays.
            this.flags = buffer.getInt();
            buffer.getInt();
        } else if (this.length == 214098 || this.length == 213591) {
            this.values = new int[1];
            this.values[0] = buffer.getInt();
            this.flags = buffer.getInt();
            buffer.getInt();
        } else {
            this.values = new int[2];
            this.values[0] = buffer.getInt();
            this.values[1] = buffer.getInt();
            this.flags = buffer.getInt();
            buffer.getInt();
        }
        // Both arrays get one slot per section offset read above.
        this.layers = new short[this.values.length][][][];
        this.records = new short[this.values.length][][];

        for (int layer = 0; layer < this.values.length; ++layer) {
            // Offsets are absolute buffer positions, so each section is read from its own start
            // whatever the previous section consumed.
            buffer.position(this.values[layer]);
            short width = buffer.getShort();
            short height = buffer.getShort();
            // readOffset and writeOffset serve as grid width and height; both zero means unset, so
            // the first section fixes them.
            if (this.readOffset == 0 && this.writeOffset == 0) {
                this.readOffset = width;
                this.writeOffset = height;
            }

            // Every section must match the fixed size; for example, a 32-by-40 section after a
            // 32-by-32 one throws with the channel's tag in the message.
            if (this.readOffset != width || this.writeOffset != height) {
                throw new RuntimeException(channel.tag + " Size mismatch:" + width + " " + height);
            }

            // Planes come first, so layers[layer][plane] is a full width-by-height grid for a
            // single plane.
            this.layers[layer] = new short[4][width][height];

            // Cells are stored row by row, y outer and x inner, with the four plane values of one
            // cell next to each other.
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    for (int plane = 0; plane < 4; ++plane) {
                        // this format has 4 extra bytes in front of every cell value
                        if (this.length == 214098) {
                            buffer.position(buffer.position() + 4);
                        }
                        this.layers[layer][plane][x][y] = buffer.getShort();
                    }
                }
            }
            // the bytes up to the next section (or the end offset) are 8-byte records
            int recordCount = ((layer <= 0 && this.values.length >= 2 ?
                    this.values[1] : this.flags) - buffer.position()) / 8;
            // The limit is values[1] only for section 0 when a second section exists; otherwise it
            // is flags. For example, flags 1000 and position 960 give (1000 - 960) / 8 = 5
            // records, and integer division drops any trailing partial record.
            this.records[layer] = new short[recordCount][4];

            for (short r = 0; r < recordCount; ++r) {
                for (int k = 0; k < 4; ++k) {
                    this.records[layer][r][k] = buffer.getShort();
                }
            }
        }

       // The opcode picks fixed edits to section 0, applied after every section is parsed.
       // fillRect writes 129 to plane 3 and 1 to plane 2; the box loops below write 128 and 0
       // instead, while 533 writes 129 and 1 on an outline.
       switch (this.opcode) {
            case 95:
                // fillRect wraps these large coordinates into the grid; clearCell does not, so its
                // arguments are already grid coordinates.
                this.fillRect(714, 350, 1, 1);
                this.fillRect(714, 351, 1, 1);
                this.fillRect(715, 350, 1, 1);
                this.clearCell(11, 31);
                this.fillRect(716, 350, 1, 1);
                this.fillRect(716, 351, 1, 1);
                break;
            case 98:
                this.fillRect(714, 352, 1, 1);
                this.clearCell(11, 0);
                this.fillRect(716, 352, 1, 1);
                break;
            case 232: {
                // Nine 6-by-5 blocks on an 8-cell pitch, with x and y starting at 9, 17 and 25;
                // for example ci = 2, ri = 1 fills from (25, 17).
                for (int ci = 0; ci < 3; ++ci) {
                    for (int ri = 0; ri < 3; ++ri) {
                        this.fillRect(9 + ci * 8, 9 + ri * 8, 6, 5);
                    }
                }
                break;
            }
            case 233: {
                for (int ci = 0; ci < 3; ++ci) {
                    for (int ri = 0; ri < 2; ++ri) {
                        // Skips one of six blocks; here ri moves x and ci moves y, so blocks start
                        // at x 1 or 9 and y 9, 17 or 25, and the one at (9, 9) is left out.
                        if (ri != 1 || ci != 0) {
                            this.fillRect(1 + ri * 8, 9 + ci * 8, 6, 5);
                        }
                    }
                }
                // Four 2-by-2 blocks down column 48, four rows apart.
                this.fillRect(48, 16, 2, 2);
                this.fillRect(48, 20, 2, 2);
                this.fillRect(48, 24, 2, 2);
                this.fillRect(48, 28, 2, 2);
                break;
            }
            case 234:
                this.fillRect(9, 33, 5, 4);
                this.fillRect(9, 41, 5, 4);
                this.fillRect(17, 41, 5, 4);
                this.fillRect(26, 42, 4, 3);
                this.fillRect(21, 32, 11, 6);
                this.fillRect(16, 48, 2, 2);
                this.fillRect(20, 48, 2, 2);
                this.fillRect(24, 48, 2, 2);
                this.fillRect(28, 48, 2, 2);
                break;
            case 235:
                this.fillRect(0, 0, 2, 6);
                this.fillRect(33, 41, 5, 4);
                this.fillRect(42, 42, 4, 3);
                this.fillRect(32, 48, 2, 2);
                this.fillRect(36, 48, 2, 2);
                this.fillRect(40, 48, 2, 2);
                this.fillRect(44, 48, 2, 2);
                this.clearCell(11, 4);
                // clearCell only zeroes plane 3, so plane 2 of the same cell is zeroed here as
                // well.
                this.layers[0][2][11][4] = 0;
                break;
            case 215: {
                // The loops scan the whole grid and test bounds, so the box is clipped to the grid
                // rather than indexed past it. The bounds are exclusive, so 5 < rx < 23 and 12 <
                // ry < 26 cover 17 by 13 = 221 cells.
                for (int ry = 0; ry < this.writeOffset; ++ry) {
                    for (int rx = 0; rx < this.readOffset; ++rx) {
                        if (rx > 5 && rx < 23 && ry > 12 && ry < 26) {
                            this.layers[0][3][rx][ry] = 128;
                            this.layers[0][2][rx][ry] = 0;
                        }
                    }
                }
                break;
            }
            case 392:
            // Opcode 392 also matches an if block after the switch, so it gets both edits.
            case 649:
                for (int ry2 = 0; ry2 < this.writeOffset; ++ry2) {
                    for (int rx2 = 0; rx2 < this.readOffset; ++rx2) {
                        if (rx2 > 9 && rx2 < 18 && ry2 > 25 && ry2 < 30) {
                            this.layers[0][3][rx2][ry2] = 128;
                            this.layers[0][2][rx2][ry2] = 0;
                        }
                    }
                }
                break;
            case 393: {
                for (int ry3 = 0; ry3 < this.writeOffset; ++ry3) {
                    for (int rx3 = 0; rx3 < this.readOffset; ++rx3) {
                        if (rx3 > 9 && rx3 < 18 && ry3 > 17 && ry3 < 22) {
                            this.layers[0][3][rx3][ry3] = 128;
                            this.layers[0][2][rx3][ry3] = 0;
                        }
                    }
                }
                break;
            }
            case 394: {
                for (int ry4 = 0; ry4 < this.writeOffset; ++ry4) {
                    for (int rx4 = 0; rx4 < this.readOffset; ++rx4) {
                        if ((rx4 > 13 && rx4 < 22 && ry4 > 0 && ry4 < 5) ||
                                (rx4 > 14 && rx4 < 23 && ry4 > 9 && ry4 < 14)) {
                            this.layers[0][3][rx4][ry4] = 128;
                            this.layers[0][2][rx4][ry4] = 0;
                        }
                    }
                }
                break;
            }
            case 395: {
                for (int ry5 = 0; ry5 < this.writeOffset; ++ry5) {
                    for (int rx5 = 0; rx5 < this.readOffset; ++rx5) {
                        if ((rx5 > -1 && rx5 < 8 && ry5 > 3 && ry5 < 8) ||
                                (rx5 > 11 && rx5 < 20 && ry5 > 3 && ry5 < 8) ||
                                (rx5 > 11 && rx5 < 20 && ry5 > 11 && ry5 < 16)) {
                            this.layers[0][3][rx5][ry5] = 128;
                            this.layers[0][2][rx5][ry5] = 0;
                        }
                    }
                }
                break;
            }
            case 533: {
                for (int ry6 = 0; ry6 < this.writeOffset; ++ry6) {
                    for (int rx6 = 0; rx6 < this.readOffset; ++rx6) {
                        // Draws a box outline without its corners: rows 3 and 12 for x 4 to 18,
                        // and columns 3 and 19 for y 4 to 11, 46 cells in all.
                        if ((rx6 > 3 && rx6 < 19 && (ry6 == 3 || ry6 == 12)) ||
                                ((rx6 == 3 || rx6 == 19) && ry6 > 3 && ry6 < 12)) {
                            this.layers[0][3][rx6][ry6] = 129;
                            this.layers[0][2][rx6][ry6] = 1;
                        }
                    }
                }
                break;
            }
            case 524: {
                // Grows the data to four sections: the first keeps its offset, and the other three
                // get offset 0 and are generated below rather than read.
                this.values = new int[]{this.values[0], 0, 0, 0};

                short[][][][] tmp = this.layers;
                this.layers = new short[4][][][];
                this.layers[0] = tmp[0];

                // Marks two single cells of section 0 with fillRect's values, but indexes them
                // directly with no modulo.
                this.layers[0][3][14][20] = 129;
                this.layers[0][2][14][20] = 1;
                this.layers[0][3][16][20] = 129;
                this.layers[0][2][16][20] = 1;

                // layers 1..3 are generated variants of the same area
                for (int i = 1; i < 4; ++i) {
                    this.layers[i] = new short[4][this.readOffset][this.writeOffset];
                    for (int x = 0; x < this.writeOffset; ++x) {
                        for (int y = 0; y < this.readOffset; ++y) {
                            // b starts true in the box 6 < y < 24, 18 < x < 27, and each variant
                            // clears parts of it; true cells get 128 and 0, false ones 129 and 1.
                            // For y = 15, x = 21: variant 1 clears it because y > 12 and x < 23,
                            // variant 2 clears it inside its 8-to-17 band, and variant 3 keeps it.
                            boolean b = y > 6 && y < 24 && x > 18 && x < 27;
                            if (i == 1) {
                                if (y < 8 && x != 19 && x != 23) b = false;
                                if (y > 22 && x != 19 && x != 23) b = false;
                                if (y > 12 && x < 23) b = false;
                                if (y > 17 && b) b = false;
                            }
                            if (i == 2) {
                                if (y < 8 && x > 23) b = false;
                                if (y > 22 && x != 19 && x != 23) b = false;
                                if (y > 7 && y < 18 && x > 19 && x < 23) b = false;
                                if (y == 16 && x == 23) b = false;
                                if (y == 13 && x == 23) b = false;
                            }
                            if (i == 3) {
                                if (y < 8 && x != 19 && x != 23) b = false;
                                if (y > 22 && x != 19 && x != 23) b = false;
                                // Inside y 13 to 17 and x 20 to 22 only a plus shape stays true:
                                // row 15 across x 20 to 22, plus x = 21 at y 14 and 16.
                                if (y > 12 && y < 18 && x > 19 && x < 23) {
                                    if (y != 15) {
                                        if (x != 21 || y <= 13 || y >= 17) b = false;
                                    }
                                }
                                if (y < 13 && x > 23) b = false;
                                if (y == 19 && x == 19) b = false;
                            }
                            // These three lines hold for every variant, clearing x 20 and 24 at y
                            // 8, 12, 13, 17, 18 and 22.
                            if ((y == 8 || y == 12) && (x == 20 || x == 24)) b = false;
                            if ((y == 13 || y == 17) && (x == 20 || x == 24)) b = false;
                            if ((y == 18 || y == 22) && (x == 20 || x == 24)) b = false;
                            this.layers[i][3][y][x] = (short) (b ? 128 : 129);
                            this.layers[i][2][y][x] = (short) (b ? 0 : 1);
                        }
                    }
                }

                // Records get four slots: section 0 keeps its records, and the three generated
                // sections get zero-length arrays.
                short[][][] tmp2 = this.records;
                this.records = new short[4][0][0];
                this.records[0] = tmp2[0];
                break;
            }
        }

        // Each block below marks seven cells of a 3-by-3 patch through fillRect, all but the
        // middle column's lower two. It then zeroes plane 3 at the two cells passed to clearCell.
        if (this.opcode == 384) {
            this.fillRect(23, 36, 1, 1);
            this.fillRect(23, 37, 1, 1);
            this.fillRect(23, 38, 1, 1);
            this.fillRect(24, 36, 1, 1);
            this.clearCell(24, 5);
            this.clearCell(24, 6);
            this.fillRect(25, 36, 1, 1);
            this.fillRect(25, 37, 1, 1);
            this.fillRect(25, 38, 1, 1);
        }

        if (this.opcode == 337) {
            this.fillRect(42, 56, 1, 1);
            this.fillRect(42, 57, 1, 1);
            this.fillRect(42, 58, 1, 1);
            this.fillRect(43, 56, 1, 1);
            this.clearCell(11, 25);
            this.clearCell(11, 26);
            this.fillRect(44, 56, 1, 1);
            this.fillRect(44, 57, 1, 1);
            this.fillRect(44, 58, 1, 1);
        }

        // Runs after case 392 of the switch. Its cleared cells (27, 20) and (27, 21) are the
        // middle column's lower two cells of its own patch.
        if (this.opcode == 392) {
            this.fillRect(26, 19, 1, 1);
            this.fillRect(26, 20, 1, 1);
            this.fillRect(26, 21, 1, 1);
            this.fillRect(27, 19, 1, 1);
            this.clearCell(27, 20);
            this.clearCell(27, 21);
            this.fillRect(28, 19, 1, 1);
            this.fillRect(28, 20, 1, 1);
            this.fillRect(28, 21, 1, 1);
        }

        if (this.opcode == 2) {
            this.fillRect(748, 730, 1, 1);
            this.fillRect(748, 731, 1, 1);
            this.fillRect(748, 732, 1, 1);
            this.fillRect(749, 730, 1, 1);
            this.clearCell(13, 27);
            this.clearCell(13, 28);
            this.fillRect(750, 730, 1, 1);
            this.fillRect(750, 731, 1, 1);
            this.fillRect(750, 732, 1, 1);
        }

        if (this.opcode == 281) {
            this.fillRect(12, 42, 1, 1);
            this.fillRect(12, 43, 1, 1);
            this.fillRect(12, 44, 1, 1);
            this.fillRect(13, 42, 1, 1);
            this.clearCell(13, 11);
            this.clearCell(13, 12);
            this.fillRect(14, 42, 1, 1);
            this.fillRect(14, 43, 1, 1);
            this.fillRect(14, 44, 1, 1);
        }

        if (this.opcode == 7) {
            this.fillRect(764, 622, 1, 1);
            this.fillRect(764, 623, 1, 1);
            this.fillRect(764, 624, 1, 1);
            this.fillRect(765, 622, 1, 1);
            this.clearCell(29, 15);
            this.clearCell(29, 16);
            this.fillRect(766, 622, 1, 1);
            this.fillRect(766, 623, 1, 1);
            this.fillRect(766, 624, 1, 1);
        }

        if (this.opcode == 359) {
            this.fillRect(22, 10, 1, 1);
            this.fillRect(22, 11, 1, 1);
            this.fillRect(22, 12, 1, 1);
            this.fillRect(23, 10, 1, 1);
            this.clearCell(23, 11);
            this.clearCell(23, 12);
            this.fillRect(24, 10, 1, 1);
            this.fillRect(24, 11, 1, 1);
            this.fillRect(24, 12, 1, 1);
        }

        if (this.opcode == 26) {
            this.fillRect(648, 713, 1, 1);
            this.fillRect(648, 714, 1, 1);
            this.fillRect(648, 715, 1, 1);
            this.fillRect(649, 713, 1, 1);
            this.clearCell(9, 10);
            this.clearCell(9, 11);
            this.fillRect(650, 713, 1, 1);
            this.fillRect(650, 714, 1, 1);
            this.fillRect(650, 715, 1, 1);
        }

        if (this.opcode == 422) {
            this.fillRect(19, 23, 1, 1);
            this.fillRect(19, 24, 1, 1);
            this.fillRect(19, 25, 1, 1);
            this.fillRect(20, 23, 1, 1);
            this.clearCell(20, 24);
            this.clearCell(20, 25);
            this.fillRect(21, 23, 1, 1);
            this.fillRect(21, 24, 1, 1);
            this.fillRect(21, 25, 1, 1);
        }

        if (this.opcode == 351) {
            this.fillRect(43, 35, 1, 1);
            this.fillRect(43, 36, 1, 1);
            this.fillRect(43, 37, 1, 1);
            this.fillRect(44, 35, 1, 1);
            this.clearCell(12, 4);
            this.clearCell(12, 5);
            this.fillRect(45, 35, 1, 1);
            this.fillRect(45, 36, 1, 1);
            this.fillRect(45, 37, 1, 1);
        }

        if (this.opcode == 32) {
            this.fillRect(413, 568, 1, 1);
            this.fillRect(413, 569, 1, 1);
            this.fillRect(413, 570, 1, 1);
            this.fillRect(414, 568, 1, 1);
            this.clearCell(30, 25);
            this.clearCell(30, 26);
            this.fillRect(415, 568, 1, 1);
            this.fillRect(415, 569, 1, 1);
            this.fillRect(415, 570, 1, 1);
        }

        if (this.opcode == 451) {
            this.fillRect(38, 61, 1, 1);
            this.fillRect(38, 62, 1, 1);
            this.fillRect(38, 63, 1, 1);
            this.fillRect(39, 61, 1, 1);
            this.clearCell(7, 30);
            this.clearCell(7, 31);
            this.fillRect(40, 61, 1, 1);
            this.fillRect(40, 62, 1, 1);
            this.fillRect(40, 63, 1, 1);
        }

        if (this.opcode == 158) {
            this.fillRect(43, 14, 1, 1);
            this.fillRect(43, 15, 1, 1);
            this.fillRect(43, 16, 1, 1);
            this.fillRect(44, 14, 1, 1);
            this.clearCell(12, 15);
            this.clearCell(12, 16);
            this.fillRect(45, 14, 1, 1);
            this.fillRect(45, 15, 1, 1);
            this.fillRect(45, 16, 1, 1);
        }

        if (this.opcode == 361) {
            this.fillRect(5, 2, 1, 1);
            this.fillRect(5, 3, 1, 1);
            this.fillRect(5, 4, 1, 1);
            this.fillRect(6, 2, 1, 1);
            this.clearCell(6, 3);
            this.clearCell(6, 4);
            this.fillRect(7, 2, 1, 1);
            this.fillRect(7, 3, 1, 1);
            this.fillRect(7, 4, 1, 1);
        }

        if (this.opcode == 406) {
            this.fillRect(4, 3, 1, 1);
            this.fillRect(4, 4, 1, 1);
            this.fillRect(4, 5, 1, 1);
            this.fillRect(5, 3, 1, 1);
            this.clearCell(5, 4);
            this.clearCell(5, 5);
            this.fillRect(6, 3, 1, 1);
            this.fillRect(6, 4, 1, 1);
            this.fillRect(6, 5, 1, 1);
        }

        if (this.opcode == 421) {
            this.fillRect(15, 9, 1, 1);
            this.fillRect(15, 10, 1, 1);
            this.fillRect(15, 11, 1, 1);
            this.fillRect(16, 9, 1, 1);
            this.clearCell(16, 10);
            this.clearCell(16, 11);
            this.fillRect(17, 9, 1, 1);
            this.fillRect(17, 10, 1, 1);
            this.fillRect(17, 11, 1, 1);
        }
    }

    /**
     * Marks a w-by-h block of section 0 with 129 in plane 3 and 1 in plane 2. The start corner is
     * taken modulo the grid size before dx and dy are added: with a 64-by-64 grid, fillRect(714,
     * 350, 1, 1) marks (10, 30), since 714 % 64 = 10 and 350 % 64 = 30.
     */
    public final void fillRect(int x, int y, int w, int h) {
        int lx = x % this.readOffset;
        int ly = y % this.writeOffset;
        for (short dx = 0; dx < w; ++dx) {
            for (short dy = 0; dy < h; ++dy) {
                this.layers[0][3][lx + dx][ly + dy] = 129;
                this.layers[0][2][lx + dx][ly + dy] = 1;
            }
        }
    }

    /**
     * Zeroes plane 3 of one section-0 cell and leaves plane 2 as it is; x and y index the grid
     * directly, with no modulo.
     */
    public final void clearCell(int x, int y) {
        this.layers[0][3][x][y] = 0;
    }

    /**
     * Shares the layers and records arrays with other rather than copying them, so an edit through
     * either object shows in both. loaded starts false in the new object, so its first prepare
     * call does not return early.
     */
    public TileLayer2(final TileLayer2 other) {
        super(other);
        this.layers = other.layers;
        this.records = other.records;
    }

    /**
     * Reads nothing here; the grid is parsed by the first prepare call.
     */
    public TileLayer2(final Context context, final short id, final ByteSource2 source) {
        super(context, id, source);
    }
}
