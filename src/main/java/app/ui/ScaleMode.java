/*
 * Two scaling modes, AUTO and ALWAYS, carrying no extra data.
 */
package app.ui;

public enum ScaleMode
{
    AUTO,
    ALWAYS;

    private ScaleMode()
    {
    }
}
