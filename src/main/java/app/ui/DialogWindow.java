/*
 * A window that collapses into a small dialog layout holding only a title-bar button and expands
 * back again. The visibility of layoutRoot serves as the minimized flag: clampPosition and
 * isDeferred read it and setMinimized sets it. setMinimized saves position and scale on collapse,
 * restores them on expand, moves contentPanel out of or into the child list and swaps style names.
 * Subclasses must assign contentPanel before layout or setMinimized runs, since both use it
 * without a null check.
 */
package app.ui;

public abstract class DialogWindow extends Window {
    public Widget3 contentPanel;
    public Button frameDecor;
    public final RowDialogLayout layoutRoot;
    public ButtonWidget2 titleBar;
    public final String baseStyle;
    public final String minimizedStyle;
    public int savedX;
    public int savedY;
    public int savedScale;
    public boolean autoLayout;
    public boolean layoutDirty;

    public DialogWindow(String styleClass) {
        this(styleClass, false);
    }

    public DialogWindow(String styleClass, boolean deferLayout) {
        super(deferLayout, false);
        this.frameDecor = null;
        this.titleBar = null;
        this.savedX = 0;
        this.savedY = 0;
        this.savedScale = 0;
        this.autoLayout = true;
        this.layoutDirty = false;
        this.baseStyle = styleClass;
        this.minimizedStyle = "shared-minimized";
        this.setStyleName(styleClass);
        RowDialogLayout root;
        (root = new RowDialogLayout()).setStyleName("dialoglayout");
        this.layoutRoot = root;
        // Touch and mobile get a larger button and a 48-by-48 layout cache size instead of
        // 24-by-24.
        if (GameGlobals.isTouchOrMobile()) {
            this.titleBar = new ButtonWidget2("", 280, 60);
            LayoutCache cache = this.titleBar.getLayoutCache();
            cache.setOffset(4, 5);
            cache = this.titleBar.getLayoutCache();
            cache.setSize(48, 48);
        } else {
            this.titleBar = new ButtonWidget2("", 200, 30);
            LayoutCache cache = this.titleBar.getLayoutCache();
            cache.setOffset(4, 3);
            cache = this.titleBar.getLayoutCache();
            cache.setSize(24, 24);
        }

        Widget3[] entries;
        (entries = new Widget3[1])[0] = this.titleBar;
        root.addSlots(entries);
        this.addChild(root);
    }

    @Override
    public void layout() {
        this.refresh();
        this.contentPanel.refresh();
        this.layoutRoot.refresh();
        super.layout();
    }

    @Override
    public final void clampPosition() {
        // Clamping applies only while expanded. Right and bottom edges are fixed before left and
        // top, so an oversized window ends pinned at 0: screen width 800, width 1000 and x 100
        // first move x to -200, then to 0.
        if (!((Widget3) this.layoutRoot).visible) {
            if (this.x + this.width > GameGlobals.tutorialState.getScreenWidth()) {
                this.setPosition(GameGlobals.tutorialState.getScreenWidth() - this.width, this.y);
            }

            if (this.y + this.height > GameGlobals.tutorialState.getScreenHeight()) {
                this.setPosition(this.x, GameGlobals.tutorialState.getScreenHeight() - this.height);
            }

            if (this.x < 0) {
                this.setPosition(0, this.y);
            }

            if (this.y < 0) {
                this.setPosition(this.x, 0);
            }
        }

        super.clampPosition();
    }

    public final void setMinimized(boolean minimized, boolean hideDecor) {
        if (minimized) {
            this.collapse();
            this.savedX = this.x;
            this.savedY = this.y;
            this.savedScale = this.scale;
            this.setScale(1);
        } else {
            if (this.titleBar != null) {
                this.titleBar.layoutCache.active = false;
            }

            int x = this.savedX;
            int y = this.savedY;
            // A saved position beyond the current screen size is replaced by a centered one, e.g.
            // screen 800 by 600 and window 200 by 100 give 300, 250.
            if (this.savedX > GameGlobals.tutorialState.getScreenWidth() || this.savedY > GameGlobals.tutorialState.getScreenHeight()) {
                x = GameGlobals.tutorialState.getScreenWidth() / 2 - this.width / 2;
                y = GameGlobals.tutorialState.getScreenHeight() / 2 - this.height / 2;
            }

            this.setPosition(x, y);
            int scale = this.savedScale;
            // A saved scale of 0 means none was stored, so the current scale is kept.
            if (this.savedScale != 0) {
                this.setScale(scale);
            }
        }

        if (GameGlobals.isTouchOrMobile()) {
            if (!minimized && this.managed) {
                GameRoot.instance.restore(this);
            } else {
                GameRoot.instance.dock.dockWindow(this, true);
            }
        }

        if (this.frameDecor != null) {
            this.frameDecor.setVisible(!minimized);
        }

        this.layoutRoot.setVisible(minimized);
        this.titleBar.setVisible(hideDecor);
        if (minimized) {
            this.removeChild(this.contentPanel);
        } else if (this.contentPanel.parent == null) {
            this.insertChild(this.getChildCount(), this.contentPanel);
        }

        this.invalidateLayout();
        if (minimized) {
            this.setStyleName(this.minimizedStyle);
        } else {
            this.setStyleName(this.baseStyle);
        }

        this.refreshBounds();
    }

    @Override
    public final boolean isDeferred() {
        return ((Widget3) this.layoutRoot).visible;
    }

    @Override
    public void onUpdate(Event event) {
        super.onUpdate(event);
        // layoutDirty caches the last isLayoutEnabled result, so layout is invalidated only when
        // that result changes rather than on every update.
        if (this.layoutDirty != this.isLayoutEnabled()) {
            this.layoutDirty = this.isLayoutEnabled();
            this.invalidateLayout();
        }
    }

    public final boolean isLayoutEnabled() {
        return this.autoLayout || GameGlobals.tutorialState.overlay == null;
    }
}
