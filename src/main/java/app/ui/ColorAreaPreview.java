/*
 * A 2D color picker area: the x and y channels of the owner's color model span the widget, and the
 * other channels are held at the owner's current values. initVisuals sets up a 64-pixel sprite and
 * an int view of its pixels. refreshVisuals repaints the 64 by 64 gradient, paint draws the
 * cursor, and onPress writes both channel values back through the owner's components.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class ColorAreaPreview extends CursorWidget {
   public final ColorSelector owner;
   public final int xChannel;
   public final int yChannel;
   public Bitmap textureData;
   public ByteBuffer byteBuffer;
   public IntBuffer intBuffer;

   public ColorAreaPreview(ColorSelector owner, int xChannel, int yChannel) {
      this.owner = owner;
      this.xChannel = xChannel;
      this.yChannel = yChannel;
      int count = owner.getComponentCount();

      // Only the channels off the two axes are listened to; those are the values refreshVisuals
      // holds fixed across the whole gradient.
      for(int i = 0; i < count; ++i) {
         if(i != this.xChannel && i != this.yChannel) {
            owner.hslComponents[i].addListener(this);
         }
      }

   }

   @Override
   public final String getWidgetType() {
      return "colorarea2d";
   }

   @Override
   public final void paint(Event root) {
      super.paint(root);
      if(this.cursorSkin != null) {
         float xMin = this.owner.model.getMin(this.xChannel);
         float yMin = this.owner.model.getMin(this.yChannel);
         // Each axis runs from the model's minimum up to 0. With min -1, value -0.5 and 64
         // columns, the cursor lands at 0.5 * 63 / 1 + 0.5 = 32.
         int cursorX = (int)((this.owner.hsl[this.xChannel] - xMin) * (float)(this.getColumns() - 1) / (0.0F - xMin) + 0.5F);
         int cursorY = (int)((this.owner.hsl[this.yChannel] - yMin) * (float)(this.getRows() - 1) / (0.0F - yMin) + 0.5F);
         this.cursorSkin.draw(root.canvas, this.animState, this.getInnerX() + cursorX, this.getInnerY() + cursorY, 1, 1);
      }

   }

   @Override
   public final void initVisuals(Event root) {
      this.hoverEffect = ((RenderContext)root.canvas).createSprite(64);
      this.textureData = (Bitmap)this.hoverEffect.region.texture.getTextureData().consumePixmap();
      this.byteBuffer = this.textureData.getPixels();
      // Big-endian order writes the top byte of each int first, so the 255 or-ed into the low byte
      // in refreshVisuals is stored last.
      this.byteBuffer.order(ByteOrder.BIG_ENDIAN);
      this.intBuffer = this.byteBuffer.asIntBuffer();
   }

   @Override
   public final void refreshVisuals() {
      // A copy is swept, so the owner's own values stay untouched while each pixel's channels
      // change.
      float[] values = (float[])this.owner.hsl.clone();
      IntBuffer pixels = this.intBuffer;
      ColorModel model;
      float xStart = (model = this.owner.model).getMin(this.xChannel);
      // Dividing by 63 makes the 64th column land exactly on 0.
      float xStep = (0.0F - xStart) / 63.0F;
      float y = model.getMin(this.yChannel);
      float yStep = (0.0F - y) / 63.0F;
      int index = 0;

      for(int row = 0; row < 64; ++row) {
         values[this.yChannel] = y;
         float x = xStart;

         for(int column = 0; column < 64; ++column) {
            int pixel = index++;
            values[this.xChannel] = x;
            pixels.put(pixel, model.toRgb(values) << 8 | 255);
            x += xStep;
         }

         y += yStep;
      }

      this.hoverEffect.region.texture.load(this.hoverEffect.region.texture.getTextureData());
      this.initialized = false;
   }

   @Override
   public final void dispose(Canvas canvas) {
      // hoverEffect is null until initVisuals runs, so calling dispose before that does nothing.
      if(this.hoverEffect != null) {
         this.hoverEffect.region.texture.dispose();
         this.textureData.dispose();
      }

   }

   @Override
   public final void onPress(int x, int y) {
      float xMin = this.owner.model.getMin(this.xChannel);
      float yMin = this.owner.model.getMin(this.yChannel);
      int columns = this.getColumns();
      int rows = this.getRows();
      // Presses outside the area are clamped to its edges. An x of half the columns maps to half
      // the minimum, for example -0.5 when min is -1.
      x = Math.max(0, Math.min(columns, x));
      y = Math.max(0, Math.min(rows, y));
      float xValue = (0.0F - xMin) * (float)x / (float)columns + xMin;
      float yValue = (0.0F - yMin) * (float)y / (float)rows + yMin;
      this.owner.hslComponents[this.xChannel].setValue(xValue);
      this.owner.hslComponents[this.yChannel].setValue(yValue);
   }
}
