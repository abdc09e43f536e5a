/*
 * Parses a binary piece-data buffer into header, block, face and bounds arrays. A leading int is
 * checked first, followed by a table of section offsets. Each section's record count is the gap to
 * the next offset divided by a fixed record size. A mismatched leading int is logged and gives
 * four empty arrays. mapCode turns a code into a piece index for type 2 and returns -1 otherwise.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TrackPieceDef {
   public static final Logger2 LOG = LogFactory.getLogger(TrackPieceDef.class);
   public final ByteBuffer buffer;
   public final PieceSide[] headers;
   public final ChunkHeader[] blocks;
   public final FaceRecord[] faces;
   public final PieceParams[] bounds;

   public TrackPieceDef(ByteSource2 source) {
      this.buffer = source.getBuffer();
      // On a mismatch the constructor returns empty arrays instead of throwing, so callers see
      // zero records.
      if (this.buffer.getInt() != 347218) {
         LOG.info("{} Not a valid pointdata file.", source.tag);
         this.headers = new PieceSide[0];
         this.blocks = new ChunkHeader[0];
         this.faces = new FaceRecord[0];
         this.bounds = new PieceParams[0];
      } else {
         // Seven ints follow the check: one skipped, the four section offsets, then two skipped.
         // Reading them moves the position past the table.
         this.buffer.getInt();
         int headerStart = this.buffer.getInt();
         int blockStart = this.buffer.getInt();
         int faceStart = this.buffer.getInt();
         int boundsStart = this.buffer.getInt();
         this.buffer.getInt();
         this.buffer.getInt();
         this.buffer.position(headerStart);
         // Headers are 112 bytes each, so offsets 32 and 256 give (256-32)/112 = 2, with leftover
         // bytes dropped. Offsets must rise in the order header, block, face, bounds, or a
         // negative size throws.
         this.headers = new PieceSide[(blockStart - headerStart) / 112];

         for(int i = 0; i < this.headers.length; ++i) {
            this.headers[i] = new PieceSide(i, this.buffer);
         }

         int blockCount = (faceStart - blockStart) / 72;
         // Block and bounds loops count with a byte, which cannot pass 127, so larger counts throw
         // here.
         if (blockCount > 127) {
            throw new RuntimeException();
         } else {
            this.blocks = new ChunkHeader[blockCount];
            this.buffer.position(blockStart);

            for(byte i = 0; i < this.blocks.length; ++i) {
               this.blocks[i] = new ChunkHeader(i, this.buffer);
            }

            // Faces are 36 bytes each, ending at the bounds offset.
            this.faces = new FaceRecord[(boundsStart - faceStart) / 36];
            this.buffer.position(faceStart);

            for(int i = 0; i < this.faces.length; ++i) {
               this.faces[i] = new FaceRecord(this.buffer);
            }

            // Bounds get one entry per block rather than a count from their own section size.
            this.bounds = new PieceParams[blockCount];
            this.buffer.position(boundsStart);

            for(byte i = 0; i < this.bounds.length; ++i) {
               this.bounds[i] = new PieceParams(this.buffer);
            }

         }
      }
   }

   /** RoadBuilder's form of mapCode: a segment key's piece index for a kind (TrackKind). */
   public static short indexOf(short code, byte type) {
      return mapCode(type, code);
   }

   public static short mapCode(byte type, short code) {
      // Only type 2 has a table; other types and unlisted codes give -1. Codes 241 to 244 all map
      // to 10, so mapCode(2, 243) returns 10.
      if (type == 2) {
         switch (code) {
            case 28:
               return 5;
            case 30:
               return 6;
            case 36:
               return 0;
            case 66:
               return 1;
            case 114:
               return 2;
            case 121:
               return 3;
            case 137:
               return 4;
            case 209:
               return 7;
            case 211:
               return 8;
            case 214:
               return 9;
            case 241:
            case 242:
            case 243:
            case 244:
               return 10;
            case 249:
               return 11;
            case 255:
               return 12;
            case 338:
               return 13;
            case 339:
               return 14;
            case 340:
               return 15;
            case 341:
               return 16;
         }
      }

      return -1;
   }
}
