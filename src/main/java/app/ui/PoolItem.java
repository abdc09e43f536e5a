package app.ui;

import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * An event sent through the stage (EntityWorld) to its actors (EvalContext): the stage, the actor
 * it is aimed at, the actor whose listeners see it now, and how far it got (handled, stopped,
 * cancelled; a non-bubbling event stays with its target). Pooled: reset clears it for reuse.
 */
public class PoolItem implements Poolable {
    public EntityWorld stage;
    public EvalContext targetContext;
    public EvalContext listenerContext;
    public EvalContext currentTarget;
    public boolean bubbles = true;
    public boolean handled;
    public boolean stopped;
    public boolean cancelled;

    @Override
    public void reset() {
        this.stage = null;
        this.targetContext = null;
        this.listenerContext = null;
        this.currentTarget = null;
        this.bubbles = true;
        this.handled = false;
        this.stopped = false;
        this.cancelled = false;
    }
}
