package app.ui;

/**
 * The icon name of a mail's header by its kind and sender (MailWindow.showMail). Missing art: the
 * code gives no icon names for mails, so there is none, and the header shows no icon.
 */
public abstract class StyleUtils {

    public static String iconFor(byte kind, CacheKey2 sender) {
        return null;
    }
}
