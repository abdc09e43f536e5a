/*
 * Edits and draws the text of a NumberField. textBuffer is the field's own model, and displayText
 * is built from it by updateText through masking, replacements and wrapping. The field's cursor
 * and selection count in display indices, so every edit converts them with toBufferIndex before
 * changing the buffer. After each change it calls notifyChange, then maps the cursor back with
 * toDisplayIndex and clamps it to displayText. paintWidget lays out when needed, draws the
 * selection highlight line by line and then renders the text.
 */
package app.ui;

import java.text.Normalizer;
import java.util.Map;
import java.util.function.IntPredicate;

public final class TextEditor extends TextWidget {
    /**
     * Source of the cursor, selection, flags, renderer and layout this widget reads and updates.
     */
    public final NumberField editorState;
    /**
     * Copied from the field's scrollX on each paint, but only while the field is focused or keeps
     * its selection visible; otherwise it is 0.
     */
    public int scrollOffset;
    /**
     * Cursor and selection indices refer to this text, not the buffer. It starts empty, so
     * deleteAtCursor does nothing until updateText has run.
     */
    public String displayText = "";
    /**
     * The same object as field.model, so edits here are the field's edits.
     */
    public final ReplaceableText textBuffer;
    /**
     * Recomputed on each paint and read by drawSelection as the left edge of the text.
     */
    public int textOffsetX = 0;

    /** The canvas of the paint in progress. */
    public Canvas currentCanvas;

    public TextEditor(NumberField field, AnimationState container) {
        super(container);
        this.editorState = field;
        this.textBuffer = field.model;
    }

    /** Deletes the selection, or one character after ({@code z}) or before the cursor. */
    public final void deleteAtCursor(boolean z) {
        NumberField state;
        int i;
        // A read-only field or an empty display leaves the text unchanged.
        if (this.editorState.readOnly || this.displayText.length() < 1) {
            return;
        }
        // With a selection, either direction removes only the selection.
        if (this.editorState.hasSelection()) {
            deleteSelection();
            state = this.editorState;
            z = true;
            i = 112;
        } else {
            // Backspace path: removes the character before the cursor.
            if (!z) {
                NumberField state3 = this.editorState;
                int i2 = state3.cursor;
                if (i2 < 1) {
                    return;
                }
                // If cursor − 1 and cursor map to the same buffer index, start is pulled back so
                // at least one buffer character goes. For example, end 5 and start 5 become start
                // 4.
                int end = state3.toBufferIndex(i2);
                NumberField state4 = this.editorState;
                int start = state4.toBufferIndex(state4.cursor - 1);
                if (start >= end && end > 0) {
                    start = end - 1;
                }
                int i3 = end - start;
                if (i3 > 0 && this.textBuffer.replaceRange(start, i3, "") >= 0) {
                    NumberField state5 = this.editorState;
                    int i4 = state5.cursor;
                    // i4 holds the cursor from before this change and is compared with the rebuilt
                    // display length below.
                    state5.notifyChange(112, true);
                    // keep the cursor inside the updated display text
                    if (i4 > this.displayText.length()) {
                        NumberField state6 = this.editorState;
                        int newCursor = state6.cursor;
                        int length = this.displayText.length();
                        if (newCursor < 0) {
                            newCursor = 0;
                        } else if (newCursor > length) {
                            newCursor = length;
                        }
                        state6.cursor = newCursor;
                        return;
                    } else {
                        // The usual case steps the cursor back one. For example, a cursor at 3 in
                        // "abcd" ends at 2 once "c" is gone.
                        NumberField state7 = this.editorState;
                        int newCursor = state7.cursor - 1;
                        int length = this.displayText.length();
                        if (newCursor < 0) {
                            newCursor = 0;
                        } else if (newCursor > length) {
                            newCursor = length;
                        }
                        state7.cursor = newCursor;
                        return;
                    }
                }
                return;
            }
            // Forward delete: removes the character at the cursor. The cursor itself is left
            // unchanged.
            z = true;
            if (this.editorState.cursor >= this.displayText.length()) {
                return;
            }
            NumberField state8 = this.editorState;
            int i5 = state8.cursor;
            int i6 = i5 + 1;
            int start = state8.toBufferIndex(i5);
            int end = this.editorState.toBufferIndex(i6);
            // When two display positions share one buffer index, one buffer character is still
            // taken, as long as it lies within the renderer's text.
            if (end <= start && start < this.editorState.textRenderer.getText().length()) {
                end = start + 1;
            }
            int i7 = end - start;
            if (i7 <= 0 || this.textBuffer.replaceRange(start, i7, "") < 0) {
                return;
            }
            state = this.editorState;
            i = 112;
        }
        state.notifyChange(i, z);
    }

    /**
     * Converts both selection ends to buffer indices and removes the span between them.
     */
    public final void deleteSelection() {
        NumberField state = this.editorState;
        int start = state.toBufferIndex(state.selectionStart);
        NumberField state2 = this.editorState;
        int count = state2.toBufferIndex(state2.selectionEnd) - start;
        // A selection covering the whole buffer clears it. The display is rebuilt right away and
        // the cursor and scroll go back to 0, without calling notifyChange.
        if (count >= this.textBuffer.buffer.length()) {
            this.textBuffer.replaceRange(0, this.textBuffer.buffer.length(), "");
            updateText();
            this.editorState.cursor = 0;
            this.editorState.scrollTo(0, false);
            // The selection went with the text, so the next character is typed after this one.
            this.editorState.selectionStart = this.editorState.selectionEnd = 0;
            return;
        }
        // Otherwise the cursor moves to the display index of the removed span's start, and the
        // selection is cleared.
        if (count > 0 && this.textBuffer.replaceRange(start, count, "") >= 0) {
            NumberField state3 = this.editorState;
            state3.cursor = state3.toDisplayIndex(start);
            NumberField state4 = this.editorState;
            state4.selectionStart = 0;
            state4.selectionEnd = 0;
            state4.notifyChange(0, true);
        }
    }

    public final void insertChar(char c) {
        IntPredicate intPredicate;
        NumberField state = this.editorState;
        // printable characters, or a line break in multiline mode, that pass the field's filter
        if (!state.readOnly && (c < 0 || c > 159 || (c > 31 && c < 127) || (state.multiline && c == '\n')) && ((intPredicate = state.charFilter) == null || intPredicate.test(c))) {
            // Typing over a selection replaces it. The deletion happens even if the length check
            // below then drops the character.
            if (this.editorState.hasSelection()) {
                deleteSelection();
                this.editorState.notifyChange(0, true);
            }
            // The limit is measured on the display text, not on the buffer.
            if (this.editorState.textLength(this.displayText) >= this.editorState.maxLength) {
                return;
            }
            int start = this.editorState.toBufferIndex(this.editorState.cursor);
            ReplaceableText target = this.textBuffer;
            int length = target.buffer.length();
            if (start < 0 || start > length) {
                throw new StringIndexOutOfBoundsException(start);
            }
            if (length - start < 0) {
                throw new StringIndexOutOfBoundsException();
            }
            // The character is inserted into the buffer directly, and listeners are then told that
            // at start 0 characters were replaced by 1.
            target.buffer.insert(start, c);
            if (target.buffer.length() < 1) {
                target.replacements.clear();
            }
            ChangeListener[] listeners = target.listeners;
            if (listeners != null) {
                for (ChangeListener listener : listeners) {
                    listener.onTextReplaced(start, 0, 1);
                }
            }
            // For a surrogate (general category 18 in ICU's numbering), the whole buffer is rewritten in NFKC form, so
            // its length and the cursor mapping can change.
            if (Character.getType(c) == Character.SURROGATE) {
                ReplaceableText replaceableText2 = this.textBuffer;
                replaceableText2.replaceRange(0, replaceableText2.buffer.length(), Normalizer.normalize(this.textBuffer, Normalizer.Form.NFKC));
            }
            this.editorState.notifyChange(0, true);
            NumberField state3 = this.editorState;
            // The cursor goes to the display position after the new character, clamped to the
            // display length. For example, an insert at buffer index 2 puts it at
            // toDisplayIndex(3).
            state3.cursor = state3.toDisplayIndex(start + 1);
            NumberField state4 = this.editorState;
            int newCursor = state4.cursor;
            int length1 = this.displayText.length();
            if (newCursor < 0) {
                newCursor = 0;
            } else if (newCursor > length1) {
                newCursor = length1;
            }
            state4.cursor = newCursor;
        }
    }

    public final String getText() {
        // Returns the raw buffer, not the masked or wrapped display text.
        return this.textBuffer.buffer.toString();
    }

    public final char charAt(int i) {
        // Reads from the display text once it is built, and from the buffer before that.
        return this.displayText.isEmpty() ? this.textBuffer.buffer.charAt(i) : this.displayText.charAt(i);
    }

    public final void updateText() {
        String value;
        // Password fields show only the mask string.
        if (this.editorState.isPassword()) {
            value = this.editorState.passwordMask.toString();
        } else {
            String raw = this.textBuffer.buffer.toString();
            if (!this.textBuffer.replacements.isEmpty()) {
                // Replacements run in map order, each on the result of the previous one.
                for (Map.Entry<?, ?> entry : this.textBuffer.replacements.entrySet()) {
                    raw = raw.replace((CharSequence) entry.getKey(), (CharSequence) entry.getValue());
                }
            }
            value = raw;
        }
        NumberField state = this.editorState;
        // A wrapMode of -1 shows the text unwrapped. Other modes wrap to the widget width minus 8.
        if (state.wrapMode == -1) {
            this.displayText = value;
        } else {
            // Checked against the old display text, so a cursor that was at the end stays at the
            // end after rewrapping.
            boolean z = state.cursor >= this.displayText.length();
            NumberField state2 = this.editorState;
            this.displayText = TextFormatter.format(state2.wrapMode, value, state2.textRenderer.peer, state2.getWidth() - 8, false, false);
            if (z) {
                this.editorState.cursor = this.displayText.length();
            }
        }
        setText(this.displayText);
    }

    @Override
    public final String getWidgetType() {
        return "textrenderer";
    }

    @Override
    public final void paintWidget(Event world) {
        // drawSelection draws on this canvas, so it must be stored before any selection is drawn.
        this.currentCanvas = world.canvas;
        NumberField state = this.editorState;
        if (state.needsLayout) {
            state.layout(state.layoutForce);
        }
        if (this.editorState.isFocused() || this.editorState.keepSelectionVisible) {
            this.scrollOffset = this.editorState.scrollX;
        } else {
            this.scrollOffset = 0;
        }
        this.textOffsetX = getTextX(true);
        NumberField state3 = this.editorState;
        if (state3.hasSelection() && (state3.isFocused() || state3.keepSelectionVisible)) {
            // Each line runs from i to lineEnd(i) and is drawn one line spacing lower than the
            // last. i = lineEnd + 1 then steps past the line break.
            if (state3.multiline) {
                int length = this.textBuffer.buffer.length();
                int lineY = getTextY();
                int lineSpacing = this.editorState.getLineSpacing();
                int i = 0;
                while (i < length) {
                    int lineEnd = this.editorState.lineEnd(i);
                    drawSelection(i, lineEnd, lineY);
                    lineY += lineSpacing;
                    i = lineEnd + 1;
                }
            } else {
                drawSelection(0, this.textBuffer.buffer.length(), getTextY());
            }
        }
        // The text is rendered last so it appears over the highlight.
        renderText(this.animState);
    }

    /**
     * Highlights the part of the selection that falls on the line from i to i2 with top i3.
     * Nothing is drawn without a selection drawable or when there is no overlap.
     */
    public final void drawSelection(int i, int i2, int i3) {
        int startWidth;
        NumberField state = this.editorState;
        int i4 = state.selectionStart;
        int i5 = state.selectionEnd;
        if (state.selectionDrawable == null || i5 <= i || i4 > i2) {
            return;
        }
        int i6 = this.textOffsetX;
        // A selection that starts before this line begins at the text's left edge.
        if (i4 <= i) {
            startWidth = 0;
        } else {
            BitmapFont bitmapFont = (BitmapFont) this.peer;
            startWidth = bitmapFont != null ? bitmapFont.computeDisplayedTextWidth(this.text, i, i4) : 0;
        }
        int i7 = startWidth + i6;
        // A selection that runs past the line's end reaches the inner right edge. Otherwise it
        // ends at the width of the text up to selectionEnd. For example, textOffsetX 10 with a
        // width of 30 gives an x of 40.
        int endX = i2 < i5 ? innerRight() : this.textOffsetX + (this.peer != null ? ((BitmapFont) this.peer).computeDisplayedTextWidth(this.text, i, i5) : 0);
        Canvas canvas = this.currentCanvas;
        BitmapFont font = (BitmapFont) this.peer;
        this.editorState.selectionDrawable.draw(canvas, this.editorState.animState, i7, ((font != null ? font.getBaseLine() : 0) / 2 + i3) - 1, endX - i7, font != null ? font.getLineHeight() : 0);
    }

    @Override
    public final void sizeChanged() {
        super.sizeChanged();
        NumberField state = this.editorState;
        // The field relays itself out on size changes only when it asks for it.
        if (state.relayoutOnChange) {
            state.layout(true);
        }
    }

    @Override
    public final int getTextX(boolean z) {
        // Starts from the widget's x plus its left inset.
        int i = ((Widget3) this).x + this.insetLeft;
        byte b;
        if (z && (b = this.alignment.horizontalFactor) > 0) {
            // A factor of 1 centres the text and 2 right-aligns it; for example, a width of 100
            // and a text width of 60 with factor 1 add 20.
            i += (Math.max(0, getInnerWidth() - getTextWidth()) * b) / 2;
        }
        // Subtracting the scroll offset shifts the text left as the field scrolls.
        return i - this.scrollOffset;
    }

    @Override
    public final void dispose() {
        super.dispose();
    }

    /** Puts the field's cursor after the last character, with no selection (AutocompleteField). */
    public final void moveToEnd() {
        this.editorState.moveCursor(this.displayText.length(), false);
    }
}
