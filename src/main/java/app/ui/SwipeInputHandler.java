/*
 * A gesture listener in which only onPointer acts. It reads two velocities and either moves the
 * tab selection by one or flips a page. Every boolean callback returns false, so this listener
 * never reports an event as handled.
 */
package app.ui;

// Horizontal swipes switch tabs, vertical swipes flip pages.
public final class SwipeInputHandler implements GestureListener2 {
    public final SwipePanel panel;

    public SwipeInputHandler(SwipePanel h) {
        this.panel = h;
    }

    @Override
    public final void reset() {}

    @Override
    public final boolean onDown(float x, float y) {
        return false;
    }

    @Override
    public final boolean onMove(float x, float y) {
        return false;
    }

    @Override
    public final boolean onPointer(int button, float velocityX, float velocityY) {
        // Nothing happens until the panel has a model and a layout and reports itself active.
        if (panel.model == null || panel.layout == null || !panel.isActive()) {
            return false;
        }
        // The axis with the larger speed decides. Equal magnitudes fall to the vertical branch.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            // A negative x speed beyond -250 selects the next tab, but only if one exists. With 4
            // buttons and index 2 selected, index 3 is chosen, while at index 3 nothing happens.
            if (velocityX < -250f && panel.tabs.buttons.size() > (panel.tabs.getSelectedIndex() + 1)) {
                panel.tabs.select(panel.tabs.buttons.get(panel.tabs.getSelectedIndex() + 1));
            } else if (velocityX > 250f && panel.tabs.getSelectedIndex() > 0) {
                panel.tabs.select(panel.tabs.buttons.get(panel.tabs.getSelectedIndex() - 1));
            }
        } else {
            // The vertical threshold is lower, at 150. Negative speeds flip with false, positive
            // speeds with true, and anything between -150 and 150 is ignored.
            if (velocityY < -150f) {
                panel.flipPage(false);
            } else if (velocityY > 150f) {
                panel.flipPage(true);
            }
        }
        // The method reports false even after it has switched a tab or flipped a page.
        return false;
    }

    @Override
    public final boolean onFling(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public final boolean onScroll(float initialDistance, float distance) {
        return false;
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public final boolean onGesture(Vector2 initialPointer1, Vector2 initialPointer2,
            Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public final void onCancel() {}
}
