package app.ui;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import java.util.function.IntPredicate;

/**
 * The root of a widget tree on screen. It turns the window's input (KeyboardInput calls
 * keyEvent, pointerEvent and dispatch) into Event2s for the tree, keeps the pointer capture,
 * the hover widget and the modifier state, runs posted tasks, and lays out and paints the tree
 * once a frame with update() and draw(). Every child fills the root's inner area, but an info window
 * and a combo box's list.
 */
public class Event extends Widget3 {
    /** The longest pause, in ms, between two presses that still counts as a double click. */
    public static final long DOUBLE_CLICK_TIME = 300;

    /** What paint calls draw on. */
    public Canvas canvas;
    /** The one event instance, refilled for every event. */
    public final Event2 inputEvent = new Event2();
    /** The widget that took the last press; it gets the drags and the release. */
    public Widget3 pointerCapture;
    public Widget3 hover;
    /** Where the wheel goes when hasScrollFocus is set. */
    public Widget3 scrollFocus;
    public boolean hasScrollFocus;
    public final boolean[] keysDown = new boolean[256];
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** The running DelayedTasks: each update tells them the ms since the last one; false drops one. */
    public final ArrayList<IntPredicate> timers = new ArrayList<>();
    public long lastUpdateTime;
    /** Themes a widget and what is inside it (SourceRef.apply); null until a theme is loaded. */
    public Consumer<Widget3> themer;
    public long lastPressTime;
    public int lastPressButton = -1;
    /** How far, in pixels, the pointer may move from its press and still click (TWL's drag distance). */
    public static final int DRAG_DISTANCE = 3;
    /** Where the last press was, and whether the pointer dragged past DRAG_DISTANCE since: then its release clicks nothing. */
    public int pressX, pressY;
    public boolean dragged;

    public Event(Canvas canvas) {
        this.canvas = canvas;
    }

    /** Runs the task on the UI thread at the start of the next update; any thread may call it. */
    public final void post(Runnable task) {
        this.tasks.add(task);
    }

    @Override
    public void layout() {
        for (int i = 0; i < this.children.size(); i++) {
            Widget3 child = this.children.get(i);
            if (child instanceof InfoWindow) {
                // Under its owner, as wide as it, as tall as it needs as far as the root reaches.
                Widget3 owner = ((InfoWindow) child).owner;
                int top = owner.y + owner.height;
                child.setPosition(owner.x, top);
                child.setSize(owner.width, Math.min(child.getPrefHeight(), Math.max(0, innerBottom() - top)));
            } else if (child instanceof WidgetContainer && ((WidgetContainer) child).overlayMenu instanceof Widget) {
                // A combo box's list: under or over the box, as the box places it.
                ((Widget) ((WidgetContainer) child).overlayMenu).layoutPopup();
            } else {
                child.setPosition(getInnerX(), getInnerY());
                child.setSize(getInnerWidth(), getInnerHeight());
            }
        }
    }

    /** SendTask's name: the widget leaves the screen (its parent). */
    public final void remove(Widget3 widget) {
        widget.hide();
    }

    /** Once a frame: posted tasks, timers, themes for new or renamed widgets, layout, the widgets' own updates. */
    public void update() {
        Runnable task;
        while ((task = this.tasks.poll()) != null) {
            task.run();
        }
        long now = System.currentTimeMillis();
        int elapsed = this.lastUpdateTime == 0 ? 0 : (int) Math.min(now - this.lastUpdateTime, Integer.MAX_VALUE);
        this.lastUpdateTime = now;
        for (int i = 0; i < this.timers.size(); ) {
            if (this.timers.get(i).test(elapsed)) {
                i++;
            } else {
                this.timers.remove(i);
            }
        }
        if (this.themer != null) {
            applyThemes(this);
        }
        validate();
        onUpdate(this);
    }

    public final void applyThemes(Widget3 widget) {
        if (widget.themeDirty) {
            this.themer.accept(widget);
            return;
        }
        for (int i = 0; i < widget.children.size(); i++) {
            applyThemes(widget.children.get(i));
        }
    }

    public void draw() {
        paint(this);
    }

    /** Opens an info window (a completion list, TWL openInfo) above everything under this root. */
    public final void dispatch(InfoWindow info) {
        addChild(info);
    }

    /** Closes an info window that dispatch opened (TWL closeInfo). */
    public final void removeWindow(Widget3 info) {
        removeChild(info);
    }

    /** Dispatches the current inputEvent as the given type to the tree; true when consumed. */
    public final boolean dispatch(int type) {
        return dispatchTo(type, null) != null;
    }

    /**
     * Dispatches the current inputEvent as the given type to the target, or to the whole tree
     * when the target is null. Returns the deepest widget that consumed it, or null.
     */
    public final Widget3 dispatchTo(int type, Widget3 target) {
        Event2 e = this.inputEvent;
        e.type = type;
        e.action = Event2.actionOf(type);
        e.handled = false;
        e.consumer = null;
        boolean consumed;
        if (target == null) {
            consumed = dispatchEvent(e);
        } else {
            consumed = target.getRoot() == this && target.dispatchEvent(e);
        }
        return consumed ? e.consumer : null;
    }

    public final boolean keyEvent(int keyCode, char character, boolean down) {
        Event2 e = this.inputEvent;
        int modifier = modifierOf(keyCode);
        if (down) {
            e.modifiers |= modifier;
        } else {
            e.modifiers &= ~modifier;
        }
        boolean wasDown = false;
        if (keyCode >= 0 && keyCode < this.keysDown.length) {
            wasDown = this.keysDown[keyCode];
            this.keysDown[keyCode] = down;
        }
        e.keyCode = keyCode;
        e.character = character;
        e.keyRepeated = down && wasDown;
        return dispatch(down ? Event2.KEY_PRESSED : Event2.KEY_RELEASED);
    }

    /**
     * Pointer input. With a button (>= 0) down is a press and !down a release; without one (-1)
     * down is a drag and !down a move. A release over the widget that took the press also clicks
     * it, unless the pointer was dragged away in between (a drag ends in no click).
     */
    public final boolean pointerEvent(int px, int py, int button, boolean down) {
        Event2 e = this.inputEvent;
        e.x = px;
        e.y = py;
        e.button = button;
        if (button >= 0) {
            int bit = buttonBit(button);
            if (down) {
                long now = System.currentTimeMillis();
                boolean again = button == this.lastPressButton && now - this.lastPressTime <= DOUBLE_CLICK_TIME;
                e.clickCount = again ? e.clickCount + 1 : 1;
                this.lastPressTime = now;
                this.lastPressButton = button;
                e.modifiers |= bit;
                this.pressX = px;
                this.pressY = py;
                this.dragged = false;
                Widget3 consumer = dispatchTo(Event2.MOUSE_BTNDOWN, null);
                if (consumer != null) {
                    this.pointerCapture = consumer;
                }
                return consumer != null;
            }
            e.modifiers &= ~bit;
            Widget3 target = this.pointerCapture;
            boolean consumed = dispatchTo(Event2.MOUSE_BTNUP, target) != null;
            if (target != null && !this.dragged && target.contains(px, py) && target.getRoot() == this) {
                consumed |= dispatchTo(Event2.MOUSE_CLICKED, target) != null;
            }
            if ((e.modifiers & Event2.MODIFIER_BUTTONS) == 0) {
                this.pointerCapture = null;
            }
            return consumed;
        }
        if (down) {
            this.dragged |= Math.abs(px - this.pressX) > DRAG_DISTANCE || Math.abs(py - this.pressY) > DRAG_DISTANCE;
            return dispatchTo(Event2.MOUSE_DRAGGED, this.pointerCapture) != null;
        }
        updateHover(px, py);
        return dispatchTo(Event2.MOUSE_MOVED, null) != null;
    }

    /**
     * Sends a move to where the pointer last was, unless a button is held, at the next update:
     * a closed popup uncovers widgets that learn of the pointer this way.
     */
    public final void resendLastMouseMove() {
        post(() -> {
            if ((this.inputEvent.modifiers & Event2.MODIFIER_BUTTONS) == 0) {
                pointerEvent(this.inputEvent.x, this.inputEvent.y, -1, false);
            }
        });
    }

    /** Paints the tree, then the drag image of the widget held with a button down, on top of all. */
    @Override
    public void paint(Event root) {
        super.paint(root);
        Widget3 dragged = this.pointerCapture;
        if (dragged != null && (this.inputEvent.modifiers & Event2.MODIFIER_BUTTONS) != 0 && dragged.isDraggable()) {
            dragged.onDragMoved(this, this.inputEvent.x, this.inputEvent.y, 0);
        }
    }

    /** Tells the widget that the pointer left it and the one it entered. */
    public final void updateHover(int px, int py) {
        Widget3 now = getWidgetAt(px, py);
        Widget3 old = this.hover;
        if (now != old) {
            this.hover = now;
            if (old != null) {
                old.onExit(this);
                dispatchTo(Event2.MOUSE_EXITED, old);
            }
            if (now != this) {
                now.onEnter(this);
                dispatchTo(Event2.MOUSE_ENTERED, now);
            }
        }
    }

    public static int buttonBit(int button) {
        switch (button) {
            case 0:
                return Event2.MODIFIER_LBUTTON;
            case 1:
                return Event2.MODIFIER_RBUTTON;
            case 2:
                return Event2.MODIFIER_MBUTTON;
            default:
                return 0;
        }
    }

    /** The modifier bit of a libGDX key code, 0 for other keys. */
    public static int modifierOf(int keyCode) {
        switch (keyCode) {
            case 59:
                return Event2.MODIFIER_LSHIFT;
            case 60:
                return Event2.MODIFIER_RSHIFT;
            case 129:
                return Event2.MODIFIER_LCTRL;
            case 130:
                return Event2.MODIFIER_RCTRL;
            case 57:
                return Event2.MODIFIER_LALT;
            case 58:
                return Event2.MODIFIER_RALT;
            default:
                return 0;
        }
    }
}
