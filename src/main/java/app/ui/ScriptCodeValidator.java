package app.ui;

// claimed by text
/** The code doesn't give this class: LocaleExtensionKey's validator for script codes: four letters that icu4j knows as a script. */
public final class ScriptCodeValidator extends TextValidator {
    @Override
    public boolean accept(String value) {
        return value.matches("[A-Za-z]{4}") && com.ibm.icu.lang.UScript.getCodeFromName(value) != com.ibm.icu.lang.UScript.INVALID_CODE;
    }
}
