package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class HairMaskShader extends RenderTarget {

    public static int instanceCount;
    public final int maskTexLoc;
    public final int envLightingLoc;
    public final int ambientColorLoc;
    public final int dirLightColorLoc;
    public final int hatMaskLoc;
    public final int hairScaleLoc;
    public final int hairOffsetLoc;
    public final int maskScaleLoc;
    public final int maskOffsetLoc;

    /**
     * Looks up all uniform locations once. A failed compile throws with the GL log, so locations
     * are never left unset.
     */
    public HairMaskShader(Source2 vertexShader, Source2 fragmentShader) {
        super(vertexShader, fragmentShader);
        if (isCompiled()) {
            maskTexLoc = getUniformLocation("u_maskTex", false);
            envLightingLoc = getUniformLocation("u_useEnvLightning", false);
            ambientColorLoc = getUniformLocation("u_ambientColor", false);
            dirLightColorLoc = getUniformLocation("u_dirLightColor", false);
            hatMaskLoc = getUniformLocation("u_useHatMask", false);
            hairScaleLoc = getUniformLocation("u_hairScale", false);
            hairOffsetLoc = getUniformLocation("u_hairOffset", false);
            maskScaleLoc = getUniformLocation("u_maskScale", false);
            maskOffsetLoc = getUniformLocation("u_maskOffset", false);
        } else {
            throw new IllegalArgumentException((new StringBuilder()).append("Error compiling shader: ").append(getLog()).toString());
        }
    }

    /**
     * Mask sampling uses texture unit 1. The region's size and offset become the scale and offset
     * that map into its atlas rectangle.
     */
    public final void bindMaskUniforms(UvRegion maskRegion, UvRegion hairRegion) {
        GlContext.gl20.glUniform1i(hatMaskLoc, 1);
        // Binding to unit 1 makes it the active unit, so it must be reset to 0 afterwards or later
        // binds would go to unit 1.
        maskRegion.texture.bind(1);
        GlContext.gl20.glUniform1i(maskTexLoc, 1);
        GlContext.gl20.glUniform2f(hairScaleLoc, hairRegion.u2 - hairRegion.u, hairRegion.v2 - hairRegion.v);
        GlContext.gl20.glUniform2f(hairOffsetLoc, hairRegion.u, hairRegion.v);
        GlContext.gl20.glUniform2f(maskScaleLoc, maskRegion.u2 - maskRegion.u, maskRegion.v2 - maskRegion.v);
        GlContext.gl20.glUniform2f(maskOffsetLoc, maskRegion.u, maskRegion.v);
        // Back to texture unit 0 (GL_TEXTURE0).
        GlContext.gl.glActiveTexture(33984);
    }

    /**
     * A null node turns environment lighting off and sets ambient to white, but leaves the
     * directional light uniform as it was.
     */
    public final void applyLightUniforms(SceneNode node) {
        if (node == null) {
            GlContext.gl20.glUniform1i(envLightingLoc, 0);
            Color defaultColor = Color.WHITE;
            GlContext.gl20.glUniform3f(ambientColorLoc, defaultColor.r, defaultColor.g, defaultColor.b);
            return;
        }
        GlContext.gl20.glUniform1i(envLightingLoc, 1);
        // A node is expected to have a ColorComponent, since there is no null check here.
        ColorComponent colorComp = (ColorComponent)node.getComponent(ColorComponent.DIFFUSE);
        Color ambient = colorComp.color;
        GlContext.gl20.glUniform3f(ambientColorLoc, ambient.r, ambient.g, ambient.b);

        LightComponent lightComp = (LightComponent)node.getComponent(LightComponent.KEY);
        if (lightComp != null) {
            // A missing light or an empty source sets directional light to black.
            SpriteInfo tint = (SpriteKey)lightComp.source.get();
            if (tint != null) {
                GlContext.gl20.glUniform3f(dirLightColorLoc, tint.tint.r, tint.tint.g, tint.tint.b);
                return;
            }
        }
        GlContext.gl20.glUniform3f(dirLightColorLoc, 0.0f, 0.0f, 0.0f);
    }
}
