// claimed by ui
package app.ui;

public class ActionButton extends Widget3 {}
