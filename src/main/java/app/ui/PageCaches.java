/*
 * Holds two Throttle instances, constructed with 250 and 100.
 */
package app.ui;

public final class PageCaches
{
    public final Throttle largeCache = new Throttle(250);
    public final Throttle smallCache = new Throttle(100);
}
