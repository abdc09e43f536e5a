package app.ui;

/**
 * Why a mail could not be sent. The mail window's own checks raise the first three (it focuses
 * the field at fault); the server's mail status answers carry a code (NotificationUpdate), shown
 * as a game message. RESET empties the form; a code the client does not know reads as DEFAULT.
 */
public enum MailError {
    DEFAULT,
    INVALID_RECIPIENT,
    SUBJECT_TOO_LONG,
    INVALID_BODY,
    RESET;

    public static final IntMap BY_CODE = new IntMap();

    static {
        for (MailError error : values()) {
            BY_CODE.put(error.code, error);
        }
    }

    /** The status byte the server sends: the ordinal. */
    public final byte code = (byte) ordinal();
    /** The message shown for the status; the string table gives none, so -1 until it is known. */
    public final int textId = -1;
}
