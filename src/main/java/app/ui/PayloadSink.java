package app.ui;

/** What DeferredCall2 hands its payload to when it runs; the code doesn't give the type. */
public interface PayloadSink {
    void process(Payload payload);
}
