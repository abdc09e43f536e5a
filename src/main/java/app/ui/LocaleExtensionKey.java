/*
 * Each key carries its own TextValidator instance, created once when the enum class initializes
 * and exposed through handler.
 */
package app.ui;

public enum LocaleExtensionKey {
    CODEPOINTS(new CodepointsValidator()),
    REORDER_CODE(new ReorderCodeValidator()),
    RG_KEY_VALUE(new RgKeyValueValidator()),
    SCRIPT_CODE(new ScriptCodeValidator()),
    SUBDIVISION_CODE(new SubdivisionCodeValidator()),
    PRIVATE_USE(new PrivateUseValidator()),
    ;

    public final TextValidator handler;

    private LocaleExtensionKey(TextValidator handler) {
        this.handler = handler;
    }
}
