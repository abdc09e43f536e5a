package app.ui;

/** The class whose assertion status AssertionSupport reads; the code doesn't give it. */
public final class AssertionHost {
    private AssertionHost() {
    }
}
