/*
 * A menu button that serves as its own click handler: a click pushes its HeadshotMenu context onto
 * the owner menu as a child at index. The third argument passed to the base constructor is 2 on
 * touch or mobile, and 1 otherwise.
 */
package app.ui;

public final class WorkerTask2 extends MenuButton implements Runnable {
    public final HeadshotMenu context;
    public final MenuBase owner;

    public final int index;

    public WorkerTask2(final HeadshotMenu context, final MenuBase owner, final int index, final Entity entity) {
        super(context, context.getTitle(), GameGlobals.isTouchOrMobile() ? 2 : 1, entity);
        this.context = context;
        this.owner = owner;
        this.index = index;
        this.setOnClick(this);
    }

    @Override
    public final void run() {

        this.owner.pushChild(this.index, this.context, this, true);
    }
}
