/*
 * A style-named container that reports a stored width and height as its preferred size, paints
 * nothing itself, and consumes one key code. applySize pushes the stored size as the minimum,
 * preferred and actual size, but only when both sides are positive.
 */
package app.ui;

public final class SizedPanel extends BaseContainer
{
    public int width;
    public int height;

    public SizedPanel(final String style)
    {
        super(style);
    }

    public SizedPanel(final String style, final int width, final int height)
    {
        super(style);
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getPrefWidth()
    {
        return this.width;
    }

    @Override
    public final int getPrefHeight()
    {
        return this.height;
    }

    @Override
    public final boolean handleInput(final Event2 ev)
    {
        if (InputUtil.isKeyEvent(ev.type))
        {
            // Key code 66 is consumed here without reaching the base handler; every other event
            // passes on to it.
            if (ev.keyCode == 66)
                return false;
        }
        return super.handleInput(ev);
    }

    @Override
    public final void applySize()
    {
        if (this.width > 0 && this.height > 0)
        {
            this.setMinSize(this.width, this.height);
            this.setPrefSize(this.width, this.height);
            this.resize(this.width, this.height);
        }
    }

    @Override
    public final void paintWidget(final Event renderer)
    {
        // Do nothing.
    }

    @Override
    public final void setSize(final int newWidth, final int newHeight)
    {
        // This only stores the new size; it takes effect the next time applySize runs.
        this.width = newWidth;
        this.height = newHeight;
    }

}
