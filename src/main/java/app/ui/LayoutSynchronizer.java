/*
 * Lays out a panel's header, caption and three items. After the base layout, the caption is placed
 * at a chosen item's position, offset down by that item's scaled label height plus 1. Touch and
 * mobile use larger label scales, a 4-pixel indent and only the first two items. Elsewhere, the
 * first visible item of the three wins, with a 2-pixel indent.
 */
package app.ui;

public final class LayoutSynchronizer extends LayoutPanel {

    @Override
    public final void setupStatics() {
        firstItem.setAutoLayout(true);
        secondItem.setAutoLayout(true);
        header.setAutoLayout(true);
        caption.setAutoLayout(true);
        thirdItem.setAutoLayout(true);
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        // place the caption just below the first visible item
        if (GameGlobals.isTouchOrMobile()) {
            this.header.label.scale = 2;
            this.caption.label.scale = 1.5f;
            // The second item is used only when the first is hidden and the second is shown;
            // otherwise the first item is used, even if it is hidden.
            final Badge layoutSrc = !this.firstItem.isVisible() && this.secondItem.isVisible() ? this.secondItem : this.firstItem;
            this.caption.setPosition(layoutSrc.x + 4, layoutSrc.y + layoutSrc.label.getScaledHeight() + 1);
        } else {
            Badge layoutSrc;
            if (this.firstItem.isVisible()) {
                layoutSrc = this.firstItem;
            } else if (this.secondItem.isVisible()) {
                layoutSrc = this.secondItem;
            } else if (this.thirdItem.isVisible()) {
                layoutSrc = this.thirdItem;
            } else {
                layoutSrc = this.firstItem;
            }
            this.caption.setPosition(layoutSrc.x + 2, layoutSrc.y + layoutSrc.label.getScaledHeight() + 1);
        }
    }

    @Override public final void renderOverlay(final Event ye) {
        if (!this.suppressOverlay) {
            super.renderOverlay(ye);
        }
    }

}
