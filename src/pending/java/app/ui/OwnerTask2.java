package app.ui;

public final class OwnerTask2 implements Runnable {
    public final Source2 owner;

    public OwnerTask2(Source2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.update();
    }
}
