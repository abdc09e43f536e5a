/*
 * Builds a sign-up panel for two stats from saved settings in GameGlobals.versionInfo and the
 * server's rank level. It has two checkboxes, a combo box of rows, six LayoutSynchronizers and two
 * labels. Clicking checkbox A calls onSignupChanged, which allows or disallows the combo and
 * synchronizers and stores checkA's state in rateStatsB. Changing the combo calls applySelection,
 * which stores the selected level in rateStatsA, persists it, binds the listener to the selection
 * and recomputes which checkboxes are enabled.
 */
package app.ui;

import java.util.List;

public final class RenderContext3 {
    public final SelectionBinder listener;
    public final Checkbox checkA;
    public final Checkbox checkB;
    public final ComboBox2 signupCombo;
    public final ClauseKey[] handles;
    public final StatKind statA;
    public final StatKind statB;
    public final LayoutSynchronizer[] synchronizers;
    public final TextLabel timeLabel;
    public final TextLabel dateLabel;
    public boolean locked;
    public boolean signupAllowed;

    public RenderContext3(SelectionBinder listener, StatKind statA, StatKind statB, ClauseKey[] handles, List list) {
        TextLabel textLabel = new TextLabel("");
        this.timeLabel = textLabel;
        TextLabel textLabel2 = new TextLabel("");
        this.dateLabel = textLabel2;
        this.synchronizers = new LayoutSynchronizer[6];
        this.locked = false;
        this.signupAllowed = false;
        this.listener = listener;
        this.statA = statA;
        this.statB = statB;
        this.handles = handles;
        // signupAllowed depends only on statB's minimum level. Each checkbox whose stat needs a
        // higher level than the server rank is unchecked and disabled, and its text explains the
        // level.
        byte lowest = GameGlobals.versionInfo.getServerInfo().getRankLevel();
        boolean z = true;
        if (lowest < statB.getMinLevel()) {
            z = false;
        }
        this.signupAllowed = z;
        Checkbox checkbox = new Checkbox();
        this.checkA = checkbox;
        checkbox.setEnabled(statA.isEnabled());
        this.checkA.setSelected(GameGlobals.versionInfo.getRateStatB(statA.getKey()));
        this.checkA.setOnClick(() -> RenderContext3.this.onSignupChanged(statA));
        if (lowest < statA.getMinLevel()) {
            this.checkA.setSelected(false);
            this.checkA.setEnabled(false);
            // Minimum level 9 uses the fixed text 5610; any other level uses text 5624 filled in
            // with that level.
            if (statA.getMinLevel() == 9) {
                this.checkA.setText(Strings2.getString(5610));
            } else {
                this.checkA.setText(Strings2.getFormatted(5624, Integer.toString(statA.getMinLevel())));
            }
            this.checkA.setIndex(0);
        }
        textLabel.setText2(Strings2.getString(7100));
        textLabel.setName("label-time");
        Checkbox checkbox2 = new Checkbox();
        this.checkB = checkbox2;
        checkbox2.setEnabled(statB.isEnabled());
        this.checkB.setSelected(GameGlobals.versionInfo.getRateStatB(statB.getKey()));
        this.checkB.setOnClick(new LightingUpdateTask(this, statB));
        if (lowest < statB.getMinLevel()) {
            this.checkB.setSelected(false);
            this.checkB.setEnabled(false);
            if (statB.getMinLevel() == 9) {
                this.checkB.setText(Strings2.getString(5610));
            } else {
                this.checkB.setText(Strings2.getFormatted(5624, Integer.toString(statB.getMinLevel())));
            }
            this.checkB.setIndex(0);
        }
        textLabel2.setText2(Strings2.getString(7101));
        textLabel2.setName("label-time");
        RowList rowList = new RowList(list);
        ComboBox2 comboBox2 = new ComboBox2(rowList);
        this.signupCombo = comboBox2;
        comboBox2.setName("signup-combobox");
        // Zero or one row leaves nothing to choose, so the combo box is disabled.
        if (list.size() <= 1) {
            comboBox2.setEnabled(false);
        }
        int selection = GameGlobals.versionInfo.getRateStatA(statA.getAltKey());
        // A stored index outside the row range, such as -1 or one past the last row, falls back to
        // the first row.
        if (selection < 0 || selection >= rowList.size()) {
            selection = 0;
        }
        comboBox2.setSelectedIndex(selection);
        comboBox2.addActionListener(this::applySelection);
        // The synchronizers must exist before applySelection below, because bind receives this
        // array.
        for (byte i = 0; i < this.synchronizers.length; i++) {
            this.synchronizers[i] = new LayoutSynchronizer();
        }
        // If either stat is unusable, or neither checkbox is enabled, the combo box and all six
        // synchronizers are disallowed.
        if (!statA.isUsable() || !statB.isUsable() || (!this.checkA.isEnabled() && !this.checkB.isEnabled())) {
            this.signupCombo.setAllowed(false);
            for (byte i2 = 0; i2 < this.synchronizers.length; i2++) {
                this.synchronizers[i2].setAllowed(false);
            }
        }
        // Writes the initial selection back to settings and binds the listener before any user
        // action.
        applySelection();
    }

    public final void refreshLabels() {
        boolean z = true;
        // Each checkbox is enabled only when sign-up is allowed, the panel is not locked and its
        // own stat is available.
        this.checkA.setEnabled(this.signupAllowed && !this.locked && this.statA.available);
        Button button = this.checkB;
        if (!this.signupAllowed || this.locked || !this.statB.available) {
            z = false;
        }
        button.setEnabled(z);
    }

    public final void applySelection() {
        // With no selected item, level 0 is stored and null is passed to bind.
        byte selectedLevel = 0;
        TagHolder selected = null;
        if (this.signupCombo != null) {
            selected = (TagHolder) this.signupCombo.getSelectedItem();
            if (selected != null) {
                selectedLevel = selected.level;
            }
        }
        GameClient versionInfo = GameGlobals.versionInfo;
        versionInfo.rateStatsA.put(this.statA.statIndex, selectedLevel);
        ClientSettings.setBattleBoxHistory(versionInfo.rateStatsA);
        this.listener.bind(selected, this.synchronizers, this.handles, this.statA.definition.script);
        refreshLabels();
    }

    public final void onSignupChanged(StatKind statA2) {
        // The combo box and synchronizers are allowed only when the stat is checkable and at least
        // one checkbox is checked.
        if (statA2.checkable && (this.checkA.model.isChecked() || this.checkB.model.isChecked())) {
            this.signupCombo.setAllowed(true);
            for (byte i = 0; i < this.synchronizers.length; i++) {
                this.synchronizers[i].setAllowed(true);
            }
        } else {
            this.signupCombo.setAllowed(false);
            for (byte i2 = 0; i2 < this.synchronizers.length; i2++) {
                this.synchronizers[i2].setAllowed(false);
            }
        }
        GameClient versionInfo = GameGlobals.versionInfo;
        // The stored value is checkA's checked state as 1 or 0, under the given stat's statId.
        versionInfo.rateStatsB.put(statA2.statId, this.checkA.model.isChecked() ? 1 : 0);
        ClientSettings.setGameModeHistory(versionInfo.rateStatsB);
    }
}
