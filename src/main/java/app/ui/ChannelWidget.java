/*
 * Builds a channel menu inside one ActionButton: a first button showing either the player's name
 * or a fixed text, one button per label in Label's sorted order, and a back button last. Every
 * button is added to both the primary and the secondary layout. selectedIndex holds the keyboard
 * selection, and getSelectedItem clamps it into range on each read, so the key handlers can move
 * it past either end. Focus follows the selection on show, on focus gain and on up or down
 * presses. The layout pass centres the ActionButton in the parent, then resizes this widget to
 * cover it.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

// ─── ChannelWidget ───────────────────────────────────────────────────────────
public final class ChannelWidget extends Widget3 implements InputListener {

    public final byte mode;

    public final ActionButton layout;
    public final ArrayList children = new ArrayList();
    public int selectedIndex = 0;

    public ChannelWidget(byte mode, boolean showPlayerName, String[] labels, CacheKey2[] keys) {
        this.mode = mode;
        setStyleName("channelwidget");

        layout = new ActionButton();
        GroupBase primary = layout.createPrimaryLayout();
        GroupBase secondary = layout.createSecondaryLayout();

        // First button: current player name
        Button btn0;
        if (showPlayerName) {
            btn0 = new Button(Text.format(6751, GameGlobals.gameWorld.getPlayer().getName()));
        } else {
            btn0 = new Button(Text.getString(6750));
        }
        btn0.addListener(new DisconnectTask2(this));
        children.add(btn0);

        // Sort the remaining labels
        AtomicInteger idx = new AtomicInteger(2);
        // Each Label gets a byte index counting up from 2 in the original array order, so the
        // index stays with its label after sorting. keys must be at least as long as labels, or
        // keys[i] throws.
        ArrayList labelList = new ArrayList();
        for (int i = 0; i < labels.length; i++) {
            CacheKey2 key = keys[i];
            labelList.add(new Label(labels[i], (byte) idx.getAndIncrement()));
        }
        // Sorting uses Label's own ordering, so the button order can differ from the order of the
        // labels array.
        Collections.sort(labelList);

        // Create a Button for each channel label
        for (Iterator it = labelList.iterator(); it.hasNext();) {
            Label label = (Label)it.next();
            Button btn = new Button(Text.format(6751, Label.getText(label)));
            btn.addListener(new ChannelItemListener(this, label));
            children.add(btn);
        }

        // Back button
        Button backBtn = new Button(Text.getString(Keys.BACK));
        // The back button is added after all channel buttons, and the cancel key handling relies
        // on it being the last child.
        backBtn.addListener(new ChannelBackListener(this));
        children.add(backBtn);

        // Add all buttons to both layouts
        for (Iterator it = children.iterator(); it.hasNext();) {
            Button b = (Button)it.next();
            primary.add(b);
            secondary.add(b);
        }

        layout.setPrimaryContent(primary.build());
        layout.setSecondaryLayout(secondary);
        addChild(layout);
    }

    @Override
    public final void onFocusGained() {
        Button sel = getSelectedItem();
        if (sel != null) {
            FocusManager2.requestFocus(sel);
        }
    }

    @Override
    public final void onShow() {
        Button sel = getSelectedItem();
        if (sel != null) {
            FocusManager2.requestFocus(sel);
        }
    }

    @Override
    public final boolean handleEvent(Event2 ev) {
        if (InputUtil.isKeyEvent(ev.type) && ev.isPressed()) {
            int key = ev.keyCode;
            Suit up = Suit.UP;
            int ver = GameConfig.inputMode;
            // Up can push selectedIndex below zero; getSelectedItem clamps it back. For example,
            // at index 0, up gives -1, which is reset to 0, so focus stays on the first button.
            if (up != null && up.matches(key)) {
                selectedIndex--;
                if (getSelectedItem() != null) {
                    FocusManager2.requestFocus(getSelectedItem());
                }
                return true;
            }
            Suit down = Suit.DOWN;
            if (down != null && down.matches(key)) {
                selectedIndex++;
                if (getSelectedItem() != null) {
                    FocusManager2.requestFocus(getSelectedItem());
                }
                return true;
            }
            Suit sel = Suit.SELECT;
            if (sel != null && sel.matches(key)) {
                Button btn = getSelectedItem();
                // The constructor adds at least the first button and the back button, so btn is
                // non-null here unless children is emptied later.
                btn.fireClick();
                return true;
            }
            Suit cancel = Suit.CANCEL;
            if (cancel != null && cancel.matches(key)) {
                // Takes the last child, which is always the back button.
                Button backBtn = (Button)children.get(children.size() - 1);
                backBtn.fireClick();
                return true;
            }
        }
        // Events that are not key presses, or keys matching no Suit, go to the default handling.
        return super.handleEvent(ev);
    }

    @Override
    public final void layout() {
        for (Iterator it = children.iterator(); it.hasNext();) {
            Button b = (Button)it.next();
            // Each button gets its preferred width and a fixed height of 25 before pack, so pack
            // measures the final button sizes.
            b.setSize(b.getPrefWidth(), 25);
        }

        layout.pack();

        Widget3 parent = this.parent;
        int cx = parent.getInnerX();
        int layoutW = layout.width;
        int cw = parent.getWidth();
        // Each axis is positioned separately from the parent's inner origin, the parent's size and
        // the packed layout size. This is why pack has to run first.
        int lx = MathUtil3.centerOffset(cw, layoutW, 2, cx);

        int cy = parent.getInnerY();
        int layoutH = layout.height;
        int ch = parent.getHeight();
        int ly = MathUtil3.centerOffset(ch, layoutH, 2, cy);

        layout.setPosition(lx, ly);
        // This runs after setPosition, so layout.x and layout.y already hold the centred position.
        setMaxBounds(layout.x + layout.width, layout.y + layout.height);
    }

    /** The widget reaches to the given right and bottom edge, so it covers its centred layout. */
    public final void setMaxBounds(int right, int bottom) {
        // Width and height are measured from this widget's own origin. For example, x 10 and right
        // 210 give a width of 200.
        setSize(right - this.x, bottom - this.y);
    }

    public final Button getSelectedItem() {
        // Clamps from both ends. With 5 children, index 7 becomes 4 and index -1 becomes 0.
        if (selectedIndex >= children.size()) selectedIndex = children.size() - 1;
        if (selectedIndex < 0) selectedIndex = 0;
        // This is reached only when children is empty. Size 0 first sets the index to -1, then to
        // 0, and 0 >= 0 returns null.
        if (selectedIndex >= children.size()) return null;
        return (Button)children.get(selectedIndex);
    }
}
