package app.ui;

public final class LabelComponent extends TextLabel
{

    public String labelText;
    // -1 means the wrap width follows the component's own width
    public int forcedLength;
    public boolean textApplied;

    public LabelComponent(String s)
    {
        super(s);
        forcedLength = -1;
        setStyleName("label");
    }

    public LabelComponent()
    {
        forcedLength = -1;
        setStyleName("label");
    }

    @Override
    public final void layout()
    {
        Hint fontref = peer;
        // Wrapping needs a font, so it is deferred until one is set; textApplied keeps it from
        // re-wrapping on every refresh until the text or the layout changes.
        if (!textApplied && labelText != null && fontref != null)
        {
            // Wrap width is the content width, raised to minWidth if smaller, and replaced
            // outright by forcedLength when that is set.
            int i = getInnerWidth();
            if (i < minWidth)
            {
                i = minWidth;
            }
            if (forcedLength != -1)
            {
                i = forcedLength;
            }
            super.setText2(TextFormatter.format(GameConfig.chooseFontMode(), labelText, fontref, i, true, true));
            textApplied = true;
        }
        super.layout();
    }

    @Override
    public final void sizeChanged()
    {
        // Wraps any pending text first so the committed label shows the current text.
        layout();
        super.sizeChanged();
    }

    @Override
    public final void invalidate()
    {
        // A layout change can alter the width, so the text must be wrapped again.
        textApplied = false;
        super.invalidate();
    }

    /**
     * Stores the text; it is passed on directly only while no font is set.
     */
    @Override
    public final void setText2(String s)
    {
        labelText = s;
        textApplied = false;
        if (peer == null)
        {
            super.setText2(s);
        }
    }

    /** LabelPanel's names: bindText sets the text, activate shows the label. */
    public final void bindText(String s)
    {
        setText2(s);
    }

    public final void activate()
    {
        setVisible(true);
    }

    /**
     * The caption set on the widget as a Widget3 (LabelPanel.setTitleText) becomes the label's
     * text; TextWidget's own text field hides that one.
     */
    @Override
    public void refresh()
    {
        String caption = ((Widget3) this).text;
        if (caption != null)
        {
            setText2(caption);
        }
        super.refresh();
    }

    /**
     * Triggers a refresh when shown.
     */
    @Override
    public final void setVisible(boolean flag)
    {
        super.setVisible(flag);
        if (flag)
        {
            textApplied = false;
            super.invalidate();
        }
    }

}
