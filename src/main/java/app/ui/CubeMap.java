/*
 * Holds the six faces of a cube texture in a fixed order and uploads them to the GL cube map
 * targets. Every constructor funnels into the six-face one: sources are loaded, bitmaps and
 * texture data are wrapped, or blank bitmaps are made from three dimensions. start requires all
 * six faces to be filled, then calls reset on each face that is not alive. reset uploads each face
 * in turn, first converting the bitmap when its format differs from the one the face asks for.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public final class CubeMap implements Steppable {
    /**
     * Index i goes to GL target POSITIVE_X + i, so the order of the constructor arguments decides
     * which side each face lands on.
     */
    public final Combatant[] faces;

    public CubeMap() {
        // All six faces start null, and start throws until each array slot has been filled.
        this((Combatant)null, (Combatant)null, (Combatant)null, (Combatant)null, (Combatant)null, (Combatant)null);
    }

    public CubeMap(RomSource source1, RomSource source2, RomSource source3, RomSource source4, RomSource source5, RomSource source6) {
        this(TextureLoader4.loadTexture(source1, false), TextureLoader4.loadTexture(source2, false), TextureLoader4.loadTexture(source3, false), TextureLoader4.loadTexture(source4, false), TextureLoader4.loadTexture(source5, false), TextureLoader4.loadTexture(source6, false));
    }

    public CubeMap(RomSource source1, RomSource source2, RomSource source3, RomSource source4, RomSource source5, RomSource source6, boolean flag) {
        this(TextureLoader4.loadTexture(source1, flag), TextureLoader4.loadTexture(source2, flag), TextureLoader4.loadTexture(source3, flag), TextureLoader4.loadTexture(source4, flag), TextureLoader4.loadTexture(source5, flag), TextureLoader4.loadTexture(source6, flag));
    }

    public CubeMap(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4, Bitmap bitmap5, Bitmap bitmap6) {
        this(bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, false);
    }

    public CubeMap(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3, Bitmap bitmap4, Bitmap bitmap5, Bitmap bitmap6, boolean flag) {
        this(wrap(bitmap1, flag), wrap(bitmap2, flag), wrap(bitmap3, flag), wrap(bitmap4, flag), wrap(bitmap5, flag), wrap(bitmap6, flag));
    }

    /** The faces TextureLoader4 loads from files, each as a Combatant; a null face stays null. */
    public CubeMap(TextureData data1, TextureData data2, TextureData data3, TextureData data4, TextureData data5, TextureData data6) {
        this(TextureDataFace.of(data1), TextureDataFace.of(data2), TextureDataFace.of(data3), TextureDataFace.of(data4), TextureDataFace.of(data5), TextureDataFace.of(data6));
    }

    private static BitmapFaceData wrap(Bitmap bitmap, boolean flag) {
        // A null bitmap gives a null face, so a partial set still builds but is rejected by start.
        return bitmap == null ? null : new BitmapFaceData(bitmap, null, flag, false);
    }

    public CubeMap(int width, int height, int depth, Bitmap.Format format) {
        // Faces 1 and 2 are depth by height, 3 and 4 are width by depth, and 5 and 6 are width by
        // height; for example width 4, height 8 and depth 2 give two 2x8, two 4x2 and two 4x8
        // bitmaps.
        this(new BitmapFaceData(new Bitmap(depth, height, format), null, false, true), new BitmapFaceData(new Bitmap(depth, height, format), null, false, true), new BitmapFaceData(new Bitmap(width, depth, format), null, false, true), new BitmapFaceData(new Bitmap(width, depth, format), null, false, true), new BitmapFaceData(new Bitmap(width, height, format), null, false, true), new BitmapFaceData(new Bitmap(width, height, format), null, false, true));
    }

    public CubeMap(Combatant face1, Combatant face2, Combatant face3, Combatant face4, Combatant face5, Combatant face6) {
        this.faces = new Combatant[6];
        this.faces[0] = face1;
        this.faces[1] = face2;
        this.faces[2] = face3;
        this.faces[3] = face4;
        this.faces[4] = face5;
        this.faces[5] = face6;
    }

    @Override
    public final boolean isDone() {
        Combatant[] faces;
        // True only when every face reports isDead; there is no null check here, so every slot
        // must be filled.
        int count = (faces = this.faces).length;

        for(int i = 0; i < count; ++i) {
            if (!faces[i].isDead()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void start() {
        Combatant[] faces;
        // All six are checked before any is touched, so an incomplete cube map fails before any
        // face is reset.
        for(int i = 0; i < (faces = this.faces).length; ++i) {
            if (faces[i] == null) {
                throw new NestedIterationException("You need to complete your cubemap data before using it");
            }
        }

        for(int i = 0; i < (faces = this.faces).length; ++i) {
            // Only faces whose isAlive is false are reset.
            if (!faces[i].isAlive()) {
                this.faces[i].reset();
            }
        }

    }

    @Override
    public final void reset() {
        for(int i = 0; i < this.faces.length; ++i) {
            // 34069 is GL_TEXTURE_CUBE_MAP_POSITIVE_X; the six face targets follow it
            if (this.faces[i].getType() == ImageSourceType.Custom) {
                // Custom faces are handed their target number instead of having pixels uploaded
                // here.
                this.faces[i].setFrame(i + 34069);
            } else {
                Bitmap bitmap = this.faces[i].getState();
                // Starts from the face's own canAct answer; a converted copy is always owned here,
                // so the branch below forces it true.
                boolean disposeAfter = this.faces[i].canAct();
                if (this.faces[i].getPosition() != bitmap.getFormat()) {
                    Gdx2DPixmap source = bitmap.pixmap;
                    Bitmap converted;
                    (converted = new Bitmap(source.getWidth(), source.getHeight(), this.faces[i].getPosition())).setBlend(BlendMode.None);
                    Gdx2DPixmap sourcePixmap = bitmap.pixmap;
                    converted.pixmap.drawPixmap(sourcePixmap, 0, 0, 0, 0, sourcePixmap.getWidth(), sourcePixmap.getHeight());
                    // The original is freed right away only when canAct allows it, since the copy
                    // replaces it for the upload.
                    if (this.faces[i].canAct()) {
                        bitmap.dispose();
                    }
                    disposeAfter = true;
                    bitmap = converted;
                }

                // An unpack alignment of 1 lets GL read rows whose byte length is not a multiple
                // of four without assuming row padding.
                ServiceRegistry.textureCache.glPixelStorei(GL20.GL_UNPACK_ALIGNMENT, 1);
                // Mip level 0 and border 0; the size and formats come from the bitmap after any
                // conversion.
                ServiceRegistry.textureCache.glTexImage2D(i + GL20.GL_TEXTURE_CUBE_MAP_POSITIVE_X, 0, bitmap.getGLInternalFormat(), bitmap.pixmap.getWidth(), bitmap.pixmap.getHeight(), 0, bitmap.getGLFormat(), bitmap.getGLType(), bitmap.getPixels());
                // Frees either the converted copy or, when canAct allowed it, the face's own
                // bitmap.
                if (disposeAfter) {
                    bitmap.dispose();
                }
            }
        }

    }
}
