package app.ui;

/** ActionButton, the group layout, under the name some screens create it by. */
public class Container extends ActionButton {
}
