package app.ui;

import java.util.ArrayList;
import java.util.function.IntConsumer;
import java.util.function.IntPredicate;

/**
 * A text edit field. The text lives in model; textRenderer (a TextEditor, the field's one child)
 * shows it and makes the edits. What it shows (the display text) is the model's text wrapped to
 * the width when wrapMode is not -1, or the password mask; cursor and selection count in display
 * characters, toBufferIndex and toDisplayIndex convert. Typed characters come as typed
 * KEY_PRESSED events; the arrow, home and end keys move the cursor (with shift they select),
 * and every change and the enter key are reported to the onChange callbacks with the key code
 * (0 for typed text).
 */
public class NumberField extends Widget3 {
    public static final int KEY_BACKSPACE = 67;
    public static final int KEY_FORWARD_DEL = 112;
    public static final int KEY_ENTER = 66;
    public static final int KEY_LEFT = 21;
    public static final int KEY_RIGHT = 22;
    public static final int KEY_HOME = 122;
    public static final int KEY_END = 123;
    public static final int KEY_A = 29;

    public final ReplaceableText model;
    /** The same text model under the name DeferredNotifyTask reads it by. */
    public final ReplaceableText content;
    /** The same text under the name AutoCompleteWindow reads it by. */
    public final ReplaceableText document;
    /** The same text under the name NameSendTask reads it by. */
    public final ReplaceableText data;
    /** The same text under the name NameSubmitTask reads it by. */
    public final ReplaceableText editor;
    /** The same text under the name ConfirmDialogWidget and NpcInteractionPanel2 read it by. */
    public final ReplaceableText state;
    public final TextEditor textRenderer;
    /** The same text view under the name AutocompleteField moves the caret through. */
    public final TextEditor caret;
    /** The same text view under the name MenuKeyListener reads the text from. */
    public final TextEditor toggleButton;
    public int cursor;
    /** The selection runs from selectionStart to selectionEnd (exclusive); equal means none. */
    public int selectionStart;
    public int selectionEnd;
    public boolean readOnly;
    public boolean multiline;
    public IntPredicate charFilter;
    public int maxLength = Short.MAX_VALUE;
    /** The width in characters that ColorSelector sets on its hex field; the code doesn't give the field and nothing reads it. */
    public int length;
    /** A required field's text must not be empty for TextInputDialog to take it. */
    public boolean required;
    /** The font mode TextFormatter wraps with, -1 for no wrapping. */
    public int wrapMode = -1;
    /** Shown instead of the text when set: the field is a password field. */
    public CharSequence passwordMask;
    public boolean needsLayout = true;
    public boolean layoutForce;
    public boolean keepSelectionVisible;
    public boolean relayoutOnChange = true;
    /** How far the text is scrolled left to keep the cursor in view. */
    public int scrollX;
    public Paint selectionDrawable;
    public Paint cursorImage;
    public final ArrayList<IntConsumer> callbacks = new ArrayList<>();

    public NumberField() {
        this(null, new ReplaceableText());
    }

    /** A field that takes its state from a parent widget's (SpinBox's edit field). */
    public NumberField(AnimationState parentState) {
        this(parentState, new ReplaceableText());
    }

    public NumberField(AnimationState parentState, ReplaceableText model) {
        super(parentState, true);
        this.model = model;
        this.content = model;
        this.document = model;
        this.data = model;
        this.editor = model;
        this.state = model;
        this.focusable = true;
        this.textRenderer = new TextEditor(this, this.animState);
        this.caret = this.textRenderer;
        this.toggleButton = this.textRenderer;
        addChild(this.textRenderer);
    }

    @Override
    public String getWidgetType() {
        return "editfield";
    }

    @Override
    public void readState(UpdateHook theme) {
        super.readState(theme);
        this.cursorImage = theme.get("cursor", false, Paint.class, null);
        this.selectionDrawable = theme.get("selection", false, Paint.class, null);
    }

    public final void onChange(IntConsumer callback) {
        this.callbacks.add(callback);
    }

    /** EditFieldAction's name for onChange. */
    public final void setListener(IntConsumer callback) {
        onChange(callback);
    }

    public final String getText() {
        return this.textRenderer.getText();
    }

    /** Replaces the whole text, cut to maxLength; the cursor goes to its end. */
    public void setText(String text) {
        if (text.length() > this.maxLength) {
            text = text.substring(0, this.maxLength);
        }
        this.model.replaceRange(0, this.model.length(), text);
        this.selectionStart = 0;
        this.selectionEnd = 0;
        notifyChange(0, true);
        this.cursor = this.textRenderer.displayText.length();
        scrollTo(this.cursor, false);
    }

    /** The popup of completions setCompletionSource gave the field; null for none. */
    public AutoCompleteWindow completionWindow;

    /**
     * Offers completions of the typed text from the source (MailWindow's recipient names): the
     * popup follows each typed change and takes the navigation keys while it is open.
     */
    public final void setCompletionSource(Resolver provider) {
        if (this.completionWindow == null) {
            this.completionWindow = new AutoCompleteWindow(this);
        }
        this.completionWindow.provider = provider;
    }

    /**
     * Gives the field its completion popup before a source is set (AutocompleteField); the code
     * doesn't give this member: it makes the popup setCompletionSource would make.
     */
    public final void enableAutocomplete() {
        if (this.completionWindow == null) {
            this.completionWindow = new AutoCompleteWindow(this);
        }
    }

    /** Takes a completion the player picked (AutoCompleteWindow): the text becomes it, the cursor at its end. */
    public final void insertCompletion(String text) {
        setText(text);
    }

    /** Empties the field (InventoryFrame's search bar starts so). */
    public final void reset() {
        setText("");
    }

    public final int length() {
        return this.model.length();
    }

    /** Callers that show a value in the field name setText so. */
    public final void setDisplayText(String text) {
        setText(text);
    }

    /** Types the text at the cursor, character by character, as the keyboard would (the field's filter and limit apply). */
    public final void insertText(String text) {
        for (int i = 0; i < text.length(); i++) {
            this.textRenderer.insertChar(text.charAt(i));
        }
    }

    /** Acts on a key as if it were pressed (ClipboardPasteAction presses enter after each pasted line): enter breaks the line of a multi-line field; any other key is reported. */
    public final void pressKey(int keyCode) {
        if (keyCode == KEY_ENTER && this.multiline) {
            this.textRenderer.insertChar('\n');
        } else {
            notifyChange(keyCode, false);
        }
    }

    /** Pastes the clipboard's text at the cursor; reports whether it was handled. */
    public boolean pasteFromClipboard() {
        String text = com.badlogic.gdx.Gdx.app == null ? null : com.badlogic.gdx.Gdx.app.getClipboard().getContents();
        if (text == null) {
            return false;
        }
        insertText(text);
        return true;
    }

    /** Acts on the text entered with the enter key (SkillCommandField sends a command); by default it is only reported. */
    public void execute(String text) {
        onInput(text);
    }

    /** Reports an entered text to the callbacks, as enter does. */
    public void onInput(String text) {
        notifyChange(KEY_ENTER, false);
    }

    /** Reports the text as entered, as the enter key does (SocialWindow's search key). */
    public final void commit() {
        notifyChange(KEY_ENTER, false);
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Typed characters are taken only when they match the regular expression, e.g. "[a-zA-Z]" (the charFilter). */
    public final void setPattern(String regex) {
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(regex);
        this.charFilter = c -> pattern.matcher(String.valueOf((char) c)).matches();
    }

    /** ConfirmDialogWidget's call: the field takes digits only. */
    public final void setInteger() {
        setPattern("[0-9]");
    }

    /** Enter ends the input instead of breaking the line (MailWindow's recipient field). */
    public final void setSingleLine() {
        this.multiline = false;
    }

    /**
     * The names ConfirmDialog8 (build), ConfirmWidget2 (setupInput), MailWindow (setNameInput) and
     * SocialWindow (init) call once a text field is made; the code doesn't give them, so they make the field a
     * single-line input as setSingleLine does.
     */
    public final void build() {
        setSingleLine();
    }

    public final void setupInput() {
        setSingleLine();
    }

    public final void setNameInput() {
        setSingleLine();
    }

    public final void init() {
        setSingleLine();
    }

    /** The font mode the text wraps with (wrapMode); MailWindow passes GameConfig.chooseFontMode(). */
    public final void setFontMode(int mode) {
        this.wrapMode = mode;
        this.needsLayout = true;
    }

    public final void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** WordPingWindow's names: setEditable the opposite of setReadOnly, clear empties the text. */
    public final void setEditable(boolean editable) {
        setReadOnly(!editable);
    }

    public final void clear() {
        setText("");
    }

    public final boolean isPassword() {
        return this.passwordMask != null;
    }

    public final boolean isFocused() {
        return hasFocus();
    }

    /** The on-screen keyboard the field asks for (touch platforms; the desktop shows none). */
    public KeyboardType inputType = KeyboardType.Default;

    public final void setInputType(KeyboardType type) {
        this.inputType = type;
    }

    /** ChangeEmailWindow's names for the charFilter setter and onChange. */
    public final void setCharFilter(IntPredicate charFilter) {
        this.charFilter = charFilter;
    }

    public final void setKeyListener(IntConsumer callback) {
        onChange(callback);
    }

    /** Selects the whole text, the cursor at its end. */
    public final void selectAll() {
        this.cursor = 0;
        this.selectionStart = 0;
        this.selectionEnd = 0;
        moveCursor(this.textRenderer.displayText.length(), true);
    }

    public static final InternedName HAS_ERROR = InternedName.intern("hasError");

    /** The message of a rejected entry (ColorSelector's hex field), null for none; the theme shows the "hasError" state. */
    public CharSequence errorMessage;

    public final void setErrorMessage(CharSequence message) {
        this.errorMessage = message;
        this.animState.set(HAS_ERROR, message != null);
    }

    /**
     * Losing the keyboard focus closes the completions and runs onUpdate (SpinBox's edit field
     * commits its value there).
     */
    @Override
    public void onFocusLost() {
        super.onFocusLost();
        if (this.completionWindow != null) {
            this.completionWindow.hideAndReset();
        }
        onUpdate();
    }

    /** Called once the field has lost the keyboard focus. */
    public void onUpdate() {
    }

    /** SpinBox clears the message under this name when it opens its editor. */
    public final void setPlaceholder(CharSequence message) {
        setErrorMessage(message);
    }

    /** Whether an on-screen editor holds the text (touch platforms; the desktop shows none). */
    public final boolean hasEditor() {
        return false;
    }

    public final boolean hasSelection() {
        return this.selectionStart != this.selectionEnd;
    }

    /** A changed text is shown anew; then the callbacks hear of the key that caused it. */
    public void notifyChange(int key, boolean textChanged) {
        if (textChanged) {
            // Typing and deleting edit the buffer itself; model.text follows it here.
            this.model.text = this.model.buffer.toString();
            this.textRenderer.updateText();
            this.needsLayout = true;
        }
        for (IntConsumer callback : this.callbacks.toArray(new IntConsumer[0])) {
            callback.accept(key);
        }
    }

    /** How many characters of the model the display text stands for. */
    public int textLength(String displayText) {
        return toBufferIndex(displayText.length());
    }

    /**
     * Wrapping only adds line breaks or turns a space into one, so walking both texts side by
     * side finds where a display position falls in the model. Unwrapped and masked texts match
     * one to one.
     */
    public int toBufferIndex(int displayIndex) {
        String display = this.textRenderer.displayText;
        int length = this.model.length();
        if (this.wrapMode == -1 || isPassword()) {
            return Math.max(0, Math.min(displayIndex, length));
        }
        int d = 0;
        int b = 0;
        while (d < displayIndex && d < display.length()) {
            if (b < length && (display.charAt(d) == this.model.charAt(b) || display.charAt(d) == '\n' && this.model.charAt(b) == ' ')) {
                b++;
            }
            d++;
        }
        return b;
    }

    public int toDisplayIndex(int bufferIndex) {
        String display = this.textRenderer.displayText;
        if (this.wrapMode == -1 || isPassword()) {
            return Math.max(0, Math.min(bufferIndex, display.length()));
        }
        int d = 0;
        int b = 0;
        while (b < bufferIndex && d < display.length()) {
            if (b < this.model.length() && (display.charAt(d) == this.model.charAt(b) || display.charAt(d) == '\n' && this.model.charAt(b) == ' ')) {
                b++;
            }
            d++;
        }
        return d;
    }

    /** Where the line holding display position i ends: its line break, or the text's end. */
    public int lineEnd(int i) {
        int end = this.textRenderer.displayText.indexOf('\n', i);
        return end < 0 ? this.textRenderer.displayText.length() : end;
    }

    public int getLineSpacing() {
        BitmapFont font = (BitmapFont) this.textRenderer.peer;
        return font != null ? font.getLineHeight() : 0;
    }

    /** The x of display position i relative to the text's start, on its line. */
    public int textWidthTo(int i) {
        BitmapFont font = (BitmapFont) this.textRenderer.peer;
        String display = this.textRenderer.displayText;
        int lineStart = display.lastIndexOf('\n', i - 1) + 1;
        return font != null ? font.computeDisplayedTextWidth(display, lineStart, i) : 0;
    }

    /** Scrolls as little as needed to show display position i; force also brings it back into view from the left. */
    public void scrollTo(int i, boolean force) {
        int x = textWidthTo(Math.min(i, this.textRenderer.displayText.length()));
        int visible = this.textRenderer.getInnerWidth();
        if (x - this.scrollX > visible) {
            this.scrollX = x - visible;
        } else if (x < this.scrollX || force && this.scrollX > 0 && x - this.scrollX < 0) {
            this.scrollX = x;
        }
    }

    /** The renderer fills the field; force scrolls the cursor into view again. */
    public void layout(boolean force) {
        this.needsLayout = false;
        this.textRenderer.setPosition(getInnerX(), getInnerY());
        this.textRenderer.setSize(getInnerWidth(), getInnerHeight());
        scrollTo(this.cursor, force);
    }

    @Override
    public void layout() {
        layout(false);
    }

    @Override
    public int getPrefInnerWidth() {
        return this.textRenderer.getPrefWidth();
    }

    @Override
    public int getPrefInnerHeight() {
        return Math.max(this.textRenderer.getPrefHeight(), getLineSpacing());
    }

    /** Moves the cursor; with select, the selection runs from where it was (or from its anchor). */
    public void moveCursor(int to, boolean select) {
        to = Math.max(0, Math.min(to, this.textRenderer.displayText.length()));
        if (select) {
            int anchor = !hasSelection() ? this.cursor : this.cursor == this.selectionStart ? this.selectionEnd : this.selectionStart;
            this.selectionStart = Math.min(anchor, to);
            this.selectionEnd = Math.max(anchor, to);
        } else {
            this.selectionStart = 0;
            this.selectionEnd = 0;
        }
        this.cursor = to;
        scrollTo(to, false);
    }

    /** The display position nearest to the pointer's x on a single line. */
    public int indexAt(int px) {
        String display = this.textRenderer.displayText;
        int x = px - this.textRenderer.getTextX(true);
        int i = 0;
        while (i < display.length() && display.charAt(i) != '\n') {
            int left = textWidthTo(i);
            int right = textWidthTo(i + 1);
            if (x < (left + right) / 2) {
                break;
            }
            i++;
        }
        return i;
    }

    @Override
    public boolean handleEvent(Event2 event) {
        boolean shift = (event.modifiers & Event2.MODIFIER_SHIFT) != 0;
        switch (event.type) {
            case Event2.MOUSE_BTNDOWN:
                if (event.button == 0) {
                    moveCursor(indexAt(event.x), shift);
                }
                return true;
            case Event2.MOUSE_DRAGGED:
                if ((event.modifiers & Event2.MODIFIER_LBUTTON) != 0) {
                    moveCursor(indexAt(event.x), true);
                }
                return true;
            case Event2.KEY_PRESSED:
                if (event.typed) {
                    boolean taken = typed(event);
                    if (taken && this.completionWindow != null) {
                        this.completionWindow.updateCompletions();
                    }
                    return taken;
                }
                if (this.completionWindow != null && this.completionWindow.handleKeyEvent(event)) {
                    return true;
                }
                return keyPressed(event, shift);
            case Event2.KEY_RELEASED:
                return false;
            default:
                return InputUtil.isPointer(event.type);
        }
    }

    public boolean typed(Event2 event) {
        if (event.keyCode == KEY_BACKSPACE || event.keyCode == KEY_FORWARD_DEL) {
            this.textRenderer.deleteAtCursor(event.keyCode == KEY_FORWARD_DEL);
            return true;
        }
        char c = event.character;
        if (c == '\r' || c == '\n') {
            if (!this.multiline) {
                return false;
            }
            c = '\n';
        }
        if (c < 32 && c != '\n' || c == 127) {
            return false;
        }
        this.textRenderer.insertChar(c);
        return true;
    }

    public boolean keyPressed(Event2 event, boolean shift) {
        switch (event.keyCode) {
            case KEY_LEFT:
                moveCursor(this.cursor - 1, shift);
                return true;
            case KEY_RIGHT:
                moveCursor(this.cursor + 1, shift);
                return true;
            case KEY_HOME:
                moveCursor(this.textRenderer.displayText.lastIndexOf('\n', this.cursor - 1) + 1, shift);
                return true;
            case KEY_END:
                moveCursor(lineEnd(this.cursor), shift);
                return true;
            case KEY_ENTER:
                if (this.multiline) {
                    return false;
                }
                execute(getText());
                return true;
            case KEY_A:
                if ((event.modifiers & Event2.MODIFIER_CTRL) == 0) {
                    return false;
                }
                this.selectionStart = 0;
                this.selectionEnd = this.textRenderer.displayText.length();
                this.cursor = this.selectionEnd;
                return true;
            default:
                return false;
        }
    }

    /** The cursor, while the field has the focus, after the text. */
    @Override
    public void paintChildren(Event root) {
        super.paintChildren(root);
        if (this.cursorImage != null && hasFocus()) {
            int x = this.textRenderer.getTextX(true) + textWidthTo(this.cursor);
            int line = this.textRenderer.displayText.substring(0, this.cursor).split("\n", -1).length - 1;
            int y = this.textRenderer.getTextY() + line * getLineSpacing();
            this.cursorImage.draw(root.canvas, this.animState, x, y, this.cursorImage.getWidth(), getLineSpacing());
        }
    }
}
