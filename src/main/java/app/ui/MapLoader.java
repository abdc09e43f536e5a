/*
 * Decodes one 32 by 32 tile map from the channel's byte buffer into per-layer tile and attribute
 * grids, plus a companion TileGridData built from a later section of the same buffer. After either
 * constructor, prepare() does all the work, and only on its first call. It reads a header of
 * section lengths and derives offsets from them. It then reads the packed grid, builds the
 * TileGridData at dataOffset and adjusts it by mapper type and opcode, then splits each packed
 * value into tile and attribute on every layer. applySpecialTiles or initDefaultTiles and a run of
 * fixed per-opcode cell patches then edit both structures in place, and getGrid exposes the
 * result.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * State lives in public fields that the copy constructor copies directly; the grid size comes from
 * the inherited readOffset, used as the width indexed by x, and writeOffset, used as the height
 * indexed by y.
 */
public class MapLoader extends Packet implements Cloneable {
   /**
    * Indexed as [layer][0 for tile, 1 for attribute][x][y]; the layer count is
    * probabilityMap.getPassCount() at the moment prepare() allocates it.
    */
   public short[][][][] tileData;
   /**
    * Bytes from the start of the header to the first section; prepare() adds the section lengths
    * to this to find each offset. It is 16 when the cartridge's mapper type is 3 and 20 otherwise.
    */
   public int headerSize = 20;
   /**
    * Built by prepare() from the bytes at dataOffset; its pass count sets how many layers tileData
    * gets, and its per-pass samples decide which layer keeps certain tiles.
    */
   public TileGridData probabilityMap;
   /**
    * Makes prepare() run once, so the buffer is not re-read and the additive per-opcode increments
    * are not applied a second time.
    */
   public boolean loaded = false;
   /**
    * Set by prepare() to the second section length divided by 48, with any remainder dropped.
    */
   public int entryCount = 0;
   /**
    * Absolute buffer position where the TileGridData section begins, as computed by prepare().
    */
   public int dataOffset;

   /**
    * Sets up an unloaded loader for a 32 by 32 grid; this constructor decodes nothing itself, and
    * the grid stays null until prepare() runs.
    */
   public MapLoader(RomCartridge cartridge, short id, ByteSource2 source) {
      super(cartridge, id, source);
      // 16 equals the four ints prepare() reads when its mapper type is 3; for other types
      // prepare() also reads two shorts, making 20.
      if (cartridge.getMapperType() == 3) {
         this.headerSize = 16;
      }

      // Both are 32, so prepare() reads exactly 32 * 32 = 1024 shorts for the raw grid and
      // allocates every plane as 32 by 32.
      this.readOffset = 32;
      this.writeOffset = 32;
   }

   /**
    * Copies another loader field by field, including its loaded flag, so a copy of an already
    * prepared loader has a prepare() that does nothing.
    */
   public MapLoader(MapLoader other) {
      super(other);
      this.headerSize = 20;
      this.loaded = false;
      this.entryCount = 0;
      // The arrays and the TileGridData are assigned by reference, so the copy and the original
      // share one grid and one probabilityMap; writes through either, such as the special-tile
      // methods, show in both.
      this.tileData = other.tileData;
      this.readOffset = other.readOffset;
      this.writeOffset = other.writeOffset;
      this.headerSize = other.headerSize;
      this.dataOffset = other.dataOffset;
      this.probabilityMap = other.probabilityMap;
      this.loaded = other.loaded;
      this.entryCount = other.entryCount;
   }

   /**
    * Decodes the buffer into probabilityMap and tileData. The order of steps matters: the raw grid
    * must be read before the buffer jumps to dataOffset, the TileGridData must exist before
    * tileData is sized from its pass count, and the closing patches need both to be built.
    */
   @Override
   public final void prepare() {
      if (!this.loaded) {
         this.loaded = true;
         ByteBuffer buffer = this.channel.getBuffer();
         byte mapperType = this.session.getMapperType();
         // All offsets below are absolute positions measured from here, so the buffer must already
         // point at the header when prepare() is called.
         int start = buffer.position();
         // Three section lengths follow; the fourth int is read only to step past it.
         int firstLength = buffer.getInt();
         int secondLength = buffer.getInt();
         int thirdLength = buffer.getInt();
         buffer.getInt();
         short extraHeader = 52;
         // For mapper types other than 3 the header carries two more shorts: the first is skipped
         // and the second gives the length of an extra block that sits between the header and the
         // grid.
         if (mapperType != 3) {
            buffer.getShort();
            extraHeader = buffer.getShort();
         }

         // Offsets chain from start: with start 0, headerSize 20 and lengths 100, 480 and 200,
         // firstOffset is 120 (kept in flags), secondOffset 600 (kept in bufferOffset) and
         // dataOffset 800.
         int firstOffset = start + this.headerSize + firstLength;
         this.flags = firstOffset;
         int secondOffset = firstOffset + secondLength;
         this.bufferOffset = secondOffset;
         this.dataOffset = secondOffset + thirdLength;
         // Integer division: a second section of 480 bytes gives 10 entries, and 500 bytes also
         // gives 10.
         this.entryCount = secondLength / 48;
         // The extra block shifts everything after the header: the buffer skips it so the grid
         // read starts past it, and all three stored offsets move by the same amount. With an
         // extra length of 8, the example above becomes 128, 608 and 808.
         if (mapperType != 3) {
            buffer.position(buffer.position() + extraHeader);
            this.bufferOffset += extraHeader;
            this.flags += extraHeader;
            this.dataOffset += extraHeader;
         }

         // The packed grid is read straight after the header and any extra block, not at one of
         // the computed offsets. Values arrive row by row, y outer and x inner, but are stored as
         // rawTiles[x][y]; the later loops index the same way, so changing one layout without the
         // other transposes the map.
         short[][] rawTiles = new short[this.readOffset][this.writeOffset];

         for(int y = 0; y < this.writeOffset; ++y) {
            for(int x = 0; x < this.readOffset; ++x) {
               rawTiles[x][y] = buffer.getShort();
            }
         }

         // The TileGridData is read from the third section, whatever position the grid read
         // stopped at.
         buffer.position(this.dataOffset);
         // The constructor receives the mapper type and opcode, so the map's contents depend on
         // both before the edits below.
         TileGridData map = new TileGridData(mapperType, buffer, this.opcode);
         this.probabilityMap = map;
         // These edits run before the layer loop because that loop samples probabilityMap to pick
         // the winning layer for some tiles; moving them later would change which layer wins.
         // Unlisted opcodes, and mapper types other than 3 and 4, leave the map as built.
         if (mapperType == 3) {
            switch(this.opcode) {
               case 28:
                  map.paintPatternA();
                  break;
               case 171:
                  map.paintBandB();
                  break;
               case 188:
                  map.clearColumn24();
                  break;
               case 235:
                  map.setCellOne();
                  break;
               case 363:
                  map.setCellTwo();
                  break;
               case 373:
                  map.paintSidebands();
                  break;
               default:
                  break;
            }
         } else if (mapperType == 4) {
            // Mapper type 4 has a longer table; most entries set one cell to a fixed value, and
            // the rest call a bulk edit on the map.
            switch(this.opcode) {
               case 17:
                  map.setCell(27, 28, 5.0F);
                  break;
               case 81:
                  map.copyGridRows();
                  break;
               case 84:
                  map.setCell(0, 22, 3.0F);
                  break;
               case 141:
                  map.setCell(18, 14, 0.5F);
                  break;
               case 237:
                  map.paintRowBand();
                  break;
               case 254:
                  map.copyColumnSlice();
                  break;
               case 261:
                  map.copyDiagonalBand();
                  break;
               case 360:
                  map.setCell(6, 2, 1.0F);
                  // map and probabilityMap are the same object here, so this call edits the same
                  // TileGridData as the line above, as do the paired calls for opcodes 583, 584
                  // and 625.
                  this.probabilityMap.setCell(8, 2, 1.0F);
                  break;
               case 397:
                  map.setCell(4, 8, 1.0F);
                  break;
               case 404:
                  map.setCell(7, 11, 1.0F);
                  break;
               case 414:
                  map.setCell(6, 2, 1.0F);
                  break;
               case 429:
                  map.setCell(6, 27, 1.0F);
                  break;
               case 481:
                  map.fillEdgeBand();
                  break;
               case 523:
                  map.paintLeftEdge();
                  break;
               case 529:
                  map.setCell(2, 10, 3.0F);
                  break;
               case 558:
                  map.setCell(31, 13, 0.0F);
                  break;
               case 583:
                  map.setCell(18, 1, 7.0F);
                  this.probabilityMap.setCell(2, 1, 7.0F);
                  break;
               case 584:
                  map.setCell(6, 5, 7.5F);
                  this.probabilityMap.setCell(7, 5, 7.5F);
                  break;
               case 604:
                  map.setCell(18, 1, 1.0F);
                  break;
               case 608:
                  map.clearAllLayers();
                  break;
               case 611:
                  map.setCell(11, 18, 2.0F);
                  break;
               case 625:
                  map.setCell(0, 25, 2.0F);
                  this.probabilityMap.setCell(18, 26, 1.0F);
                  break;
               default:
                  break;
            }
         }

         // One tile plane and one attribute plane per pass; every layer starts from the same raw
         // grid and differs only where the rules below choose a different tile.
         this.tileData = new short[this.probabilityMap.getPassCount()][2][this.readOffset][this.writeOffset];

         for(int layer = 0; layer < this.probabilityMap.getPassCount(); ++layer) {
            for(int y = 0; y < this.writeOffset; ++y) {
               for(int x = 0; x < this.readOffset; ++x) {
                  // Each short packs two bytes: the low byte is the tile and the next byte the
                  // attribute, both masked to 0–255 so sign extension cannot leak in. For the raw
                  // value 0x8022, a negative short, tile is 34 and attribute 128.
                  short raw = rawTiles[x][y];
                  short tile = (short)(raw & 255);
                  short attribute = (short)(raw >> 8 & 255);
                  // With several layers, some tiles are replaced unless this layer has the highest value at the cell
                  if (this.probabilityMap.getPassCount() > 1) {
                     int best;
                     float bestValue;
                     float value;
                     // Each listed tile finds the pass with the largest sampleLayer at this cell
                     // and, on every other layer, swaps in a fixed replacement: 114 to 8, 115 and
                     // 124 to 21, 117 to 168, 118 and 122 to 0, 125 to 33. Tile 34 changes on
                     // every layer, to 21 on the winner and to 8 elsewhere.
                     switch(tile) {
                        case 34:
                           best = 0;
                           bestValue = -999.0F;

                           // The strict comparison keeps the lowest pass on ties, and starting at
                           // -999 lets any higher sample win; if every sample is -999 or lower,
                           // pass 0 is chosen. With samples 0.5, 2.0 and 2.0 the winner is pass 1,
                           // so tile 114 becomes 8 on layers 0 and 2 and stays 114 on layer 1.
                           for(int pass = 0; pass < this.probabilityMap.getPassCount(); ++pass) {
                              if ((value = this.probabilityMap.sampleLayer(pass, x, y)) > bestValue) {
                                 bestValue = value;
                                 best = pass;
                              }
                           }

                           if (layer == best) {
                              tile = 21;
                           } else {
                              tile = 8;
                           }
                           break;
                        case 114:
                           best = 0;
                           bestValue = -999.0F;

                           for(int pass = 0; pass < this.probabilityMap.getPassCount(); ++pass) {
                              if ((value = this.probabilityMap.sampleLayer(pass, x, y)) > bestValue) {
                                 bestValue = value;
                                 best = pass;
                              }
                           }

                           if (layer != best) {
                              tile = 8;
                           }
                           break;
                        case 115:
                        case 124:
                           best = 0;
                           bestValue = -999.0F;

                           for(int pass = 0; pass < this.probabilityMap.getPassCount(); ++pass) {
                              if ((value = this.probabilityMap.sampleLayer(pass, x, y)) > bestValue) {
                                 bestValue = value;
                                 best = pass;
                              }
                           }

                           if (layer != best) {
                              tile = 21;
                           }
                           break;
                        case 117:
                           best = 0;
                           bestValue = -999.0F;

                           for(int pass = 0; pass < this.probabilityMap.getPassCount(); ++pass) {
                              if ((value = this.probabilityMap.sampleLayer(pass, x, y)) > bestValue) {
                                 bestValue = value;
                                 best = pass;
                              }
                           }

                           if (layer != best) {
                              tile = 168;
                           }
                           break;
                        case 118:
                        case 122:
                           best = 0;
                           bestValue = -999.0F;

                           for(int pass = 0; pass < this.probabilityMap.getPassCount(); ++pass) {
                              if ((value = this.probabilityMap.sampleLayer(pass, x, y)) > bestValue) {
                                 bestValue = value;
                                 best = pass;
                              }
                           }

                           if (layer != best) {
                              tile = 0;
                           }
                           break;
                        case 125:
                           best = 0;
                           bestValue = -999.0F;

                           for(int pass = 0; pass < this.probabilityMap.getPassCount(); ++pass) {
                              if ((value = this.probabilityMap.sampleLayer(pass, x, y)) > bestValue) {
                                 bestValue = value;
                                 best = pass;
                              }
                           }

                           if (layer != best) {
                              tile = 33;
                           }
                           break;
                        default:
                           break;
                     }
                  }

                  // Runs after the layer rule, on every layer, and only for mapper type 4: a cell
                  // with tile 62 and attribute 128 loses its tile but keeps its attribute.
                  if (mapperType == 4 && tile == 62 && attribute == 128) {
                     tile = 0;
                  }

                  // Plane 0 of each layer holds tiles and plane 1 attributes, both indexed [x][y]
                  // like rawTiles.
                  short[][][] layerData = this.tileData[layer];
                  layerData[0][x][y] = tile;
                  layerData[1][x][y] = attribute;
               }
            }
         }

         // Mapper type 4 gets applySpecialTiles, type 3 gets initDefaultTiles, and any other type
         // gets neither. Both run before the patches that follow, so a patch writes last at any
         // cell they share.
         if (mapperType != 3) {
            if (mapperType == 4) {
               this.applySpecialTiles();
            }
         } else {
            this.initDefaultTiles();
         }

         // Per-map corrections
         if (mapperType == 3 && this.opcode == 435) {
            // Each patch touches only layer 0 and a 3 by 3 block: the left and right columns and
            // the top of the middle column get attribute -128, and the two lower middle cells have
            // their probabilityMap value raised by 1.0 and 0.5. Here the block spans x 16–18 and y
            // 10–12. As a short, -128 shares its low byte 0x80 with 128 but is a different value
            // in any comparison.
            this.tileData[0][1][16][10] = -128;
            this.tileData[0][1][16][11] = -128;
            this.tileData[0][1][16][12] = -128;
            this.tileData[0][1][17][10] = -128;
            // In this variant the two lower middle cells also lose their tile; patches without
            // these lines keep the decoded tiles.
            this.tileData[0][0][17][11] = 0;
            // The value is read with sampleGrid and written back with setCell, so this is an
            // increment: cells at 2.0 end at 3.0 here and 2.5 on the next step. A second run would
            // add again, which the loaded flag prevents.
            this.probabilityMap.setCell(17, 11, this.probabilityMap.sampleGrid(17, 11) + 1.0F);
            this.tileData[0][0][17][12] = 0;
            this.probabilityMap.setCell(17, 12, this.probabilityMap.sampleGrid(17, 12) + 0.5F);
            this.tileData[0][1][18][10] = -128;
            this.tileData[0][1][18][11] = -128;
            this.tileData[0][1][18][12] = -128;
         }

         // Same block and increments as opcode 435, but the tiles of the lower middle cells are
         // left as decoded.
         if (mapperType == 3 && this.opcode == 154) {
            this.tileData[0][1][16][10] = -128;
            this.tileData[0][1][16][11] = -128;
            this.tileData[0][1][16][12] = -128;
            this.tileData[0][1][17][10] = -128;
            this.probabilityMap.setCell(17, 11, this.probabilityMap.sampleGrid(17, 11) + 1.0F);
            this.probabilityMap.setCell(17, 12, this.probabilityMap.sampleGrid(17, 12) + 0.5F);
            this.tileData[0][1][18][10] = -128;
            this.tileData[0][1][18][11] = -128;
            this.tileData[0][1][18][12] = -128;
         }

         // Same shape at x 11–13, y 16–18, with the lower middle tiles cleared.
         if (mapperType == 3 && this.opcode == 150) {
            this.tileData[0][1][11][16] = -128;
            this.tileData[0][1][11][17] = -128;
            this.tileData[0][1][11][18] = -128;
            this.tileData[0][1][12][16] = -128;
            this.tileData[0][0][12][17] = 0;
            this.probabilityMap.setCell(12, 17, this.probabilityMap.sampleGrid(12, 17) + 1.0F);
            this.tileData[0][0][12][18] = 0;
            this.probabilityMap.setCell(12, 18, this.probabilityMap.sampleGrid(12, 18) + 0.5F);
            this.tileData[0][1][13][16] = -128;
            this.tileData[0][1][13][17] = -128;
            this.tileData[0][1][13][18] = -128;
         }

         // Block at x 20–22, y 8–10, tiles kept.
         if (mapperType == 3 && this.opcode == 42) {
            this.tileData[0][1][20][8] = -128;
            this.tileData[0][1][20][9] = -128;
            this.tileData[0][1][20][10] = -128;
            this.tileData[0][1][21][8] = -128;
            this.probabilityMap.setCell(21, 9, this.probabilityMap.sampleGrid(21, 9) + 1.0F);
            this.probabilityMap.setCell(21, 10, this.probabilityMap.sampleGrid(21, 10) + 0.5F);
            this.tileData[0][1][22][8] = -128;
            this.tileData[0][1][22][9] = -128;
            this.tileData[0][1][22][10] = -128;
         }

         // Opcodes 90 and 91 together form one block split across the grid edge: 90 holds the left
         // column at x 31, and 91 holds the middle column at x 0 and the right column at x 1,
         // keeping every index within 0–31.
         if (mapperType == 3 && this.opcode == 90) {
            this.tileData[0][1][31][2] = -128;
            this.tileData[0][1][31][3] = -128;
            this.tileData[0][1][31][4] = -128;
         }

         if (mapperType == 3 && this.opcode == 91) {
            this.tileData[0][1][0][2] = -128;
            this.probabilityMap.setCell(0, 3, this.probabilityMap.sampleGrid(0, 3) + 1.0F);
            this.probabilityMap.setCell(0, 4, this.probabilityMap.sampleGrid(0, 4) + 0.5F);
            this.tileData[0][1][1][2] = -128;
            this.tileData[0][1][1][3] = -128;
            this.tileData[0][1][1][4] = -128;
         }

         // Block at x 6–8, y 3–5, with the lower middle tiles cleared.
         if (mapperType == 3 && this.opcode == 643) {
            this.tileData[0][1][6][3] = -128;
            this.tileData[0][1][6][4] = -128;
            this.tileData[0][1][6][5] = -128;
            this.tileData[0][1][7][3] = -128;
            this.tileData[0][0][7][4] = 0;
            this.probabilityMap.setCell(7, 4, this.probabilityMap.sampleGrid(7, 4) + 1.0F);
            this.tileData[0][0][7][5] = 0;
            this.probabilityMap.setCell(7, 5, this.probabilityMap.sampleGrid(7, 5) + 0.5F);
            this.tileData[0][1][8][3] = -128;
            this.tileData[0][1][8][4] = -128;
            this.tileData[0][1][8][5] = -128;
         }

         if (mapperType == 3 && this.opcode == 26) {
            this.tileData[0][1][6][13] = -128;
            this.tileData[0][1][6][14] = -128;
            this.tileData[0][1][6][15] = -128;
            this.tileData[0][1][7][13] = -128;
            this.probabilityMap.setCell(7, 14, this.probabilityMap.sampleGrid(7, 14) + 1.0F);
            this.probabilityMap.setCell(7, 15, this.probabilityMap.sampleGrid(7, 15) + 0.5F);
            this.tileData[0][1][8][13] = -128;
            this.tileData[0][1][8][14] = -128;
            this.tileData[0][1][8][15] = -128;
         }

         if (mapperType == 3 && this.opcode == 65) {
            this.tileData[0][1][17][12] = -128;
            this.tileData[0][1][17][13] = -128;
            this.tileData[0][1][17][14] = -128;
            this.tileData[0][1][18][12] = -128;
            this.probabilityMap.setCell(18, 13, this.probabilityMap.sampleGrid(18, 13) + 1.0F);
            this.probabilityMap.setCell(18, 14, this.probabilityMap.sampleGrid(18, 14) + 0.5F);
            this.tileData[0][1][19][12] = -128;
            this.tileData[0][1][19][13] = -128;
            this.tileData[0][1][19][14] = -128;
         }

         if (mapperType == 3 && this.opcode == 343) {
            this.tileData[0][1][5][26] = -128;
            this.tileData[0][1][5][27] = -128;
            this.tileData[0][1][5][28] = -128;
            this.tileData[0][1][6][26] = -128;
            this.probabilityMap.setCell(6, 27, this.probabilityMap.sampleGrid(6, 27) + 1.0F);
            this.probabilityMap.setCell(6, 28, this.probabilityMap.sampleGrid(6, 28) + 0.5F);
            this.tileData[0][1][7][26] = -128;
            this.tileData[0][1][7][27] = -128;
            this.tileData[0][1][7][28] = -128;
         }

         // Block at x 15–17, y 3–5, with the lower middle tiles cleared.
         if (mapperType == 3 && this.opcode == 107) {
            this.tileData[0][1][15][3] = -128;
            this.tileData[0][1][15][4] = -128;
            this.tileData[0][1][15][5] = -128;
            this.tileData[0][1][16][3] = -128;
            this.tileData[0][0][16][4] = 0;
            this.probabilityMap.setCell(16, 4, this.probabilityMap.sampleGrid(16, 4) + 1.0F);
            this.tileData[0][0][16][5] = 0;
            this.probabilityMap.setCell(16, 5, this.probabilityMap.sampleGrid(16, 5) + 0.5F);
            this.tileData[0][1][17][3] = -128;
            this.tileData[0][1][17][4] = -128;
            this.tileData[0][1][17][5] = -128;
         }

         if (mapperType == 3 && this.opcode == 13) {
            this.tileData[0][1][7][20] = -128;
            this.tileData[0][1][7][21] = -128;
            this.tileData[0][1][7][22] = -128;
            this.tileData[0][1][8][20] = -128;
            this.probabilityMap.setCell(8, 21, this.probabilityMap.sampleGrid(8, 21) + 1.0F);
            this.probabilityMap.setCell(8, 22, this.probabilityMap.sampleGrid(8, 22) + 0.5F);
            this.tileData[0][1][9][20] = -128;
            this.tileData[0][1][9][21] = -128;
            this.tileData[0][1][9][22] = -128;
         }

         if (mapperType == 3 && this.opcode == 163) {
            this.tileData[0][1][7][27] = -128;
            this.tileData[0][1][7][28] = -128;
            this.tileData[0][1][7][29] = -128;
            this.tileData[0][1][8][27] = -128;
            this.probabilityMap.setCell(8, 28, this.probabilityMap.sampleGrid(8, 28) + 1.0F);
            this.probabilityMap.setCell(8, 29, this.probabilityMap.sampleGrid(8, 29) + 0.5F);
            this.tileData[0][1][9][27] = -128;
            this.tileData[0][1][9][28] = -128;
            this.tileData[0][1][9][29] = -128;
         }

         // The patches for mapper type 4 use the same 3 by 3 shape; this one spans x 16–18, y
         // 20–22 and clears the lower middle tiles.
         if (mapperType == 4 && this.opcode == 607) {
            this.tileData[0][1][16][20] = -128;
            this.tileData[0][1][16][21] = -128;
            this.tileData[0][1][16][22] = -128;
            this.tileData[0][1][17][20] = -128;
            this.tileData[0][0][17][21] = 0;
            this.probabilityMap.setCell(17, 21, this.probabilityMap.sampleGrid(17, 21) + 1.0F);
            this.tileData[0][0][17][22] = 0;
            this.probabilityMap.setCell(17, 22, this.probabilityMap.sampleGrid(17, 22) + 0.5F);
            this.tileData[0][1][18][20] = -128;
            this.tileData[0][1][18][21] = -128;
            this.tileData[0][1][18][22] = -128;
         }

         if (mapperType == 4 && this.opcode == 49) {
            this.tileData[0][1][19][10] = -128;
            this.tileData[0][1][19][11] = -128;
            this.tileData[0][1][19][12] = -128;
            this.tileData[0][1][20][10] = -128;
            this.probabilityMap.setCell(20, 11, this.probabilityMap.sampleGrid(20, 11) + 1.0F);
            this.probabilityMap.setCell(20, 12, this.probabilityMap.sampleGrid(20, 12) + 0.5F);
            this.tileData[0][1][21][10] = -128;
            this.tileData[0][1][21][11] = -128;
            this.tileData[0][1][21][12] = -128;
         }

         if (mapperType == 3 && this.opcode == 123) {
            this.tileData[0][1][14][10] = -128;
            this.tileData[0][1][14][11] = -128;
            this.tileData[0][1][14][12] = -128;
            this.tileData[0][1][15][10] = -128;
            this.probabilityMap.setCell(15, 11, this.probabilityMap.sampleGrid(15, 11) + 1.0F);
            this.probabilityMap.setCell(15, 12, this.probabilityMap.sampleGrid(15, 12) + 0.5F);
            this.tileData[0][1][16][10] = -128;
            this.tileData[0][1][16][11] = -128;
            this.tileData[0][1][16][12] = -128;
         }

         if (mapperType == 4 && this.opcode == 56) {
            this.tileData[0][1][18][3] = -128;
            this.tileData[0][1][18][4] = -128;
            this.tileData[0][1][18][5] = -128;
            this.tileData[0][1][19][3] = -128;
            this.probabilityMap.setCell(19, 4, this.probabilityMap.sampleGrid(19, 4) + 1.0F);
            this.probabilityMap.setCell(19, 5, this.probabilityMap.sampleGrid(19, 5) + 0.5F);
            this.tileData[0][1][20][3] = -128;
            this.tileData[0][1][20][4] = -128;
            this.tileData[0][1][20][5] = -128;
         }

         if (mapperType == 4 && this.opcode == 76) {
            this.tileData[0][1][14][8] = -128;
            this.tileData[0][1][14][9] = -128;
            this.tileData[0][1][14][10] = -128;
            this.tileData[0][1][15][8] = -128;
            this.probabilityMap.setCell(15, 9, this.probabilityMap.sampleGrid(15, 9) + 1.0F);
            this.probabilityMap.setCell(15, 10, this.probabilityMap.sampleGrid(15, 10) + 0.5F);
            this.tileData[0][1][16][8] = -128;
            this.tileData[0][1][16][9] = -128;
            this.tileData[0][1][16][10] = -128;
         }

         if (mapperType == 4 && this.opcode == 45) {
            this.tileData[0][1][27][26] = -128;
            this.tileData[0][1][27][27] = -128;
            this.tileData[0][1][27][28] = -128;
            this.tileData[0][1][28][26] = -128;
            this.probabilityMap.setCell(28, 27, this.probabilityMap.sampleGrid(28, 27) + 1.0F);
            this.probabilityMap.setCell(28, 28, this.probabilityMap.sampleGrid(28, 28) + 0.5F);
            this.tileData[0][1][29][26] = -128;
            this.tileData[0][1][29][27] = -128;
            this.tileData[0][1][29][28] = -128;
         }

         if (mapperType == 4 && this.opcode == 618) {
            this.tileData[0][1][16][15] = -128;
            this.tileData[0][1][16][16] = -128;
            this.tileData[0][1][16][17] = -128;
            this.tileData[0][1][17][15] = -128;
            this.probabilityMap.setCell(17, 16, this.probabilityMap.sampleGrid(17, 16) + 1.0F);
            this.probabilityMap.setCell(17, 17, this.probabilityMap.sampleGrid(17, 17) + 0.5F);
            this.tileData[0][1][18][15] = -128;
            this.tileData[0][1][18][16] = -128;
            this.tileData[0][1][18][17] = -128;
         }

         // Block at x 25–27, y 7–9, with the lower middle tiles cleared.
         if (mapperType == 4 && this.opcode == 596) {
            this.tileData[0][1][25][7] = -128;
            this.tileData[0][1][25][8] = -128;
            this.tileData[0][1][25][9] = -128;
            this.tileData[0][1][26][7] = -128;
            this.tileData[0][0][26][8] = 0;
            this.probabilityMap.setCell(26, 8, this.probabilityMap.sampleGrid(26, 8) + 1.0F);
            this.tileData[0][0][26][9] = 0;
            this.probabilityMap.setCell(26, 9, this.probabilityMap.sampleGrid(26, 9) + 0.5F);
            this.tileData[0][1][27][7] = -128;
            this.tileData[0][1][27][8] = -128;
            this.tileData[0][1][27][9] = -128;
         }

         // Opcodes 102 and 103 split a block across the edge as 90 and 91 do: the left column at x
         // 31 here, the middle at x 0 and the right at x 1 in 103.
         if (mapperType == 4 && this.opcode == 102) {
            this.tileData[0][1][31][17] = -128;
            this.tileData[0][1][31][18] = -128;
            this.tileData[0][1][31][19] = -128;
         }

         if (mapperType == 4 && this.opcode == 103) {
            this.tileData[0][1][0][17] = -128;
            this.probabilityMap.setCell(0, 18, this.probabilityMap.sampleGrid(0, 18) + 1.0F);
            this.probabilityMap.setCell(0, 19, this.probabilityMap.sampleGrid(0, 19) + 0.5F);
            this.tileData[0][1][1][17] = -128;
            this.tileData[0][1][1][18] = -128;
            this.tileData[0][1][1][19] = -128;
         }

         if (mapperType == 4 && this.opcode == 110) {
            this.tileData[0][1][23][19] = -128;
            this.tileData[0][1][23][20] = -128;
            this.tileData[0][1][23][21] = -128;
            this.tileData[0][1][24][19] = -128;
            this.probabilityMap.setCell(24, 20, this.probabilityMap.sampleGrid(24, 20) + 1.0F);
            this.probabilityMap.setCell(24, 21, this.probabilityMap.sampleGrid(24, 21) + 0.5F);
            this.tileData[0][1][25][19] = -128;
            this.tileData[0][1][25][20] = -128;
            this.tileData[0][1][25][21] = -128;
         }

         if (mapperType == 4 && this.opcode == 505) {
            this.tileData[0][1][5][10] = -128;
            this.tileData[0][1][5][11] = -128;
            this.tileData[0][1][5][12] = -128;
            this.tileData[0][1][6][10] = -128;
            this.tileData[0][0][6][11] = 0;
            this.probabilityMap.setCell(6, 11, this.probabilityMap.sampleGrid(6, 11) + 1.0F);
            this.tileData[0][0][6][12] = 0;
            this.probabilityMap.setCell(6, 12, this.probabilityMap.sampleGrid(6, 12) + 0.5F);
            this.tileData[0][1][7][10] = -128;
            this.tileData[0][1][7][11] = -128;
            this.tileData[0][1][7][12] = -128;
         }

         // Opcodes 113 and 112 split a block the other way: 113 holds the left and middle columns
         // at x 30 and 31, and 112 holds the right column at x 0.
         if (mapperType == 4 && this.opcode == 113) {
            this.tileData[0][1][30][20] = -128;
            this.tileData[0][1][30][21] = -128;
            this.tileData[0][1][30][22] = -128;
            this.tileData[0][1][31][20] = -128;
            this.probabilityMap.setCell(31, 21, this.probabilityMap.sampleGrid(31, 21) + 1.0F);
            this.probabilityMap.setCell(31, 22, this.probabilityMap.sampleGrid(31, 22) + 0.5F);
         }

         if (mapperType == 4 && this.opcode == 112) {
            this.tileData[0][1][0][20] = -128;
            this.tileData[0][1][0][21] = -128;
            this.tileData[0][1][0][22] = -128;
         }

         if (mapperType == 4 && this.opcode == 27) {
            this.tileData[0][1][5][11] = -128;
            this.tileData[0][1][5][12] = -128;
            this.tileData[0][1][5][13] = -128;
            this.tileData[0][1][6][11] = -128;
            this.probabilityMap.setCell(6, 12, this.probabilityMap.sampleGrid(6, 12) + 1.0F);
            this.probabilityMap.setCell(6, 13, this.probabilityMap.sampleGrid(6, 13) + 0.5F);
            this.tileData[0][1][7][11] = -128;
            this.tileData[0][1][7][12] = -128;
            this.tileData[0][1][7][13] = -128;
         }

         if (mapperType == 4 && this.opcode == 31) {
            this.tileData[0][1][13][7] = -128;
            this.tileData[0][1][13][8] = -128;
            this.tileData[0][1][13][9] = -128;
            this.tileData[0][1][14][7] = -128;
            this.probabilityMap.setCell(14, 8, this.probabilityMap.sampleGrid(14, 8) + 1.0F);
            this.probabilityMap.setCell(14, 9, this.probabilityMap.sampleGrid(14, 9) + 0.5F);
            this.tileData[0][1][15][7] = -128;
            this.tileData[0][1][15][8] = -128;
            this.tileData[0][1][15][9] = -128;
         }

         // Opcode 562 matches both this check and the next, so two blocks are patched, at x 13–15
         // and x 17–19 on rows 11–13.
         if (mapperType == 3 && this.opcode == 562) {
            this.tileData[0][1][13][11] = -128;
            this.tileData[0][1][13][12] = -128;
            this.tileData[0][1][13][13] = -128;
            this.tileData[0][1][14][11] = -128;
            this.tileData[0][0][14][12] = 0;
            this.probabilityMap.setCell(14, 12, this.probabilityMap.sampleGrid(14, 12) + 1.0F);
            this.tileData[0][0][14][13] = 0;
            this.probabilityMap.setCell(14, 13, this.probabilityMap.sampleGrid(14, 13) + 0.5F);
            this.tileData[0][1][15][11] = -128;
            this.tileData[0][1][15][12] = -128;
            this.tileData[0][1][15][13] = -128;
         }

         if (mapperType == 3 && this.opcode == 562) {
            this.tileData[0][1][17][11] = -128;
            this.tileData[0][1][17][12] = -128;
            this.tileData[0][1][17][13] = -128;
            this.tileData[0][1][18][11] = -128;
            this.tileData[0][0][18][12] = 0;
            this.probabilityMap.setCell(18, 12, this.probabilityMap.sampleGrid(18, 12) + 1.0F);
            this.tileData[0][0][18][13] = 0;
            this.probabilityMap.setCell(18, 13, this.probabilityMap.sampleGrid(18, 13) + 0.5F);
            this.tileData[0][1][19][11] = -128;
            this.tileData[0][1][19][12] = -128;
            this.tileData[0][1][19][13] = -128;
         }

         if (mapperType == 3 && this.opcode == 666) {
            this.tileData[0][1][6][7] = -128;
            this.tileData[0][1][6][8] = -128;
            this.tileData[0][1][6][9] = -128;
            this.tileData[0][1][7][7] = -128;
            this.tileData[0][0][7][8] = 0;
            this.probabilityMap.setCell(7, 8, this.probabilityMap.sampleGrid(7, 8) + 1.0F);
            this.tileData[0][0][7][9] = 0;
            this.probabilityMap.setCell(7, 9, this.probabilityMap.sampleGrid(7, 9) + 0.5F);
            this.tileData[0][1][8][7] = -128;
            this.tileData[0][1][8][8] = -128;
            this.tileData[0][1][8][9] = -128;
         }

         // Block at x 16–18, y 11–13, with the lower middle tiles cleared.
         if (mapperType == 3 && this.opcode == 444) {
            this.tileData[0][1][16][11] = -128;
            this.tileData[0][1][16][12] = -128;
            this.tileData[0][1][16][13] = -128;
            this.tileData[0][1][17][11] = -128;
            this.tileData[0][0][17][12] = 0;
            this.probabilityMap.setCell(17, 12, this.probabilityMap.sampleGrid(17, 12) + 1.0F);
            this.tileData[0][0][17][13] = 0;
            this.probabilityMap.setCell(17, 13, this.probabilityMap.sampleGrid(17, 13) + 0.5F);
            this.tileData[0][1][18][11] = -128;
            this.tileData[0][1][18][12] = -128;
            this.tileData[0][1][18][13] = -128;
         }

      }
   }

   /**
    * Returns the stored array itself, indexed [layer][0 tile or 1 attribute][x][y]. It is null
    * until prepare() runs unless the copy constructor brought one over, and writes through it
    * reach every loader sharing the array.
    */
   public final short[][][][] getGrid() {
      return this.tileData;
   }

   /**
    * Per-opcode tile fixes for mapper type 4, called by prepare() once tileData is filled; on a
    * loader whose tileData is still null, opcodes 478, 493 and 495 throw. Only layer 0 is changed.
    */
   public final void applySpecialTiles() {
      switch(this.opcode) {
         case 478:
            this.tileData[0][0][6][3] = 0;
            return;
         case 493:
            // These write attribute 128 as a positive short, unlike the -128 written by the
            // patches in prepare().
            this.tileData[0][1][3][10] = 128;
            this.tileData[0][1][13][10] = 128;
            return;
         case 495:
            // After clearing the tile this case runs on into the empty default, so nothing further
            // happens.
            this.tileData[0][0][15][9] = 0;
         default:
      }
   }

   /**
    * Per-opcode layout setup for mapper type 3, called by prepare() once tileData and
    * probabilityMap exist.
    */
   public final void initDefaultTiles() {
      switch(this.opcode) {
         case 225:
            // Rewrites four layers outright, so tileData needs at least four layers or indexing
            // throws; the 32 by 32 bounds are fixed here and rely on the grid size set in the
            // constructor.
            for(int layer = 0; layer < 4; ++layer) {
               for(int x = 0; x < 32; ++x) {
                  for(int y = 0; y < 32; ++y) {
                     // Each cell starts clear and rows 28–31 start blocked; each layer's rules
                     // then decide, and where a later rule also matches, the last one to match
                     // wins.
                     boolean clear = true;
                     if (y > 27) {
                        clear = false;
                     }

                     // Layer 0 blocks the listed margins and line segments and leaves the rest
                     // clear: (14, 25) is blocked, while (10, 12) matches no rule and stays clear.
                     if (layer == 0) {
                        if (x < 6 || y < 8 || x > 26 && y < 21 || x == 14 && y == 25 || x == 18 && y == 25 || x == 9 && y >= 8 && y <= 11 || y == 11 && x >= 9 && x <= 26 || x == 17 && y >= 11 && y <= 15 || y == 18 && x >= 9 && x <= 19 || x == 19 && y >= 18 && y <= 27 || y == 20 && x >= 19 && x <= 23 || x == 23 && y >= 20 && y <= 24 || y == 24 && x >= 23 && x <= 27 || x == 27 && y >= 20 && y <= 24) {
                           clear = false;
                        }
                     } else if (layer == 1) {
                        // Layer 1 blocks its regions, then two single cells, then re-clears four
                        // cells on row 22. For (10, 22) the region x 10–19, y 15–27 blocks it and
                        // the row-22 rule clears it again.
                        if (y < 3 || x >= 1 && x <= 5 && y <= 19 || x >= 6 && x <= 9 && y >= 12 && y <= 19 || x >= 10 && x <= 19 && y >= 15 && y <= 27 || x >= 20 && x <= 30 && y >= 24 && y <= 27 || x == 9 && y >= 3 && y <= 14 || x == 13 && y >= 6 && y <= 14 || x == 17 && y >= 11 && y <= 14 || x == 19 && y >= 6 && y <= 11 || x == 22 && y >= 3 && y <= 16 || x == 27 && y >= 6 && y <= 11 || x == 7 && y >= 22 && y <= 27 || x == 23 && y >= 20 && y <= 23 || x == 27 && y >= 16 && y <= 23 || y == 6 && x >= 13 && x <= 19 || y == 6 && x >= 24 && x <= 27 || y == 11 && x >= 13 && x <= 30 || y == 16 && x >= 22 && x <= 28 || y == 20 && x >= 20 && x <= 23 || y == 22 && x >= 3 && x <= 7) {
                           clear = false;
                        }

                        // No later rule on layers 1 or 2 matches (7, 9) or (16, 9), so both end
                        // blocked there.
                        if (x == 7 && y == 9 || x == 16 && y == 9) {
                           clear = false;
                        }

                        if (y == 22 && (x == 10 || x == 11 || x == 18 || x == 19)) {
                           clear = true;
                        }
                     } else if (layer == 2) {
                        // Layer 2 blocks rows above 27 and below 3 plus the listed regions, then
                        // re-clears pairs of cells. For (9, 4) the region x 9–15, y up to 5 blocks
                        // it and the row-4 rule clears it again.
                        if (y < 3 || y > 27 || x >= 1 && x <= 5 && y >= 18 && y <= 23 || x >= 6 && x <= 23 && y >= 11 && y <= 23 || x >= 9 && x <= 15 && y <= 5 || x >= 9 && x <= 13 && y >= 6 && y <= 10 || x >= 18 && x <= 23 && y <= 5 || x >= 20 && x <= 23 && y >= 6 && y <= 10 || x >= 24 && x <= 30 && y >= 15 && y <= 23 || x >= 8 && x <= 22 && y >= 24 && y <= 27 || x == 3 && y >= 3 && y <= 11 || x == 25 && y >= 7 && y <= 14 || x == 27 && y >= 7 && y <= 14 || x == 24 && y >= 24 && y <= 27 || y == 7 && x >= 6 && x <= 8 || y == 11 && x >= 1 && x <= 3 || y == 7 && x >= 24 && x <= 30 && x != 26) {
                           clear = false;
                        }

                        if (x == 7 && y == 9 || x == 16 && y == 9) {
                           clear = false;
                        }

                        if (y == 4 && (x >= 9 && x <= 10 || x >= 14 && x <= 15) || y == 4 && (x >= 18 && x <= 19 || x >= 22 && x <= 23) || y == 12 && (x >= 6 && x <= 7 || x >= 22 && x <= 23) || y == 26 && (x >= 8 && x <= 9 || x >= 21 && x <= 22) || x == 2 && (y >= 18 && y <= 19 || y >= 22 && y <= 23) || x == 26 && (y >= 15 && y <= 16 || y >= 22 && y <= 23) || x == 29 && (y >= 15 && y <= 16 || y >= 22 && y <= 23)) {
                           clear = true;
                        }
                     } else if (layer == 3) {
                        // Layer 3 is the reverse: every cell is blocked unless it falls in one of
                        // the listed rectangles or pairs, so (16, 4) is clear and (0, 0) blocked.
                        clear = false;
                        if (x >= 15 && x <= 17 && y >= 3 && y <= 5 || x >= 14 && x <= 18 && y >= 6 && y <= 10 || x >= 1 && x <= 8 && y >= 8 && y <= 10 || x >= 28 && x <= 30 && y >= 3 && y <= 5 || x >= 1 && x <= 3 && y >= 25 && y <= 27 || x >= 28 && x <= 30 && y >= 25 && y <= 27 || x == 2 && (y >= 11 && y <= 12 || y >= 23 && y <= 24) || x == 29 && (y >= 6 && y <= 7 || y >= 23 && y <= 24) || y == 4 && (x >= 18 && x <= 19 || x >= 26 && x <= 27) || y == 26 && (x >= 4 && x <= 5 || x >= 26 && x <= 27)) {
                           clear = true;
                        }
                     }

                     // Attribute 0 marks a clear cell and 128 a blocked one; the assignment also
                     // binds layerData for the tile write that follows.
                     short[][][] layerData;
                     (layerData = this.tileData[layer])[1][x][y] = (short)(clear ? 0 : 128);
                     // Every tile is zeroed except layer 0 at (16, 27), which keeps the tile
                     // decoded from the buffer.
                     if (layer != 0 || x != 16 || y != 27) {
                        layerData[0][x][y] = 0;
                     }
                  }
               }
            }

            return;
         // Clears the tile at (10, 13) on every layer tileData has and leaves the attributes as
         // they are.
         case 274:
            short[][][][] layers = this.tileData;

            for(int layer = 0; layer < layers.length; ++layer) {
               layers[layer][0][10][13] = 0;
            }

            return;
         // Sets one probabilityMap cell to 0; this runs after the layer loop, so it does not
         // change which layer won any tile.
         case 333:
            this.probabilityMap.setCell(2, 2, 0.0F);
            return;
         default:
      }
   }
}
