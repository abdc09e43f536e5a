/*
 * Wraps a compiled GLSL program for hair drawing with an optional mask texture and lighting,
 * looking up every uniform location once at construction. bindMaskUniforms uploads the mask
 * texture unit and the UV rectangles of the hair and mask regions. applyLightUniforms uploads
 * ambient and directional light colours from a node, or white ambient with environment lighting
 * off when there is no node. Both use raw glUniform calls, which act on the currently bound
 * program, so this program must be bound first.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class HairMaskShader extends ShaderProgram {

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
     * Locations are fetched only after compilation succeeds; a failed compile throws with the GL
     * log. With pedantic set to false, a uniform missing from the source yields location -1, and
     * GL ignores uploads to it.
     */
    public HairMaskShader(Source2 vertexShader, Source2 fragmentShader) {
        super(vertexShader, fragmentShader);
        if (isCompiled()) {
            maskTexLoc = fetchUniformLocation("u_maskTex", false);
            // The string must match the GLSL uniform name exactly, including its spelling.
            envLightingLoc = fetchUniformLocation("u_useEnvLightning", false);
            ambientColorLoc = fetchUniformLocation("u_ambientColor", false);
            dirLightColorLoc = fetchUniformLocation("u_dirLightColor", false);
            hatMaskLoc = fetchUniformLocation("u_useHatMask", false);
            hairScaleLoc = fetchUniformLocation("u_hairScale", false);
            hairOffsetLoc = fetchUniformLocation("u_hairOffset", false);
            maskScaleLoc = fetchUniformLocation("u_maskScale", false);
            maskOffsetLoc = fetchUniformLocation("u_maskOffset", false);
        } else {
            throw new IllegalArgumentException((new StringBuilder()).append("Error compiling shader: ").append(getLog()).toString());
        }
    }

    public final void bindMaskUniforms(TextureRegion maskRegion, TextureRegion hairRegion) {
        // This method only switches mask use on; nothing here turns it off again.
        Gdx.gl20.glUniform1i(hatMaskLoc, 1);
        maskRegion.texture.bind(1);
        Gdx.gl20.glUniform1i(maskTexLoc, 1);
        // Scale is the region's UV extent and offset is its start: u = 0.25 and u2 = 0.75 give
        // scale 0.5 and offset 0.25.
        Gdx.gl20.glUniform2f(hairScaleLoc, hairRegion.u2 - hairRegion.u, hairRegion.v2 - hairRegion.v);
        Gdx.gl20.glUniform2f(hairOffsetLoc, hairRegion.u, hairRegion.v);
        Gdx.gl20.glUniform2f(maskScaleLoc, maskRegion.u2 - maskRegion.u, maskRegion.v2 - maskRegion.v);
        Gdx.gl20.glUniform2f(maskOffsetLoc, maskRegion.u, maskRegion.v);
        // Back to texture unit 0.
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
    }

    public final void applyLightUniforms(Transform node) {
        if (node == null) {
            // Without a node, environment lighting is off and ambient is white, while the
            // directional colour keeps whatever was last uploaded.
            Gdx.gl20.glUniform1i(envLightingLoc, 0);
            Color defaultColor = Color.WHITE;
            Gdx.gl20.glUniform3f(ambientColorLoc, defaultColor.r, defaultColor.g, defaultColor.b);
            return;
        }
        Gdx.gl20.glUniform1i(envLightingLoc, 1);
        ColorComponent colorComp = (ColorComponent)node.get(ColorComponent.DIFFUSE);
        Color ambient = colorComp.color;
        Gdx.gl20.glUniform3f(ambientColorLoc, ambient.r, ambient.g, ambient.b);

        DirectionalLightsAttribute lightComp = (DirectionalLightsAttribute)node.get(DirectionalLightsAttribute.directionalKey);
        if (lightComp != null) {
            // Only the first directional light is used. An empty list or a missing attribute falls
            // through to black.
            SpriteKey tint = lightComp.lights.isEmpty() ? null : (SpriteKey)lightComp.lights.first();
            if (tint != null) {
                Gdx.gl20.glUniform3f(dirLightColorLoc, tint.color.r, tint.color.g, tint.color.b);
                return;
            }
        }
        Gdx.gl20.glUniform3f(dirLightColorLoc, 0.0f, 0.0f, 0.0f);
    }
}
