package app.ui;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * A text button. A left press arms it, and releasing it while still over the button (a click) or
 * releasing space or enter while it has the focus runs the click callbacks in the order they
 * were added. The "pressed" state shows while a press is held, "armed" while it would fire.
 */
public class Button extends TextWidget {
    public static final InternedName ARMED = InternedName.intern("armed");
    public static final InternedName PRESSED = InternedName.intern("pressed");
    public static final InternedName HIGHLIGHTED = InternedName.intern("highlighted");
    public static final int KEY_SPACE = 62;
    public static final int KEY_ENTER = 66;

    public final ArrayList<Runnable> callbacks = new ArrayList<>();
    public boolean armed;
    public boolean pressed;
    public boolean highlighted;
    /** The check box that shows a switch button's state (OptionsPanel sets it, DelayedToggle checks it). */
    public Checkbox indicator;
    /** The button's state model: its listeners run when the pressed state changes. */
    public final FlagNotifier2 pressEvent = new FlagNotifier2();
    /** The button's state model under RefreshTask2's name: the button itself (setDisabled). */
    public final Button model = this;

    public Button() {
        this.focusable = true;
    }

    public Button(String text) {
        this();
        setText(text);
    }

    /** A button that is part of another widget: inherit 1 falls back to its state, 0 shares it. */
    public Button(AnimationState state, int inherit) {
        super(state, inherit != 0);
        this.focusable = true;
    }

    /**
     * The toolkit's (state, inherit, model) form (BrokerPanel, ChangelogFrame): every caller passes
     * no model, so the button keeps its own pressEvent.
     */
    public Button(AnimationState state, boolean inherit, FlagNotifier2 model) {
        this(state, inherit ? 1 : 0);
    }

    public void setOnClick(Runnable callback) {
        this.callbacks.add(callback);
    }

    /** Callers name setOnClick under these names too. */

    /** MarkerPanel's and TownMapCursor's name for setOnClick. */
    public final void setClickAction(Runnable callback) {
        setOnClick(callback);
    }

    public final void addListener(Runnable callback) {
        setOnClick(callback);
    }

    public final void setAction(Runnable callback) {
        setOnClick(callback);
    }

    public final void setOnAction(Runnable callback) {
        setOnClick(callback);
    }

    /** GameHandler's and GameMenuPanel's name for setOnClick. */
    public final void setHandler(Runnable callback) {
        setOnClick(callback);
    }

    /** ItemTableModel's name for setOnClick. */
    public final void setListener(Runnable callback) {
        setOnClick(callback);
    }

    /** Session3 adds its buttons' callbacks under this name. */
    public final void addCallback(Runnable callback) {
        setOnClick(callback);
    }

    /** The text under the name PreviewWidget2 gives it (Command2 too). */
    public void setTitle(String title) {
        setText(title);
    }

    public final void clearListeners() {
        this.callbacks.clear();
    }

    /** Runs the callbacks; one may add or clear callbacks without disturbing this run. */
    public void fireClick() {
        Runnable[] run = this.callbacks.toArray(new Runnable[0]);
        for (Runnable callback : run) {
            callback.run();
        }
    }

    public final void setArmed(boolean armed) {
        this.armed = armed;
        this.animState.set(ARMED, armed);
    }

    public final void setPressed(boolean pressed) {
        this.pressed = pressed;
        this.animState.set(PRESSED, pressed);
        this.pressEvent.setPressed(pressed);
    }

    /** Builds the tooltip when it is asked for (ToolLayout's item slots); null: the tooltip set. */
    public Supplier<Object> labelSource;

    @Override
    public Object getTooltipContent() {
        return this.labelSource != null ? this.labelSource.get() : super.getTooltipContent();
    }

    /** The text under the name ToolLayout gives it; Command2 puts a caption on its second line. */
    public void setCaption(String caption) {
        setText(caption);
    }

    /** Marks the button (a target that can be picked, the entry in use) in the "highlighted" state. */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        this.animState.set(HIGHLIGHTED, highlighted);
    }

    public final FlagNotifier2 getPressEvent() {
        return this.pressEvent;
    }

    /** RefreshTask2's form of setEnabled. */
    public final void setDisabled(boolean disabled) {
        setEnabled(!disabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            setArmed(false);
            setPressed(false);
        }
        super.setEnabled(enabled);
    }

    /**
     * Focus hooks in the form HudItemButton overrides, run where Widget3 runs the plain ones; the
     * button shows its tooltip (attachToStage) while it holds the keyboard focus.
     */
    @Override
    public void onFocusGained() {
        onFocusGained((Event) null);
    }

    public void onFocusGained(Event event) {
        super.onFocusGained();
        attachToStage();
    }

    @Override
    public void onFocusLost() {
        onFocusLost((Event) null);
    }

    public void onFocusLost(Event event) {
        detachFromStage();
        super.onFocusLost();
    }

    /** Touch hooks HudItemButton overrides to swallow touch; the code gives the base no touch handling, so they do nothing. */
    public void onTouchDown(UpdateHook event) {
    }

    public void onTouchUp(UpdateHook event) {
    }

    public void onTouchDragged(UpdateHook event) {
    }

    /** Hooks in the form HudItemButton overrides: the focus hooks above, onDetach and paintWidget run them. */
    public void attachToStage() {
    }

    @Override
    public void onDetach(Event root) {
        detachFromStage();
        onHide();
        super.onDetach(root);
    }

    /** Called when the button leaves the screen (ButtonWidget5 gives up waiting for a key then). */
    public void onHide() {
    }

    public void detachFromStage() {
    }

    @Override
    public void paintWidget(Event g) {
        super.paintWidget(g);
        refreshBadge(g);
        drawSprite(g);
    }

    public void refreshBadge(Event event) {
    }

    /** Draws a sprite over the painted button (SpriteLabel's avatar); a plain button has none. */
    public void drawSprite(Event event) {
    }

    /** The theme's font reaches the button through onLayoutUpdate, the form HudItemButton overrides to measure its text. */
    @Override
    public void setPeer(Hint newFont) {
        if (newFont instanceof FontRef) {
            onLayoutUpdate((FontRef) newFont);
        } else {
            super.setPeer(newFont);
        }
    }

    public void onLayoutUpdate(FontRef font) {
        super.setPeer(font);
    }

    @Override
    public boolean handleEvent(Event2 event) {
        // The wheel goes on to what scrolls under the button (a list of buttons scrolls over its
        // buttons too), and leaves its hover alone: the pointer didn't move onto it.
        if (event.type == Event2.MOUSE_WHEEL) {
            return false;
        }
        super.handleEvent(event);
        switch (event.type) {
            case Event2.MOUSE_BTNDOWN:
                if (event.button == 0) {
                    setPressed(true);
                    setArmed(true);
                }
                return true;
            case Event2.MOUSE_DRAGGED:
                if (this.pressed) {
                    setArmed(contains(event.x, event.y));
                }
                return true;
            case Event2.MOUSE_BTNUP:
                if (event.button == 0) {
                    setPressed(false);
                    setArmed(false);
                }
                return true;
            case Event2.MOUSE_CLICKED:
                if (event.button == 0) {
                    fireClick();
                }
                return true;
            case Event2.KEY_PRESSED:
                if (event.keyCode == KEY_SPACE || event.keyCode == KEY_ENTER) {
                    if (!event.keyRepeated) {
                        setPressed(true);
                        setArmed(true);
                    }
                    return true;
                }
                return false;
            case Event2.KEY_RELEASED:
                if ((event.keyCode == KEY_SPACE || event.keyCode == KEY_ENTER) && this.armed) {
                    setPressed(false);
                    setArmed(false);
                    fireClick();
                    return true;
                }
                return false;
            default:
                // Hover and moves over a button go no further.
                return InputUtil.isPointer(event.type);
        }
    }

    @Override
    public String getWidgetType() {
        return "button";
    }

    /** DialogScreen's name for resetState (its OK button when the page scrolls). */
    public void reset() {
        resetState();
    }

    /** Lays the button out, then gives it its place in the HUD (the hook HudItemButton sizes its slot in). */
    @Override
    public void layout() {
        super.layout();
        layoutInHud();
        if (this.layoutCallback != null) {
            this.layoutCallback.run();
        }
    }

    /** ChangelogFrame's: what runs each time the button is laid out (it refits its title to the width). */
    public Runnable layoutCallback;

    public final void onLayout(Runnable callback) {
        this.layoutCallback = callback;
    }

    public void layoutInHud() {
    }

    /** EncounterCounter's name for updateLayout(): its minimize button takes its size before it is placed. */
    public void layoutChildren() {
        updateLayout();
    }

    /** Lets go of a press or hover left over (ItemShopDialog's action button when it leaves control mode). */
    public final void resetState() {
        setPressed(false);
        setArmed(false);
        this.animState.set(TextWidget.HOVER_EVENT, false);
    }

    /** Lays the button out again (MonsterFrame after its status icon changed). */
    public void refreshLayout() {
        invalidateLayout();
    }
}
