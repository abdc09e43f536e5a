/*
 * A FrameSelector built from a frame duration and texture regions that also carries a texture
 * name.
 */
package app.ui;

public final class TextureGroupModifier extends FrameSelector {
    public final String textureName;

    public TextureGroupModifier(
            final String textureName,
            final float frameDuration,
            final TextureRegion... textureRegions) {
        super(frameDuration, textureRegions);

        this.textureName = textureName;
    }

}
