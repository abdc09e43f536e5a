/*
 * Lets a widget be moved or resized by dragging with button 0. A press records the pointer point
 * and the widget's rectangle, then picks a mode from where the press landed. Each later type-6
 * event rebuilds the rectangle from those saved values plus the total pointer offset, keeping the
 * minimum size and staying inside the parent's inner area. A release clears the mode, and every
 * event is consumed while a mode is active.
 */
package app.ui;

public abstract class DragWidget extends Widget3 {
    // The drag modes, as Flag's distinct markers.
    public static final Flag NONE = Flag.FLAG_A;
    public static final Flag LEFT = Flag.FLAG_B;
    public static final Flag TOP = Flag.FLAG_C;
    public static final Flag RIGHT = Flag.FLAG_D;
    public static final Flag BOTTOM = Flag.FLAG_E;
    public static final Flag TOP_LEFT = Flag.FLAG_F;
    public static final Flag TOP_RIGHT = Flag.FLAG_G;
    public static final Flag BOTTOM_RIGHT = Flag.FLAG_H;
    public static final Flag BOTTOM_LEFT = Flag.FLAG_I;
    public static final Flag MOVE = Flag.FLAG_J;
    public boolean snapEnabled = true;
    /** Whether a press on an edge or corner resizes the widget (PlayerEffectsFrame sets it). */
    public boolean resizable = true;
    /**
     * NONE when idle. Any other value means a drag is in progress, and handleEvent consumes all
     * events until a release.
     */
    public Flag dragState = NONE;
    /**
     * Pointer point at the press, in the same coordinates as this widget's x and y, since the zone
     * tests compare them directly.
     */
    public int startX;
    public int startY;
    /**
     * Left and top edges of the widget at the press; maxX and maxY hold its right and bottom edges
     * at that moment.
     */
    public int originX;
    public int originY;
    public int maxX;
    public int maxY;

    @Override
    public boolean handleEvent(Event2 event) {
        // Any pointer event with a button brings the widget forward, whether or not it starts or
        // continues a drag.
        if (InputTypes.isPointer(event.type) && event.button >= 0) {
            this.bringToFront();
        }

        if (this.dragState != NONE) {
            if (event.isRelease()) {
                this.dragState = NONE;
            } else if (event.type == 6) {
                // Offsets are measured from the press point, not from the previous event, and are
                // applied to the saved rectangle, so each event recomputes the rectangle from
                // scratch instead of adding to the last result.
                int deltaX = event.x - this.startX;
                int deltaY = event.y - this.startY;
                int minWidth = this.getMinWidth();
                int minHeight = this.getMinHeight();
                Flag state = this.dragState;
                boolean dragLeft = state == LEFT || state == TOP_LEFT || state == BOTTOM_LEFT;
                boolean dragRight = state == RIGHT || state == TOP_RIGHT || state == BOTTOM_RIGHT;
                boolean dragTop = state == TOP || state == TOP_LEFT || state == TOP_RIGHT;
                boolean dragBottom = state == BOTTOM || state == BOTTOM_LEFT || state == BOTTOM_RIGHT;
                int x = this.originX;
                int y = this.originY;
                int extentX = this.maxX;
                int extentY = this.maxY;
                Widget3 bounds;
                if (state != MOVE) {
                    if (dragLeft) {
                        // A left-edge drag stops where the width would fall below the minimum.
                        // With originX 50, maxX 150 and minWidth 40, a delta of 80 gives min(130,
                        // 110) = 110, which leaves width 40 and keeps the right edge fixed.
                        x = Math.min(x + deltaX, extentX - minWidth);
                    }
                    if (dragRight) {
                        // A right-edge drag keeps the left edge and moves only the right one,
                        // never closer to it than the minimum width.
                        extentX = Math.max(extentX + deltaX, x + minWidth);
                    }
                } else if ((bounds = this.parent) != null) {
                    // A move keeps the width (spanX) and slides the span within the parent's inner
                    // area. With minX 5, inner right 200 and span 100, a target x of 150 clamps to
                    // 100 and extentX clamps to 200.
                    int minX = bounds.x + bounds.insetLeft;
                    int right = bounds.innerRight();
                    int spanX = this.maxX - this.originX;
                    x = Math.max(minX, Math.min(right - spanX, x + deltaX));
                    extentX = Math.min(right, Math.max(minX + spanX, extentX + deltaX));
                } else {
                    // Without a parent, a move shifts both edges freely.
                    x += deltaX;
                    extentX += deltaX;
                }

                if (state != MOVE) {
                    if (dragTop) {
                        y = Math.min(y + deltaY, extentY - minHeight);
                    }
                    if (dragBottom) {
                        extentY = Math.max(extentY + deltaY, y + minHeight);
                    }
                } else if ((bounds = this.parent) != null) {
                    int minY = bounds.y + bounds.insetTop;
                    int bottom = bounds.innerBottom();
                    int spanY = this.maxY - this.originY;
                    y = Math.max(minY, Math.min(bottom - spanY, y + deltaY));
                    extentY = Math.min(bottom, Math.max(minY + spanY, extentY + deltaY));
                } else {
                    y += deltaY;
                    extentY += deltaY;
                }

                // Clamp the final rectangle to the parent's inner area
                if ((bounds = this.parent) != null) {
                    // Runs in every mode, so an edge dragged past the parent's inner area is cut
                    // back to it.
                    y = Math.max(y, bounds.y + bounds.insetTop);
                    x = Math.max(x, bounds.x + bounds.insetLeft);
                    extentX = Math.min(extentX, bounds.innerRight());
                    extentY = Math.min(extentY, bounds.innerBottom());
                }

                this.setPosition(x, y);
                // The minimum size is applied again here because the clamp above can leave extent
                // minus position below it.
                this.setSize(Math.max(this.getMinWidth(), extentX - x), Math.max(this.getMinHeight(), extentY - y));
            }

            // Every event is consumed while a drag is active, including the release that ends it.
            return true;
        } else {
            // A drag starts only for an unhandled type-3 event with button 0.
            if (!event.handled && event.type == 3 && event.button == 0) {
                int localX = event.x;
                int localY = event.y;
                this.startX = localX;
                this.startY = localY;
                this.originX = this.x;
                this.originY = this.y;
                this.maxX = this.x + this.width;
                this.maxY = this.y + this.height;
                boolean nearLeft = localX < this.x + this.insetLeft;
                boolean nearRight = localX >= this.innerRight();
                boolean nearBottom = localY >= this.innerBottom();
                // Top counts as an edge only above this.y, while left, right and bottom use the
                // inset areas, so the top zone is outside the widget.
                boolean nearTop = localY < this.y;
                // A press inside the widget moves it, but only when snapEnabled is true. Outside
                // the widget, the left or right zone takes priority and combines with top or
                // bottom to form a corner. A press in no zone gives NONE.
                this.dragState = this.isInside(localX, localY) ? (this.snapEnabled ? MOVE : NONE) : (nearLeft ? (nearTop ? TOP_LEFT : (nearBottom ? BOTTOM_LEFT : LEFT)) : (nearRight ? (nearTop ? TOP_RIGHT : (nearBottom ? BOTTOM_RIGHT : RIGHT)) : (nearTop ? TOP : (nearBottom ? BOTTOM : NONE))));
                // With resizing off, every edge and corner mode is dropped and only MOVE is kept.
                if (!this.resizable && this.dragState != MOVE) {
                    this.dragState = NONE;
                }
                if (this.dragState != NONE) {
                    // A started drag consumes the event without passing it to the parent class.
                    return true;
                }
            }

            // Pointer events return true from this path even when the parent class does not handle
            // them.
            return super.handleEvent(event) ? true : InputTypes.isPointer(event.type);
        }
    }

    public final void setSnapEnabled(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
    }
}
