/*
 * Runnable that refreshes the options panel and then flips the global delay between 0 and 450,
 * checking the toggle button's indicator only when the delay becomes 450.
 */
package app.ui;

public final class DelayedToggle implements Runnable
{

    public final OptionsPanel owner;

    public DelayedToggle( final OptionsPanel owner )
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.refresh();
        final Button button;

        // Any nonzero delay, not only 450, is switched off.
        if( Settings.delay == 0 )
        {
            Settings.delay = 450;
            button = this.owner.toggleButton;
            button.indicator.setChecked( true );
        }
        else
        {
            Settings.delay = 0;
            button = this.owner.toggleButton;
            button.indicator.setChecked( false );
        }
    }

}
