package app.ui;

/**
 * Base for frame sources; subclasses supply frames, visibility and a type byte.
 */
public abstract class SpriteSheet {
   public byte baseOrder = 0;
   public byte minLevel = 1;
   public byte maxLevel = 1;
   public boolean dirty = false;
   /** Non-zero: an NPC drawn with this sheet blocks the player's step (GameClient); the code doesn't give who sets it. */
   public byte blocking = 0;
   /** Set once every frame is in (TileMapRegistry.buildSprite); a locked sheet takes no more and isn't built again. */
   public boolean locked;

   public abstract CachedTexture getFrame(int index);

   public abstract boolean isVisible(int index);

   public abstract CachedTexture[] getFrames();

   public abstract byte getType();

   /**
    * ActorSpriteRenderer's (getDrawMode) and ItemActor's (frameCount) names for getType: both draw
    * a sheet plainly unless it is the -1 kind.
    */
   public final byte getDrawMode() {
      return getType();
   }

   public final byte frameCount() {
      return getType();
   }
}
