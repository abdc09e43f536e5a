package app.ui;

/**
 * The window the incubator's prompt slots (PromptAction) report to: the label their message is
 * written into, the footer cell whose button confirms, and the incubator they fill (null while
 * none is open). The code doesn't give this class; these are the members its callers use.
 */
public class PromptHost extends Widget3 {
    public TextLabel label;
    public Cell4 footer;
    public Object incubator;
}
