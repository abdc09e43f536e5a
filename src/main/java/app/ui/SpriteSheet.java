package app.ui;

/**
 * Base for frame sources; subclasses supply frames, visibility and a type byte.
 */
public abstract class SpriteSheet {
   public byte baseOrder = 0;
   public byte minLevel = 1;
   public byte maxLevel = 1;
   public boolean dirty = false;

   public abstract CachedTexture getFrame(int index);

   public abstract boolean isVisible(int index);

   public abstract CachedTexture[] getFrames();

   public abstract byte getType();
}
