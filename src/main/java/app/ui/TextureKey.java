/*
 * Value key for a texture plus its two filter and two wrap settings, supporting equality, hashing
 * and ordering. Instances are mutable: assign and copyFrom overwrite all five fields, so a key
 * changed while stored in a hashed or sorted collection no longer matches its slot.
 */
package app.ui;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

/// Defines a state record.
public final class TextureKey implements Comparable {
    /**
     * Null is allowed in every field; hashCode and compareKeys treat a null as 0.
     */
    public GLTexture texture = null;
    public TextureFilter blendState, depthState;
    public TextureWrap wrapState, samplerState;

    public TextureKey(GLTexture glTexture, TextureFilter blendState, TextureFilter depthState, TextureWrap textureWrap, TextureWrap samplerState) {
        assign(glTexture, blendState, depthState, textureWrap, samplerState);
    }
    public TextureKey(GLTexture glTexture) { this(glTexture, null, null, null, null); }
    public TextureKey() {}

    public final void assign(GLTexture glTexture, TextureFilter newBlendState, TextureFilter newDepthState, TextureWrap newWrapState, TextureWrap samplerState) {
        this.texture = glTexture;
        this.blendState = newBlendState;
        this.depthState = newDepthState;
        this.wrapState = newWrapState;
        this.samplerState = samplerState;
    }

    /**
     * Copies references only, so both keys share the same GLTexture object.
     */
    public final void copyFrom(TextureKey ts) {
        texture = ts.texture;
        blendState = ts.blendState;
        depthState = ts.depthState;
        wrapState = ts.wrapState;
        samplerState = ts.samplerState;
    }

    /**
     * Compares all five fields by reference, so two keys match only when they name the same
     * texture object and the same enum constants.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (!(obj instanceof TextureKey)) { return false; }
        final TextureKey other;
        return (other = (TextureKey)obj).texture == texture
            && other.blendState == blendState
            && other.depthState == depthState
            && other.wrapState == wrapState
            && other.samplerState == samplerState;
    }

    /**
     * Folds target, handle and the four enum GL values into a long with multiplier 811, then XORs
     * the high and low halves. All-null gives 0; with only blendState set to GL value g the result
     * is g × 811³ = 533411731g before folding, since the sampler term is added last without a
     * multiply.
     */
    @Override
    public final int hashCode() {
        long result = (texture == null ? 0 : texture.glTarget) * 811L;
        result = (result + (texture == null ? 0 : texture.getTextureObjectHandle())) * 811L;
        result = (result + (blendState == null ? 0 : blendState.getGLEnum())) * 811L;
        result = (result + (depthState == null ? 0 : depthState.getGLEnum())) * 811L;
        result = (result + (wrapState == null ? 0 : wrapState.getGLEnum())) * 811L;
        result += samplerState == null ? 0 : samplerState.getGLEnum();
        return (int)(result ^ (result >> 32));
    }

    /// Compare this key to the given one, return a positive/negative/zero value indicating the lexical order relation.
    public final int compareKeys(TextureKey other) {
        // Orders by texture target, then texture handle, then the blend, depth, wrap and sampler
        // GL values, returning the difference of the first field that differs; enum fields are
        // first compared by reference, so equal constants fall through.
        if (other == this) return 0;
        if ((texture == null ? 0 : texture.glTarget) != (other.texture == null ? 0 : other.texture.glTarget)) {
            return (texture == null ? 0 : texture.glTarget) - (other.texture == null ? 0 : other.texture.glTarget);
        }
        if ((texture == null ? 0 : texture.getTextureObjectHandle()) != (other.texture == null ? 0 : other.texture.getTextureObjectHandle())) {
            return (texture == null ? 0 : texture.getTextureObjectHandle()) - (other.texture == null ? 0 : other.texture.getTextureObjectHandle());
        }
        if (blendState != other.blendState) {
            return (blendState == null ? 0 : blendState.getGLEnum()) - (other.blendState == null ? 0 : other.blendState.getGLEnum());
        }
        if (depthState != other.depthState) {
            return (depthState == null ? 0 : depthState.getGLEnum()) - (other.depthState == null ? 0 : other.depthState.getGLEnum());
        }
        if (wrapState != other.wrapState) {
            return (wrapState == null ? 0 : wrapState.getGLEnum()) - (other.wrapState == null ? 0 : other.wrapState.getGLEnum());
        }
        if (samplerState == other.samplerState) { return 0; }
        return (samplerState == null ? 0 : samplerState.getGLEnum()) - (other.samplerState == null ? 0 : other.samplerState.getGLEnum());
    }
    
    /**
     * Casts the argument, so a non-TextureKey throws ClassCastException.
     */
    @Override
    public final int compareTo(Object other) { return compareKeys((TextureKey)other); }
}
