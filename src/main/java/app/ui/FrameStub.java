package app.ui;

public final class FrameStub extends TrackComponent {
}
