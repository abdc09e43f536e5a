/*
 * Loads one theme document into a SourceRef and checks what it gives back, both through direct
 * lookups and through widgets themed by an updating root. The document is loaded in the
 * constructor, so every test starts from a SourceRef that already holds it. The first test reads
 * parameters with findTheme and get, following ref chains and falling back to defaults. The second
 * builds a small widget tree whose style names are resolved inside the parent's theme. The third
 * shows load refusing a bad document.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.xmlpull.v1.XmlPullParserException;

/** theme.xml read by the theme loader, and widgets themed by their style names as the root updates. */
class ThemeLoaderTest {
    /**
     * The -defaults theme holds minWidth 10 and a nested label theme. The logingui theme refers to
     * it and adds a background image and a login-panel child with ref='*'. Beside them sit a
     * top-level login-panel with border 9 and a button theme.
     */
    static final String XML = "<themes>"
            + "<images file='ui.png'><area name='panel-bg' xywh='0,0,8,8'/></images>"
            + "<theme name='-defaults'><param name='minWidth'><int>10</int></param>"
            + "  <theme name='label'><param name='textAlignment'><enum type='alignment'>center</enum></param></theme></theme>"
            + "<theme name='logingui' ref='-defaults'>"
            + "  <param name='background'><image>panel-bg</image></param>"
            + "  <theme name='login-panel' ref='*'><param name='border'><border>1,2,3,4</border></param>"
            + "    <param name='maxWidth'><int>300</int></param></theme>"
            + "</theme>"
            + "<theme name='login-panel'><param name='border'><border>9</border></param></theme>"
            + "<theme name='button'><param name='minHeight'><int>20</int></param></theme>"
            + "</themes>";

    /**
     * The only entry of the first map given to SourceRef, under the area name panel-bg, so the
     * tests can check with assertSame that an image parameter hands back this very object.
     */
    final Paint panelBackground = new FixedSizePaint(8, 8);
    final SourceRef themes = new SourceRef(Map.of("panel-bg", this.panelBackground), Map.of());

    /**
     * load may throw on a bad document, so the constructor passes its exception on and the test
     * fails before any assertion runs.
     */
    ThemeLoaderTest() throws Exception {
        this.themes.load(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void parametersComeFromTheThemeAndTheThemesItRefersTo() {
        ThemeNode gui = this.themes.findTheme("logingui", true, false);
        // background is declared on logingui itself, while minWidth comes only from -defaults
        // through the ref.
        assertSame(this.panelBackground, gui.get("background", true, Paint.class, null));
        assertEquals(10, gui.get("minWidth", true, Integer.class, 0));
        // The label theme of -defaults is a child of logingui too.
        assertSame(Align.CENTER, this.themes.findTheme("logingui.label", true, false)
                .get("textAlignment", true, Align.class, Align.LEFT));
        // A name that is absent gives the default. So does background, which exists but holds an
        // image rather than an Integer.
        assertEquals(7, gui.get("missing", false, Integer.class, 7));
        assertEquals(7, gui.get("background", false, Integer.class, 7));
        // With false as its second argument, findTheme answers an unknown path with null.
        assertNull(this.themes.findTheme("logingui.nothing", false, false));
    }

    @Test
    void widgetsTakeTheThemeOfTheirNameInsideTheirParentsTheme() {
        Event root = new Event(null);
        // The root applies themes through this method reference each time update runs over the
        // tree.
        root.themer = this.themes::apply;
        Widget3 gui = new Widget3();
        gui.setStyleName("logingui");
        ActionButton panel = new ActionButton();
        panel.setStyleName("login-panel");
        Widget3 button = new Widget3();
        button.setStyleName("button");
        root.addChild(gui);
        gui.addChild(panel);
        panel.addChild(button);
        root.update();

        assertSame(this.panelBackground, gui.background);
        assertEquals(10, gui.minWidth);
        // logingui.login-panel, not the top-level login-panel.
        assertEquals(1, panel.insetTop);
        assertEquals(2, panel.insetLeft);
        assertEquals(3, panel.insetBottom);
        assertEquals(4, panel.insetRight);
        assertEquals(300, panel.maxWidth);
        // Not under login-panel: found through its ref="*" at the top level.
        assertEquals(20, button.minHeight);

        // A leading slash names the top-level theme, not one under the parent's. After the update
        // the border comes from the top-level login-panel, and maxWidth drops to 0 because that
        // theme sets none.
        panel.setStyleName("/login-panel");
        root.update();
        assertEquals(9, panel.insetTop);
        assertEquals(0, panel.maxWidth);
    }

    @Test
    void brokenThemesAreRefused() {
        SourceRef other = new SourceRef(Map.of(), Map.of());
        // A ref to a theme that does not exist and a value tag the loader has no reader for both
        // make load throw XmlPullParserException.
        assertThrows(XmlPullParserException.class, () -> other.load(new ByteArrayInputStream(
                "<themes><theme name='a' ref='nowhere'/></themes>".getBytes(StandardCharsets.UTF_8))));
        assertThrows(XmlPullParserException.class, () -> other.load(new ByteArrayInputStream(
                "<themes><theme name='a'><param name='p'><pixels>1</pixels></param></theme></themes>".getBytes(StandardCharsets.UTF_8))));
    }
}
