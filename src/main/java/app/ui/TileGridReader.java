/*
 * Decodes a grid of 8x8, 4-bit-per-pixel tiles from a little-endian buffer into Bitmaps indexed
 * [row][column]. The constructor reads one tagged offset per column, rotates them right by
 * scrollOffset, then decodes rows 32-byte tiles from each column's offset through decodeTile and
 * the frame's palette.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TileGridReader {
  public final int tileSize;
  public final Bitmap[][] tiles;

  public TileGridReader(ByteBuffer data, int dimensionsOffset, TileFrame frame, int columns, int tileSize, int rows, int scrollOffset) {
    this.tiles = new Bitmap[rows][columns];
	this.tileSize = tileSize;
	// Two duplicates keep separate positions, one for the offset table and one for tile data, and
	// leave the caller's buffer position unchanged.
	ByteBuffer dataBuffer = data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
	ByteBuffer bufferClone = data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
	dataBuffer.position(dimensionsOffset);
	byte[] tileRawData = new byte[32];
	int[] rowOffsets = new int[columns];
  
	for(int i = 0; i < columns; ++i) {
      rowOffsets[i] = TagUtil.stripTag(dataBuffer.getInt());
	}
  
	// Rotate the offsets to the right, once per scroll step
	while(scrollOffset > 0) {
	  // With offsets A, B, C and scrollOffset 1 the array becomes C, A, B.
	  int lastOffset = rowOffsets[columns - 1];
  	  	      
	  for(int i = columns - 1; i > 0; --i) {
	    rowOffsets[i] = rowOffsets[i - 1];
	  }
		    
	  rowOffsets[0] = lastOffset;
	  --scrollOffset;
	}
	    
	for(int i = 0; i < columns; ++i) {
	  bufferClone.position(rowOffsets[i]);
			
	  for(int l = 0; l < rows; ++l) {
	    bufferClone.get(tileRawData);
	   	this.tiles[l][i] = decodeTile(tileRawData, frame);
	  }
	}	
  } 
  
  public static Bitmap decodeTile(byte[] rawData, TileFrame frame) {
    Bitmap frameImageCanvas = new Bitmap(8, 8, Bitmap.Format.RGBA8888);
		
    // Convert the raw data to an image
    int x = 0;
	int y = 0;
		
	for(int i = 0; i < rawData.length; ++i) {
	  int value = rawData[i];
	  // Low nibble is the left pixel of the pair, high nibble the right.
	  int color1Index = value & 0xF;  
	  int color2Index = value >> 4 & 0xF;     
	  
	  // Draw to canvas 
	  // Colour index 0 is skipped and leaves the pixel untouched
	  if(color1Index > 0) {
	    frameImageCanvas.pixmap.setPixel(x, y, frame.palette[color1Index]);
	  }
			
	  if(color2Index > 0) {
	    frameImageCanvas.pixmap.setPixel(x + 1, y, frame.palette[color2Index]);
	  }
			
	  int nextX = x + 2;
					
	  // End of an 8 pixel row within the block
	  if(nextX % 8 == 0) {
	    // Each byte draws two pixels, so after byte 3 (x=6, y=0) the walk moves to x=0, y=1; the
	    // 32nd byte ends at x=6, y=7, completing the 8x8 tile.
	    int nextY = y + 1;
	    
	    // End of an 8 row block
	    if(nextY % 8 == 0) {
	      nextY = y - 7;
	    } else {
	      nextX = x - 6;
	    }
	    
	    if(nextX == 8) {
	      y = nextY + 8;
	      x = 0;
	    } else {
	      y = nextY;
	      x = nextX;
	    }
	  } else {
	    x = nextX;
	  }
	}
	    
	return frameImageCanvas;
  }
}
