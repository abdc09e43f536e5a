package app.ui;

import com.badlogic.gdx.math.Rectangle;

/**
 * The area a HitTarget's point is tested against (ScheduledUpdate calls contains(x, y)). The code
 * doesn't give this class: its plainest form is libGDX's rectangle.
 */
public class HitArea extends Rectangle {
}
