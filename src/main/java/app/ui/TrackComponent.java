package app.ui;

/**
 * Common base of SmootherstepEasing, TrackBase and FrameStub, the three curves that BaseBreakEngine
 * builds together; it adds nothing to BaseBreakEngine.
 */
public abstract class TrackComponent extends BaseBreakEngine {
}
