/*
 * Builds one texture per render-state node of a BitmapFontLoader, keyed by the node's label, and
 * serves them by name. load walks every node and asks loadRegion for a bitmap. Nodes without a
 * texture name get a shared solid black or white image. Other nodes are decoded from the stage's
 * texture and palette tables, optionally recolored through PaletteRules and enlarged with oriented
 * copies. The solid images and EMPTY_TEXTURE are created once in the static block and are never
 * disposed here. flags and counter must be set before load runs, because loadRegion reads both.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

public class BitmapTextureLoader extends TextureAtlasBase {
   /**
    * Picks the solid image for nodes without a texture name and is passed to PaletteRules; the
    * value 4 selects white.
    */
   public byte flags;
   public static final GridActor4x4 WHITE_TEXTURE;
   /**
    * Returned by loadTexture for any name without a texture.
    */
   public static final PersistentTexture EMPTY_TEXTURE;
   public static final GridActor4x4 BLACK_PIXMAP;

   static {
      Bitmap.Format f = Bitmap.Format.RGBA8888;
      GridActor4x4 image = BLACK_PIXMAP = new GridActor4x4(f);
      image.fill(Color.BLACK);
      image.setBlending(image.getBlending());
      // EMPTY_TEXTURE wraps the black image, so a name without a texture renders black.
      EMPTY_TEXTURE = new PersistentTexture(image);
      GridActor4x4 image2 = WHITE_TEXTURE = new GridActor4x4(f);
      image2.fill(Color.WHITE);
      image2.setBlending(image2.getBlending());
      new PersistentTexture(image2);
   }

   public BitmapTextureLoader(byte flags, BitmapFontLoader assets, TextureLoader3 stage) {
      this.flags = flags;
      // flags is assigned before load because loadRegion reads it.
      this.load(assets, stage);
   }

   public BitmapTextureLoader(byte flags, BitmapFontLoader assets, TextureLoader3 stage, int flag) {
      this.flags = flags;
      // counter feeds the palette rule and the texture 50 substitution, so it must also be set
      // before load.
      this.counter = flag;
      this.load(assets, stage);
   }

   public BitmapTextureLoader() {
      // Does not call load, so no node textures are built here.
      super(0);
   }

   /**
    * Returns the bitmap for node i, or null when nothing should be uploaded: the label already has
    * a texture or is null, either name is missing from the stage indexes, the menu registry is
    * non-empty, or decoding gives null.
    */
   public Bitmap loadRegion(BitmapFontLoader assets, TextureLoader3 stage, int i) {
      RenderStateChunk node = (RenderStateChunk)assets.nodes.get(i);
      if (this.textures.containsKey(node.label)) {
         return null;
      }

      if (node.label != null) {
         Bitmap image;
         String textureName;
         if ((textureName = node.textureName) == null) {
            // flags 4 gives white and any other value gives black, except that flags -1 on the
            // tt_tabletop asset set also gives white.
            byte flags = this.flags;
            image = flags == 4 ? WHITE_TEXTURE : BLACK_PIXMAP;
            if (flags == -1 && "tt_tabletop".equals(assets.label)) {
               return WHITE_TEXTURE;
            }

            return image;
         }

         String shaderName = node.shaderName;
         Integer tex = (Integer)stage.textureIndex.get(textureName);
         Integer pal = (Integer)stage.paletteIndex.get(shaderName);
         if (tex != null && pal != null) {
            if (this.counter == 6 && tex == 51 && pal == 48 && Clock3.INSTANCE.getMonthIndex() != 3) {
               tex = 50;
            }

            TextureData data = (TextureData)stage.textureList.entries.get((int)tex);
            ColorReader palette = (ColorReader)stage.paletteList.entries.get((int)pal);
            // priority and index are copied before the menu check below, so they change even when
            // that check returns null.
            node.priority = data.bitsPerPixel();
            node.index = data.colorKey;
            ComponentSet2 arena;
            if ((arena = GameGlobals.menuState) != null && !arena.registry.isEmpty()) {
               return null;
            }

            Clock3 gm;
            // When PaletteRules matches, the texture is decoded with the indices from
            // computeIndices instead of the stage's usual texture and palette pairing.
            if (PaletteRules.matches(this.flags, (gm = Clock3.INSTANCE).getMonthIndex(), this.counter, palette.slot)) {
               int[] indices = PaletteRules.computeIndices(this.flags, stage, gm.getMonthIndex(), this.counter, tex, palette.slot);
               image = TextureLoader3.decodeTexture((TextureData)stage.textureList.entries.get((int)tex), indices);
            } else {
               image = stage.loadTexture(tex, pal);
            }

            if (image != null) {
               // Bit 18 doubles the width and bit 19 doubles the height, so each factor is 1 or 2.
               // For example, a 32x16 image with only bit 18 set becomes 64x16.
               int md = (int)((node.modeBits >> 18 & 1L) + 1L);
               int mh = (int)((node.modeBits >> 19 & 1L) + 1L);
               if (md != 1 || mh != 1) {
                  Bitmap t = new Bitmap(image.pixmap.getWidth() * md, image.pixmap.getHeight() * mh, image.getFormat());
                  t.setBlend(BlendMode.None);
                  t.draw(image, 0, 0);
                  boolean tunneling = false;
                  boolean tabletop = false;
                  // Bit 16 together with bit 18 places a copy from orientInto at x equal to the
                  // source width, filling the added right half.
                  if ((node.modeBits >> 16 & 1L) == 1L && (node.modeBits >> 18 & 1L) == 1L) {
                     TileImageTools.orientInto(image, t, image.pixmap.getWidth(), 0, true, false);
                     tunneling = true;
                  }

                  if ((node.modeBits >> 17 & 1L) == 1L && (node.modeBits >> 19 & 1L) == 1L) {
                     TileImageTools.orientInto(image, t, 0, image.pixmap.getHeight(), false, true);
                     tabletop = true;
                  }

                  // When both halves were filled, the remaining corner gets a copy with both
                  // orientation flags set.
                  if (tunneling && tabletop) {
                     TileImageTools.orientInto(image, t, image.pixmap.getWidth(), image.pixmap.getHeight(), true, true);
                  }

                  // Only the enlarged bitmap is returned, so the source is released. It is never a
                  // shared solid image at this point, because that path returned earlier.
                  image.dispose();
                  image = t;
               }

               // In debug mode the label's texture and palette indices are recorded, and every
               // label is grouped under its palette slot.
               if (DebugFlags.isEnabled()) {
                  this.indexByName.put(node.label, tex);
                  this.cache.put(node.label, pal);
                  if (!this.buffers.containsKey(palette.slot)) {
                     this.buffers.put(palette.slot, new Bag());
                  }

                  ((Bag)this.buffers.get(palette.slot)).add(node.label);
               }

               return image;
            }
         }
      }

      return null;
   }

   @Override
   public final void load(BitmapFontLoader assets, TextureLoader3 stage) {
      // The stage is kept only in debug mode.
      if (DebugFlags.isEnabled()) {
         this.stage = stage;
      }

      // Each new image is uploaded with nearest filtering and repeat wrapping, then disposed unless it
      // is a shared solid image. A texture replaced under the same label is disposed as well.
      for(int i = 0; i < assets.nodes.size; ++i) {
         Bitmap image;
         if ((image = this.loadRegion(assets, stage, i)) != null) {
            RenderStateChunk node = (RenderStateChunk)assets.nodes.get(i);
            Texture key = new Texture(new PixmapTextureData(image, null, false, false, false));
            key.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
            key.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
            if (image != WHITE_TEXTURE && image != BLACK_PIXMAP) {
               image.dispose();
            }
            Texture previous;
            if ((previous = (Texture)this.textures.put(node.label, key)) != null) {
               previous.dispose();
            }
         }
      }

   }

   @Override
   public final Texture loadTexture(String name) {
      // A name that is unknown, or mapped to null, gives the shared black EMPTY_TEXTURE rather
      // than null.
      return this.textures.get(name) != null ? (Texture)this.textures.get(name) : EMPTY_TEXTURE;
   }
}
