package app.ui;

import java.util.function.Consumer;

/**
 * A dialog that asks for one line of text: its message, a field of at most maxLength characters,
 * and OK and Cancel buttons. OK, or Enter in the field, hands the text to the callback and closes
 * the dialog; a required field takes no empty text. Cancel only closes it. The code names it but
 * doesn't give it: CharacterSelectScreen's name search; CheckBase (CaseInsensitiveCheck's base)
 * is the same dialog.
 */
public class TextInputDialog extends Window {
    public final TextLabel message;
    public final NumberField input;
    public final Button okButton;
    public final Button cancelButton;
    public final Consumer<String> callback;

    public TextInputDialog(String message, int maxLength, Consumer<String> callback) {
        super(false);
        this.callback = callback;
        this.setStyleName("text-input-dialog");
        this.message = new TextLabel(message);
        this.input = new NumberField();
        this.input.setMaxLength(maxLength);
        this.input.onChange(key -> {
            if (key == NumberField.KEY_ENTER) {
                this.submit();
            }
        });
        this.okButton = new Button(Text.get(Keys.confirmText));
        this.okButton.setOnClick(this::submit);
        this.cancelButton = new Button(Text.get(Keys.CANCEL_LABEL));
        this.cancelButton.setOnClick(this::close);
        ActionButton panel = new ActionButton();
        panel.setHorizontalGroup(panel.createParallelGroup().addWidget(this.message).addWidget(this.input)
                .addGroup(panel.createSequentialGroup(this.okButton, this.cancelButton)));
        panel.setVerticalGroup(panel.createSequentialGroup().addWidget(this.message).addWidget(this.input)
                .addGroup(panel.createParallelGroup(this.okButton, this.cancelButton)));
        this.setContent(panel);
    }

    /**
     * Hands the typed text on and closes; Enter does what OK does, so a disabled OK, or a required
     * field with no text, keeps the dialog open.
     */
    public void submit() {
        String text = this.input.getText();
        if (!this.okButton.enabled || this.input.required && text.isEmpty()) {
            return;
        }
        this.close();
        this.callback.accept(text);
    }

    /** Shows the dialog centred with the keys in its field (AdvancedSearchDialog opens it a frame after adding it). */
    public void open() {
        this.setVisible(true);
        this.pack();
        this.center();
        this.input.requestFocus();
    }

    @Override
    public void onShow() {
        super.onShow();
        this.input.requestFocus();
    }
}
