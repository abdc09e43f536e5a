/*
 * Renders a table entity whose npcId packs a tile index, a state and an effect level.
 * renderVariant draws a flat texture through the sprite batch, and renderHeldItem places a scaled
 * 3D sprite that faces handPos. Both first apply an effect keyed by the entity's cache key, then
 * draw the frame findFrame picks. findFrame maps the state to a frame, animates some frames over
 * time, and takes the texture from the level's color set, from the ROM frame table, or from a
 * registry fallback.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class SpriteRenderer3 extends ActorSpriteRenderer {
   public SpriteRenderer3(ExtendedTableEntry entry) {
      super(entry);
   }

   @Override
   public final boolean renderVariant(FlippedSpriteBatch batch, int pass, boolean flag) {
      // Bits 0–6 hold the tile index, bits 8–11 the state and bits 12–14 the effect level, e.g.
      // 0x3205 gives tile 5, state 2 and level 3.
      short encoded = ((ExtendedTableEntry)this.entity).npcId;
      byte tileIndex = (byte)(encoded & 127);
      int effectLevel = encoded >> 12 & 7;
      short effectId = (short)(tileIndex + 5149);
      int state = encoded >> 8 & 15;
      if(state > 5) {
         effectId = 0;
      }

      // Tile 65 gives 5149 + 65 = 5214, which is replaced here.
      if(effectId == 5214) {
         effectId = 1446;
      }

      CachedTexture texture = this.findFrame(state, tileIndex);
      // When no frame is found nothing is drawn, but true is still returned.
      if(texture == null) {
         return true;
      }

      // The texture is centred on a 16-pixel cell and raised by half its height in whole 16-pixel
      // tiles, rounded down; a 32x48 texture shifts x left by 8 and gives y = pos + 2 - 16.
      int x = (int)this.renderPos.x - (texture.getTexture().getWidth() - 16) / 2;
      int y = (int)this.renderPos.y + 2 - (int)(Math.floor(texture.getTexture().getHeight() / 16 * 0.5D) * 16.0D);
      EffectState effects = GameGlobals.effectState;
      CacheKey2 key = ((ExtendedTableEntry)this.entity).cacheKey;
      // States 5 and above pass effect level -1.
      if(state > 4) {
         effectLevel = -1;
      }

      effects.applyEffect(effectLevel, key, effectId);
      batch.draw(texture.getTexture(), x, y);
      return true;
   }

   @Override
   public final boolean renderHeldItem(CameraRig particles, Renderer renderer, Transform transform, int pass, boolean flag) {
      short encoded = ((ExtendedTableEntry)this.entity).npcId;
      byte tileIndex = (byte)(encoded & 127);
      int effectLevel = encoded >> 12 & 7;
      short effectId = (short)(tileIndex + 5149);
      int state = encoded >> 8 & 15;
      if(state > 5) {
         effectId = 0;
      }

      if(effectId == 5214) {
         effectId = 1446;
      }

      CachedTexture texture = this.findFrame(state, tileIndex);
      if(texture == null) {
         return true;
      }

      EffectState effects = GameGlobals.effectState;
      CacheKey2 key = ((ExtendedTableEntry)this.entity).cacheKey;
      if(state > 4) {
         effectLevel = -1;
      }

      effects.applyEffect(effectLevel, key, effectId);
      Actor current = this.sprite;
      // An existing sprite with matching width and height is reused and only its region changes;
      // otherwise a new Actor is built.
      if(current != null && current.width == texture.width && current.height == texture.height) {
         current.texture.setRegion(new TextureRegion(texture.getTexture()));
      } else {
         this.sprite = new Actor(texture.width, texture.height, new TextureRegion(texture.getTexture()), false);
      }

      this.sprite.setScale(0.011F);
      this.sprite.setBlending(BlendMode.enabled);
      this.sprite.setPosition(this.renderPos);
      // Textures 16 pixels high move forward 0.05 in z and down 0.15 in y; all others move down
      // 0.1 only.
      if(texture.height == 16) {
         Vector3 position = this.sprite.position;
         position.z = (float)(position.z + 0.05D);
         position.y = (float)(position.y - 0.15D);
      } else {
         Vector3 position = this.sprite.position;
         position.y = (float)(position.y - 0.1D);
      }

      this.sprite.lookAt(this.handPos, RenderSpace.DEFAULT);
      renderer.render(this.sprite, transform);
      return true;
   }

   @Override
   public final Entity2 getEntity() {
      return (ExtendedTableEntry)this.entity;
   }

   public final CachedTexture findFrame(int state, byte tileIndex) {
      int frame = 0;
      // State 0 or 1 maps to frame 0, 2 to 1, 3 to 3, 4 to 5, 5 to 7, 6 to 9, 7 to 10, and any
      // other state to 0; frames 1, 3, 5 and 7 step to the next frame on alternate periods.
      switch(state) {
      case 0:
      case 1:
         frame = 0;
         break;
      case 2:
         frame = 1;
         break;
      case 3:
         frame = 3;
         break;
      case 4:
         frame = 5;
         break;
      case 5:
         frame = 7;
         break;
      case 6:
         frame = 9;
         break;
      case 7:
         frame = 10;
         break;
      default:
         break;
      }

      // animated frames alternate every 1.2 seconds, offset per template
      if(frame > 0 && frame < 9) {
         ExtendedTableEntry entry = (ExtendedTableEntry)this.entity;
         // Frames 1-8 alternate with the next frame every 1.2 seconds, shifted by 0.3 seconds per
         // unit of the tree's map position.
         if((System.nanoTime() - entry.template.x * 300000000 - entry.template.y * 300000000) / 1200000000L % 2L == 1L) {
            ++frame;
         }
      }

      CachedTexture texture = null;
      // Frames 0, 9 and 10, and tile 65, skip both tile sets and go to the registry fallback.
      if(frame != 9 && frame != 10 && frame != 0 && tileIndex != 65) {
         SettingFlags level = GameGlobals.currentLevel;
         SettingFlags.BerryFrames colorSet = level.colorSet;
         if(colorSet != null) {
            if(tileIndex < 0) {
               tileIndex = 0;
            }

            // Frames 1 and 2 come from row 64 at column frame - 1; frames 3 to 8 use columns 0 to
            // 5.
            if(frame < 3) {
               texture = colorSet.tiles[64][frame - 1];
            } else {
               int column = frame - 3;
               if(column >= 6) {
                  column = 0;
               }

               byte row;
               // A tile index beyond the table wraps modulo its length, e.g. 70 with 64 rows picks
               // row 6.
               if(tileIndex >= 0 && tileIndex < colorSet.tiles.length) {
                  row = tileIndex;
               } else {
                  row = (byte)((tileIndex & 0xff) % colorSet.tiles.length);
               }

               texture = colorSet.tiles[row][column];
            }
         } else if(level.primaryRom != null) {
            // For the ROM table, tile indexes from 53 up move down by 17, so tile 60 reads row 43.
            if(tileIndex >= 53) {
               tileIndex -= 17;
            }

            FrameLoader loader = FrameLoader.INSTANCE;
            int column;
            if(9 <= frame) {
               column = 0;
            } else {
               column = frame;
            }

            byte row;
            if(tileIndex >= 0 && tileIndex < loader.frames.length) {
               row = tileIndex;
            } else {
               row = (byte)((tileIndex & 0xff) % loader.frames.length);
            }

            texture = loader.frames[row][column];
         }
      }

      // When no tile set gives a frame, the registry entry is 1063 for tile 65 and 1062 for any
      // other tile, indexed by the frame number.
      if(texture == null) {
         TileMapRegistry registry;
         byte kind;
         int id;
         if(tileIndex == 65) {
            registry = TileMapRegistry.INSTANCE;
            kind = 10;
            id = 1063;
         } else {
            registry = TileMapRegistry.INSTANCE;
            kind = 10;
            id = 1062;
         }

         texture = registry.findFrame(kind, id, false).getFrame(frame);
      }

      return texture;
   }
}
