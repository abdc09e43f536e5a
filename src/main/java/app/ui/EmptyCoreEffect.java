/*
 * An AnimationGroup subclass that adds nothing and passes 0 to its parent.
 */
package app.ui;

public final class EmptyCoreEffect extends AnimationGroup
{
 public EmptyCoreEffect()
 {
  super(0);
 }
}
