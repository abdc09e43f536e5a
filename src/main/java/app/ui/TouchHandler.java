/*
 * Turns fling and pan gestures into scrolling of the wrapped TouchScrollPane and ignores pinch,
 * zoom, tap and long press. Both fling and pan first require a screen, an undisposed texture
 * region, an interaction within the last 2000 ms and an interactive pane, and then require the
 * shared static touch point to lie inside the pane's bounds. pan writes that touch point, fling
 * only reads it, and panStop clears the pan totals. Every boolean method returns false, so no
 * gesture is reported as handled.
 */
package app.ui;

public final class TouchHandler implements GestureHandler {

    public final TouchScrollPane scroller;

    public TouchHandler(TouchScrollPane scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void reset() {
        // Zeroing the shared timer stops any fling in progress.
        this.scroller.flingTimer = 0.0f;
    }

    @Override
    public final boolean fling(int pointer, float velocityX, float velocityY) {
        if (this.scroller.screen == null) {
            return false;
        } else if (this.scroller.textureRegion == null || this.scroller.textureRegion.isDisposed()) {
            return false;
        }
        // Gestures that arrive more than two seconds after the last recorded interaction are
        // dropped.
        if (System.currentTimeMillis() - this.scroller.lastInteractionTime > 2000L) {
            return false;
        } else if (!this.scroller.isInteractive()) {
            return false;
        }
        // The bounds are refreshed from the pane's current position and size. fling tests the
        // touch point that the last pan unprojected rather than converting a point of its own.
        TouchScrollPane sc = this.scroller;
        sc.bounds.x = sc.x;
        sc.bounds.y = sc.y;
        sc.bounds.width = sc.width;
        sc.bounds.height = sc.height;
        if (!sc.bounds.contains(TouchScrollPane.touchPoint.x, TouchScrollPane.touchPoint.y)) {
            return false;
        }
        // Only speeds above 150 on an axis with a visible bar start a fling. If the horizontal bar
        // changed within the last 100 ms, the method returns early and the vertical axis is never
        // checked.
        if (Math.abs(velocityX) > 150.0f && this.scroller.horizontalBar.visible) {
            if (System.currentTimeMillis() - this.scroller.horizontalBar.lastChangeTime < 100L) {
                return false;
            }
            // Both axes share one timer, which is reset to the full duration, so a vertical fling
            // restarts a horizontal one.
            this.scroller.flingTimer = this.scroller.flingDuration;
            this.scroller.velocityX = velocityX;
        }
        if (Math.abs(velocityY) > 150.0f && this.scroller.verticalBar.visible) {
            if (System.currentTimeMillis() - this.scroller.verticalBar.lastChangeTime < 100L) {
                return false;
            }
            this.scroller.flingTimer = this.scroller.flingDuration;
            this.scroller.velocityY = velocityY;
        }
        return false;
    }

    @Override
    public final boolean pan(float x, float y, float deltaX, float deltaY) {
        if (this.scroller.screen == null) {
            return false;
        } else if (this.scroller.textureRegion == null || this.scroller.textureRegion.isDisposed()) {
            return false;
        }
        if (System.currentTimeMillis() - this.scroller.lastInteractionTime > 2000L) {
            return false;
        } else if (!this.scroller.isInteractive()) {
            return false;
        }
        // Screen coordinates are written into the static point and converted in place to the owner
        // viewport's space before the bounds test.
        TouchScrollPane.touchPoint.x = x;
        TouchScrollPane.touchPoint.y = y;
        this.scroller.textureRegion.owner.viewport.unproject(TouchScrollPane.touchPoint);
        TouchScrollPane sc = this.scroller;
        sc.bounds.x = sc.x;
        sc.bounds.y = sc.y;
        sc.bounds.width = sc.width;
        sc.bounds.height = sc.height;
        if (!sc.bounds.contains(TouchScrollPane.touchPoint.x, TouchScrollPane.touchPoint.y)) {
            return false;
        }
        // Bars move opposite to the drag. Deltas are truncated to int, so a move of -0.7 changes
        // nothing.
        this.scroller.horizontalBar.setValue(this.scroller.horizontalBar.value + (int) (-deltaX), true);
        this.scroller.verticalBar.setValue(this.scroller.verticalBar.value + (int) (-deltaY), true);
        // Totals grow only on axes whose bar is both enabled and visible.
        if (this.scroller.horizontalBar.enabled && this.scroller.horizontalBar.visible) {
            sc = this.scroller;
            sc.panX += deltaX;
        }
        if (this.scroller.verticalBar.enabled && this.scroller.verticalBar.visible) {
            sc = this.scroller;
            sc.panY += deltaY;
        }
        // Panning starts once either total exceeds 50 in magnitude, for example totals of 30 and
        // -60. onPanStart then fires only once until panStop clears the flag.
        if (!(this.scroller.panning || Math.abs(this.scroller.panX) <= 50.0f && Math.abs(this.scroller.panY) <= 50.0f)) {
            this.scroller.panning = true;
            this.scroller.onPanStart();
        }
        return false;
    }

    @Override
    public final boolean panStop(float origX, float origY) {
        // Clearing the totals makes the next pan measure its 50-unit threshold from zero again.
        this.scroller.panX = 0.0f;
        this.scroller.panY = 0.0f;
        this.scroller.panning = false;
        return false;
    }

    @Override
    public final boolean pinch(Vector2 vector2, Vector2 vector22, Vector2 vector23, Vector2 vector24) {
        return false;
    }

    @Override
    public final boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public final boolean tap(float x, float y) {
        return false;
    }

    @Override
    public final boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public final void pinchStop() {
    }
}
