/*
 * An Effect5 whose methods all do nothing. Because stop changes nothing, isFinished keeps
 * returning false, so a caller that waits for this effect to finish never sees it end.
 */
package app.ui;

public final class SilentAudio
    implements Effect5
{

    @Override
    public final void start()
    {
    }

    @Override
    public final void reset()
    {
    }

    @Override
    public final void stop()
    {
    }

    @Override
    public final boolean isFinished()
    {
        return false;
    }

    @Override
    public final void setLooping(boolean looping)
    {
    }

    @Override
    public final void setScale(float scale)
    {
    }

    @Override
    public final void setPosition(float x, float y)
    {
    }

    @Override
    public final void dispose()
    {
    }
}
