package app.ui;

// claimed by text
/** The code doesn't give this class: LocaleExtensionKey's validator for subdivision codes: a region subtag (two letters or three digits) and one to four letters or digits. */
public final class SubdivisionCodeValidator extends TextValidator {
    @Override
    public boolean accept(String value) {
        return value.matches("([A-Za-z]{2}|[0-9]{3})[0-9A-Za-z]{1,4}");
    }
}
