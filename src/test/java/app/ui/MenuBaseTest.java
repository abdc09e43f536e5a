package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A popup menu over the root: clicks on and beside its items, and submenus that open on hover. */
class MenuBaseTest {
    final Event root = new Event(null);
    final Button owner = new Button();
    final ScrollableTransformer menu = new ScrollableTransformer("top");
    final ScrollableTransformer sub = new ScrollableTransformer("sub");
    final MenuBase menus = new MenuBase(this.owner);
    int runs;

    @BeforeEach
    void openMenu() {
        this.root.setSize(800, 600);
        this.root.themer = MenuBaseTest::theme;
        Widget3 screen = new Widget3();
        this.root.addChild(screen);
        screen.addChild(this.owner);
        this.root.validate();
        this.owner.setPosition(100, 100);
        this.owner.setSize(60, 20);
        this.menu.addItem("plain", () -> this.runs++);
        this.menu.items.add(this.sub);
        this.sub.addItem("deep", null);
        this.menus.pushChild(0, this.menu, this.owner, true);
    }

    /** A stand-in for a theme: each menu item is 80 x 20. */
    static void theme(Widget3 widget) {
        widget.themeDirty = false;
        if (widget instanceof Button) {
            widget.setMinSize(80, 20);
        }
        widget.children.forEach(MenuBaseTest::theme);
    }

    void click(Widget3 w) {
        this.root.pointerEvent(w.x + 5, w.y + 5, 0, true);
        this.root.pointerEvent(w.x + 5, w.y + 5, 0, false);
    }

    /** A pointer move onto the widget, then the menus' 300 ms hover delay. */
    void hover(Widget3 w) {
        this.root.pointerEvent(w.x + 5, w.y + 5, -1, false);
        this.root.lastUpdateTime = System.currentTimeMillis() - 300;
        this.root.update();
    }

    @Test
    void anItemRunsItsActionAndClosesTheMenuWhileAClickBesideTheItemsOnlyCloses() {
        assertSame(this.root, this.menus.parent);
        click(this.menus.getChild(0).getChild(0));
        assertEquals(1, this.runs);
        assertNull(this.menus.parent);
        assertEquals(0, this.menus.childCount());

        this.menus.pushChild(0, this.menu, this.owner, true);
        assertSame(this.root, this.menus.parent);
        this.root.pointerEvent(700, 500, 0, true);
        // Nothing under the menu hears of the press while it is open.
        assertEquals(false, this.owner.pressed);
        this.root.pointerEvent(700, 500, 0, false);
        assertEquals(1, this.runs);
        assertNull(this.menus.parent);
    }

    @Test
    void hoverOpensASubmenuOneLevelDeeperAndHoverOnAnotherItemOfTheLevelClosesIt() {
        Widget3 top = this.menus.getChild(0);
        hover(top.getChild(1));
        assertEquals(2, this.menus.childCount());
        Widget3 deep = this.menus.getChild(1);
        // Beside its button and as large as its items, so that the pointer reaches them.
        assertEquals(top.x + top.width, deep.x);
        assertEquals(80, deep.width);
        assertEquals("deep", ((MenuButton) deep.getChild(0)).menu.title);
        // Opened beside its button, the submenu is in the menu-open state until it closes.
        assertEquals(true, top.getChild(1).animState.test(ScrollableTransformer.MENU_KEY));

        hover(deep.getChild(0));
        assertEquals(2, this.menus.childCount());
        hover(top.getChild(0));
        assertEquals(1, this.menus.childCount());
        assertEquals(false, top.getChild(1).animState.test(ScrollableTransformer.MENU_KEY));
    }
}
