package app.ui;

import java.util.List;

/**
 * SpriteLayouts' chaining helper: adds the given frame to the list and returns a new grid frame,
 * which the caller adds later (its comments say so). The code doesn't give this class; this is its
 * plainest form from that caller.
 */
public abstract class FrameLists {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static SpriteFrame addAndCreate(List list, SpriteFrame frame, int gridX, int gridY, int value) {
        list.add(frame);
        return new SpriteFrame(gridX, gridY, value);
    }
}
