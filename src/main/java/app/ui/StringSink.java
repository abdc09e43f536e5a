/*
 * Callback interface that receives a single string through write.
 */
package app.ui;

public abstract interface StringSink
{
  public abstract void write(String out);
}
