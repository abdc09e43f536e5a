package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/** The launcher's text widgets: Retry/Exit buttons, status labels, their text rules. */
class TextWidgetTest {
    final Event root = new Event(null);
    final List<Object> log = new ArrayList<>();

    TextWidgetTest() {
        this.root.setSize(400, 300);
    }

    <T extends Widget3> T place(T w) {
        this.root.addChild(w);
        this.root.update();
        w.setPosition(10, 10);
        w.setSize(100, 30);
        return w;
    }

    @Test
    void aButtonRunsItsCallbacksOnAClickOrOnSpaceButNotWhenReleasedOutside() {
        Button retry = place(new Button("Retry"));
        retry.setOnClick(() -> this.log.add("retry"));

        this.root.pointerEvent(20, 20, 0, true);
        assertTrue(retry.armed && retry.pressed);
        this.root.pointerEvent(20, 20, 0, false);
        assertEquals(List.of("retry"), this.log);

        // Dragged off before release: disarmed, no click.
        this.root.pointerEvent(20, 20, 0, true);
        this.root.pointerEvent(300, 200, -1, true);
        assertFalse(retry.armed);
        this.root.pointerEvent(300, 200, 0, false);
        assertEquals(1, this.log.size());

        // The press focused it; space fires on release.
        assertTrue(retry.hasFocus());
        this.root.keyEvent(Button.KEY_SPACE, ' ', true);
        this.root.keyEvent(Button.KEY_SPACE, ' ', false);
        assertEquals(List.of("retry", "retry"), this.log);

        retry.clearListeners();
        this.root.pointerEvent(20, 20, 0, true);
        this.root.pointerEvent(20, 20, 0, false);
        assertEquals(2, this.log.size());
    }

    @Test
    void aLabelTellsItsListenersOfClicksAndDoubleClicksUnlessDisabled() {
        TextLabel label = place(new TextLabel("status"));
        label.addListener(this.log::add);

        this.root.pointerEvent(20, 20, 0, true);
        this.root.pointerEvent(20, 20, 0, false);
        this.root.pointerEvent(20, 20, 0, true);
        this.root.pointerEvent(20, 20, 0, false);
        assertEquals(List.of(LabelEvent.CLICK, LabelEvent.DOUBLE_CLICK), this.log);

        label.disable();
        this.root.pointerEvent(20, 20, 1, true);
        this.root.pointerEvent(20, 20, 1, false);
        assertEquals(2, this.log.size());
    }

    @Test
    void textCountsItsLinesAndALabelTakesNullAsEmpty() {
        TextLabel label = place(new TextLabel("a\nb\nc"));
        assertEquals(3, label.lineCount);
        label.validate();

        label.setText2(null);
        assertEquals("", label.getText());
        assertFalse(label.hasText());
        assertTrue(label.layoutInvalid);
        // The same text again leaves the layout alone.
        label.validate();
        label.setText2("");
        assertFalse(label.layoutInvalid);

        assertThrows(IllegalArgumentException.class, () -> label.setLabelFor(label));
        Button target = new Button("x");
        target.setTooltip("tip");
        label.setLabelFor(target);
        assertEquals("tip", label.getTooltipContent());
        assertTrue(label.isFocusable());
    }

    /** A font of 10 px per character that needs no GL: glyphs go in after the pages are loaded. */
    static BitmapFont monoFont() {
        BitmapFontData data = new BitmapFontData();
        FontData font = new FontData(data, Array.with(new TextureRegion()), false);
        for (char c = ' '; c < 128; c++) {
            Glyph glyph = new Glyph();
            glyph.id = c;
            glyph.xadvance = 10;
            glyph.width = 10;
            data.setGlyph(c, glyph);
        }
        return new BitmapFont(font, null, Color3.WHITE);
    }

    @Test
    void centredTextSitsInTheMiddleOfTheRoomInsideTheBorder() {
        Button retry = place(new Button("Retry"));
        retry.setPeer(monoFont());
        retry.setAlignment(Align.CENTER);
        retry.setPadding(3, 6, 3, 6);
        // 50 px of text in the 88 px between the insets: 19 px free on each side.
        assertEquals(10 + 6 + 19, retry.getTextX(true));
    }

    @Test
    void wrappingBreaksAtSpacesOrAnywhereByFontModeAndKeepsNewlines() {
        BitmapFont font = monoFont();
        assertEquals("the quick\nbrown fox", TextFormatter.format(2, "the quick brown fox", font, 100, false, false));
        // A word wider than the line overflows on its own line, or is split when asked.
        assertEquals("a\nverylongword\nb", TextFormatter.format(2, "a verylongword b", font, 50, false, false));
        assertEquals("a\nveryl\nongwo\nrd b", TextFormatter.format(2, "a verylongword b", font, 50, true, false));
        // CJK mode breaks between any characters; a space at the break still becomes the newline.
        assertEquals("abc\ndef\ng h\nij\nk", TextFormatter.format(1, "abcdefg hij\nk", font, 30, false, false));
        assertEquals("one\n two", TextFormatter.format(2, "one   two", font, 40, false, true));
        assertEquals("one \n two", TextFormatter.format(2, "one   two", font, 40, false, false));
    }

    @Test
    void dialogueTextIsPagedIntoBoxesOfAFewLines() {
        BitmapFont font = monoFont();
        // Two lines a box: the third line opens the next box after a blank line.
        assertEquals("the quick\nbrown fox\n\njumps", TextFormatter.format(2, "the quick brown fox jumps", font, 100, 2));
        // A blank line in the text opens a new box too, and the count starts again there.
        assertEquals("one\n\ntwo\nthree", TextFormatter.format(2, "one\n\ntwo three", font, 50, 2));
    }
}
