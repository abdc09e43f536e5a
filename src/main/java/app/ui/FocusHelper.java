package app.ui;

/** The focus rules of CursorUtil under ConfirmDialog8's name (as FocusManager2). */
public abstract class FocusHelper extends CursorUtil {
}
