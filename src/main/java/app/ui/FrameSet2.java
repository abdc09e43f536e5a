package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps the entries of an {@link EntryProvider}: the first entry as the root
 * frame, the rest as sub-frames.
 */
public final class FrameSet2 {
    /** Frames for entries 1..N, stored from index 0. */
    public final DescriptorHolder[] subFrames;

    /** Frame for entry 0. */
    public final DescriptorHolder rootFrame;

    public final AtomicBoolean loading = new AtomicBoolean(false);

    public FrameSet2(long version, EntryProvider archive) {
        ItemDescriptor[] entries = archive.getEntries();
        // An empty entry array fails here with a negative size, so at least one entry is required.
        this.subFrames = new DescriptorHolder[entries.length - 1];
        for (int i = 1; i < entries.length; i++) {
            this.subFrames[i - 1] = new DescriptorHolder(entries[i]);
        }
        // Entry 0 becomes the root; entries 1 and up shift down one index in subFrames.
        this.rootFrame = new DescriptorHolder(entries[0]);
    }
}
