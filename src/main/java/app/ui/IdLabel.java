/*
 * Localized text that also carries a long id, stored next to its type, second id and message.
 */
package app.ui;

public final class IdLabel extends LocalizedText {
    public final long id;

    public IdLabel(long id, int type, int id2, String message) {
        super(type, id2, message);
        this.id = id;
    }
}
