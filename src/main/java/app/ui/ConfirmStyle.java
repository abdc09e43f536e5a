package app.ui;

/**
 * ConfirmDialog5's kind (the files name it Style, which is the toggle button's look in Style.java):
 * DIALOG_ALT has one button with text 52, DIALOG_EXTRA adds a cancel button, NORMAL has one button
 * with text 50. The callers' other names: CONFIRM and alert are confirmations that use the cancel
 * button (TradeScreen's "otherwise it is the confirmation", MailWindow's cancel); CLOSE is
 * TradeScreen's "close-only view" (DIALOG_ALT: which one-button text it shows is a judgement);
 * DEFAULT = NORMAL.
 */
public enum ConfirmStyle {
    DIALOG_ALT,
    DIALOG_EXTRA,
    NORMAL;

    public static final ConfirmStyle CLOSE = DIALOG_ALT, CONFIRM = DIALOG_EXTRA, alert = DIALOG_EXTRA, DEFAULT = NORMAL;
}
