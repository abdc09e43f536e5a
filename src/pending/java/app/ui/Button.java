// claimed by ui
package app.ui;

public class Button extends Widget3 {}
