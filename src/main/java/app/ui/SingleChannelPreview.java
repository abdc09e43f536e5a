package app.ui;

import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * A strip that shows one channel of a ColorSelector over its whole range (0 to getRange), left
 * to right, with the other channels at the selector's values; a press picks the channel's value.
 * The code doesn't give the class: it is ColorAreaPreview's one-channel form, as ColorSelector
 * builds one for a channel left without a partner.
 */
public final class SingleChannelPreview extends CursorWidget {
   public final int channel;
   public final ColorSelector owner;
   public Bitmap textureData;
   public IntBuffer intBuffer;

   public SingleChannelPreview(int channel, ColorSelector owner) {
      this.channel = channel;
      this.owner = owner;
      for (int i = 0; i < owner.getComponentCount(); ++i) {
         if (i != channel) {
            owner.hslComponents[i].addListener(this);
         }
      }
   }

   @Override
   public final String getWidgetType() {
      return "colorarea1d";
   }

   @Override
   public final void paint(Event root) {
      super.paint(root);
      if (this.cursorSkin != null) {
         float range = this.owner.model.getRange(this.channel);
         int cursorX = (int)(this.owner.hsl[this.channel] * (float)(this.getColumns() - 1) / range + 0.5F);
         this.cursorSkin.draw(root.canvas, this.animState, this.getInnerX() + cursorX, this.getInnerY(), 1, this.getRows());
      }
   }

   @Override
   public final void initVisuals(Event root) {
      this.hoverEffect = ((RenderContext)root.canvas).createSprite(64);
      this.textureData = (Bitmap)this.hoverEffect.region.texture.getTextureData().consumePixmap();
      this.intBuffer = this.textureData.getPixels().order(ByteOrder.BIG_ENDIAN).asIntBuffer();
   }

   @Override
   public final void refreshVisuals() {
      float[] values = this.owner.hsl.clone();
      ColorModel model = this.owner.model;
      float step = model.getRange(this.channel) / 63.0F;
      for (int column = 0; column < 64; ++column) {
         values[this.channel] = step * column;
         int pixel = model.toRgb(values) << 8 | 255;
         for (int row = 0; row < 64; ++row) {
            this.intBuffer.put(row * 64 + column, pixel);
         }
      }
      this.hoverEffect.region.texture.load(this.hoverEffect.region.texture.getTextureData());
      this.initialized = false;
   }

   @Override
   public final void dispose(Canvas canvas) {
      this.hoverEffect.region.texture.dispose();
      this.textureData.dispose();
   }

   @Override
   public final void onPress(int x, int y) {
      int columns = this.getColumns();
      x = Math.max(0, Math.min(columns, x));
      this.owner.hslComponents[this.channel].setValue(this.owner.model.getRange(this.channel) * (float)x / (float)columns);
   }
}
