package app.ui;

// claimed by text
/** The code doesn't give this class: LocaleExtensionKey's validator for collation reorder codes: hyphen-separated script codes or reorder group names. */
public final class ReorderCodeValidator extends TextValidator {
    @Override
    public boolean accept(String value) {
        for (String part : value.split("-", -1)) {
            if (!part.matches("space|punct|symbol|currency|digit|others|zzzz") && !new ScriptCodeValidator().accept(part)) return false;
        }
        return true;
    }
}
