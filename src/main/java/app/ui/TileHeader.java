/*
 * Holds a tile's animation header: one constructor parses a fixed-size record, the others build
 * synthetic headers, and pickFrame maps a step index and direction onto frames. Some kinds follow
 * the caller's index, others step on Clock.clock. frames starts empty and needs at least one
 * texture before pickFrame, since even the fallback reads index 0.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TileHeader {
   public static final TileHeader DEFAULT = new TileHeader();
   public static final CachedTexture[] NO_FRAMES = new CachedTexture[0];
   public static final int[] DEFAULT_CYCLE = new int[]{0, 1, 0, 2};
   public static final int[] PAIR_CYCLE = new int[]{0, 2};
   public static final int[] SIX_CYCLE = new int[]{0, 1, 3, 2, 3, 1};
   public short typeCode;
   public byte facing;
   public byte frameCount;
   public final byte columns;
   public final byte rows;
   public final short stride;
   public byte speed;
   public byte repeat;
   public byte animKind;
   public byte offsetX;
   public byte offsetY;
   public byte offsetZ;
   public CachedTexture[] frames = TileHeader.NO_FRAMES;

   /**
    * Consumes 28 bytes per record, multi-byte fields in the buffer's byte order; the unnamed
    * single bytes are read only to advance the position.
    */
   public TileHeader(ByteBuffer buffer) {
      this.typeCode = buffer.getShort();
      this.facing = buffer.get();
      this.frameCount = buffer.get();
      this.speed = buffer.get();
      buffer.get();
      buffer.get();
      this.repeat = buffer.get();
      buffer.get();
      this.animKind = buffer.get();
      buffer.get();
      this.columns = buffer.get();
      this.rows = buffer.get();
      this.offsetX = buffer.get();
      this.offsetY = buffer.get();
      this.offsetZ = buffer.get();
      this.stride = buffer.getShort();
      // skip the unused trailing bytes of the record
      buffer.position(buffer.position() + 10);
      // This case replaces the parsed offsetZ with -16.
      if(this.facing == 2 && this.stride == 2) {
         this.offsetZ = -16;
      }
   }

   public TileHeader(byte facing, short typeCode, short stride) {
      this.typeCode = typeCode;
      this.stride = stride;
      this.columns = 1;
      this.rows = 1;
      this.facing = facing;
      if(typeCode == 8202) {
         this.animKind = 8;
         this.offsetY = 16;
         this.offsetZ = 0;
         this.speed = 2;
      }
   }

   /**
    * Used by DEFAULT: animKind 8 makes pickFrame always choose frame 0.
    */
   public TileHeader() {
      this.animKind = 8;
      this.stride = 196;
      this.columns = 1;
      this.rows = 1;
   }

   public final CachedTexture pickFrame(int index, byte direction) {
      CachedTexture[] frames = this.frames;
      int frame = 0;
      byte kind;
      switch(kind = this.animKind) {
      case 5:
      case 12:
         if(direction != 0) {
            if(direction != 2) {
               if(direction != 3) {
                  frame = index % 2;
                  break;
               }

               // Direction 3 here gives frame 4 or 6.
               frame = PAIR_CYCLE[index % 2] + 4;
               break;
            }

            frame = index % 2 + 4;
            break;
         }

         frame = index % 2 + 2;
         break;
      case 8:
      case 19:
         break;
      case 13:
      case 14:
         if(direction != 0) {
            if(direction != 2) {
               if(direction != 3) {
                  // The caller's index is replaced by a base frame from direction and kind, so
                  // only the clock alternates it.
                  index = 0;
               } else if(kind != 13) {
                  index = 6;
               } else {
                  index = 4;
               }
            } else {
               index = 4;
            }
         } else {
            index = 2;
         }

         // The clock term adds 0 or 1, switching every 333 clock units; direction 2 gives frame 4
         // or 5.
         frame = index + (int)(Clock.clock / 333L % 2L);
         break;
      case 18:
         if(direction != 2) {
            index = (int)(Clock.clock / 240L % 6L);
            frame = SIX_CYCLE[index];
            break;
         }

         frame = 12;
         break;
      case 21:
         frame = (int)(Clock.clock / 120L % 20L);
         break;
      case 22:
         index = (int)(Clock.clock / 240L % 6L);
         frame = SIX_CYCLE[index];
         break;
      case 29:
         // Frames 7 to 11, one step per 240 clock units.
         frame = (int)(Clock.clock / 240L % 5L) + 7;
         break;
      default:
         // index must be non-negative, since Java's % keeps the sign; for example index 5 with
         // direction 2 gives DEFAULT_CYCLE[1] + 6 = 7.
         if(direction != 0) {
            if(direction != 2) {
               if(direction != 3) {
                  frame = DEFAULT_CYCLE[index % 4];
                  break;
               }

               frame = DEFAULT_CYCLE[index % 4] + 9;
               break;
            }

            frame = DEFAULT_CYCLE[index % 4] + 6;
            break;
         }

         frame = DEFAULT_CYCLE[index % 4] + 3;
      }

      // A frame past the array end falls back to frame 0, for example kind 21 on a header with
      // fewer than 20 frames.
      if(frame >= frames.length) {
         frame = 0;
      }

      return frames[frame];
   }
}
