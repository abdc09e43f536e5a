/*
 * Each instance is built for one renderable's attribute and vertex masks, and canRender lets a
 * renderer reuse it for any renderable with the same two masks. The GL program is compiled in
 * init, before any drawing. begin binds it, sets the camera matrix and keeps the GlStateCache.
 * render then reads the material's colour, texture, alpha test and blend attributes into uniforms
 * and GL state and draws the mesh part. end turns depth writes back on. Uniforms the program lacks
 * are skipped, so custom sources need only declare the ones they use.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * The model shader that the providers hand the Renderer (StoreSource, ViewportBatch): one GL
 * program, from the config's vertex and fragment sources or the default ones, that draws a
 * renderable's mesh part with its transform, its material's diffuse colour and diffuse texture,
 * its alpha test and its blending. The code doesn't give the shader itself; it takes the plainest
 * working form of its callers' use: lights, bones and the other config fields aren't applied.
 */
public final class StoreRenderHandler implements Shader {
    /**
     * u_uvTransform packs an offset in xy and a scale in zw, so the identity (0, 0, 1, 1) leaves
     * texture coordinates as they are and (0.5, 0, 0.5, 1) maps them onto the right half of the
     * texture.
     */
    public static final String DEFAULT_VERTEX = "attribute vec3 a_position;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projViewTrans;\n"
            + "uniform mat4 u_worldTrans;\n"
            + "uniform vec4 u_uvTransform;\n"
            + "varying vec2 v_texCoord0;\n"
            + "void main() {\n"
            + "  v_texCoord0 = u_uvTransform.xy + a_texCoord0 * u_uvTransform.zw;\n"
            + "  gl_Position = u_projViewTrans * u_worldTrans * vec4(a_position, 1.0);\n"
            + "}\n";
    /**
     * The texture is sampled only when u_useTexture is above 0.5. Any fragment whose alpha is at
     * or below u_alphaTest is dropped, so the default threshold of 0 still discards fully
     * transparent pixels.
     */
    public static final String DEFAULT_FRAGMENT = "#ifdef GL_ES\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "uniform vec4 u_diffuseColor;\n"
            + "uniform sampler2D u_diffuseTexture;\n"
            + "uniform float u_useTexture;\n"
            + "uniform float u_alphaTest;\n"
            + "varying vec2 v_texCoord0;\n"
            + "void main() {\n"
            + "  vec4 color = u_diffuseColor;\n"
            + "  if (u_useTexture > 0.5) color *= texture2D(u_diffuseTexture, v_texCoord0);\n"
            + "  if (color.a <= u_alphaTest) discard;\n"
            + "  gl_FragColor = color;\n"
            + "}\n";

    public final TextStyle3 config;
    public final String vertexSource;
    public final String fragmentSource;
    /** The material and environment attributes and the vertex layout this shader was made for. */
    public final long attributesMask;
    public final long vertexMask;
    public ShaderProgram program;
    public GlStateCache context;

    public StoreRenderHandler(Renderable2 renderable, TextStyle3 config) {
        this.config = config;
        // A null title or subtitle in the config selects the matching default source; the two are
        // chosen independently of each other.
        this.vertexSource = config.title != null ? config.title : DEFAULT_VERTEX;
        this.fragmentSource = config.subtitle != null ? config.subtitle : DEFAULT_FRAGMENT;
        // Both masks are fixed at construction, and canRender compares later renderables against
        // them.
        this.attributesMask = attributesMask(renderable);
        this.vertexMask = vertexMask(renderable);
    }

    public static long attributesMask(Renderable2 renderable) {
        // A missing material or environment adds no bits to the mask; when both are present their
        // masks are ORed together.
        long mask = renderable.texture != null ? renderable.texture.getMask() : 0L;
        return renderable.environment != null ? mask | renderable.environment.getMask() : mask;
    }

    public static long vertexMask(Renderable2 renderable) {
        // Without a mesh the vertex mask is 0, which also means render treats the renderable as
        // having no texture coordinates.
        return renderable.bounds.mesh != null ? renderable.bounds.mesh.getVertexAttributes().getMask() : 0L;
    }

    @Override
    public void init() {
        ShaderProgram program = new ShaderProgram(this.vertexSource, this.fragmentSource);
        // A failed compile throws with the GL log and leaves program null, so init must succeed
        // before begin, render or setMatrix are used.
        if (!program.isCompiled()) {
            throw new NestedIterationException(program.getLog());
        }
        this.program = program;
    }

    @Override
    public boolean canRender(Renderable2 renderable) {
        // Both masks must match exactly: a renderable that gains an environment, or a mesh with
        // one more vertex attribute, is refused.
        return attributesMask(renderable) == this.attributesMask && vertexMask(renderable) == this.vertexMask;
    }

    @Override
    public void begin(Camera camera, GlStateCache context) {
        // render uses this cache for texture binding and blending, so begin must run before any
        // render call.
        this.context = context;
        this.program.bind();
        setMatrix("u_projViewTrans", camera.combined);
        // LEQUAL lets a fragment at the same depth as one already drawn pass, over the full 0 to 1
        // depth range.
        context.setDepthTest(GL20.GL_LEQUAL, 0.0F, 1.0F);
    }

    @Override
    public void render(Renderable2 renderable) {
        ShaderProgram program = this.program;
        setMatrix("u_worldTrans", renderable.transform);
        ColorTarget material = renderable.texture;
        ColorComponent diffuse = material == null ? null : (ColorComponent) material.get(ColorComponent.DIFFUSE);
        // Without a diffuse attribute the colour is white, so a textured part shows its texture
        // unchanged.
        Color color = diffuse != null ? diffuse.color : Color.WHITE;
        BlendState blend = material == null ? null : (BlendState) material.get(BlendState.TYPE_ID);
        float alpha = blend != null ? blend.alpha : 1.0F;
        // The blend alpha scales only the colour's alpha. For example, diffuse alpha 0.8 with
        // blend alpha 0.5 is sent as 0.4.
        setFloats("u_diffuseColor", color.r, color.g, color.b, color.a * alpha);
        AttributeKey texture = material == null ? null : (AttributeKey) material.get(AttributeKey.TEXTURE);
        // Texturing needs three things: a texture attribute, an actual texture behind it, and
        // texture coordinates in the mesh's vertex layout. If any one is missing, the part is
        // drawn in flat colour.
        boolean textured = texture != null && texture.texture.texture != null
                && (this.vertexMask & Usage.TextureCoordinates) != 0;
        if (textured) {
            // The binder returns the texture unit it used, and the sampler uniform is pointed at
            // that unit.
            int unit = this.context.textureBinder.bind(texture.texture);
            int location = program.fetchUniformLocation("u_diffuseTexture", false);
            if (location >= 0) {
                program.setUniformi(location, unit);
            }
            setFloats("u_uvTransform", texture.startU, texture.startV, texture.sizeU, texture.sizeV);
        } else {
            // The identity transform keeps the uniform defined even when nothing is sampled.
            setFloats("u_uvTransform", 0.0F, 0.0F, 1.0F, 1.0F);
        }
        setFloats("u_useTexture", textured ? 1.0F : 0.0F);
        MaterialAttribute alphaTest = material == null ? null : (MaterialAttribute) material.get(MaterialAttribute.AlphaTest);
        // Without an alpha-test attribute the threshold is 0.
        setFloats("u_alphaTest", alphaTest != null ? alphaTest.value : 0.0F);
        // A blended material is drawn over what is there without writing depth.
        boolean blended = blend != null && blend.preMultiplied;
        if (blended) {
            this.context.setBlendFunc(blend.srcFactor, blend.dstFactor, true);
        } else {
            // ONE and ZERO with blending off write the fragment colour as it is.
            this.context.setBlendFunc(GL20.GL_ONE, GL20.GL_ZERO, false);
        }
        // Depth writes stay off only for blended parts; end turns them back on.
        ServiceRegistry.textureCache.glDepthMask(!blended);
        Renderable part = renderable.bounds;
        if (part.mesh != null) {
            // A part without a mesh still sets its uniforms and blend state but draws nothing.
            part.mesh.render(program, part.primitiveType, part.indexOffset, part.indexCount);
        }
    }

    /** Sets a matrix uniform that the program has; a config's own sources may leave one out. */
    public void setMatrix(String name, com.badlogic.gdx.math.Matrix4 value) {
        // Passing false makes the lookup return -1 for a uniform the program lacks instead of
        // throwing, which is what lets custom sources omit uniforms.
        int location = this.program.fetchUniformLocation(name, false);
        if (location >= 0) {
            this.program.setUniformMatrix(location, value);
        }
    }

    /** Sets a float or vector uniform (one to four values) that the program has. */
    public void setFloats(String name, float... values) {
        int location = this.program.fetchUniformLocation(name, false);
        if (location < 0) {
            return;
        }
        // Any array of four or more values takes the four-value path and uses only the first four.
        switch (values.length) {
            case 1:
                this.program.setUniformf(location, values[0]);
                break;
            case 2:
                this.program.setUniformf(location, values[0], values[1]);
                break;
            case 3:
                this.program.setUniformf(location, values[0], values[1], values[2]);
                break;
            default:
                this.program.setUniformf(location, values[0], values[1], values[2], values[3]);
                break;
        }
    }

    @Override
    public void end() {
        // This undoes the depth-mask change render makes for blended parts, so later drawing
        // writes depth again.
        ServiceRegistry.textureCache.glDepthMask(true);
    }

    @Override
    public void dispose() {
        // The program is null if init was never called or the compile failed.
        if (this.program != null) {
            this.program.dispose();
        }
    }
}
