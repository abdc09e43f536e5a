/*
 * Shows a small window where the user types a numeric code, which is then sent to the current
 * session, with a second button that leaves for an external change-email page instead. The code
 * field accepts only the digits 0–9, at most 8 of them, and submitting needs at least 6. A
 * successful submit disables the field and the submit button, then wraps the text in a
 * StringPayload for the session listener. The Enter key and the submit button share the same path,
 * and focus goes to the code field when the window opens or finishes fading in.
 */
package app.ui;

public final class ChangeEmailWindow extends WindowBase {
    public final ActionButton rootLayout;
    public final TextLabel cancelButton;
    public final TextLabel confirmButton;
    public final NumberField emailInput;
    public final NumberField passwordInput;
    public final Button submitButton;
    public final Button changeEmailButton;

    public static void openChangeEmailPage() {
        Object localRef = GameConfig.uiLanguage;
        // The page URL is the base URL, the path and this query string; with a language value of
        // en it ends in /account_change_email/?local=en.
        String openChangeEmailPageUrl = "?local=" + localRef;
        ServiceRegistry.displayManager.openUrl(Urls.baseUrl() + "/account_change_email/" + openChangeEmailPageUrl);
        // The application ends once the external page has been requested.
        ServiceRegistry.platformInfo.running = false;
    }


    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        if (visible) {
            if (this.fadeTween != null) {
                // The focus request waits for the fade tween's callback and is then posted to the
                // main thread; requestPasswordFocus still checks hasFocus, so a window that lost
                // focus during the fade leaves the keys where they are.
                this.fadeTween.addCallback(() -> ServiceRegistry.platformInfo.runOnMainThread(ChangeEmailWindow.this::requestPasswordFocus));
            }
        }
    }

    /**
     * No fade runs for this window (a FocusableWidget's fade alone calls back), so the code field
     * takes the keys as the window opens.
     */
    @Override
    public final void onOpen(Event root) {
        super.onOpen(root);
        this.passwordInput.requestFocus();
    }

    public ChangeEmailWindow() {
        setModal(false);
        setTitle(Text.get(1030));
        setStyleName("login-window");

        this.cancelButton = new TextLabel();

        this.emailInput = new NumberField();
        NumberField accountInput = this.emailInput;
        accountInput.init();
        // Disabled, so this field can only be read, never edited.
        accountInput.setEnabled(false);

        this.passwordInput = new NumberField();
        NumberField passwordInput = this.passwordInput;
        // Together with the 6-character minimum in submitEmailChange, an accepted code is 6 to 8
        // digits long.
        passwordInput.setMaxLength(8);
        passwordInput.setInputType(KeyboardType.NumberPad);
        passwordInput.setCharFilter(c -> c >= '0' && c <= '9');
        // Every key typed in the field reaches onKeyTyped, which turns Enter into a submit click.
        passwordInput.setKeyListener(this::onKeyTyped);

        this.confirmButton = new TextLabel(Text.get(1031));
        this.confirmButton.getText();
        TextLabel accountLabel = new TextLabel(Text.get(1032));
        accountLabel.getText();

        this.submitButton = new Button(Text.get(1033));
        this.submitButton.setOnClick(this::submitEmailChange);

        this.changeEmailButton = new Button(Text.get(1035));
        this.changeEmailButton.setOnClick(ChangeEmailWindow::openChangeEmailPage);

        this.rootLayout = new ActionButton();
        ActionButton layout = this.rootLayout;
        
        GroupBase rowA = layout.group(this.confirmButton, accountLabel);
        GroupBase rowB = layout.group(this.emailInput, this.passwordInput);
        
        // The layout gets two arrangements: a row form built here and a single column set below,
        // each placing the same widgets.
        GroupBase row0 = layout.newLayout()
            .and(layout.ref(this.cancelButton))
            .and(layout.pair(rowA, rowB))
            .and(layout.ref(this.changeEmailButton).fill().below(this.submitButton));
        
        layout.setRowLayout(row0);
        GroupBase column = layout.vertical()
            .and(layout.group(this.cancelButton))
            .padding(20, 20, 20)
            .and(layout.group(this.confirmButton, this.emailInput))
            .and(layout.group(accountLabel, this.passwordInput))
            .and(layout.group(this.changeEmailButton, this.submitButton));
        
        layout.setColumnLayout(column);
        
        setContent(layout);
    }

    public final void requestPasswordFocus() {
        if (hasFocus()) {
            passwordInput.requestFocus();
        }
    }

    public final void submitEmailChange() {
        NumberField field = this.passwordInput;
        String text = field.getText();
        // For example, 12345 shows the message and returns with everything still enabled, while
        // 123456 goes on to send.
        if (text.length() < 6) {
            GameRoot.messages.showMessage(-1, Text.get(1036));
            return;
        }
        // Disabling both controls before sending keeps a second Enter or click from sending the
        // code again.
        this.passwordInput.setEnabled(false);
        this.submitButton.setEnabled(false);

        Session session = GameGlobals.cameraHolder;
        // With no session, the controls stay disabled and no payload is sent.
        if (session != null) {
            String currentText = this.passwordInput.getText();
            session.listener.accept(new StringPayload(currentText));
        }
    }

    public final void onKeyTyped(int key) {
        // 66 is the Enter key code
        if (key == 66) {
            // fireClick runs submitEmailChange, so Enter goes through the same length check as a
            // click.
            this.submitButton.fireClick();
        }
    }
}
