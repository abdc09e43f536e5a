package app.ui;

/** What a TextLabel tells its LabelListeners. */
public enum LabelEvent {
    CLICK,
    DOUBLE_CLICK,
    LAYOUT
}
