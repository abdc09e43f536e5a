/*
 * Edits a value chosen from a fixed list by typing its text form. The editor offers
 * case-insensitive prefix suggestions, but a typed text counts only if it equals some candidate's
 * text, ignoring case. findMatch turns the current text into that candidate. readFrom passes the
 * match, or null, to the supplied consumer together with the buffer, while writeTo fills the
 * editor with the text of the value the supplied reader takes from a buffer. isReady accepts empty
 * text or a match, and otherwise may post a message built from argSlot.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class AutocompleteField implements TitledDisplayable {
    public final List<Object> candidates;
    public final NumberField editor;
    public final int argSlot;
    public final Function<Object, String> toText;
    public final Function<ByteBuffer, Object> reader;
    public final BiConsumer<ByteBuffer, Object> writer;
    public final TextLabel label;

    public AutocompleteField(final String title, final List<?> domain, final int slot, final Function<Object, String> textMapper, final BiConsumer<ByteBuffer, Object> action, final Function<ByteBuffer, Object> valueReader) {
        // candidates is the caller's list cast in place, and the suggestions stream domain
        // directly, so later changes to that list affect both lookups.
        this.candidates = (List<Object>)domain;
        this.argSlot = slot;
        this.toText = textMapper;
        this.reader = valueReader;
        this.writer = action;
        this.editor = new NumberField();
        this.label = TitledDisplayable.createTitle(title);
        this.editor.enableAutocomplete();
        // Suggest every candidate whose text starts with what was typed, ignoring case
        this.editor.setCompletionSource((typedText, cursorPosition, editCursor) -> {
            // Example: with candidates "Sword", "Shield" and "Axe", typing "s" offers Sword and
            // Shield.
            final String[] array = domain.stream().map(textMapper).filter(option -> option.toLowerCase().startsWith(typedText.toLowerCase())).toArray(String[]::new);
            return new PrefixMatcher(typedText.length(), true, array);
        });
    }

    @Override
    public final Widget3[] getSegments() {
        return new Widget3[] { this.label, this.editor };
    }

    @Override
    public final boolean hasData() {
        return !this.editor.model.text.isEmpty();
    }

    @Override
    public final boolean isReady() {
        // Empty text is accepted so the field can be left blank; any other text must name a
        // candidate.
        if (this.editor.model.text.isEmpty() || this.findMatch() != null) {
            return true;
        }
        // The message appears only when a string exists under argSlot and is formatted with the
        // rejected text; false is returned either way.
        if (Strings2.entries.has(this.argSlot)) {
            GameRoot.messages.showMessage(-1, Strings2.format(this.argSlot, this.editor.model.text));
        }
        return false;
    }

    @Override
    public final void reset() {
        this.editor.setText("");
    }

    public final Object findMatch() {
        // The first candidate in list order wins when several texts match, and null is returned
        // when none does.
        return this.candidates.stream().filter(this::matches).findFirst().orElse(null);
    }

    public final boolean matches(final Object candidate) {
        return this.toText.apply(candidate).equalsIgnoreCase(this.editor.model.text);
    }

    @Override
    public final void readFrom(final ByteBuffer buffer) {
        // The consumer receives null when the text names no candidate.
        this.writer.accept(buffer, this.findMatch());
    }

    @Override
    public final void writeTo(final ByteBuffer buffer) {
        // The caret is put after the new text.
        this.editor.setText(this.toText.apply(this.reader.apply(buffer)));
        this.editor.caret.moveToEnd();
    }
}
