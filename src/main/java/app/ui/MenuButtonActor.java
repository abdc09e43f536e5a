package app.ui;

import com.badlogic.gdx.graphics.Texture;

// ─── MenuButtonActor ─────────────────────────────────────────────────────────
// Creates a ButtonWidget2 from a region, cached texture or Texture with click listeners.
// Supports offset positioning and fixed or scaled sizing.

public final class MenuButtonActor extends ObservableItem {
    public CachedTexture sprite;
    public Entry2 region;
    public Texture texture;
    public final int offsetX;
    public final int offsetY;
    public final int width;
    public final int height;
    public Runnable onClick;
    public final boolean clickFirst;
    public final int scale;

    // Constructor 1: from CachedTexture with offsets and optional size
    public MenuButtonActor(String name, CachedTexture tex, int offX, int offY, int w, int h, Runnable onClick, boolean clickFirst) {
        super(name);
        // Touch or mobile devices double offsets and sizes.
        scale = GameGlobals.isTouchOrMobile() ? 2 : 1;
        sprite = tex;
        offsetX = offX;
        offsetY = offY;
        this.onClick = onClick;
        this.clickFirst = clickFirst;
        width = w;
        height = h;
    }

    // Constructor 2: from Entry2 region with offsets and optional size
    public MenuButtonActor(String name, Entry2 region, int offX, int offY, int w, int h, Runnable onClick) {
        super(name);
        scale = GameGlobals.isTouchOrMobile() ? 2 : 1;
        this.clickFirst = false;
        this.region = region;
        offsetX = offX;
        offsetY = offY;
        this.onClick = onClick;
        width = w;
        height = h;
    }

    // Constructor 3: from Texture with a fixed 32x32 size
    public MenuButtonActor(String name, Texture tex, Runnable onClick) {
        super(name);
        scale = GameGlobals.isTouchOrMobile() ? 2 : 1;
        this.clickFirst = false;
        texture = tex;
        this.onClick = onClick;
        offsetX = 0;
        offsetY = 0;
        width = 0x20;
        height = 0x20;
    }

    @Override
    public final Widget3 createView(MenuBase menu, int index) {
        ButtonWidget2 button = new ButtonWidget2(title, 0, 0);

        if (region != null) button.layoutCache.setFrames(region);
        if (sprite != null) button.layoutCache.setTileSets(sprite);
        if (texture != null) button.layoutCache.setTextures(texture);

        int rx = offsetX * scale;
        int ry = offsetY * scale;
        LayoutCache lc = button.layoutCache;
        lc.setOffset(rx, ry);

        String defaultName = "sprite-menu-button";
        String custom = styleOverride;
        if (custom != null) {
            button.setStyleName(custom);
        } else {
            button.setStyleName(defaultName);
        }

        // A fixed size applies only when both dimensions are nonzero; otherwise the source is
        // drawn at the scale factor. For example, w=40 and h=20 on mobile gives 80x40.
        if (width != 0 && height != 0) {
            int fw = width * scale;
            int fh = height * scale;
            LayoutCache cache = button.layoutCache;
            cache.setSize(fw, fh);
        } else {
            button.layoutCache.scale = scale;
        }

        // clickFirst decides whether onClick runs before or after menu.closeAction; it is
        // added once either way.
        if (clickFirst && onClick != null) button.setOnClick(onClick);
        button.setOnClick(menu.closeAction);
        if (!clickFirst && onClick != null) button.setOnClick(onClick);

        return button;
    }
}
