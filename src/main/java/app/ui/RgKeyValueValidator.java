package app.ui;

// claimed by text
/** The code doesn't give this class: LocaleExtensionKey's validator for region overrides: a region subtag followed by a subdivision suffix, six characters in all. */
public final class RgKeyValueValidator extends TextValidator {
    @Override
    public boolean accept(String value) {
        return value.length() == 6 && new SubdivisionCodeValidator().accept(value);
    }
}
