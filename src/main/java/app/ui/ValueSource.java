/*
 * Contract for something sampled with an int that reports active and finished states.
 */
package app.ui;

public interface ValueSource
{
    double sample(final int p0);
    
    boolean isActive();
    
    boolean isFinished();
}
