/*
 * Collects a style request for one named player and sends it as a WriteRecord packet. The preset
 * combo drives the manual controls: applyPreset copies the preset's fields into the combos and
 * slot toggles, then updateControlStates disables whatever a hidden preset or the preset's
 * fallback fixes. The auto checkbox locks the manual controls through refreshEnabled. sendConfirm
 * starts from the preset, or from its fallback under auto, and without auto overwrites those
 * fields with the manual values. Choosing CUSTOM saves and narrows the primary value and the
 * slots, and the next other rule restores them.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class DuelConfirmDialog extends Widget3 implements InputListener {
    /**
     * Presets offered by default. The constructor replaces them with four other presets when a
     * world is loaded, its map level is 10 and the player tile's state is 1.
     */
    public static final TextStyle2[] SLOT_TYPES = {TextStyle2.ALT_STYLE_2, TextStyle2.ALT_STYLE_8, TextStyle2.ALT_STYLE_9, TextStyle2.ALT_STYLE_7, TextStyle2.ALT_STYLE_6};
    // Rules of kind NONE come first, the rest in natural order.
    public static final Comparator DEFAULT_ORDER = Comparator.<RoutineKind>comparingInt(ed -> ed == RoutineKind.NONE ? 0 : 1)
            .thenComparing(Comparator.naturalOrder());
    public final String playerName;
    public final ActionButton panel;
    public final Button confirmButton;
    public final Button cancelButton;
    public final ComboBox2 presetCombo;
    public final TextLabel roleLabel;
    public final ComboBox2 ruleCombo;
    public final CollapsibleMenu tabs;
    public final SourceWrapper[] slots;
    public final TextLabel timeLabel;
    public final TextLabel lockLabel;
    public final TextLabel enableLabel;
    public final TextLabel modeLabel;
    public final TextLabel typeLabel;
    public final TextLabel sideLabel;
    public final TextLabel valueLabel;
    public final ValueAdjuster timeSlider;
    public final ValueAdjuster valueSlider;
    public final Checkbox lockCheck;
    public final Checkbox autoCheck;
    public final ComboBox2 primaryCombo;
    public final ComboBox2 secondaryCombo;
    public final ComboBox2 tertiaryCombo;
    /**
     * Primary value saved when CUSTOM is chosen and restored when another rule follows. It stays
     * NONE until CUSTOM is first chosen.
     */
    public ResultCode previousPrimary = ResultCode.NONE;
    /**
     * Slots that were displayed when CUSTOM was chosen. Only onModeChanged fills and empties this
     * set.
     */
    public final HashSet selectedSlots = new HashSet();
    /** Whether CUSTOM saved previousPrimary and selectedSlots, which the next other rule restores. */
    public boolean savedForCustom;
    /**
     * Its first entry wraps null and the others wrap valid chat log entries. The selected entry's
     * level goes into the sent packet.
     */
    public final ComboBox2 profileCombo;

    /**
     * A kind is available when its required level is at most b. For example, requiredLevel 3 is
     * available at levels 3 and above.
     */
    public static boolean isAvailableAt(byte b, RoutineKind ed) {
        return ed.requiredLevel <= b;
    }

    /**
     * Builds every control, fills them from the first preset and registers a primary and a compact
     * layout on the panel.
     */
    public DuelConfirmDialog(String name) {
        Kind defaultKind = Kind.FIRST;
        LocaleKind baseLocale = LocaleKind.BASE_LOCALE;
        this.playerName = name;
        setStyleName("duel-confirm-widget");
        ActionButton actionButton = new ActionButton();
        this.panel = actionButton;
        actionButton.setup();
        actionButton.setStyleName("duel-confirm-panel");
        TextLabel titleLabel = new TextLabel(Text.format(220, name));
        titleLabel.setStyleName("label-title");
        TextLabel presetLabel = new TextLabel(Text.get(221));
        presetLabel.setStyleName("label-title");
        this.presetCombo = new ComboBox2(new RowList(SLOT_TYPES));
        this.presetCombo.setLabelFunction((Function<TextStyle2, String>) TextStyle2::getDisplayName);
        EntityManager2 gameWorld2 = GameGlobals.gameWorld;
        if (gameWorld2 != null && gameWorld2.getMapLevel() == 10 && gameWorld2.getPlayerTile().getState() == 1) {
            this.presetCombo.setModel(new RowList(new TextStyle2[]{TextStyle2.ALT_STYLE_15, TextStyle2.ALT_STYLE_16, TextStyle2.ALT_STYLE_17, TextStyle2.ALT_STYLE_18}));
        }
        // The first entry is selected before anything reads the preset, so applyPreset and
        // rebuildRuleOptions find a selected item to cast.
        this.presetCombo.setSelectedIndex(0);
        this.valueLabel = new TextLabel(Text.get(234));
        this.valueLabel.setStyleName("label-title");
        // Levels of the non-null cards in the inventory slot, each read through getLevel.
        int[] levels = Stream.of(GameGlobals.versionInfo.getSlot(Config.INVENTORY).toArray()).filter(Objects::nonNull).mapToInt(DuelConfirmDialog::getLevel).toArray();
        // Start value: 50 if any level reaches 50, else the highest level rounded up to a multiple of 5 (at least 5).
        int maxLevel = IntStream.of(levels).anyMatch(level -> level >= 50) ? 50 : (int) (Math.ceil(Math.abs(Decompressor.maxOf(levels) / 5.0)) * 5.0d);
        // Example: a highest level of 12 gives 12 / 5.0 = 2.4, which rounds up to 3, giving 15. A
        // highest level of 0 gives 0, which is raised here to 5.
        if (maxLevel < 5) {
            maxLevel = 5;
        }
        // Range 0..50 with step 5. The start value computed above always lies between 5 and 50 and
        // is a multiple of 5.
        this.valueSlider = new ValueAdjuster(new Spinner(0, 50, maxLevel));
        this.valueSlider.setStep(5);
        this.valueSlider.setLabel(0, Text.get(Keys.ZERO_LABEL));
        this.valueSlider.setStyleName("valueadjuster");
        this.valueSlider.initialize();
        this.enableLabel = new TextLabel(Text.get(232));
        this.enableLabel.setStyleName("label-title");
        this.autoCheck = new Checkbox();
        // Toggling auto locks or unlocks all the manual controls at once.
        this.autoCheck.setOnAction(this::refreshEnabled);
        this.timeLabel = new TextLabel(Text.get(223));
        this.timeLabel.setStyleName("label-title");
        int step = 15;
        // Time range is 0..120, starting at 60.
        this.timeSlider = new ValueAdjuster(new Spinner(0, 120, 60));
        this.timeSlider.setStep(step);
        this.timeSlider.setLabel(0, Text.get(Keys.ZERO_LABEL));
        this.timeSlider.setStyleName("valueadjuster");
        // Labels every step mark: iter 0..8 gives 0, 15, ..., 120, which is the spinner's maximum.
        // Mark 0 uses the zero label and the others format text 226 with the number.
        for (int iter = 0; iter <= 8; iter++) {
            ValueAdjuster valueAdjuster = this.timeSlider;
            int i = iter * step;
            valueAdjuster.setLabel(i, iter == 0 ? Text.get(Keys.ZERO_LABEL) : Text.format(226, String.valueOf(i)));
        }
        this.lockLabel = new TextLabel(Text.get(228));
        this.lockLabel.setStyleName("label-title");
        this.lockCheck = new Checkbox();
        this.modeLabel = new TextLabel(Text.get(231));
        this.modeLabel.setStyleName("label-title");
        this.primaryCombo = new ComboBox2(new RowList(ResultCode.visibleValues));
        this.primaryCombo.setSelectedItem(ResultCode.SUCCESS);
        this.typeLabel = new TextLabel(Text.get(235));
        this.typeLabel.setStyleName("label-title");
        this.secondaryCombo = new ComboBox2(new RowList(Kind.copyAll()));
        this.secondaryCombo.setSelectedItem(Kind.FIRST);
        this.sideLabel = new TextLabel(Text.get(233));
        this.sideLabel.setStyleName("label-title");
        this.tertiaryCombo = new ComboBox2(new RowList(LocaleKind.FIRST_LOCALE));
        this.tertiaryCombo.setSelectedItem(LocaleKind.SECOND_LOCALE);
        this.roleLabel = new TextLabel(Text.get(224));
        this.roleLabel.setStyleName("label-title");
        // The rule combo is filled before its listener is added, so this first fill does not run
        // onModeChanged. The fill reads the preset's script, so the preset must already be
        // selected.
        this.ruleCombo = new ComboBox2(new RowList());
        rebuildRuleOptions();
        this.ruleCombo.addActionListener(this::onModeChanged);
        this.tabs = new CollapsibleMenu(Text.get(225), false);
        this.tabs.collapse();
        this.tabs.getMenuBody().root.setRowGap(2.0f);
        // One slot for each tier of EXTENDED_SET, in that order.
        this.slots = new SourceWrapper[Rarity2.EXTENDED_SET.length];
        TableView row = new TableView();
        Rarity2[] rarity2Arr;
        // Two slots share one row of the collapsible menu.
        for (int tierIndex = 0; tierIndex < (rarity2Arr = Rarity2.EXTENDED_SET).length; tierIndex++) {
            Rarity2 tier2 = rarity2Arr[tierIndex];
            this.slots[tierIndex] = new SourceWrapper(tier2);
            this.slots[tierIndex].resetTitle();
            // Only tiers that are also in BASE_SET start displayed; applyPreset later resets this
            // from the preset's features.
            this.slots[tierIndex].setDisplayEnabled(Utils.contains(tier2, Rarity2.BASE_SET));
            Cell4 lastControl = null;
            // The slot's labels and controls become cells of the current row. Labels get spacing
            // 4, and the last control is remembered.
            for (Widget3 w : this.slots[tierIndex].getViews()) {
                Cell4 c = row.createCell(w);
                if (w instanceof TextLabel) {
                    c.markLabel();
                    c.setSpacing(4.0f);
                } else {
                    c.markControl();
                    lastControl = c;
                }
            }
            // After an odd index the row holds two slots, so it goes into the menu and a fresh row
            // starts. After an even index the last control gets spacing 8 to separate it from the
            // next slot in the same row.
            if (tierIndex % 2 == 1) {
                this.tabs.addChild2(row);
                this.tabs.clearChildren();
                row = new TableView();
            } else if (lastControl != null) {
                lastControl.setSpacing(8.0f);
            }
        }
        TextLabel profileLabel = new TextLabel(Text.get(227));
        profileLabel.setStyleName("label-title");
        // The leading null entry stands for no profile. The combo is enabled only when at least
        // one valid log entry was added.
        ArrayList<TagHolder> logs = new ArrayList<>();
        logs.add(new TagHolder(null));
        ChatLog chatLog = GameGlobals.versionInfo.getChatLog();
        for (byte index = 0; index < ChatEntry.sizeOf(GameGlobals.versionInfo.getCharacter().getCount()); index++) {
            ChatEntry logEntry = chatLog.getEntry(index);
            if (logEntry.isValid()) {
                logs.add(new TagHolder(logEntry));
            }
        }
        this.profileCombo = new ComboBox2(new RowList(logs));
        this.profileCombo.setStyleName("combobox");
        this.profileCombo.setSelectedIndex(0);
        this.profileCombo.setEnabled(logs.size() > 1);
        // The preset listener is added after the initial selection, so setup does not run
        // onPresetChanged. refreshEnabled and applyPreset then set the first state directly.
        this.presetCombo.addActionListener(this::onPresetChanged);
        refreshEnabled();
        applyPreset();
        this.confirmButton = new Button(Text.get(122));
        // The dialog closes before the request is built and sent.
        this.confirmButton.setOnAction(() -> {
            closeDialog();
            sendConfirm();
        });
        this.cancelButton = new Button(Text.get(Keys.CANCEL_LABEL));
        this.cancelButton.setOnAction(this::closeDialog);
        // Primary layout: one grid pair per row in the order title, preset, value, profile
        // (spanning to fill), auto, rule, time, primary, secondary, tertiary and lock.
        GroupBase layoutChain = actionButton.flow().add(actionButton.grid().pair(titleLabel)).add(actionButton.grid().pair(presetLabel, this.presetCombo)).add(actionButton.grid().pair(this.valueLabel, this.valueSlider)).add(actionButton.grid().cell(profileLabel).span(Align.FILL, this.profileCombo)).add(actionButton.grid().pair(this.enableLabel, this.autoCheck)).add(actionButton.grid().pair(this.roleLabel, this.ruleCombo)).add(actionButton.grid().pair(this.timeLabel, this.timeSlider)).add(actionButton.grid().pair(this.modeLabel, this.primaryCombo)).add(actionButton.grid().pair(this.typeLabel, this.secondaryCombo)).add(actionButton.grid().pair(this.sideLabel, this.tertiaryCombo)).add(actionButton.grid().pair(this.lockLabel, this.lockCheck));
        // Compact layout holds the same controls in the same order, with flow rows inside a grid.
        GroupBase compactChain = actionButton.grid().add(actionButton.flow().cell(titleLabel)).add(actionButton.flow().cell(presetLabel).cell(this.presetCombo)).add(actionButton.flow().pair(this.valueLabel, this.valueSlider)).add(actionButton.flow().cell(profileLabel).span(Align.FILL, this.profileCombo)).add(actionButton.flow().pair(this.enableLabel, this.autoCheck)).add(actionButton.flow().cell(this.roleLabel).cell(this.ruleCombo)).add(actionButton.flow().cell(this.timeLabel).cell(this.timeSlider)).add(actionButton.flow().pair(this.modeLabel, this.primaryCombo)).add(actionButton.flow().pair(this.typeLabel, this.secondaryCombo)).add(actionButton.flow().pair(this.sideLabel, this.tertiaryCombo)).add(actionButton.flow().pair(this.lockLabel, this.lockCheck));
        // Both layouts end with the collapsible slot menu and then the confirm and cancel buttons.
        layoutChain.add(actionButton.grid().pair(this.tabs));
        compactChain.add(actionButton.flow().cell(this.tabs));
        layoutChain.add(actionButton.flow().pair(this.confirmButton, this.cancelButton)).build();
        compactChain.add(actionButton.grid().cell(this.confirmButton).cell(this.cancelButton));
        actionButton.setPrimaryLayout(layoutChain);
        actionButton.setCompactLayout(compactChain);
        addChild(actionButton);
    }

    /** Closes the dialog (its cancel button, and confirm before it sends). */
    public final void closeDialog() {
        close();
    }

    /**
     * Level used for the value slider's start: the formNumber of the card's owner.
     */
    public static int getLevel(Card t) {
        return t.owner.formNumber;
    }

    /**
     * While auto is checked, locks every manual control together with its label. The preset,
     * value, profile and auto controls stay usable.
     */
    public final void refreshEnabled() {
        boolean auto = this.autoCheck.model.isChecked();
        this.timeLabel.setLocked(auto);
        this.timeSlider.setLocked(auto);
        this.roleLabel.setLocked(auto);
        this.ruleCombo.setLocked(auto);
        this.tabs.setLocked(auto);
        this.lockLabel.setLocked(auto);
        this.lockCheck.setLocked(auto);
        this.modeLabel.setLocked(auto);
        this.primaryCombo.setLocked(auto);
        this.typeLabel.setLocked(auto);
        this.secondaryCombo.setLocked(auto);
        this.sideLabel.setLocked(auto);
        this.tertiaryCombo.setLocked(auto);
    }

    /**
     * Maps a slot to the clause key of its source, for the request's features.
     */
    public static ClauseKey toUnitType(SourceWrapper sh) {
        return ClauseKey.ofKind(sh.source);
    }

    /**
     * Builds the style request from the preset. When auto is checked, the preset's fallback is
     * used instead. When auto is not checked, the manual controls replace the preset's fields.
     */
    public final void sendConfirm() {
        StyleRequest sw = new StyleRequest();
        TextStyle2 selected = (TextStyle2) this.presetCombo.getSelectedItem();
        TextStyle2 preset = selected;
        // Under auto the fallback preset's fields are sent as they are; only value and profile
        // come from the controls.
        if (this.autoCheck.model.isChecked()) {
            preset = preset.toFallback();
        }
        // requireNonNull throws NullPointerException on a null field, so nothing is sent. Locale
        // is the one field allowed to be null.
        sw.fontFamily = Objects.requireNonNull(preset.fontFamily);
        sw.stretch = Objects.requireNonNull(preset.stretch);
        sw.slant = Objects.requireNonNull(preset.slant);
        sw.script = Objects.requireNonNull(preset.script);
        sw.locale = preset.locale;
        sw.features = Objects.requireNonNull(ClauseKey.ofKinds(preset.features));
        // The slider value is cast to a byte, and anything outside 0..50 is sent as 0.
        byte val = (byte) this.valueSlider.value;
        if (val >= 0 && val <= 50) {
            sw.value = val;
        } else {
            sw.value = 0;
        }
        if (!this.autoCheck.model.isChecked()) {
            sw.locked = this.lockCheck.model.isChecked();
            byte val2 = (byte) this.timeSlider.value;
            // The byte cast keeps the 0..120 range intact. A positive multiple of 15 such as 45 is
            // sent unchanged, while 0 or a value off the 15 grid is sent as 0.
            if (val2 >= 1 && val2 % 15 == 0) {
                sw.time = val2;
            } else {
                sw.time = 0;
            }
            sw.script = Objects.requireNonNull((RoutineKind) this.ruleCombo.getSelectedItem());
            sw.stretch = Objects.requireNonNull((ResultCode) this.primaryCombo.getSelectedItem());
            sw.slant = Objects.requireNonNull((Kind) this.secondaryCombo.getSelectedItem());
            sw.locale = (LocaleKind) this.tertiaryCombo.getSelectedItem();
            // Features become the clause keys of the slots that are displayed at this moment.
            sw.features = Objects.requireNonNull(Stream.of(this.slots).filter(LabelPanel::isDisplayEnabled).map(DuelConfirmDialog::toUnitType).toArray(ClauseKey[]::new));
        } else if (!sw.script.fixed) {
            this.ruleCombo.setSelectedItem(selected.script);
        }
        GameClient client = GameGlobals.versionInfo;
        // The packet carries the player name, the level of the selected profile entry and the
        // request.
        client.connection.sendPacket(new WriteRecord(this.playerName, ((TagHolder) this.profileCombo.getSelectedItem()).level, sw));
    }

    @Override
    public final void layoutContent() {
        // The panel is initialized before the dialog itself, which is then centered.
        this.panel.initialize();
        initialize();
        setAlignment(Align.CENTER);
    }

    @Override
    public final void onOpen(Event event) {
        // Confirm takes focus on open, so pressing the action key right away confirms.
        FocusManager2.requestFocus(this.confirmButton);
    }

    @Override
    public final boolean handleEvent(Event2 e) {
        // Enter and escape only move focus to confirm or cancel. The action key then clicks
        // whichever of the two has focus, and back clicks cancel directly. A handled press returns
        // true, and everything else goes to the superclass.
        if (InputUtil.isKeyEvent(e.type) && e.isPressed()) {
            int code = e.keyCode;
            Suit enterKey = Suit.ENTER_KEY;
            int inputMode = GameConfig.inputMode;
            if (enterKey != null && enterKey.matches(code)) {
                FocusManager2.requestFocus(this.confirmButton);
                return true;
            }
            Suit escapeKey = Suit.ESCAPE_KEY;
            if (escapeKey != null && escapeKey.matches(code)) {
                FocusManager2.requestFocus(this.cancelButton);
                return true;
            }
            Suit actionKey = Suit.ACTION_KEY;
            if (actionKey != null && actionKey.matches(code)) {
                // When neither button has focus, the action key is still consumed and does
                // nothing.
                if (this.confirmButton.isFocused()) {
                    this.confirmButton.fireClick();
                } else if (this.cancelButton.isFocused()) {
                    this.cancelButton.fireClick();
                }
                return true;
            }
            Suit backKey = Suit.BACK_KEY;
            if (backKey != null && backKey.matches(code)) {
                this.cancelButton.fireClick();
                return true;
            }
        }
        return super.handleEvent(e);
    }

    /**
     * Copies the preset's stretch, slant, script and locale into the four combos. It displays
     * exactly the slots whose source is in the preset's features, then lets updateControlStates
     * disable what the preset fixes.
     */
    public final void applyPreset() {
        TextStyle2 preset = (TextStyle2) this.presetCombo.getSelectedItem();
        this.primaryCombo.setSelectedItem(preset.stretch);
        this.secondaryCombo.setSelectedItem(preset.slant);
        this.ruleCombo.setSelectedItem(preset.script);
        this.tertiaryCombo.setSelectedItem(preset.locale);
        for (SourceWrapper s : this.slots) {
            s.setDisplayEnabled(Utils.contains(s.source, preset.features));
        }
        updateControlStates();
    }

    /**
     * Every control is enabled first, so that disables left by an earlier preset do not carry
     * over. Only then are the fixed fields disabled again.
     */
    public final void updateControlStates() {
        this.valueSlider.setEnabled(true);
        this.primaryCombo.setEnabled(true);
        this.secondaryCombo.setEnabled(true);
        this.ruleCombo.setEnabled(true);
        this.tertiaryCombo.setEnabled(true);
        this.timeSlider.setEnabled(true);
        this.lockCheck.setEnabled(true);
        for (SourceWrapper s : this.slots) {
            s.toggle.setEnabled(true);
        }
        TextStyle2 preset = (TextStyle2) this.presetCombo.getSelectedItem();
        // A hidden preset fixes everything: value 50, time 60, lock off, and combos and slots
        // forced to the preset and disabled. The early return skips the fallback checks.
        if (preset.hidden) {
            this.valueSlider.setValue(50);
            this.valueSlider.setEnabled(false);
            this.primaryCombo.setSelectedItem(preset.stretch);
            this.primaryCombo.setEnabled(false);
            this.secondaryCombo.setSelectedItem(preset.slant);
            this.secondaryCombo.setEnabled(false);
            this.ruleCombo.setSelectedItem(preset.script);
            this.ruleCombo.setEnabled(false);
            this.tertiaryCombo.setSelectedItem(preset.locale);
            this.tertiaryCombo.setEnabled(false);
            this.timeSlider.setEnabled(false);
            this.timeSlider.setValue(60);
            this.lockCheck.model.setChecked(false);
            this.lockCheck.setEnabled(false);
            for (SourceWrapper s2 : this.slots) {
                s2.setDisplayEnabled(Utils.contains(s2.source, preset.features));
                s2.toggle.setEnabled(false);
            }
            return;
        }
        // For any other preset, each fallback field that differs from its default (NONE, FIRST,
        // NONE or no features) is forced and its control disabled. Fields left at their default
        // stay editable.
        TextStyle2 fallback = ((TextStyle2) this.presetCombo.getSelectedItem()).toFallback();
        if (fallback.stretch != ResultCode.NONE) {
            this.primaryCombo.setSelectedItem(fallback.stretch);
            this.primaryCombo.setEnabled(false);
        }
        if (fallback.slant != Kind.FIRST) {
            this.secondaryCombo.setSelectedItem(fallback.slant);
            this.secondaryCombo.setEnabled(false);
        }
        if (fallback.script != RoutineKind.NONE) {
            this.ruleCombo.setSelectedItem(fallback.script);
            this.ruleCombo.setEnabled(false);
        }
        // Fallback features only add and pin slots. Slots outside them keep their current display
        // state.
        if (fallback.features.length > 0) {
            for (SourceWrapper s3 : this.slots) {
                LabelPanel s = s3;
                if (Utils.contains(s3.source, fallback.features)) {
                    s.setDisplayEnabled(true);
                    s.toggle.setEnabled(false);
                }
            }
        }
    }

    /**
     * Offers the kinds that are supported, visible and available at the character's level, sorted
     * with NONE first.
     */
    public final void rebuildRuleOptions() {
        byte charLevel = GameGlobals.versionInfo.character.level;
        List choices = (List) Stream.of(RoutineKind.ALL).filter(RoutineKind::isSupported).filter(RoutineKind::isVisible).filter(kind -> isAvailableAt(charLevel, kind)).sorted(DEFAULT_ORDER).collect(Collectors.toList());
        // When the new list equals the current one item by item, the combo is left alone, keeping
        // its current selection without a model reset.
        boolean same = this.ruleCombo.list.items.size() == choices.size();
        if (same) {
            for (int iter = 0; iter < choices.size(); iter++) {
                same = same && Objects.equals(choices.get(iter), this.ruleCombo.list.items.get(iter));
            }
        }
        if (same) {
            return;
        }
        this.ruleCombo.setModel(new RowList(choices));
        // The combo is enabled only when there is more than one choice.
        this.ruleCombo.setEnabled(this.ruleCombo.list.items.size() > 1);
        this.ruleCombo.setSelectedItem(((TextStyle2) this.presetCombo.getSelectedItem()).script);
    }

    public final void onPresetChanged() {
        // The choices are rebuilt first, so the preset's script is looked up among the current
        // options before it is selected.
        rebuildRuleOptions();
        if (!((Widget3) this.ruleCombo).suppressed) {
            this.ruleCombo.setSelectedItem(((TextStyle2) this.presetCombo.getSelectedItem()).script);
        }
        applyPreset();
    }

    /**
     * CUSTOM saves the current primary value and the displayed slots. It then allows only FAILURE
     * and the UNCOMMON slot. The next other rule restores the saved primary value and slots.
     */
    public final void onModeChanged() {
        // With no rule selected there is nothing to save or restore.
        if (this.ruleCombo.getSelectedItem() == null) {
            return;
        }
        if (this.ruleCombo.getSelectedItem() == RoutineKind.CUSTOM) {
            // Saved before the model shrinks to the single FAILURE entry, which would lose the old
            // choice.
            this.previousPrimary = (ResultCode) this.primaryCombo.getSelectedItem();
            this.primaryCombo.setEnabled(false);
            this.primaryCombo.setModel(new RowList(new ResultCode[]{ResultCode.FAILURE}));
            this.primaryCombo.setSelectedItem(ResultCode.FAILURE);
            // Only slots displayed at this moment are remembered. The toggles are then disabled,
            // so the user cannot change slots while CUSTOM is selected.
            this.selectedSlots.clear();
            for (SourceWrapper s : this.slots) {
                if (s.isDisplayEnabled()) {
                    this.selectedSlots.add(s);
                }
            }
            this.savedForCustom = true;
            for (SourceWrapper s2 : this.slots) {
                s2.setDisplayEnabled(s2.source == Rarity2.UNCOMMON);
                s2.toggle.setEnabled(false);
            }
        } else if (this.savedForCustom) {
            this.primaryCombo.setEnabled(true);
            this.primaryCombo.setModel(new RowList(ResultCode.visibleValues));
            ResultCode p = this.previousPrimary;
            TagType tagType = TagType.ACTIVE;
            if (tagType == TagType.NULL_TAG && p != ResultCode.FAILURE) {
                this.primaryCombo.setSelectedItem(ResultCode.NONE);
            } else {
                this.primaryCombo.setSelectedItem(this.previousPrimary);
            }
            // Slots are matched by identity against the saved set, which is then emptied along
            // with the flag.
            for (SourceWrapper s3 : this.slots) {
                s3.setDisplayEnabled(this.selectedSlots.contains(s3));
            }
            this.selectedSlots.clear();
            this.savedForCustom = false;
            for (SourceWrapper s4 : this.slots) {
                s4.toggle.setEnabled(true);
            }
        }
        // Runs after either branch, so the preset and fallback enable states are applied again
        // over the saved or restored state.
        updateControlStates();
    }
}
