package app.ui;

/**
 * The type ContextHolder implements. The code doesn't give it and no caller uses a member of it: its
 * plainest form.
 */
public interface ContextSource {
}
