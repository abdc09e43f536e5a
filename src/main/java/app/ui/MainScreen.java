package app.ui;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

/**
 * The screen the launcher opens when loading is done (GameRoot.platform); it fills the root. It is
 * the login screen: the login form (user name, password, log-in button) signs in as the launcher's
 * auto-login does, through the login settings and ExitRunnable, and comes back with the reason
 * after a refused login, a log-out or a lost connection (GameRoot.showLogin). On the first start
 * the language choice stands in its place until a language is picked. The news feed's links
 * (ChangelogFrame) sit beside it: the screen is the frame the changelog lays out again.
 */
public final class MainScreen extends ParentFrame {
    public static final Logger2 LOG = LogFactory.getLogger(MainScreen.class);

    public final GameRoot root;
    public final ActionButton form;
    public final NumberField userField;
    public final NumberField passwordField;
    public final Button loginButton;
    /** Why the form is back (a refusal, a lost connection); empty at first. */
    public final TextLabel reasonLabel;
    public final ChangelogFrame changelog;
    /** The first start's language choice while it is shown; null otherwise. */
    public ActionButton languagePanel;

    public MainScreen(GameRoot root) {
        this.root = root;
        this.setStyleName("mainscreen");
        this.userField = new NumberField();
        this.userField.setText(LoginConfig.username);
        this.passwordField = new NumberField();
        this.passwordField.passwordMask = new Mask(this.passwordField);
        // Enter in either field logs in, as the button does.
        this.userField.onChange(key -> {
            if (key == NumberField.KEY_ENTER) {
                this.logIn();
            }
        });
        this.passwordField.onChange(key -> {
            if (key == NumberField.KEY_ENTER) {
                this.logIn();
            }
        });
        this.loginButton = new Button(Text.get(Keys.LOG_IN));
        this.loginButton.setOnClick(this::logIn);
        this.reasonLabel = new TextLabel("");
        TextLabel userLabel = new TextLabel(Text.get(Keys.USER_NAME));
        TextLabel passwordLabel = new TextLabel(Text.get(Keys.PASSWORD));
        this.form = new ActionButton();
        this.form.setStyleName("login-panel");
        this.form.setHorizontalGroup(this.form.createParallelGroup(this.reasonLabel, userLabel, this.userField,
                passwordLabel, this.passwordField, this.loginButton));
        this.form.setVerticalGroup(this.form.createSequentialGroup(this.reasonLabel, userLabel, this.userField,
                passwordLabel, this.passwordField, this.loginButton));
        // With auto-login the saved settings sign in at once: the form shows only if that fails.
        this.form.setVisible(!LoginConfig.autoLogin);
        this.addChild(this.form);
        this.changelog = new ChangelogFrame(this);
        this.addChild(this.changelog);
        loadFeed(Settings.changelogUrl);
    }

    /** Signs in with the form's name and password, as the saved login settings do. */
    public final void logIn() {
        // Enter while the login runs does not start a second one.
        if (!this.form.isVisible()) {
            return;
        }
        LoginConfig.username = this.userField.getText();
        LoginConfig.password = this.passwordField.getText();
        this.form.setVisible(false);
        new ExitRunnable(this.root).run();
    }

    /** Shows the form again (the language choice first while it waits), with the reason when there is one. */
    public final void showForm(String reason) {
        this.reasonLabel.setText2(reason);
        this.passwordField.setText("");
        if (this.languagePanel == null) {
            this.form.setVisible(true);
            this.focusForm();
        } else {
            // The auto-login went past the choice into the world, which took the keys: it comes back with them, as it first came.
            this.removeChild(this.languagePanel);
            this.languagePanel = null;
            this.showLanguages();
        }
    }

    /** The form shown as the screen comes on (a start with the language chosen) takes the keys too. */
    @Override
    public void onShow() {
        if (this.form.isVisible()) {
            this.focusForm();
        }
    }

    /** The name field takes the keys while it is empty, else the password field. */
    private void focusForm() {
        (this.userField.getText().isEmpty() ? this.userField : this.passwordField).requestFocus();
    }

    /**
     * The first start's language choice (GameConfig.currentLanguageManual unset): the chat
     * languages, the one of the system's locale first in focus. The one picked is kept as chosen by
     * hand, and the form takes its place.
     */
    public final void showLanguages() {
        if (this.languagePanel != null) {
            return;
        }
        Language detected = Language.parseLocale(Locale.getDefault().getLanguage());
        ActionButton panel = new ActionButton();
        panel.setStyleName("login-panel");
        TextLabel title = new TextLabel(Text.get(Keys.LANGUAGE));
        GroupBase columns = panel.createParallelGroup(title);
        GroupBase rows = panel.createSequentialGroup(title);
        Button focused = null;
        for (Language language : Language.VALUES) {
            Button button = new Button(language.nativeName);
            button.setOnClick(() -> this.chooseLanguage(language));
            columns.addWidget(button);
            rows.addWidget(button);
            if (language == detected) {
                focused = button;
            }
        }
        panel.setHorizontalGroup(columns);
        panel.setVerticalGroup(rows);
        this.languagePanel = panel;
        this.form.setVisible(false);
        this.addChild(panel);
        if (focused != null) {
            focused.requestFocus();
        }
    }

    public final void chooseLanguage(Language language) {
        GameConfig.currentLanguage = language.code;
        GameConfig.currentLanguageManual = true;
        GameConfig.saveConfig();
        this.removeChild(this.languagePanel);
        this.languagePanel = null;
        // With auto-login the game may have taken the screen meanwhile: the form waits for the next log-out.
        if (this.root.currentScreen() == this) {
            this.showForm(this.reasonLabel.getText());
        }
    }

    /** Reads the news feed (a URL or a file; none when empty) in the background; the links come once it is read. */
    public static void loadFeed(String address) {
        if (address == null || address.isEmpty()) {
            return;
        }
        TaskRunner.shared.executor.execute(() -> {
            try (InputStream in = address.contains(":/") ? URI.create(address).toURL().openStream() : Files.newInputStream(Path.of(address))) {
                String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                ServiceRegistry.platformInfo.post(() -> {
                    try {
                        ChangelogFeed.load(xml);
                    } catch (Exception e) {
                        LOG.warn("news feed {} unreadable", address, e);
                    }
                });
            } catch (Exception e) {
                LOG.warn("news feed {} unreadable", address, e);
            }
        });
    }

    /** The form and the language choice in the middle; the news beside them, on the right. */
    @Override
    public final void layout() {
        for (Widget3 panel : new Widget3[] {this.form, this.languagePanel}) {
            if (panel != null) {
                panel.pack();
                panel.setPosition(this.getInnerX() + (this.getInnerWidth() - panel.width) / 2,
                        this.getInnerY() + (this.getInnerHeight() - panel.height) / 2);
            }
        }
        this.changelog.pack();
        this.changelog.setPosition(this.getInnerX() + this.getInnerWidth() - this.changelog.width - 20, this.getInnerY() + 20);
    }

    /** The password field shows one star for each character typed. */
    public static final class Mask implements CharSequence {
        public final NumberField field;

        public Mask(NumberField field) {
            this.field = field;
        }

        @Override
        public int length() {
            return this.field.getText().length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return "*".repeat(end - start);
        }

        @Override
        public String toString() {
            return "*".repeat(length());
        }
    }
}
