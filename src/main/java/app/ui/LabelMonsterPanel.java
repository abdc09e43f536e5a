/*
 * Panel for choosing a LevelInfo and flagging which of its six slots have related ClauseKey
 * entries. The constructor lists a none entry built from the active deck, followed by the presets,
 * and sends selection changes to refreshLabels. refreshLabels turns the selected requirements into
 * cards and runs every provider Action into one RelationIndex. It then enables the listener only
 * when nothing was recorded and rebuilds one styled slot per position.
 */
package app.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class LabelMonsterPanel extends TableView {
    public final ComboBox2 slotList;
    public final TableView labelPanel;
    public final Toggleable listener;
    public final Action[] providers;

    public LabelMonsterPanel(final Action[] providers, final Toggleable listener) {
        super();
        this.providers = providers;
        this.listener = listener;
        // Without a preset, the slots come from the active deck's cards; null cards become
        // CacheKey2.ZERO.
        final CacheKey2[] initial = Arrays.stream(GameGlobals.versionInfo.getSlot(Config.activeDeck).slotArray()).map(LabelMonsterPanel::toChoice).toArray(CacheKey2[]::new);
        final LevelInfo none = new LevelInfo((byte) -1, Text.get(5528), initial);
        final LevelInfo[] values = Utils.prepend(none, GameGlobals.versionInfo.getPresets().getChoices());
        this.slotList = new ComboBox2(new RowList(values));
        this.slotList.setEnabled(values.length > 0);
        this.slotList.setSelectedItem(none);
        this.slotList.setLabelFunction((Function<LevelInfo, String>) LevelInfo::getName);
        // The listener is added after the initial selection, and labelPanel is created on the next
        // line, so the first refresh is the explicit call at the end of the constructor.
        this.slotList.addActionListener(this::refreshLabels);
        root.add(slotList).row().addNext(labelPanel = new TableView());
        final FocusManager focus = new FocusManager(this);
        focus.setDefaultFocus(slotList);
        setFocusManager(focus);
        refreshLabels();
    }

    public static void showMessage(String t) {
        // Passes null as the second argument to GameRoot.current.showMessage.
        GameRoot.current.showMessage(t, null);
    }

    public static CacheKey2 toChoice(final Card c) {
        if (c == null) {
            return CacheKey2.ZERO;
        }
        return c.key;
    }

    public final void refreshLabels() {
        labelPanel.root.clear();
        final LevelInfo items = (LevelInfo) this.slotList.getSelectedItem();
        // Only positive keys are looked up, and keys with no card are dropped, so cards can hold
        // fewer than six entries.
        final Card[] cards = Arrays.stream(items.requirements).filter(CacheKey2::isPositive).map(h -> GameGlobals.versionInfo.findCard(h, false, Config.lookupMode)).filter(Objects::nonNull).toArray(Card[]::new);
        final RelationIndex rel = new RelationIndex();
        final Action[] providers = this.providers;
        for (int length = providers.length, i = 0; i < length; ++i) {
            final Action prov = providers[i];
            // Every provider gets the same player, cards and RelationIndex, so their results
            // accumulate in rel.
            prov.execute(GameGlobals.gameWorld.player, cards, rel);
        }
        // The listener is enabled only when no provider recorded anything.
        listener.setEnabled(rel.index.isEmpty());
        // invert regroups the relations by CacheKey2, which is the lookup key for each slot below.
        final HashMap<CacheKey2, List<ClauseKey>> inv = rel.invert();
        // Assumes exactly six slots; items.requirements shorter than 6 throws.
        for (int i = 0; i < 6; ++i) {
            final LayoutSynchronizer slot = new LayoutSynchronizer();
            slot.setStyle("label-monster-slot");
            List<ClauseKey> argh;
            if (items.requirements[i].isNotPositive()) {
                // A non-positive slot gets no card and shows the clauses stored under key -1.
                argh = inv.getOrDefault(CacheKey2.of(-1L), Collections.EMPTY_LIST);
            } else {
                argh = inv.getOrDefault(items.requirements[i], Collections.EMPTY_LIST);
                slot.setCard(GameGlobals.versionInfo.findCard(items.requirements[i], false, Config.lookupMode));
            }
            if (!argh.isEmpty()) {
                // Descriptions are joined with newlines, so two clauses give a two-line message
                // for both the click and the tooltip, which is shown with no delay.
                final String msg = argh.stream().map(ClauseKey::describeAlt).collect(Collectors.joining("\n"));
                slot.setStyle("label-monster-violation");
                slot.onClick = () -> showMessage(msg);
                slot.tooltip = msg;
                slot.updateTooltip();
                slot.tooltipDelay = 0;
            } else {
                slot.setStyle("label-monster-slot");
            }
            labelPanel.root.add(slot).pad(new Insets(5.0f));
        }
    }
}
