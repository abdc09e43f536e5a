/*
 * Builds a timed, non-movable window showing a resolved name per id, read-only checkboxes, a
 * countdown bar, a language row and a continue button. tick drains the bar toward the deadline
 * and, once it passes, posts ContinueEvent(true). Clicking continue posts ContinueEvent(false)
 * instead. Both paths disable the button, and the timer posts only while the button is still
 * enabled, so a click stops the timed post.
 */
package app.ui;

public final class LoadingScreen extends WindowBase {
    public final Checkbox[] toggles;
    public final Condition progressBar;
    public final Button continueButton;
    public final long deadlineMillis;
    public final float durationMillis;
    public final TableView root;

    public LoadingScreen(int durationSecs, Language language, CacheKey2[] unitIds, boolean[] toggleStates) {
        this.setMode(1);
        this.setMovable(false);
        this.setTitle(Text.get(6732));
        // The deadline uses long arithmetic so large durations don't overflow int. Keeping the
        // duration as a float makes tick's division fractional; for 30 s, 15000 ms remaining gives
        // 15000 / 30000 = 0.5.
        this.durationMillis = durationSecs * 1000.0F;
        this.deadlineMillis = durationSecs * 1000L + System.currentTimeMillis();
        TableView view = new TableView();
        this.root = view;
        TableLayout layout = view.table;
        Padding padding = layout.defaults();
        padding.space(10.0F);
        Condition progressBar = new Condition();
        this.progressBar = progressBar;
        // Starts full; tick lowers it as time runs out.
        progressBar.setValue(1.0F);

        for (int index = 0; index < unitIds.length; index++) {
            CacheKey2 unitId = unitIds[index];
            Entity entity;
            // Falls back to "???" when no name can be resolved for the id
            String text = "???";
            // Names resolve only when a local player exists; otherwise every label stays "???".
            // The player itself is checked first, then friends, clan members and recent opponents,
            // and the first match wins.
            if ((entity = GameGlobals.gameWorld.getPlayer()) != null) {
                if (entity.getId().equals(unitId)) {
                    text = entity.getName();
                } else if (GameGlobals.versionInfo.getFriends() != null && GameGlobals.versionInfo.getFriends().hasFriend(unitId)) {
                    text = GameGlobals.versionInfo.getFriends().getFriend(unitId).getDisplayName();
                } else if (GameGlobals.versionInfo.getClanMembers() != null && GameGlobals.versionInfo.getClanMembers().hasMember(unitId)) {
                    text = GameGlobals.versionInfo.getClanMembers().getMember(unitId).getName();
                } else if (GameGlobals.versionInfo.getRecentOpponents() != null && GameGlobals.versionInfo.getRecentOpponents().hasOpponent(unitId)) {
                    text = GameGlobals.versionInfo.getRecentOpponents().getOpponent(unitId).getName();
                }
            }

            layout.add(new TextLabel(text));
        }

        // Names fill the first row, one column per id.
        layout.row();

        this.toggles = new Checkbox[toggleStates.length];
        for (int index = 0; index < toggleStates.length; index++) {
            Checkbox toggle = new Checkbox();
            this.toggles[index] = toggle;
            // Disabled, so the boxes only display the given states.
            toggle.setEnabled(false);
            toggle.setChecked(toggleStates[index]);
            layout.add(toggle).left();
        }

        layout.row();
        // The span uses the checkbox count, so the bar matches the width of the checkbox row.
        layout.add(progressBar).fillX().colspan(toggles.length);
        progressBar.setStyleName("time-progressbar");
        Button continueButton = new Button(Text.get(5048));
        this.continueButton = continueButton;
        continueButton.setOnClick(this::onLoadComplete);
        Badge langBadge = new Badge(32, 32);
        langBadge.getImage().clear();
        langBadge.getImage().setDrawable(Assets.getInstance().getIcon(language.getId()));
        layout.row();
        Widget3 langRow = new BoxLayout2();
        langRow.addChild(langBadge);
        langRow.addChild(new TextLabel(language.getNativeName()));
        layout.add(langRow).center().expand().colspan(toggles.length);
        layout.row();
        layout.add(continueButton).colspan(toggles.length).fillX();
        this.addChild(root);
        GameGlobals.screenManager.play((byte) 2, (short) 1383);
    }

    @Override
    public final void tick(Event event) {
        long remaining = deadlineMillis - System.currentTimeMillis();
        if (remaining > 0L) {
            // The fraction runs from about 1.0 down toward 0.0 as the deadline nears.
            progressBar.setValue(remaining / durationMillis);
        } else {
            // Time is up: continue automatically, only once
            Button continueButton = this.continueButton;
            // The enabled flag ensures the automatic continue is posted at most once, even though
            // tick keeps running past the deadline.
            if (continueButton.enabled) {
                continueButton.setEnabled(false);
                GameGlobals.versionInfo.events.post(new ContinueEvent(true));
            }
        }
    }

    /**
     * Manual path: posts false, where the timer posts true, and disabling the button also stops
     * the timer from posting.
     */
    public void onLoadComplete() {
        Button continueButton = this.continueButton;
        continueButton.setEnabled(false);
        GameGlobals.versionInfo.events.post(new ContinueEvent(false));
    }
}
