package app.ui;

/**
 * Item slot widget with sizes adapted to touch/mobile or desktop.
 */
public final class ItemSlotWidget extends ItemSlotWidget2
{
    public ItemSlotWidget(Descriptor2 desc)
    {
        // The stack's count (getSlotIndex) is passed whole, so a count above 127 still shows.
        super(desc.getNameKey(), desc.getIcon(), desc.getSlotIndex(), (short) 0, false);

        if (GameGlobals.isTouchOrMobile())
        {
            // Touch devices get a larger icon and stack limit before setLargeSize applies its
            // layout.
            this.paddingX = 25;
            this.paddingY = 25;
            this.setLargeSize();
        }
        else
        {
            this.paddingX = 10;
            this.paddingY = 5;
        }

        // The style is applied before updateDisplay so the first draw uses it.
        this.setStyleName("item-slot");
        this.updateDisplay();
    }

    /**
     * Updates the widget size on the event.
     *
     * @param event parent UI event
     */
    @Override
    public final void readState(UpdateHook event)
    {
        super.readState(event);
        this.applyDefaultLayout();
    }

    /**
     * Updates widget bounds based on device type.
     */
    @Override
    public final void applyDefaultLayout()
    {
        if (GameGlobals.isTouchOrMobile())
        {
            // Min, max and current size are all set to 100 to pin the widget exactly; desktop pins
            // it to 48.
            this.setMinSize(0x64, 0x64);
            this.setMaxSize(0x64, 0x64);
            this.resize(0x64, 0x64);
        }
        else
        {
            this.setMinSize(0x30, 0x30);
            this.setMaxSize(0x30, 0x30);
            this.resize(0x30, 0x30);
        }
    }
}
