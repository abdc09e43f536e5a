package app.ui;

/** Text an edit field works on: its characters, which its listeners hear of as they change. */
public interface EditableText extends CharSequence {
}
