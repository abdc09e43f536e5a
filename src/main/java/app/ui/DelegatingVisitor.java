/*
 * A text label that forwards every event to its MonsterFrame target: events of type 1 or 7 first
 * go to recordEvent, then handleInput supplies the result for all types.
 */
package app.ui;

public final class DelegatingVisitor extends TextLabel {
    public final MonsterFrame target;

    public DelegatingVisitor(MonsterFrame target, String value)
    {
        super(value);
        this.target = target;
    }

    public DelegatingVisitor(MonsterFrame target)
    {
        super();
        this.target = target;
    }

    @Override
    public boolean handleEvent(Event2 event)
    {
        int type = event.type;
        if (type == 1)
        {
            target.recordEvent(event);
        }
        else if (type == 7)
        {
            target.recordEvent(event);
        }

        return target.handleInput(event);
    }
}
