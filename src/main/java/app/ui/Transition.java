package app.ui;

/**
 * The tier DelayedCallbackRunner applies to the root. The code doesn't give this class; that caller does what
 * DeferredAction does with Tier7.ONE (same root call, key and slot), so FORCE is taken as that tier.
 */
public final class Transition {
    public static final Tier7 FORCE = Tier7.ONE;

    private Transition() {
    }
}
