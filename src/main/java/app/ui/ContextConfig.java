package app.ui;

/**
 * What a ContextHolder holds as its config. The code doesn't give this class and no
 * caller uses a member of it: its plainest form.
 */
public class ContextConfig {
}
