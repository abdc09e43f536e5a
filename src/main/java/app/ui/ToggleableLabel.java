/*
 * Button that collapses to zero size when hidden. setVisible tracks a disabled flag, and every
 * size getter reports 0 while that flag is set.
 */
package app.ui;

public final class ToggleableLabel extends Button {
    public boolean disabled;

    public ToggleableLabel(String text) {
        super(text);
    }

    @Override
    public final void setVisible(boolean active) {
        super.setVisible(active);
        // Invalidation runs only when visibility actually changes, so repeated calls with the same
        // value trigger no relayout.
        if (active) {
            if (this.disabled) {
                this.disabled = false;
                this.invalidate();
                this.invalidateLayout();
            }
        } else if (!this.disabled) {
            this.disabled = true;
            this.invalidate();
            this.invalidateLayout();
        }
    }

    @Override
    public final int getWidth() {
        // Returning 0 for width, height, preferred and minimum sizes lets layouts give the hidden
        // label no space.
        return this.disabled ? 0 : super.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.disabled ? 0 : super.getHeight();
    }

    @Override
    public final int getPrefWidth() {
        return this.disabled ? 0 : super.getPrefWidth();
    }

    @Override
    public final int getPrefHeight() {
        return this.disabled ? 0 : super.getPrefHeight();
    }

    @Override
    public final int getMinWidth() {
        return this.disabled ? 0 : super.getMinWidth();
    }

    @Override
    public final int getMinHeight() {
        return this.disabled ? 0 : super.getMinHeight();
    }
}
