/*
 * focusStack holds registered widgets. requestFocus activates a registered widget at once; any
 * other widget is stored as currentFocus, then is refused if it has no top-level ancestor and a
 * registered modal widget won't let it yield. removeFocus unregisters a widget, and its children
 * too when recursive.
 */
package app.ui;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

// Tracks registered focusable components and decides whether a focus request is allowed.
public abstract class CursorUtil {

	/**
	 * Iterating a CopyOnWriteArrayList walks a copy, so register or removeFocus calls during the
	 * modal scan don't disturb it.
	 */
	public static final CopyOnWriteArrayList focusStack = new CopyOnWriteArrayList();
	public static Widget3 currentFocus = null;

	public static boolean requestFocus(Widget3 h) {
		if (h == null) {
			return false;
		} else if (focusStack.contains(h)) {
			h.activate();
			return true;
		} else {
			// This is set before the modal check, so it still changes when the request is refused.
			currentFocus = h;

			// outside a top-level container, a modal entry that this one cannot yield to blocks the request
			if (!isTopLevelFocus(h)) {
				for (Iterator it = focusStack.iterator(); it.hasNext();) {
					Widget3 other = (Widget3) it.next();
					if (other.isModal() && !h.canYieldTo(other)) {
						if (Settings.debugFocus) {
							System.out.println("ignore list focus " + h);
						}
						return false;
					}
				}
			}

			h.activate();
			return true;
		}
	}

	public static boolean isTopLevelFocus(Widget3 h) {
		// True if the widget or any ancestor is one of these five types; reaching a null parent
		// gives false.
		if (!(h instanceof ConfirmDialog) && !(h instanceof Overlay) && !(h instanceof Popup)
				&& !(h instanceof ConfirmDialog5) && !(h instanceof SlotHolder)) {
			Widget3 parent;
			return (parent = h.parent) == null ? false : isTopLevelFocus(parent);
		}
		return true;
	}

	public static void register(Widget3 h) {
		focusStack.add(h);
	}

	public static void removeFocus(Widget3 h, boolean recursive) {
		if (h == null) {
			return;
		}
		focusStack.remove(h);
		if (recursive) {
			// A failure while walking children is printed, not thrown; children removed before it
			// stay removed.
			try {
				for (int i = 0; i < h.childCount(); i++) {
					removeFocus(h.getChild(i), true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
