package app.ui;

/** Why a list entry reports to its listeners (EnumListener.onEvent). */
public enum ListAction {
    MOUSE_CLICK,
    MOUSE_DOUBLE_CLICK
}
