package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * The toolkit batch's shader: libGDX's default sprite program, with the uniform setters that
 * LayoutCache calls while the batch is drawing (the program is bound then). The code gives no
 * outline or mirror shader source, so the program has none of these uniforms and the setters
 * find no location: the sprites draw as the default shader draws them.
 */
public class ShaderBatch extends ShaderProgram {
    public ShaderBatch() {
        this(SpriteBatch.createDefaultShader());
    }

    private ShaderBatch(ShaderProgram base) {
        super(base.getVertexShaderSource(), base.getFragmentShaderSource());
        base.dispose();
    }

    public void setOutlineWidth(float width) {
        setUniformf(fetchUniformLocation("u_outlineWidth", false), width);
    }

    public void setOutlineColor(Color color) {
        setUniformf(fetchUniformLocation("u_outlineColor", false), color);
    }

    public void setOutlineScale(float scale) {
        setUniformf(fetchUniformLocation("u_outlineScale", false), scale);
    }

    public void setMirrored(boolean mirrored) {
        setUniformi(fetchUniformLocation("u_mirrored", false), mirrored ? 1 : 0);
    }

    public void setTextureSize(int width, int height) {
        setUniformf(fetchUniformLocation("u_textureSize", false), width, height);
    }
}
