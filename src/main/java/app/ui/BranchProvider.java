/*
 * Abstract base whose subclasses supply a Bundle through getElseBranch.
 */
package app.ui;

public abstract class BranchProvider {
   public abstract Bundle getElseBranch();
}
