package app.ui;

/**
 * The source a FrameData2 holder reads its frame from. The code doesn't give it and no caller reads
 * it; plainest form: a ByteSource under this name.
 */
public interface FrameSource extends ByteSource {
}
