/*
 * Checks that AddonUtils.findType returns the first direct child of the given class, and that
 * containsType agrees with it, including for a null root.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The open-dialog lookup that windows use before opening a second confirm dialog. */
class AddonUtilsTest {

    static final class Marker extends Widget3 {
    }

    @Test
    void findsTheFirstDirectChildOfTheClassOnly() {
        Widget3 root = new Widget3();
        Widget3 panel = new Widget3();
        Marker nested = new Marker();
        panel.addChild(nested);
        root.addChild(panel);
        // The Marker sits one level down inside panel, so neither call reaches it.
        assertNull(AddonUtils.findType(root, Marker.class));
        assertFalse(AddonUtils.containsType(root, Marker.class));

        Marker first = new Marker();
        root.addChild(first);
        root.addChild(new Marker());
        // Two Markers are direct children now; the one added first is returned.
        assertSame(first, AddonUtils.findType(root, Marker.class));
        assertTrue(AddonUtils.containsType(root, Marker.class));
        // A null root gives null and false rather than an exception.
        assertNull(AddonUtils.findType(null, Marker.class));
        assertFalse(AddonUtils.containsType(null, Marker.class));
    }
}
