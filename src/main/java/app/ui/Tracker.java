package app.ui;

import java.util.HashMap;
import java.util.Map;

// claimed by data
/**
 * The time windows of the triggers (section 16 of data/data.pak), and the trigger that the
 * loader picked as the current one: the first of KIND_A, KIND_B or KIND_C whose window is open.
 */
public final class Tracker {
    public static final Tracker INSTANCE = new Tracker();
    /** Schedule -> TimeWindow; a later window for the same schedule replaces the earlier. */
    public final Map<Schedule, TimeWindow> pending = new HashMap<>();
    public Schedule selected;
}
