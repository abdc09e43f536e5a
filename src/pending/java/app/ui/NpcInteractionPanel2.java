/*
 * A searchable window listing items, cached records and player markers from the current level's
 * carts. The list of entries is built once in the constructor. Search-field input calls
 * onButtonPressed, which refills the results table with matching rows, matched by numeric id or by
 * text. The first match is kept so that Enter can run it.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;

public final class NpcInteractionPanel2 extends WindowBase {
    public final TableView rootPanel;
    public final TableView resultsPanel;
    public final NumberField searchField;
    public final DrawList entries = new DrawList();
    public TableRow firstMatch;

    public NpcInteractionPanel2() {
        setStyleName("npc-interaction-panel");
        // Rebuilt when the window opens, and again in onShow.
        setOnOpen(this::rebuild);
        LayoutRoot root = (rootPanel = new TableView()).root;
        TableView results;
        resultsPanel = results = new TableView();
        Scroller scroller = new Scroller();
        Scroller scroller1 = scroller;
        scroller.setContent(results);
        scroller.setScrollMode(2);

        // One texture is shared by every record row and player marker.
        CachedTexture texture = SpriteCache.getInstance().getSprite((short) 361, false);
        for (Item item : EntryRegistry2.getInstance().values()) {
            entries.add(new ItemRow(item));
        }
        for (ListRecord record : ObjectCacheRegistry.getInstance().allEntries()) {
            entries.add(new RecordRow(record, texture));
        }

        RomCartridge[] carts;
        // One marker is added for each cell of each cart's renderer, as the level stood when the
        // panel was built. Later changes are not picked up.
        for (int i = 0, l = (carts = GameGlobals.currentLevel.getCarts()).length; i < l; i++) {
            Cell3[] cells;
            for (int j = 0, m = (cells = carts[i].getRenderer().getCells()).length; j < m; j++) {
                Cell3 cell3 = cells[j];
                entries.add(new PlayerMarker(cell3, texture));
            }
        }

        NumberField field = new NumberField();
        NumberField field1 = field;
        searchField = field;
        field.setListener(this::onButtonPressed);

        root.with(field).fillWidth().build();
        root.with(scroller1).height(370.0F).width(300.0F).align().apply();
        attachRoot(rootPanel);
    }

    @Override
    public final void onShow() {
        super.onShow();
        rebuild();
    }

    @Override
    public final void onAttach(Event event) {
        // Registers the search field's change handler with the platform info service each time the
        // panel is attached.
        ServiceRegistry.platformInfo.register(searchField::onChanged);
    }

    /**
     * Enter runs the first match from the last search, if there is one, before rebuilding. Escape
     * only rebuilds. Any other code reruns the search over the current text.
     */
    public final void onButtonPressed(int code) {
        switch (code) {
            case 111: // escape key
            case 66: // enter key
                if (code == 66) {
                    Runnable action = firstMatch;
                    if (action != null) {
                        action.run();
                    }
                }
                rebuild();
                break;
            default:
                LayoutRoot root = resultsPanel.root;

                // An empty query clears both the results and the stored first match.
                if (searchField.state.text.isEmpty()) {
                    firstMatch = null;
                    root.clear();
                    return;
                }

                String query = searchField.state.text;
                // A query that parses as an integer is passed as an id as well. Otherwise id stays
                // -1 and only the text is passed.
                int id = -1;
                try {
                    id = Integer.parseInt(query);
                } catch (NumberFormatException ignored) {
                }

                // The table, its layout and its row settings are reset before every search, so
                // rows from the previous query never remain.
                firstMatch = null;
                root.clear();
                root.setGap(10.0F);
                root.getLayout().reset();
                root.style.center().setMargin(2.0F);
                root.getRow(1).margin = new Insets(60.0F);
                root.getRow(3).weight = 1.0F;
                int shown = 0;

                for (TableRow entry : entries) {
                    // This check runs before matching, so up to 101 rows are added. The note then
                    // appears as soon as any further entry remains, whether or not it would match.
                    if (shown > 100) {
                        Cell4 note = root.addLabel("Showing first 100 results only");
                        note.rowSpan = 1;
                        note.colSpan = 99;
                        return;
                    }

                    if (!entry.matches(id, query)) {
                        continue;
                    }

                    // The first matching entry becomes the action that Enter runs.
                    if (firstMatch == null) {
                        firstMatch = entry;
                    }

                    entry.fillCell(root);
                    root.pack();
                    ++shown;
                }
        }
    }
}
