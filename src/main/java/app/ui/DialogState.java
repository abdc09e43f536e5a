/*
 * A MonsterFrame, built with its last flag set to true, that requests focus for itself on events
 * of type 1 before the base class handles them.
 */
package app.ui;

public final class DialogState extends MonsterFrame
{
    public DialogState(String title, int w, int h)
    {
        super(w, h, title, true);
    }

    @Override
    public final boolean handleEvent(final Event2 ev)
    {
        if (ev.type == 1)
        {
            FocusManager2.requestFocus(this);
        }

        return super.handleEvent(ev);
    }
}
