package app.ui;

/**
 * `Runnable` that hands the stored payload to its target.
 *
 * `run()` invokes `target.process(payload)`.
 */
public final class DeferredCall2 implements Runnable {

    public final Payload payload;
    public final PayloadSink target;

    public DeferredCall2(Payload payload, PayloadSink target) {
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void run() {
        // The payload and target fixed in the constructor are used on every run.
        target.process(payload);
    }
}
