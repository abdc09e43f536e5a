/*
 * Interface for a line-oriented char source: indexed char reads with a state context, per-line
 * width and text, and several status flags.
 */
package app.ui;

public abstract interface CharSource
{
  public abstract char charAt2(int index, int stateContext);
  
  public abstract int getLineWidth(int min);
  
  public abstract String getLine(int min);
  
  public abstract boolean atEnd();
  
  public abstract boolean isReady();
  
  public abstract boolean isPaused();
  
  public abstract boolean isLoaded();
  
  public abstract boolean isEnabled(int lineIndex);
  
  public abstract boolean isDirty();
  
  public abstract boolean hasBreak();
}
