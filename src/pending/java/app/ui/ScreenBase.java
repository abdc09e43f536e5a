package app.ui;

 /**
  * Shared base with no members of its own; it adds nothing to Handler3.
  */
 public abstract class ScreenBase extends Handler3 {}
