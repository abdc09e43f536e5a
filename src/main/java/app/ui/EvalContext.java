package app.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;

/**
 * Scene-graph node that runs queued actions, routes events through its ancestors and hit-tests
 * points against its own size.
 */
public class EvalContext
{


    /**
     * Shared pools for temporary objects; each class must be registered here before obtain() is
     * called for it.
     */
    public final static PoolRegistry registry;
    static {
        PoolRegistry manager1 = new PoolRegistry();
        registry = manager1;
        manager1.register(PooledBounds.class, PooledBounds::new);
        registry.register(DrawList.class, DrawList::new);
        registry.register(ToggleEvent.class, ToggleEvent::new);
        registry.register(PooledBuffer.class, PooledBuffer::new);
    }

    public EntityWorld            stage;
    public ActorGroup             parent;

   public final ListenerArray            captureListeners = new ListenerArray(0), bubbleListeners = new ListenerArray(0);
   public final DrawList        children = new DrawList(0);
                                                public Touchable touchability = Touchable.enabled;
    public   boolean        visible = true;
    public float originX, originY;
    public float                          width, height;
                                public float       scaleX = 1, scaleY = 1;
        public float                       rotation;
        public final Color                 color = new Color(1, 1, 1, 1);

    /**
     * Runs once per frame. It removes every action whose isReady() is true and keeps the rest in
     * their order.
     */
    public void act (float delta) {
        DrawList children = this.children;
        if (children.size == 0) return;
        EntityWorld stage = this.stage;
        // A stage whose actions ask for rendering requests a redraw of the window before any action
        // is checked.
        if (stage != null && stage.keepAlive) {

            ServiceRegistry.assetLoader.window.requestRedraw();
        }
        for (int i = 0; i < children.size; i++) {
            try {
                ActionBase2 action = (ActionBase2) children.get(i);
                if (action.isReady() && i < children.size) {

                    // An action may have changed the list while it ran, so the removal index is
                    // looked up again if the slot no longer holds it.
                    int removeIndex = (children.get(i) == action) ? i : children.indexOf(action, true);
                    if (removeIndex != -1) {
                        children.removeAt(removeIndex);
                        if (action.state != null) action.state = null;
                        // Step back so the element shifted into slot i is not skipped.
                        i--;
                    }
                }
            } catch (RuntimeException ex) {
                String t = toString();
                // The actor text is cut to 128 characters so the wrapped message stays short.
                throw new RuntimeException("" + "Actor: " + t.substring(0, Math.min(t.length(), 128)), ex);
            }
        }
    }

    /**
     * Capture runs from the root down to this actor, then this actor's own listeners, then
     * bubbling back up unless the event stops. Returns event.cancelled.
     */
    public final boolean dispatchEvent (PoolItem event) {
        if (event.stage == null) event.stage = stage;
        event.currentTarget = this;

        // The ancestor list is pooled. The finally block clears it and returns it on every exit
        // path, including early returns.
        DrawList ancestors = (DrawList)registry.obtain(DrawList.class);
        EvalContext parent = this.parent;
        while (parent != null) {
            ancestors.add(parent);
            parent = parent.parent;
        }
        try {
            // Notify ancestors capture listeners
            Object[] ancestorsArray = ancestors.items;
            for (int i = ancestors.size - 1; i >= 0; i--) {
                ActorGroup currentTarget = (ActorGroup)ancestorsArray[i];
                currentTarget.notifyListeners(event, true);
                if (event.stopped) return event.cancelled;
            }

            // Notify self listeners
            notifyListeners(event, true);
            if (event.stopped) return event.cancelled;
            notifyListeners(event, false);
            // A non-bubbling event ends here, after this actor's own listeners have run.
            if (!event.bubbles) return event.cancelled;
            if (event.stopped) return event.cancelled;

            // Notify ancestors bubble listeners
            for (int i = 0, n = ancestors.size; i < n; i++) {
                ActorGroup currentTarget = (ActorGroup)ancestorsArray[i];
                currentTarget.notifyListeners(event, false);
                if (event.stopped) return event.cancelled;
            }
        } finally {
            ancestors.clear();
            registry.free(ancestors);
        }
        return event.cancelled;
    }

    /** Returns this actor if it is visible and the point lies within its bounds, otherwise null.
     * @param touchable If true, the hit detection will respect the {@link #setTouchability(Touchable) touchability}.
     * @see Touchable */
    public EvalContext hit (float x, float y, boolean touchable) {
        // Only Touchable.enabled passes when touchable is true; every other value blocks the
        // hit.
        if (touchable && this.touchability != Touchable.enabled) return null;
        if (!this.visible) return null;
        // Bounds are half-open: x == width misses, and a zero width or height never hits.
        return x >= 0 && x < this.width && y >= 0 && y < this.height ? this : null;
    }

    /** @param stage May be null. */
    public void setStage (EntityWorld stage) { this.stage = stage; }

    /** Sets whether this actor blocks touches.
     * @see #hit(float, float, boolean) */
    public final void setTouchability (Touchable touchability) { this.touchability = touchability; }

    /** Sets the origin position. */
    public final void setOrigin (float originX, float originY) {
        if (this.originX != originX || this.originY != originY) {
            this.originX = originX;
            this.originY = originY;
        }
    }

    public final float getWidth() { return width; }
    public final float getHeight() { return height; }

    /** Called when the actor's size has been changed. */
    public void sizeChanged () {
    }

    /** Sets the width and height of the actor. {@link #sizeChanged()} is called only if the size changed. */
    public final void setSize (float width, float height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            sizeChanged();
        }
    }

    /** x and y are stored in the origin fields, as in setBounds. */
    public final void setPosition (float x, float y) {
        this.originX = x;
        this.originY = y;
    }

    /**
     * x and y are stored in the origin fields, which applyTransform subtracts as the position.
     */
    public final void setBounds (float x, float y, float width, float height) {
        if (this.originX != x || this.originY != y) {
            this.originX = x;
            this.originY = y;
        }
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            sizeChanged();
        }
    }

    /**
     * Applies this actor's own local-to-parent transform first, then walks up the parent chain to
     * the outermost ancestor.
     */
    public final Vector2 localToStageCoordinates (Vector2 point) {
        EvalContext parent = this.parent;
        this.applyInverseTransform(point);
        if (parent != null) parent.localToStageCoordinates(point);
        return point;
    }

    /** Converts the point from this actor's coordinates into the parent's, the inverse of applyTransform. */
    private void applyInverseTransform (Vector2 point) {
        if (rotation == 0) {
            point.x = point.x * scaleX + originX;
            point.y = point.y * scaleY + originY;
        } else {
            final float cos = (float)Math.cos(rotation * 0.017453292F);
            final float sin = (float)Math.sin(rotation * 0.017453292F);
            final float sx = point.x * scaleX, sy = point.y * scaleY;
            point.x = sx * cos - sy * sin + originX;
            point.y = sx * sin + sy * cos + originY;
        }
    }

    @Override
    public String toString () {
        String name = getClass().getName();
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex != -1) name = name.substring(dotIndex + 1);
    return name;
    }

    public void drawDebug (Batch2 batch, float parentAlpha) {
    }

    /**
     * When capture is true, bubbleListeners are notified, and when false, captureListeners are, so
     * addListener entries run in the bubble phase.
     */
    public final void notifyListeners (PoolItem event, boolean capture) {
        if (event.currentTarget == null) throw new IllegalArgumentException("The event target cannot be null.");

        ListenerArray listeners = capture ? bubbleListeners : captureListeners;
        int n = listeners.size;
        if (n == 0) return;

        event.listenerContext = this;
        if (event.stage == null) event.stage = this.stage;
        try {
            // The iterating count is raised before the loop so the array can defer changes made
            // during dispatch. If a listener throws, endIteration is skipped.
            listeners.iterating++;
            for (int i = 0; i < n; i++)
                if (((EventListener) listeners.get(i)).handleEvent(event)) event.handled = true;
            listeners.endIteration();
        } catch (RuntimeException ex) {
            String actorToString = toString();
            throw new RuntimeException("" + "Actor: " + actorToString.substring(0, Math.min(actorToString.length(), 128)), ex);
        }
    }

    /**
     * Adding the same listener twice has no effect; entries are matched by identity.
     */
    public final void addListener (EventListener listener) {
        if (captureListeners.contains(listener, true)) return;
        captureListeners.add(listener);
    }

    /** Converts the point from the parent's coordinates into this actor's, undoing position, rotation and scale. */
    public final void applyTransform (Vector2 point) {
        float rotation = this.rotation;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;

        float originX = this.originX;
        float originY = this.originY;

        final float x = point.x, y = point.y;
        if (rotation == 0) {
            if (scaleX == 1 && scaleY == 1) {
                point.x -= originX;
                point.y -= originY;
            } else {
                point.x = (x - originX - 0) / scaleX + 0;
                point.y = (y - originY - 0) / scaleY + 0;
            }
        } else {
            // 0.017453292 is pi/180, which converts degrees to radians. Example: 90 gives cos 0
            // and sin 1.
            final float cos = (float)Math.cos(rotation * 0.017453292F);
            final float sin = (float)Math.sin(rotation * 0.017453292F);
            final float tox = x - originX - 0;
            final float toy = y - originY - 0;
            // The point is rotated by -rotation and then divided by scale, so a zero scale yields
            // infinity or NaN.
            point.x = (tox * cos + toy * sin) / scaleX + 0;
            point.y = (tox * -sin + toy * cos) / scaleY + 0;
        }
    }

}
