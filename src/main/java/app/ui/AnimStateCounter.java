/*
 * Binds one key to a shared AnimStateTable so that Tickable2 callers read the key's counter
 * through count() and advance it through tick().
 */
package app.ui;

public final class AnimStateCounter implements Tickable2
{

    public final AnimStateTable animState;
    public final InternedName animStateKey;

    @Override
    public final int count()
    {
        return animState.getCount(animStateKey);
    }

    @Override
    public final void tick()
    {
        animState.advance(animStateKey);
    }

    public AnimStateCounter(AnimStateTable table, InternedName key)
    {
        // Both arguments are checked here, and each failure names the field, so count() and tick()
        // never meet a null table or key.
        if(table == null)
            throw new NullPointerException("animState");
        if(key == null)
        {
            throw new NullPointerException("animStateKey");
        } else
        {
            animState = table;
            animStateKey = key;
            return;
        }
    }
}
