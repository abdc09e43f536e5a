/*
 * Opens a window where the player picks a nature and six per-stat values for a PokemonData, with
 * the values seeded from its current ones, and sends the choice over the game connection. Every
 * control is placed in both the panel's left() and right() groups. Confirm requires a chosen
 * nature and values that add up to 510, and shows a notification otherwise. On success it sends a
 * ConfirmPacket tagged with the descriptor's typeCode and closes the window. The label under the
 * nature combo follows the selection through updateCountLabel.
 */
package app.ui;

public final class ConfirmWidget extends Window implements InputListener {

    public final Widget3 focusTarget;
    public final ActionButton panel;
    public final PokemonData unit;
    public final ValueAdjuster2[] valueAdjusters;
    public final Descriptor2 world;
    public ComboBox2 spinner = null;

    public ConfirmWidget(Descriptor2 world, PokemonData p) {
        super(false, false);
        setStyleName("confirm-widget");
        this.focusTarget = null;
        this.unit = p;
        this.world = world;
        panel = new ActionButton();
        panel.setStyleName("confirm-panel");
        TextLabel _title = new TextLabel();
        _title.setStyleName("label-title");
        panel.setHorizontalGroup(panel.createParallelGroup(_title));
        panel.setVerticalGroup(panel.createSequentialGroup(_title));
        _title.setText2(Text.getString(5613));
        Definition definition = Registry.getInstance().getItemById(p.getSpecies());
        StringBuilder main = TextUtil.append(59, new StringBuilder(), " ");

        main.append(p.getFormNumber()).append(" ");
        main.append(definition.getDisplayName());
        TextLabel title = new TextLabel(main.toString());
        panel.left().add(title);
        panel.right().add(title);
        TextLabel natureLabel = new TextLabel(Text.getString(8106));
        TextLabel valueCap = new TextLabel("");
        Nature[] values = Nature.VALUES;
        // Slot 0 holds the "-" placeholder and each nature goes at 1 plus its id, so the combo
        // index minus one is the nature id. Every id must lie in 0..VALUES.length-1, or this
        // throws.
        String[] k = new String[1 + values.length];
        k[0] = "-";
        for (Nature s : values) {
            k[1 + s.getId()] = s.getDisplayName();
        }
        RowList _list = new RowList(k);
        spinner = new ComboBox2(_list);
        spinner.setSelectedIndex(0);
        // Each selection change rewrites valueCap with the chosen nature's name.
        spinner.addActionListener(() -> updateCountLabel(valueCap));
        // Each control goes into both left() and right(), and each group arranges the same widgets
        // in its own way.
        panel.left().addAll(panel.grid().pair(natureLabel, spinner));
        panel.right().addAll(panel.row().add(natureLabel).build().add(spinner));
        panel.left().add(valueCap);
        panel.right().add(valueCap);
        TextLabel ev = new TextLabel(Text.getString(1800));
        panel.left().add(ev);
        panel.right().add(ev);
        TextLabel[] labels = new TextLabel[6];
        valueAdjusters = new ValueAdjuster2[6];

        // The arrays hold six entries and the groups below read indices 0..5, so this needs
        // exactly six Cell2 values. Each Spinner is bounded to 0..252 and starts at the unit's
        // current value for that stat.
        for (int index = 0; index < Cell2.VALUES.length; index++) {
            Cell2 v = Cell2.VALUES[index];
            labels[index] = new TextLabel(v.toString());
            labels[index].setStyleName("label-title");
            Spinner adj = new Spinner(0, 252, p.getEvFor(v));
            valueAdjusters[index] = new ValueAdjuster2(adj);
            valueAdjusters[index].setStyleName("valueadjuster-small");
        }
        GroupBase leftGroup = panel.row()
                .addAll(panel.grid().pair(labels[0], valueAdjusters[0]))
                .addAll(panel.grid().pair(labels[1], valueAdjusters[1]))
                .addAll(panel.grid().pair(labels[2], valueAdjusters[2]))
                .addAll(panel.grid().pair(labels[3], valueAdjusters[3]))
                .addAll(panel.grid().pair(labels[4], valueAdjusters[4]))
                .addAll(panel.grid().pair(labels[5], valueAdjusters[5]));

        GroupBase rightGroup = panel.grid()
                .addAll(panel.row().add(labels[0]).build().pair(valueAdjusters[0]))
                .addAll(panel.row().add(labels[1]).build().pair(valueAdjusters[1]))
                .addAll(panel.row().add(labels[2]).build().pair(valueAdjusters[2]))
                .addAll(panel.row().add(labels[3]).build().pair(valueAdjusters[3]))
                .addAll(panel.row().add(labels[4]).build().pair(valueAdjusters[4]))
                .addAll(panel.row().add(labels[5]).build().pair(valueAdjusters[5]));

        panel.left().addAll(leftGroup);
        panel.right().addAll(rightGroup);
        Button confirmButton = new Button(Text.getString(Keys.CONFIRM));
        confirmButton.setOnClick(this::onConfirm);
        panel.left().add(confirmButton);
        panel.right().add(confirmButton);
        Button cancelButton = new Button(Text.getString(Keys.CANCEL));
        cancelButton.setOnClick(this::close);
        panel.left().gap(25).add(cancelButton);
        panel.right().add(cancelButton);
        addChild(panel);
    }

    public final void onConfirm() {
        // The combo index minus one gives the nature id, so the "-" row gives -1. When BY_ID
        // yields no nature, a message is shown and nothing is sent.
        byte natureId = (byte) (spinner.list.selectedIndex - 1);
        Nature nature = (Nature) Nature.BY_ID.get(natureId);
        if (nature == null) {
            GameHandler versionInfo = GameGlobals.versionInfo;
            String message = Text.getString(5618);
            versionInfo.showMessage(message, Channels.GAME_NOTIFICATIONS);
            return;
        }
        short[] amounts = new short[Cell2.VALUES.length];
        int value;
        Cell2[] values = Cell2.VALUES;
        value = 0;

        for (Cell2 s : values) {
            // The adjusters were filled by position in Cell2.VALUES, so this lookup relies on each
            // constant's index matching its position.
            ValueAdjuster2 adjuster = valueAdjusters[s.index];
            amounts[s.index] = (short) adjuster.value;
            value += amounts[s.index];
        }

        // The six values must total exactly 510. For example, 252 + 252 + 6 passes, while 252 +
        // 252 (504) only shows message 5636 and leaves the window open.
        if (value != 510) {
            GameHandler versionInfo = GameGlobals.versionInfo;
            String message = Text.getFormatted(5636, "510");
            versionInfo.showMessage(message, Channels.GAME_NOTIFICATIONS);
        } else {
            TileLayer layer = new TileLayer(unit, nature, amounts);
            GameClient versionInfo = GameGlobals.versionInfo;
            short id = world.info.typeCode;
            versionInfo.connection.sendPacket(new ConfirmPacket(id, layer));
            close();
        }
    }

    @Override
    public final void layout() {
        // The panel is packed to its content before it is centered, so the alignment uses its
        // final size.
        super.layout();
        panel.pack();
        updateLayout();
        panel.align(Align.CENTER);
    }

    @Override
    public final void dispose() {
        super.dispose();
        if (focusTarget != null) {
            FocusManager2.requestFocus(focusTarget);
        }
    }

    /**
     * Index 0 is the placeholder and clears the label. Any other index minus one picks from
     * Nature.VALUES, which matches the combo rows only while each nature's id equals its position
     * in VALUES.
     */
    public final void updateCountLabel(TextLabel label) {
        int selectedIndex = spinner.list.selectedIndex;
        if (selectedIndex != 0) {
            Nature g = Nature.VALUES[selectedIndex - 1];
            String name = Icons.nameOf(g);
            label.setText2(name);
        } else {
            label.setText2("");
        }
    }
}
