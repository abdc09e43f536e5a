/*
 * Immutable pairing of an integer id with a text label.
 */
package app.ui;

public final class IdLabel2 {
    public final int id;
    public final String label;

    public IdLabel2(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
