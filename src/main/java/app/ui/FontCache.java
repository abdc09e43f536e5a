package app.ui;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public final class FontCache {
    public final AttributeMap fonts;

    public FontCache() {
        this.fonts = new AttributeMap();
    }

    /**
     * Reference-counted cache. The first acquire per key creates the generator, and each acquire adds one
     * to spacing, which serves as the count.
     */
    public final FreeTypeFontGenerator acquireFont(RomSource source, int mode) {
        String fontKey = source.type().ordinal() + "-" + source.length() + "-" + mode;
        FreeTypeFontConfig config = (FreeTypeFontConfig) this.fonts.get(fontKey);
        if (config == null) {
            config = new FreeTypeFontConfig();
            config.fontIo = new FreeTypeFontGenerator(source, mode);
            this.fonts.put(fontKey, config);
        }
        config.spacing++;
        return config.fontIo;
    }

    public final void releaseFont(RomSource source, int mode) {
        String fontKey = source.type().ordinal() + "-" + source.length() + "-" + mode;
        FreeTypeFontConfig config = (FreeTypeFontConfig) this.fonts.get(fontKey);
        // When the count drops below 1, the face and the library are disposed and the entry is
        // removed. Releasing an unknown key does nothing.
        if (config != null && --config.spacing < 1) {
            FreeTypeFontGenerator fontIo = config.fontIo;
            fontIo.dispose();
            this.fonts.remove(fontKey);
        }
    }
}
