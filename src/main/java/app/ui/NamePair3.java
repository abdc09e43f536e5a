/*
 * Holds a title and a subtitle string, stored as given and never changed.
 */
package app.ui;

public final class NamePair3 {
    public final String title;
    public final String subtitle;

    public NamePair3(String title, final String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
