/*
 * Callback that receives byte values one at a time through onValue.
 */
package app.ui;

public interface CounterSink
{
    void onValue(byte value);
}
