/*
 * Short data source backed by a native BufferUtils byte buffer with a ShortBuffer view over it.
 * fill copies data in and limits both buffers to the written count, and dispose frees the native
 * memory. A count of zero still allocates one short but reports 0 for both handle and size.
 */
package app.ui;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class ShortIndexBuffer implements ShortDataSource {

   public final ShortBuffer shortView;
   
   public final ByteBuffer byteBuffer;

   public final boolean isEmpty;

   public ShortIndexBuffer(final int k) {
      ByteBuffer bb;
      // For k = 0 the buffer gets 2 bytes, since a zero-size allocation is avoided.
      this.isEmpty = (k == 0);
      int size = k;
      if(this.isEmpty) {
         size = 1;
      }
      bb = BufferUtils.newUnsafeByteBuffer(size * 2);
      this.shortView = (this.byteBuffer = bb).asShortBuffer();
      
      // Flipping fresh buffers sets their limits to 0, so they read as empty until fill is called.
      this.shortView.flip();
      this.byteBuffer.flip();
   }

   @Override
   public final int getHandle() {
      if (this.isEmpty) {
         return 0;
      }
      // The handle is the element count from the last fill, because fill sets the view's limit to
      // that count.
      return this.shortView.limit();
   }

   @Override
   public final int getSize() {
      if (this.isEmpty) {
         return 0;
      }
      return this.shortView.capacity();
   }

   @Override
   public final void fill(final int elementCount, final short[] data) {
      this.shortView.clear();
      this.shortView.put(data, 0, elementCount);
      this.shortView.flip();
      this.byteBuffer.position(0);
      // The byte limit is the short count doubled, so 6 shorts give a limit of 12.
      this.byteBuffer.limit(elementCount << 1);
   }

   @Override
   public final ShortBuffer asShortBuffer(final boolean modifyingPosition) {
      return this.shortView;
   }

   @Override
   public final void bind() {}

   @Override
   public final void release() {}

   @Override
   public final void dispose() {
      BufferUtils.disposeUnsafeByteBuffer(this.byteBuffer);
   }
}
