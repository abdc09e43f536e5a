/*
 * Creates the "NumberFormat" locale service with a ChainEvaluator, then initializes it.
 */
package app.ui;

public final class NumberFormatPanel extends LocaleService
{
    public NumberFormatPanel()
    {
        super("NumberFormat");
        setEvaluator(new ChainEvaluator());
        initialize();
    }
}
