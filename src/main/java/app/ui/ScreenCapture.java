/*
 * Reads the back buffer with glReadPixels into a direct buffer. It then copies the rows into a
 * byte array in reverse order, since GL returns rows bottom first. The alpha of each pixel is
 * forced to fully opaque before the bytes are copied into a new RGBA8888 bitmap of the same size.
 */
package app.ui;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ScreenCapture {
   public static Bitmap captureScreen() {
      int width = ServiceRegistry.assetLoader.backBufferWidth;
      int height = ServiceRegistry.assetLoader.backBufferHeight;
      ServiceRegistry.textureCache.glPixelStorei(3333, 1);
      // Four bytes per pixel, so an 800x600 buffer needs 1,920,000 bytes, with rows of 3,200
      // bytes.
      int pixelDataSize = width * height * 4;
      ByteBuffer buffer = ByteBuffer.allocateDirect(pixelDataSize);
      buffer.order(ByteOrder.nativeOrder());
      ServiceRegistry.textureCache.glReadPixels(0, 0, width, height, 6408, 5121, buffer);
      byte[] pixelData = new byte[pixelDataSize];
      int lineSize = width * 4;

      // GL rows start at the bottom, so copy them in reverse order
      for (int i = 0; i < height; i++) {
         buffer.position((height - i - 1) * lineSize);
         buffer.get(pixelData, i * lineSize, lineSize);
      }

      for (int i = 0; i < pixelDataSize; i += 4) {
         // -1 as a byte is 0xFF, so every pixel is fully opaque whatever alpha the back buffer
         // held.
         pixelData[i + 3] = -1;
      }

      Bitmap bitmap = new Bitmap(width, height, Bitmap.Format.RGBA8888);
      BufferUtils.copy(pixelData, 0, bitmap.getPixels(), pixelData.length);
      return bitmap;
   }
}
