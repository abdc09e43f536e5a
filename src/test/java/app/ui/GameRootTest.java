/*
 * Puts screens, layered windows, dialogs and a tooltip into a GameRoot and checks the child order
 * it keeps, the bounds its layout gives after validate, and what isCovered reports while a visible
 * dialog sits above.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The root widget: screens replace each other under the dialogs, fill the window, and dialogs sit centred on top. */
class GameRootTest {
    @Test
    void screensReplaceEachOtherBelowTheDialogs() {
        Event ui = new Event(null);
        GameRoot root = new GameRoot();
        ui.addChild(root);
        ui.setSize(800, 600);
        Widget3 dialog = new Widget3();
        dialog.setPreferredSize(200, 100);
        // The dialog is shown before any screen, yet screens still go beneath it.
        root.showDialog(dialog);
        Widget3 first = new Widget3();
        root.showScreen(root.currentScreen(), first);
        Widget3 next = new Widget3();
        // showScreen takes the screen to replace, here first, which is detached.
        root.showScreen(root.currentScreen(), next);

        assertSame(next, root.currentScreen());
        assertNull(first.parent);
        assertEquals(List.of(next, dialog), root.children);
        // A caller that passes the child count as the layer puts its widget above everything.
        Widget3 topmost = new Widget3();
        root.insertChild(root.childCount(), topmost);
        assertSame(topmost, root.getChild(2));

        ui.validate();
        assertEquals(800, next.width);
        assertEquals(600, next.height);
        // The dialog is centred: (800 - 200) / 2 = 300 and (600 - 100) / 2 = 250.
        assertEquals(300, dialog.x);
        assertEquals(250, dialog.y);
        root.removeChild(next);
        assertNull(root.currentScreen());
    }

    @Test
    void aDialogCoversTheWindowsAndScreensBelowIt() {
        GameRoot root = new GameRoot();
        Widget3 screen = new Widget3();
        Widget3 window = new Widget3();
        Widget3 button = new Widget3();
        root.showScreen(null, screen);
        root.addLayer(1, window);
        window.addChild(button);
        // Without a dialog nothing counts as covered, the root included.
        assertFalse(GameRoot.isCovered(button));
        assertFalse(GameRoot.isCovered(root));

        Widget3 dialog = new Widget3();
        root.showDialog(dialog);
        // A visible dialog covers every widget beneath it, the root too, but not itself.
        assertTrue(GameRoot.isCovered(button));
        assertTrue(GameRoot.isCovered(screen));
        assertTrue(GameRoot.isCovered(root));
        assertFalse(GameRoot.isCovered(dialog));
        dialog.setVisible(false);
        // A hidden dialog covers nothing.
        assertFalse(GameRoot.isCovered(window));
    }

    @Test
    void theTooltipSitsBesideItsAnchorAboveEverything() {
        Event ui = new Event(null);
        GameRoot root = new GameRoot();
        ui.addChild(root);
        ui.setSize(800, 600);
        Widget3 anchor = new Widget3();
        root.addLayer(1, anchor);
        root.showDialog(new Widget3());
        Widget3 tip = new Widget3();
        tip.setPreferredSize(40, 20);
        root.showAt(anchor, tip, Align.BOTTOM);
        ui.validate();
        anchor.setPosition(100, 50);
        anchor.setSize(200, 30);
        // The anchor moves after validate, so the root is laid out again to place the tip from the
        // new bounds.
        root.layout();

        // The tip is the last child, above the dialog shown before it.
        assertSame(tip, root.getChild(root.childCount() - 1));
        assertEquals(180, tip.x);
        // BOTTOM centres the 40-wide tip under the 200-wide anchor: x = 100 + (200 - 40) / 2 =
        // 180, y = 50 + 30 = 80.
        assertEquals(80, tip.y);
        // The tooltip is no dialog: it keeps no window from its keys.
        assertFalse(GameRoot.isCovered(root.getChild(root.childCount() - 2)));
        root.clearOverlay();
        // clearOverlay detaches the tip.
        assertNull(tip.parent);
    }
}
