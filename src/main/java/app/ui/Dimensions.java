package app.ui;

/**
 * ResourceRegistry makes three of these once when it loads and keeps none. The code doesn't give this
 * class and no caller uses a member of it: its plainest form.
 */
public class Dimensions {
}
