package app.ui;

// claimed by text
/** The code doesn't give this class: LocaleExtensionKey's validator for private-use values: hyphen-separated subtags of one to eight letters or digits. */
public final class PrivateUseValidator extends TextValidator {
    @Override
    public boolean accept(String value) {
        return value.matches("[0-9A-Za-z]{1,8}(-[0-9A-Za-z]{1,8})*");
    }
}
