/*
 * Matchmaking stats window with one tab per RoutineKind, each paired with a StatsPanel built from
 * the match id and quest data. Selecting a tab makes its panel the current session and builds the
 * panel's body the first time. Later panel changes post the session's view to the platform. The
 * host HUD holds the window in its matchmaking field, and the close action, back press and
 * matching key each close the window and clear that field. On touch or mobile the window fills its
 * parent; otherwise it uses the default layout.
 */
package app.ui;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class MatchmakingWindow extends Window implements InputListener {
    /**
     * At least one integer digit and exactly two decimals: 5 prints as 5.00 and 0.5 as 0.50.
     */
    public static final DecimalFormat priceFormat = new DecimalFormat("#0.00");
    public final HudScreen host;
    public final BaseHandler listModel;
    /**
     * Maps each tab button to its StatsPanel.
     */
    public final HashMap panels;
    /**
     * Panel of the selected tab; it stays null until a tab is selected, and while null,
     * onPanelChanged and the key handling do nothing extra.
     */
    public StatsPanel session;

    public MatchmakingWindow(HudScreen parent, byte matchId, SortableEntry[] questData) {
        super(GameGlobals.isTouchOrMobile(), true);
        this.listModel = new BaseHandler();
        this.panels = new HashMap<>();
        this.host = parent;
        this.setStyleName("matchmaking-stats-frame");
        this.setTitle(Text.localize(5670));
        this.setOnClose(this::onBackPressed);
        this.setColumns(1);
        // The list is copied, so RoutineKind.VALUES is not iterated directly.
        List<RoutineKind> games = new ArrayList<>(Arrays.asList(RoutineKind.VALUES));

        for (RoutineKind kind : games) {
            ModeEntry session = new ModeEntry(kind);
            TabButton3 node = new TabButton3(this.listModel);
            node.setLabel(session.toString());
            StatsPanel panel = new StatsPanel(node, session, matchId, questData);
            // The lambda captures this iteration's panel, mode and button, so each tab selects its
            // own panel.
            node.setOnSelect(() -> this.selectPanel(panel, session, node));
            this.panels.put(node, panel);
            this.listModel.add(node);
        }

        this.setContent(this.listModel);
    }

    @Override
    public final void onPanelChanged(Event evt) {
        super.onPanelChanged(evt);
        if (this.session != null) {
            // Posting defers onSessionReady, which then posts the panel's view in turn.
            ServiceRegistry.platformInfo.post(this::onSessionReady);
        }
    }

    /** It answers the back key (handleEvent), so it takes the keys once shown, as the HUD's other windows do. */
    @Override
    public final void restoreFocus() {
        super.restoreFocus();
        FocusManager2.requestFocus(this);
    }

    public final void onSessionReady() {
        PanelView panel = this.session.view;
        // Nothing is posted while the selected panel has no view yet.
        if (panel != null) {
            ServiceRegistry.platformInfo.post(panel);
        }
    }

    @Override
    public final void layout() {
        if (GameGlobals.isTouchOrMobile()) {
            this.invalidateLayout();
            this.setSize(this.parent.width, this.parent.height);
        } else {
            super.layout();
        }
    }

    public final void onBackPressed() {
        // The null check means a second close does nothing.
        if (this.host.matchmaking != null) {
            this.host.matchmaking.close();
            this.host.matchmaking = null;
        }
    }

    public final void selectPanel(StatsPanel panel, ModeEntry mode, TabButton3 node) {
        this.session = panel;
        panel.mode = mode;
        // The body is built only while the tab has no selection, so returning to a tab keeps its
        // existing body.
        if (node.selection == null) {
            node.setContent(panel.buildBody());
        }
    }

    @Override
    public final boolean handleEvent(Event2 evt) {
        // Keys are handled here only with a selected panel, for a pressed key event, and while
        // nothing covers the HUD; every other case goes to the superclass.
        if (this.session == null) {
            return super.handleEvent(evt);
        } else if (!InputUtil.isKeyEvent(evt.type)) {
            return super.handleEvent(evt);
        } else if (!evt.isPressed()) {
            return super.handleEvent(evt);
        } else if (GameRoot.isCovered(this.host)) {
            return super.handleEvent(evt);
        } else {
            int key = evt.keyCode;
            Suit handler = Suit.current;
            int cfg = GameConfig.inputMode;
            // A key matching the current Suit handler closes the window and consumes the event,
            // unless the session's selector is expanded, in which case the key passes on.
            if (handler != null && handler.matches(key) && !this.session.selector.isExpanded()) {
                if (this.host.matchmaking != null) {
                    this.host.matchmaking.close();
                    this.host.matchmaking = null;
                }

                return true;
            } else {
                return super.handleEvent(evt);
            }
        }
    }
}
