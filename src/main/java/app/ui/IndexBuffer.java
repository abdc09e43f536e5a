/*
 * Keeps 16-bit indices in a direct byte buffer, seen through a ShortBuffer view, and mirrors them
 * into an OpenGL element array buffer. fill and asShortBuffer change the data. An upload happens
 * at once when the buffer is bound, or is deferred to the next bind through the dirty flag.
 * dispose deletes the GL buffer and zeroes the handle, so any later bind throws.
 */
package app.ui;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class IndexBuffer implements ShortDataSource {
   /**
    * Starts true, so the first bind uploads whatever the view holds (zero bytes before any fill).
    */
   public boolean dirty = true;
   public boolean bound = false;
   public final ShortBuffer indexView;
   public final ByteBuffer byteBuffer;
   public int bufferHandle;
   public final int usage;

   public IndexBuffer(boolean isStatic, int maxIndices) {
      // Two bytes per index: 100 indices take 200 bytes.
      this.byteBuffer = BufferUtils.newByteBuffer(maxIndices * 2);
      // 35044 = GL_STATIC_DRAW, 35048 = GL_DYNAMIC_DRAW
      this.usage = isStatic ? 35044 : 35048;
      this.indexView = this.byteBuffer.asShortBuffer();
      // Flipping right after allocation sets both limits to 0, so the buffer holds no indices
      // until fill.
      this.indexView.flip();
      this.byteBuffer.flip();
      this.bufferHandle = this.createBuffer();
   }

   public IndexBuffer(int maxIndices) {
      this.byteBuffer = BufferUtils.newByteBuffer(maxIndices * 2);
      this.usage = 35044;
      this.indexView = this.byteBuffer.asShortBuffer();
      this.indexView.flip();
      this.byteBuffer.flip();
      this.bufferHandle = this.createBuffer();
   }

   @Override
   public final int getHandle() {
      // Returns the number of indices held (the view's limit), not bufferHandle.
      return this.indexView.limit();
   }

   @Override
   public final int getSize() {
      return this.indexView.capacity();
   }

   @Override
   public final void fill(int count, short[] indices) {
      this.dirty = true;
      this.indexView.clear();
      // Always copies from the start of the array; a count above capacity overflows the view.
      this.indexView.put(indices, 0, count);
      this.indexView.flip();
      this.byteBuffer.position(0);
      // Six indices give a 12-byte upload.
      this.byteBuffer.limit(count << 1);
      if (this.bound) {
         // 34963 = GL_ELEMENT_ARRAY_BUFFER
         ServiceRegistry.shapeRenderer.glBufferSubData(34963, 0, this.byteBuffer.limit(), this.byteBuffer);
         this.dirty = false;
      }

   }

   @Override
   public final ShortBuffer asShortBuffer(boolean markDirty) {
      // ORed in so that passing false cannot cancel an upload already pending.
      this.dirty |= markDirty;
      return this.indexView;
   }

   @Override
   public final void bind() {
      if (this.bufferHandle == 0) {
         throw new NestedIterationException("IndexBufferObject cannot be used after it has been disposed.");
      } else {
         ServiceRegistry.shapeRenderer.glBindBuffer(34963, this.bufferHandle);
         if (this.dirty) {
            // Writes made through the view do not move the byte buffer's limit, so it is set again
            // from the index count.
            this.byteBuffer.limit(this.indexView.limit() * 2);
            ServiceRegistry.shapeRenderer.glBufferSubData(34963, 0, this.byteBuffer.limit(), this.byteBuffer);
            this.dirty = false;
         }

         this.bound = true;
      }
   }

   @Override
   public final void release() {
      ServiceRegistry.shapeRenderer.glBindBuffer(34963, 0);
      // Once unbound, fill only marks the data dirty.
      this.bound = false;
   }

   @Override
   public final void dispose() {
      GlBinding gl;
      (gl = ServiceRegistry.shapeRenderer).glBindBuffer(34963, 0);
      gl.glDeleteBuffer(this.bufferHandle);
      // The zero handle is what bind checks to refuse use after dispose.
      this.bufferHandle = 0;
   }

   public final int createBuffer() {
      int handle = ServiceRegistry.shapeRenderer.glGenBuffer();
      ServiceRegistry.shapeRenderer.glBindBuffer(34963, handle);
      // Passing null reserves the full capacity on the GPU without data, so later uploads fit with
      // glBufferSubData.
      ServiceRegistry.shapeRenderer.glBufferData(34963, this.byteBuffer.capacity(), null, this.usage);
      ServiceRegistry.shapeRenderer.glBindBuffer(34963, 0);
      return handle;
   }
}
