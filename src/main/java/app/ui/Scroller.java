// claimed by ui
package app.ui;

public class Scroller extends Widget3 {}
