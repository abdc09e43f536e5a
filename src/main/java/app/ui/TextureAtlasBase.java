/*
 * Base for texture atlases that look up indices by name and dispose their textures together.
 * findIndex maps a name to its stored index or -1. dispose releases every texture in textures and
 * in the optional sharedTextures bag. Subclasses implement load.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public abstract class TextureAtlasBase implements TextureLoader6, Disposable {
    public final AttributeMap textures;
    public DrawList sharedTextures;
    public final AttributeMap indexByName;
    public final AttributeMap cache;
    public final AttributeMap buffers;
    /**
     * Records which constructor built the atlas: true only for the one taking a capacity.
     */
    public final boolean sized;
    public boolean disposed;
    public int counter;
    public TextureLoader3 stage;

    public TextureAtlasBase() {
        this.textures = new AttributeMap();
        this.sharedTextures = null;
        this.indexByName = new AttributeMap(1);
        this.cache = new AttributeMap(1);
        this.buffers = new AttributeMap(1);
        this.sized = false;
        this.disposed = false;
    }

    public TextureAtlasBase(int capacity) {
        this.textures = new AttributeMap();
        this.sharedTextures = null;
        this.indexByName = new AttributeMap(1);
        this.cache = new AttributeMap(1);
        this.buffers = new AttributeMap(1);
        this.disposed = false;
        this.sized = true;
    }

    public final int findIndex(final String name) {
        final Integer i;
        // A missing name gives -1 instead of unboxing null.
        return ((i = (Integer)this.indexByName.get((Object)name)) == null) ? -1 : i;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        final AttributeValueIterator it = this.textures.values();
        while (it.hasNext()) {
            ((Texture)it.next()).dispose();
        }
        if (this.sharedTextures != null) {
            final BagIterator it2 = this.sharedTextures.iterator();
            while (it2.hasNext()) {
                ((Texture)it2.next()).dispose();
            }
        }
        // Only textures is cleared; sharedTextures keeps its entries after they have been
        // disposed.
        this.textures.clear();
    }

    public abstract void load(final BitmapFontLoader p0, final TextureLoader3 p1);
}
