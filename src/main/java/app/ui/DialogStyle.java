package app.ui;

/**
 * How a message dialog presents itself (MessageDialogs.showDialog).
 */
public enum DialogStyle {
    ERROR,
    QUESTION,
    WARNING,
    ;
}
