/*
 * Creates menu buttons cut from one shared sprite texture. Each LoadTask2 button gets this source,
 * the frontend, its index, the texture and a fixed 3-by-3 grid. The mode is chosen once at
 * construction: 2 on touch or mobile platforms and 1 otherwise.
 */
package app.ui;

public final class MenuButtonSource extends ScrollableTransformer
{
    public final CachedTexture textures;
    public final int columns;
    public final int rows;
    public final int mode;

    public MenuButtonSource(String uid, CachedTexture textures)
    {
        super(uid);
        columns = 3;
        rows = 3;
        mode = GameGlobals.isTouchOrMobile() ? 2 : 1;
        this.textures = textures;
    }

    public static int getMode(MenuButtonSource source)
    {
        return source.mode;
    }

    @Override
    public final Widget3 createButton(MenuBase frontend, int idx)
    {
        LoadTask2 button = new LoadTask2(this, frontend, idx, textures, columns, rows);
        // A style name set on the superclass takes priority over the default sprite button style.
        if (styleOverride != null)
            button.setStyleName(styleOverride);
        else
            button.setStyleName("sprite-menu-button");
        return button;
    }
}
