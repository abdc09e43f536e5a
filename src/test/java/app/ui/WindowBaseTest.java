/*
 * Puts a WindowBase holding a Button under a desktop widget on an 800 by 600 root and drives it
 * through the root's pointer events. The tests check where the window moves, how a border drag
 * resizes it, that a press on its content clicks the content, and how the close button is placed
 * and used. The constructor packs the window around the body and places it at 100,100. With
 * 5-pixel insets and the close button hidden, that gives 110 by 60.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The game window's own rules: moving, closing and its layout, driven through the root. */
class WindowBaseTest {
    final Event root = new Event(null);
    final Widget3 desktop = new Widget3();
    final WindowBase window = new WindowBase();
    final Button body = new Button();
    final List<String> log = new ArrayList<>();

    WindowBaseTest() {
        this.root.addChild(this.desktop);
        this.root.setSize(800, 600);
        this.body.setPreferredSize(100, 50);
        this.body.setOnClick(() -> this.log.add("body"));
        this.window.insetLeft = this.window.insetTop = this.window.insetRight = this.window.insetBottom = 5;
        this.window.closeButton.setPreferredSize(16, 16);
        this.window.setContent(this.body);
        this.desktop.addChild(this.window);
        // The update sizes desktop to the root, the 800 by 600 that the clamping checks rely on;
        // pack then sizes the window from its content.
        this.root.update();
        this.window.pack();
        this.window.setPosition(100, 100);
    }

    void drag(int fromX, int fromY, int toX, int toY) {
        // Press, move and release, the release at the same point as the move.
        this.root.pointerEvent(fromX, fromY, 0, true);
        this.root.pointerEvent(toX, toY, -1, true);
        this.root.pointerEvent(toX, toY, 0, false);
    }

    @Test
    void movesOnlyWhenMovableAndStaysInsideItsParent() {
        // A window moves as DragWidget starts (the HUD keeps where the player left it); a press on
        // its title is where a move can start (one on its border resizes it).
        this.window.titleLabel.setPreferredSize(50, 10);
        this.window.setTitle("Bag");
        this.window.pack();
        this.window.setPosition(100, 100);
        // 107,107 is just past the 5-pixel top-left inset, on the title: a drag of 50 and 30 moves
        // the window to 150,130.
        drag(107, 107, 157, 137);
        assertEquals(150, this.window.x);
        assertEquals(130, this.window.y);

        // Far past the desktop's corner, the window stops with its right and bottom edges at 800
        // and 600.
        drag(157, 137, 2000, 2000);
        assertEquals(800 - this.window.width, this.window.x);
        assertEquals(600 - this.window.height, this.window.y);

        this.window.setMovable(false);
        // Once movable is off, this drag from 2 pixels inside the corner leaves x where it was.
        drag(this.window.x + 2, this.window.y + 2, 100, 100);
        assertEquals(800 - this.window.width, this.window.x);
    }

    @Test
    void aDragOnItsRightBorderWidensItInPlace() {
        // The window spans 100 to 210, so 207 falls in its 5-pixel right border: the 50-pixel drag
        // widens 110 to 160, and the 10 pixels down leave the height at 60 and the position
        // unchanged.
        drag(207, 130, 257, 140);
        assertEquals(100, this.window.x);
        assertEquals(100, this.window.y);
        assertEquals(160, this.window.width);
        assertEquals(60, this.window.height);
    }

    @Test
    void aPressOnAChildClicksItAndDoesNotMoveTheWindow() {
        // other is added after the window, so the window starts below it; the press on the window
        // must bring it back to the top.
        WindowBase other = new WindowBase();
        other.setSize(50, 50);
        this.desktop.addChild(other);
        // 120,120 is on the body; the drag ends far away, so the window stays at 100 and the
        // button does not fire.
        drag(120, 120, 300, 300);
        assertEquals(100, this.window.x);
        // A drag that ends back on the child clicks nothing.
        drag(120, 120, 160, 130);
        // Only this press and release in place click the body, so "body" is logged exactly once.
        this.root.pointerEvent(120, 120, 0, true);
        this.root.pointerEvent(120, 120, 0, false);
        assertEquals(List.of("body"), this.log);
        assertEquals(this.window, this.desktop.getChild(this.desktop.childCount() - 1));
    }

    @Test
    void closeButtonAppearsWithACallbackAndRunsIt() {
        // With no onClose callback the close button stays hidden and takes no room.
        assertFalse(this.window.closeButton.visible);
        this.window.setOnClose(this.window::hide);
        assertTrue(this.window.closeButton.visible);
        this.root.update();
        this.window.pack();
        Button close = this.window.closeButton;
        // The close button sits in the inner top-right corner, and the body starts right below it.
        assertEquals(this.window.innerRight(), close.x + close.width);
        assertEquals(this.window.getInnerY(), close.y);
        assertEquals(close.y + close.height, this.body.y);

        // The click runs hide, which takes the window off the desktop.
        this.root.pointerEvent(close.x + 1, close.y + 1, 0, true);
        this.root.pointerEvent(close.x + 1, close.y + 1, 0, false);
        assertEquals(null, this.window.parent);
    }
}
