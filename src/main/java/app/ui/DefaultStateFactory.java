/*
 * SlotCollection built with Config.TENTH as its only constructor argument.
 */
package app.ui;

public final class DefaultStateFactory extends SlotCollection
{
    public DefaultStateFactory()
    {
        super(Config.TENTH);
    }
}
