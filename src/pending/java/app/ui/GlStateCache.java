package app.ui;

/**
 * Caches GL state so calls are only issued when a value changes.
 */
public final class GlStateCache
{

    public final RenderContext context;
    public boolean blendEnabled;
    public int srcRgb;
    public int dstRgb;
    public int srcAlpha;
    public int dstAlpha;
    public int depthFunc;
    public float depthNear;
    public float depthFar;
    public boolean depthWrite;
    public int cullFace;

    public GlStateCache(RenderContext renderContext)
    {
        context = renderContext;
    }

    /**
     * Function 0 means depth test off; any other value enables it with that function.
     */
    public final void setDepthTest(int i, float near, float far)
    {
        int j = depthFunc;
        boolean wasEnabled = j != 0;
        boolean enabled = i != 0;
        if (j != i)
        {
            depthFunc = i;
            if (enabled)
            {
                Graphics.gl.glEnable(2929);
                Graphics.gl.glDepthFunc(i);
            } else
            {
                Graphics.gl.glDisable(2929);
            }
        }
        if (enabled)
        {
            // This also applies the function when depth testing has just been turned on.
            if (!wasEnabled || depthFunc != i)
            {
                depthFunc = i;
                Graphics.gl.glDepthFunc(i);
            }
            // The range is only sent while enabled, so near and far values passed while disabled
            // are not stored.
            if (!wasEnabled || depthNear != near || depthFar != far)
            {
                depthNear = near;
                depthFar = far;
                Graphics.gl.glDepthRangef(near, far);
            }
        }
    }

    public final void setBlendFunc(int i, int j, boolean enabled)
    {
        if (enabled != blendEnabled)
        {
            blendEnabled = enabled;
            if (enabled)
                Graphics.gl.glEnable(3042);
            else
            {
                Graphics.gl.glDisable(3042);
            }
        }
        // RGB and alpha always share the same factors here.
        if (enabled && (srcRgb != i || dstRgb != j || srcAlpha != i || dstAlpha != j))
        {
            Graphics.gl.glBlendFuncSeparate(i, j, i, j);
            srcRgb = srcAlpha = i;
            dstRgb = dstAlpha = j;
        }
    }

    public final void setCullMode(int i)
    {
        if (i != cullFace)
        {
            cullFace = i;
            // Front, back and front-and-back enable culling on that face; any other value disables
            // culling.
            switch (i)
            {
            case 1028: 
            case 1029: 
            case 1032: 
                Graphics.gl.glEnable(2884);
                Graphics.gl.glCullFace(i);
                return;
            }
            Graphics.gl.glDisable(2884);
        }
    }
}
