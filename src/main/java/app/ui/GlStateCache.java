/*
 * Keeps a copy of the last blend, depth-test and face-culling settings sent to GL, so that the
 * setters make GL calls through ServiceRegistry.textureCache only when a requested value differs
 * from the cached one. The fields are public and are read back as the current state. The cache
 * stays correct only if every change to these GL states goes through these setters; a direct GL
 * call elsewhere would leave the fields out of step and could suppress a needed call.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;

public final class GlStateCache
{

    public final TextureBinder textureBinder;
    public boolean blendEnabled;
    public int srcRgb;
    public int dstRgb;
    public int srcAlpha;
    public int dstAlpha;
    /**
     * Zero means depth testing is off; any other value is the depth comparison function last sent.
     */
    public int depthFunc;
    public float depthNear;
    public float depthFar;
    public boolean depthWrite;
    /**
     * Last cull mode requested; only the face constants GL_FRONT, GL_BACK and GL_FRONT_AND_BACK
     * (1028, 1029, 1032) mean culling is on.
     */
    public int cullFace;

    public GlStateCache(TextureBinder textureBinder)
    {
        this.textureBinder = textureBinder;
    }

    /**
     * A function of 0 turns depth testing off; any other value turns it on and sets both the
     * function and the near/far range. The range is only sent and cached while the test is on, so
     * the range passed in a disabling call is dropped. Example: with the cache at 0, a call with
     * GL_LESS, 0 and 1 enables the test, sets the function and sends the range, because the test
     * was off before.
     */
    public final void setDepthTest(int i, float near, float far)
    {
        int j = depthFunc;
        // Captured before depthFunc is overwritten, so the second block can still tell that the
        // test is being switched on.
        boolean wasEnabled = j != 0;
        boolean enabled = i != 0;
        if (j != i)
        {
            depthFunc = i;
            if (enabled)
            {
                ServiceRegistry.textureCache.glEnable(GL20.GL_DEPTH_TEST);
                ServiceRegistry.textureCache.glDepthFunc(i);
            } else
            {
                ServiceRegistry.textureCache.glDisable(GL20.GL_DEPTH_TEST);
            }
        }
        if (enabled)
        {
            if (!wasEnabled || depthFunc != i)
            {
                depthFunc = i;
                ServiceRegistry.textureCache.glDepthFunc(i);
            }
            // After a switch from off to on, the range is sent again even when it matches the
            // cached values.
            if (!wasEnabled || depthNear != near || depthFar != far)
            {
                depthNear = near;
                depthFar = far;
                ServiceRegistry.textureCache.glDepthRangef(near, far);
            }
        }
    }

    /**
     * The same source and destination factors are used for both RGB and alpha. Factors are
     * compared and sent only while blending is on, so a call that disables blending leaves the
     * cached factors as they were.
     */
    public final void setBlendFunc(int i, int j, boolean enabled)
    {
        if (enabled != blendEnabled)
        {
            blendEnabled = enabled;
            if (enabled)
                ServiceRegistry.textureCache.glEnable(GL20.GL_BLEND);
            else
            {
                ServiceRegistry.textureCache.glDisable(GL20.GL_BLEND);
            }
        }
        if (enabled && (srcRgb != i || dstRgb != j || srcAlpha != i || dstAlpha != j))
        {
            ServiceRegistry.textureCache.glBlendFuncSeparate(i, j, i, j);
            srcRgb = srcAlpha = i;
            dstRgb = dstAlpha = j;
        }
    }

    /**
     * Any value other than the three face constants, including 0, disables culling. Because the
     * value is cached first, repeating an unknown mode makes no GL call.
     */
    public final void setCullMode(int i)
    {
        if (i != cullFace)
        {
            cullFace = i;
            switch (i)
            {
            case 1028: 
            case 1029: 
            case 1032: 
                ServiceRegistry.textureCache.glEnable(GL20.GL_CULL_FACE);
                ServiceRegistry.textureCache.glCullFace(i);
                return;
            }
            ServiceRegistry.textureCache.glDisable(GL20.GL_CULL_FACE);
        }
    }
}
