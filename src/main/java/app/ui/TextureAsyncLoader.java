/*
 * Two-phase texture loader for libGDX. loadAsync prepares a layout and an optional existing
 * texture in textureData. loadSync then turns that state into a Texture and applies the filter and
 * wrap settings. The two phases share state only through textureData, so loadAsync must run before
 * loadSync. No dependencies are reported.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureAsyncLoader extends AsyncLoader {

    public final SpriteData2 textureData;

    public TextureAsyncLoader(LoaderConfig resolver) {
        super(resolver);
        this.textureData = new SpriteData2();
    }

    @Override
    public final Object loadSync(AssetKey manager, String fileName, RomSource file, CallbackHolder parameter) {
        TextureParams textureParameter = (TextureParams) parameter;
        if (this.textureData == null) {
            return null;
        }
        Texture texture;
        // An existing texture is reloaded from the layout and reused; otherwise a new Texture is
        // built from it.
        if (this.textureData.texture != null) {
            this.textureData.texture.load(this.textureData.layout);
            texture = this.textureData.texture;
        } else {
            texture = new Texture(this.textureData.layout);
        }
        // Filter and wrap are applied only when parameters are given.
        if (textureParameter != null) {
            texture.setFilter(textureParameter.minFilter, textureParameter.magFilter);
            texture.setWrap(textureParameter.uWrap, textureParameter.vWrap);
        }
        return texture;
    }

    @Override
    public final void loadAsync(AssetKey manager, String fileName, RomSource file, CallbackHolder parameter) {
        TextureParams textureParameter = (TextureParams) parameter;
        // A region supplied in the parameters is used directly as the layout, together with the
        // parameters' texture.
        if (textureParameter != null && textureParameter.region != null) {
            this.textureData.layout = textureParameter.region;
            this.textureData.texture = textureParameter.texture;
        } else {
            this.textureData.texture = null;
            Bitmap.Format format = null;
            boolean genMipMaps = false;
            Texture texture = null;
            if (textureParameter != null) {
                format = textureParameter.cachedData;
                genMipMaps = textureParameter.premultiplied;
                texture = textureParameter.texture;
            }
            this.textureData.texture = texture;
            // Otherwise the layout is built from the file, with the format and mipmap flag taken
            // from the parameters when they exist.
            this.textureData.layout = TextureLoader4.createTexture(file, format, genMipMaps);
        }
        // The layout is prepared only if it is not prepared already.
        if (!this.textureData.layout.isPrepared()) {
            this.textureData.layout.prepare();
        }
    }

    @Override
    public final DrawList getDependencies(String fileName, Source2 file, CallbackHolder parameter) {
        TextureParams textureParameter = (TextureParams) parameter;
        return null;
    }
}
