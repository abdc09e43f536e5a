/*
 * Abstract spin box: a value label between a decrement and an increment button, plus an edit field
 * that takes the label's place while editing. Subclasses supply the text and the step actions
 * through abstract hooks. This class routes keys, the mouse wheel, button presses with a repeat
 * timer, and focus changes to those hooks. An edit runs startEdit, then commitValue, which passes
 * the text to commitText and closes with stopEdit; hiding or disabling closes an edit without
 * committing it. startEdit and stopEdit swap which of label and edit field is visible, and
 * EDIT_ACTIVE follows them.
 */
package app.ui;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.IntConsumer;

public abstract class SpinBox extends Widget3 {

    /**
     * Anim-state flag on the spin box, true from startEdit until stopEdit.
     */
    public static final InternedName EDIT_ACTIVE = InternedName.intern("editActive");

    public final DraggableButton displayLabel;
    public final DeferredUpdate3 editField;
    public final Button incButton;
    public final Button decButton;
    /** StatusUpdateNode's names for incButton and decButton. */
    public final Button increaseButton;
    public final Button decreaseButton;
    public final Runnable repeatAction;
    public final WheelHandler wheelHandler;
    /**
     * Whether the edit field was open when focus was last lost; another spin box reads it in
     * onChildChanged to reopen editing there.
     */
    public boolean wasEditing;
    /**
     * Drives press-and-hold repeat; while it is null, onPressAction does nothing.
     */
    public DelayedTask repeatTimer;
    /**
     * When not null, refreshDisplay uses it in place of displayPrefix; useDefaultPrefix sets it to
     * "$".
     */
    public String prefixOverride;
    /**
     * Least width kept for the value area; it comes from the theme's width value and is 100 by
     * default.
     */
    public int valueWidth;
    public String displayPrefix = "";
    public String displaySuffix = "";
    public boolean useMouseWheel = true;
    /**
     * Always true, so commitValue always hands the edited text to commitText.
     */
    public final boolean syncValue = true;

    public SpinBox() {
        DraggableButton label = new DraggableButton(this.animState);
        this.displayLabel = label;
        DeferredUpdate3 editField = new DeferredUpdate3(this, this.animState);
        this.editField = editField;
        // Both buttons share one press listener, which starts or stops the repeat timer according
        // to their pressed state.
        Button decButton = new Button(this.animState, 0);
        this.decButton = decButton;
        Button incButton = new Button(this.animState, 0);
        this.incButton = incButton;
        this.increaseButton = incButton;
        this.decreaseButton = decButton;
        label.setClip(true);
        label.setStyleName("valueDisplay");
        editField.setStyleName("valueEdit");
        decButton.setStyleName("decButton");
        incButton.setStyleName("incButton");
        // The wheel handler serves as the label's listener, the label's drag listener and the edit
        // field's change handler.
        WheelHandler wheelHandler = new WheelHandler(this);
        this.wheelHandler = wheelHandler;
        Runnable pressAction = this::onPressAction;
        this.repeatAction = this::onRepeatTick;
        decButton.getPressEvent().addListener(pressAction);
        incButton.getPressEvent().addListener(pressAction);
        label.addListener(wheelHandler);
        label.setDragListener(wheelHandler);
        // The edit field starts hidden. startEdit tests the label's visibility and stopEdit tests
        // the edit field's, so these two flags carry the editing state.
        editField.setVisible(false);
        editField.onChange(wheelHandler);
        this.addChild(label);
        this.addChild(editField);
        this.addChild(decButton);
        this.addChild(incButton);
        this.setFocusable(true);
        this.init();
    }

    /**
     * Callback for mobile editors: on result 0 it removes itself from the edit field, found
     * through ref, and commits; any other result leaves it registered.
     */
    public final void handleResult(AtomicReference ref, int value) {
        if (value == 0) {
            NumberField target = this.editField;
            target.callbacks.remove(ref.get());
            this.commitValue();
        }
    }

    /**
     * The tooltip is mirrored into the display label so both show the same tooltip.
     */
    @Override
    public final void setTooltip(Object value) {
        super.setTooltip(value);
        this.displayLabel.setTooltip(value);
    }

    /**
     * Hooks for subclasses: getText feeds refreshDisplay, getEditText preloads the editor, and
     * commitText receives the edited text. acceptsChar picks the typed characters that open
     * editing, and onIncrement and onDecrement step the value for keys, the wheel and the repeat
     * timer.
     */
    public abstract String getText();

    public abstract String getEditText();

    public abstract boolean commitText(String text);

    public abstract String formatText(String text);

    /**
     * stopEdit calls this before showing the label again; startEdit does not call it.
     */
    public abstract void beginEdit();

    public abstract boolean acceptsChar(char ch);

    public abstract void onDecrement();

    public abstract void onWheelUp();

    public abstract void onIncrement();

    public abstract void onRelease();

    public abstract void onDragStart();

    public abstract void onStep(int dir);

    /**
     * Swaps the label for the edit field, preloaded with the edit text and fully selected. It does
     * nothing while the label is hidden, so a second call during an edit is a no-op.
     */
    public final void startEdit() {
        if (this.displayLabel.visible) {
            DeferredUpdate3 editField = this.editField;
            editField.setPlaceholder(null);
            // The editor gets getEditText without displayPrefix or displaySuffix; only
            // refreshDisplay adds those.
            editField.setText(this.getEditText());
            editField.setVisible(true);
            editField.selectAll();
            editField.requestFocus();
            // The label's hover state is carried over to the edit field.
            this.editField.animState.set(TextWidget.HOVER_EVENT, this.displayLabel.animState.test(TextWidget.HOVER_EVENT));
            this.displayLabel.setVisible(false);
            this.animState.set(EDIT_ACTIVE, true);
        }
    }

    /**
     * Reverses startEdit. It runs only while the edit field is shown, so repeated calls are
     * harmless.
     */
    public final void stopEdit() {
        if (this.editField.visible) {
            // stopEdit does not commit; commitValue calls commitText before calling it.
            this.beginEdit();
            this.displayLabel.setVisible(true);
            this.editField.setVisible(false);
            this.displayLabel.animState.set(TextWidget.HOVER_EVENT, this.editField.animState.test(TextWidget.HOVER_EVENT));
            this.animState.set(EDIT_ACTIVE, false);
        }
    }

    public final void commitValue() {
        DeferredUpdate3 editField = this.editField;
        if (editField.visible) {
            if (this.syncValue) {
                // The boolean that commitText returns is not checked, so the edit closes either
                // way.
                this.commitText(editField.model.text);
            }

            this.stopEdit();
        }
    }

    @Override
    public final void readState(UpdateHook ctx) {
        super.readState(ctx);
        // A missing or null displayPrefix or displaySuffix becomes an empty string, and
        // useMouseWheel keeps its current value when the theme does not set it.
        this.valueWidth = ctx.get("width", false, Integer.class, 100);
        String value = ctx.get("displayPrefix", true, String.class, null);
        String prefix;
        if (value == null) {
            prefix = "";
        } else {
            prefix = value;
        }

        this.displayPrefix = prefix;
        UpdateHook group = ctx;
        String suffixValue = group.get("displaySuffix", true, String.class, null);
        String suffix;
        if (suffixValue == null) {
            suffix = "";
        } else {
            suffix = suffixValue;
        }

        this.displaySuffix = suffix;
        this.useMouseWheel = group.get("useMouseWheel", false, Boolean.class, this.useMouseWheel);
    }

    @Override
    public final int getMinWidth() {
        // Buttons plus insets plus the wider of valueWidth and the label's minimum. With buttons
        // of 10, insets of 2 and 2, valueWidth 100 and a label of 60, that is 124, unless super
        // asks for more.
        int arrowWidth = this.decButton.getMinWidth() + this.insetLeft + this.insetRight;
        int valueWidth = this.valueWidth;
        int minLabelWidth = this.displayLabel.getMinWidth();
        return Math.max(super.getMinWidth(), this.incButton.getMinWidth() + arrowWidth + Math.max(valueWidth, minLabelWidth));
    }

    @Override
    public final int getMinHeight() {
        int offscreenDistance = this.displayLabel.getMinHeight();
        int minHeight = this.decButton.getMinHeight();
        int preferredHeight = this.incButton.getMinHeight();
        // Insets plus the tallest of the label and both buttons, or super's minimum if that is
        // larger.
        return Math.max(this.insetTop + this.insetBottom + Math.max(Math.max(offscreenDistance, minHeight), preferredHeight), super.getMinHeight());
    }

    @Override
    public final int getPrefInnerWidth() {
        // Inner width leaves out the insets: the two buttons plus the wider of valueWidth and the
        // label.
        int widthA = this.decButton.getPrefWidth();
        int widthB = Math.max(this.valueWidth, this.displayLabel.getPrefWidth());
        int widthC = this.incButton.getPrefWidth();
        return widthA + widthB + widthC;
    }

    @Override
    public final int getPrefInnerHeight() {
        return Math.max(Math.max(this.decButton.getPrefHeight(), this.incButton.getPrefHeight()), this.displayLabel.getPrefHeight());
    }

    @Override
    public final void onFocusLost() {
        DeferredUpdate3 editField = this.editField;
        // Recorded before commitValue hides the edit field, so it still tells whether an edit was
        // open.
        this.wasEditing = editField.visible;
        if (editField.hasEditor()) {
            // platform is fixed to Desktop, so the edit commits at once here.
            PlatformType platform = PlatformType.Desktop;
            // on mobile platforms the value is committed once the editor callback reports 0
            if (platform == PlatformType.Android || platform == PlatformType.iOS) {
                // The reference lets the lambda pass itself to handleResult, which unregisters it.
                AtomicReference reference = new AtomicReference();
                IntConsumer callback = value -> this.handleResult(reference, value);
                reference.set(callback);
                this.editField.onChange(callback);
            } else {
                this.commitValue();
            }
        } else {
            this.commitValue();
        }

        // Clears the keyboard-focus look on the label; onFocusGained sets it again.
        this.displayLabel.animState.set(Widget3.KEYBOARD_FOCUS, false);
    }

    @Override
    public final void onFocusGained() {
        this.displayLabel.animState.set(Widget3.KEYBOARD_FOCUS, true);
    }

    /**
     * The parameter is the visibility; hiding closes any open edit without committing it.
     */
    @Override
    public final void setVisible(boolean editing) {
        super.setVisible(editing);
        if (!editing) {
            this.stopEdit();
        }
    }

    /** A spin box that is disabled drops its open edit. */
    public final void onCancel() {
        this.stopEdit();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Disabling also closes the edit without committing it.
        super.setEnabled(enabled);
        if (!enabled) {
            this.onCancel();
        }
    }

    /** Keeps the focus on the spin box as a whole: the focus keys don't step into its parts. */
    public final void init() {
        this.depthFocusTraversal = false;
    }

    @Override
    public final void layout() {
        // The decrement button sits at the left inset, the increment button flush with the inner
        // right, and the label and edit field share the gap between them. With the decrement
        // button at x 5 and width 20 and the increment button at 180, both get x 25 and width 155;
        // buttons that overlap give width 0.
        int widgetHeight = this.getInnerHeight();
        int arrowY = this.y + this.insetTop;
        this.decButton.setPosition(this.x + this.insetLeft, arrowY);
        this.decButton.setSize(this.decButton.getPrefWidth(), widgetHeight);
        this.incButton.setPosition(this.innerRight() - this.incButton.getPrefWidth(), arrowY);
        this.incButton.setSize(this.incButton.getPrefWidth(), widgetHeight);
        int valueX = this.decButton.x + this.decButton.width;
        int valueWidthActual = Math.max(0, this.incButton.x - valueX);
        this.displayLabel.setSize(valueWidthActual, widgetHeight);
        this.displayLabel.setPosition(valueX, arrowY);
        this.editField.setSize(valueWidthActual, widgetHeight);
        this.editField.setPosition(valueX, arrowY);
    }

    public final void refreshDisplay() {
        // prefixOverride wins when set: with "$", text 42 and an empty suffix, the label shows
        // "$42".
        String prefix = Objects.requireNonNullElse(this.prefixOverride, this.displayPrefix);
        String suffix = this.displaySuffix;
        this.displayLabel.setText(prefix.concat(this.getText()).concat(suffix));
    }

    @Override
    public final boolean handleEvent(Event2 input) {
        int eventType = input.type;
        if (InputUtil.isKeyEvent(eventType)) {
            // Key code 111 with a modifier, while the wheel handler is pending, clears that flag,
            // calls onWheelUp and consumes the event.
            if (input.hasModifiers() && input.keyCode == 111) {
                WheelHandler wheelHandler = this.wheelHandler;
                if (wheelHandler.pending) {
                    wheelHandler.pending = false;
                    this.onWheelUp();
                    return true;
                }
            }

            if (!this.editField.visible) {
                if (input.isPressed()) {
                    int keyCode = input.keyCode;
                    // Codes with the high flag are remapped first, so the comparisons below see
                    // the plain code.
                    if (PlatformIdRemap.hasHighFlag(keyCode)) {
                        keyCode = PlatformIdRemap.remapId(keyCode);
                    }

                    // Code 21 steps down, 22 steps up, and 62 or 66 opens the editor.
                    if (keyCode == 21) {
                        this.onDecrement();
                        return true;
                    }

                    if (keyCode == 22) {
                        this.onIncrement();
                        return true;
                    }

                    if (keyCode == 62 || keyCode == 66) {
                        this.startEdit();
                        return true;
                    }

                    // A typed character that the subclass accepts opens the editor and is passed
                    // on, so it becomes the first character of the edit.
                    if (input.typed && this.acceptsChar(input.character)) {
                        this.startEdit();
                        this.editField.handleEvent(input);
                        return true;
                    }
                }

                // With the editor closed, unhandled key events stop here; with it open, they go to
                // super.handleEvent.
                return false;
            }
        } else {
            if (!this.editField.visible && this.useMouseWheel) {
                // For event type 8, a negative scrollAmount steps down and a positive one steps
                // up; zero is still consumed.
                if (eventType == 8) {
                    int normalizedWheel = input.scrollAmount;
                    if (normalizedWheel < 0) {
                        this.onDecrement();
                    } else if (normalizedWheel > 0) {
                        this.onIncrement();
                    }

                    return true;
                }
            }
        }

        return super.handleEvent(input);
    }

    /**
     * Later ticks come every 75, after the first delay of 300 set in onPressAction. An open edit
     * is closed before the step, so the step acts on the shown value.
     */
    public final void onRepeatTick() {
        this.repeatTimer.setDelay(75);
        if (this.incButton.pressed || this.decButton.pressed) {
            this.stopEdit();
        }

        if (this.incButton.pressed) {
            this.onIncrement();
        } else if (this.decButton.pressed) {
            this.onDecrement();
        }
    }

    /**
     * Steps come from onRepeatTick, not from here. Releasing both buttons stops the timer; a
     * press, when the timer's state allows, arms it with a delay of 300 and closes any open edit.
     */
    public final void onPressAction() {
        if (this.repeatTimer != null) {
            if (!this.incButton.pressed && !this.decButton.pressed) {
                this.repeatTimer.stop();
            } else {
                DelayedTask timer = this.repeatTimer;
                int state = timer.state;
                if (state <= 0 && (!timer.repeating || state != -1)) {
                    timer.setDelay(300);
                    if (this.incButton.pressed || this.decButton.pressed) {
                        this.stopEdit();
                    }

                    this.repeatTimer.start();
                }
            }

        }
    }

    public final void useDefaultPrefix() {
        this.prefixOverride = "$";
        this.refreshDisplay();
    }

    /**
     * TradeScreen's (compact) and MailWindow's (setCompact) names for useDefaultPrefix: like
     * ConfirmDialog9's price box, their money boxes call it right after they are made.
     */
    public final void compact() {
        useDefaultPrefix();
    }

    public final void setCompact() {
        useDefaultPrefix();
    }

    @Override
    public final void onChildChanged(int changeType, Widget3 widget) {
        // Every child change sets the label's keyboard-focus look.
        this.onFocusGained();
        // For change type 1, a part of another spin box is mapped to that spin box. If that box
        // was editing when it lost focus, this one opens its editor, so edit mode follows focus
        // from box to box.
        if (changeType == 1) {
            Widget3 target = widget;
            if (widget != null && !(widget instanceof SpinBox)) {
                target = widget.parent;
            }

            if (target != this && target instanceof SpinBox && ((SpinBox) target).wasEditing) {
                this.startEdit();
            }
        }

    }


}
