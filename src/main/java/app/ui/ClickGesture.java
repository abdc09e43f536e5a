/*
 * Detects a click on a UI element from press, move and release events. A press claims one pointer
 * and records where it went down. Moves keep pressed in step with whether the pointer is still
 * over the element. A release over the element calls onClick, which subclasses override. Focus
 * toggles on timeout and reset events for pointer -1.
 */
package app.ui;

public class ClickGesture extends EventDispatcher
{
    /**
     * Maximum distance on each axis from the press point that still counts as inside.
     */
    public final float THRESHOLD;
    /**
     * -1 on both coordinates marks that no press position is held.
     */
    public float downX;
    public float downY;
    public int pointerId;
    /**
     * Only enforced for pointer 0; -1 accepts any button.
     */
    public int requiredButton;
    public boolean pressed;
    public boolean focused;
    public long deadline;

    public ClickGesture(int requiredButton)
    {
        this();
        this.requiredButton = requiredButton;
    }

    public ClickGesture()
    {
        this.THRESHOLD = 14.0F;
        this.downX = -1.0F;
        this.downY = -1.0F;
        this.pointerId = -1;
    }

    @Override
    public final boolean onPlacementCheck(MotionState state, float x, float y, int pointer, int button)
    {
        // A second press is refused while one is already tracked.
        if (this.pressed)
        {
            return false;
        }
        else
        {
            if (pointer == 0 && this.requiredButton != -1 && button != this.requiredButton)
            {
                return false;
            }
            else
            {
                this.pressed = true;
                this.pointerId = pointer;
                this.downX = x;
                this.downY = y;
                this.deadline = System.currentTimeMillis() + 100L;
                return true;
            }
        }
    }

    @Override
    public final void onBounce(MotionState state, float x, float y, int pointer)
    {
        if (pointer == this.pointerId)
        {
            // When the move leaves the element and the press area, the press position is cleared,
            // so later hit tests rely on the element tree alone.
            this.pressed = this.hitTest(state.listenerContext, x, y);

            if (!this.pressed)
            {
                this.downX = -1.0F;
                this.downY = -1.0F;
            }
        }
    }

    @Override
    public final void onDrop(MotionState state, float x, float y, int pointer, int button)
    {
        if (pointer == this.pointerId)
        {
            boolean inside = this.hitTest(state.listenerContext, x, y);

            // This reduces to inside, plus the button check when pointer 0 has a required button.
            // For example, requiredButton 1 with a release on pointer 0 by button 2 is no click
            // even when inside.
            if ((!inside || pointer != 0 || this.requiredButton == -1 || button == this.requiredButton) && inside)
            {
                System.nanoTime();
                this.onClick();
            }

            // Tracking is cleared whether or not a click fired, so the next press can start.
            this.pressed = false;
            this.pointerId = -1;
        }
    }

    @Override
    public final void onTimeout(int pointer)
    {
        if (pointer == -1)
        {
            this.focused = true;
        }
    }

    @Override
    public final void onReset(int pointer)
    {
        if (pointer == -1)
        {
            this.focused = false;
        }
    }

    public void onClick()
    {
    }

    /**
     * Checks whether (x, y) is inside the target element or within the press tolerance.
     */
    public final boolean hitTest(EvalContext target, float x, float y)
    {
        EvalContext hit = target.hit(x, y, true);

        // Inside when the hit element is the target or one of its descendants
        if (hit != null)
        {
            // Walks up the parent chain from the hit element, so a hit on any descendant counts as
            // inside the target.
            do
            {
                if (hit == target)
                {
                    return true;
                }

                hit = hit.parent;
            }
            while (hit != null);
        }

        // Otherwise accept points still close to where the press started
        return this.downX == -1.0F && this.downY == -1.0F ? false : Math.abs(x - this.downX) < this.THRESHOLD && Math.abs(y - this.downY) < this.THRESHOLD;
    }
}
