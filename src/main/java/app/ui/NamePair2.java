/*
 * Maps every key to fixed text. translate returns primaryText and untranslate returns
 * secondaryText, whatever key is passed in.
 */
package app.ui;

public final class NamePair2 implements TextMapper {
    public final String primaryText;
    public final String secondaryText;

    public NamePair2(String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final String translate(String key) {
        return this.primaryText;
    }

    @Override
    public final String untranslate(String key) {
        return this.secondaryText;
    }
}
