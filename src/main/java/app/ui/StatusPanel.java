/*
 * Lays out one battle side panel: a HUD view, a board, an optional selection table and an optional
 * experience bar. setup picks the HUD type from the battle state and arranges these cells in one
 * row or in two rows, based on the scene tier. onUpdate shows or hides the selection table and
 * sets its text from the battle's tile effect for this panel's key.
 */
package app.ui;

public final class StatusPanel extends BaseStage {
    public StatusPanel(SidePanel panel, byte start, byte length, Battle state) {
        super(panel, start, length, state);
    }

    @Override
    public final void setup(byte start, byte length, Battle state) {
        // The alternate HUD replaces the usual one when the battle state requests it.
        if (state.altHud) {
            super.view = new AltBattleHud(this, start, length, state);
        } else {
            super.view = new SelfBattleHud(this, start, length, state);
        }
        // A selection table holding the list exists only when the starting slot is a
        // CompositeWidget; onUpdate does nothing without it.
        if (state.getSlot(start) instanceof CompositeWidget) {
            selection = new TableView(new LayoutRoot());
            selection.setStyleName("coop-indicator-table");
            selection.root.add(list);
        }
        // Only the side-by-side tiers (MEDIUM, HIGH) of the side panel give inline placement: the board
        // sits left of the view on one row. Every other mode stacks the view above the board on a
        // new row.
        if ((world.sceneSettings != Tier5.MEDIUM && world.sceneSettings != Tier5.HIGH ? LayoutMode.BLOCK : LayoutMode.INLINE) == LayoutMode.INLINE) {
            if (selection != null) {
                root.add(selection);
            }
            // The inline row order is selection, board, view.
            Cell4 boardCell = root.add(board);
            boardCell.pad(new Insets(4.0F));
            boardCell.space(5.0F);
            root.add(view).grow().setWidth(view.getMaxValue()).setHeight(view.getCount());
        } else {
            // In block layout, selection and view share the first row and the board starts the
            // next one.
            if (selection != null) {
                root.add(selection);
            }
            root.add(view).grow().setWidth(view.getMaxValue()).setHeight(view.getCount());

            root.row();
            Cell4 boardCell = root.add(board);
            boardCell.pad(new Insets(4.0F));
            boardCell.space(5.0F);
        }
        if (showsXpBar()) {
            progressBar = new ProgressBar(this);
            progressBar.setValue(0);
            progressBar.setStyleName("xp-progressbar");
            int height;
            int width;
            // The bar is 200 wide and 10 tall on touch or mobile devices, 5 tall elsewhere.
            if (GameGlobals.isTouchOrMobile()) {
                height = width = 10;
                progressBar.resize(200, width);
            } else {
                height = width = 5;
                progressBar.resize(200, width);
            }
            progressBar.setMinSize(200, height);
            progressBar.setMaxSize(200, width);
            // The bar gets its own row, padded by 4.
            Cell4 row = root.row();
            row.pad(ShapeFactory.create(row, 4.0F));
            progressBar.pack();
            // Empty placeholder widgets fill the columns taken by the board (inline only) and by
            // the selection, so the bar lines up under the view's column.
            if ((world.sceneSettings != Tier5.MEDIUM && world.sceneSettings != Tier5.HIGH ? LayoutMode.BLOCK : LayoutMode.INLINE) == LayoutMode.INLINE) {
                Widget3 h = new Widget3(null, false);
                root.add(h);
            }
            if (selection != null) {
                Widget3 h = new Widget3(null, false);
                root.add(h);
            }
            Cell4 cell = root.add(progressBar);
            progress = cell;
            // The bar fills 0.7 of its cell's width and all of its height.
            cell.fillX = 0.7F;
            cell.fillY = 1.0F;
        }
    }

    @Override
    public final void onUpdate() {
        if (selection == null) {
            return;
        }
        // When the panel is hidden, the selection is hidden too and its text cleared.
        if (!visible) {
            selection.setVisible(false);
            list.setText("");
            return;
        }
        // Only VARIANT_FOUR slots update the hint; other kinds leave the selection as it was.
        if (context.getSlot(key.slot).getKind() == ChannelFormat.VARIANT_FOUR) {
            final DescriptorText tleHint = (DescriptorText) context.tileEffects.get(key);
            if (tleHint == null) {
                selection.setVisible(false);
                list.setText("");
            } else {
                final String string = tleHint.toString();
                // A missing or empty hint hides the selection instead of showing an empty table.
                if (string.isEmpty()) {
                    selection.setVisible(false);
                    list.setText("");
                    return;
                }
                list.setText(string);
                // A non-empty hint is shown only while the panel's world widget is visible.
                selection.setVisible(((Widget3) world).visible);
            }
        }
    }
}
