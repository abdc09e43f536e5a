/*
 * Runs a three-tab mail window: inbox, a compose form and outbox, where the two mailbox tabs are
 * MailDialog panes and the compose form is built in the constructor. Every change to money, item
 * slots or card rows reruns updateCost, which removes duplicate attachments and shows the fee.
 * send checks field lengths and builds attachment specs (money, then items, then cards). It then
 * either sends a SendMailPacket or shows a warning dialog whose confirm path comes back through
 * onSendConfirmed to send(true). showMail builds a read-only view of one mail and places it in
 * whichever pane lists it; the send button's enabled state marks a send in progress, which
 * showError, the dialog's cancel button and close depend on.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class MailWindow extends Window implements InputListener {
    /**
     * Static, so it is shared by every MailWindow. It is set once a warning dialog has been
     * confirmed, and from then on send skips that dialog when the warning is marked as dismissed.
     */
    public static boolean sent;
    public final BaseHandler tabs;
    public final Container rootPane;
    public final MailDialog inboxPane;
    public final MailDialog outboxPane;
    public final Container writePane;
    public final NumberField toField;
    public final NumberField subjectField;
    public final NumberField bodyField;
    public final ValueAdjuster2 valueAdjuster;
    public final ItemSlot3[] itemSlots;
    public final AttachmentRow[] attachRows;
    /**
     * Id of the mail last passed to showMail; starts as CacheKey2.ZERO.
     */
    public CacheKey2 selectedId;
    public NumberField senderView;
    public NumberField subjectView;
    public NumberField bodyView;
    public RecipientEntry[] recipientEntries;
    public Button replyButton = null;
    public Button deleteButton = null;
    public Button claimButton = null;
    /** The cancel and paging controls FrameStateLoader hides once no entry needs them; the code doesn't give what creates them. */
    public Button cancelButton = null, nextButton = null, prevButton = null;
    public final Button button;
    public final NumberField sumNumberField;
    /**
     * True when the constructor flag was set or the account has privileges. When false, the money
     * adjuster, all item slots and all card rows are disabled and show a tooltip at once.
     */
    public final boolean canEdit;
    /**
     * Set by attachMessage when the tab switch has to wait; onUpdate selects the compose tab and
     * clears it.
     */
    public boolean refreshPending;
    /** Not 0 while the window is still being shown: attachMessage then leaves the tab switch to the next update. The code doesn't give what sets it. */
    public int visibilityState;
    public Session3 helperView;

    /**
     * Sort key for listAttachableCards: the card owner's slot index, so cards list in slot order.
     */
    public static int getSortKey(Card c) {
        return c.owner.slotIndex;
    }

    /**
     * Sends the mail's id (its texture field) in an OpenMailRequest; confirmClaim runs this after
     * its dialog is confirmed.
     */
    public static void requestOpenMail(RenderParams mail) {
        GameGlobals.versionInfo.connection.sendPacket(new OpenMailRequest(mail.texture));
    }

    public static void openItemSlotMenu(ItemSlot3 slot) {
        boolean hasItem;

        // The menu builder receives whether the slot holds a stack, so an empty slot and a filled
        // one get different menus.
        if (slot.stackCount > 0) {
            hasItem = true;
        } else {
            hasItem = false;
        }

        MenuScreen3.openMenu(ItemMenus.buildFiltered(slot, ItemMenus.defaultFilter, hasItem), slot);
    }

    public MailWindow(Card card, boolean flag) {
        super(GameGlobals.isTouchOrMobile());
        selectedId = CacheKey2.ZERO;
        setStyleName("mail-window");
        setTitle(Text.get(5827));
        setWindowMode(1);
        setOnClose(this::close);
        this.tabs = new BaseHandler();
        this.tabs.setScrollable(false);
        this.rootPane = new Container();
        this.rootPane.setVerticalGroup(this.rootPane.createParallelGroup(
                new GroupBase[] { this.rootPane.createSequentialGroup().addGap(10).addWidgets(this.tabs) }).addGroup(this.rootPane.parallelOf(this.tabs)));
        // The code sets no horizontal group, without which the layout places nothing (the tabs stayed 0 wide, out of reach of a click).
        this.rootPane.setHorizontalGroup(this.rootPane.parallelOf(this.tabs));
        // The flag passed in is widened by account privileges before it becomes canEdit.
        flag = (flag || GameRoot.current().getAccount().getPrivileges() != null);
        this.canEdit = flag;
        this.inboxPane = new MailDialog(this, false);
        this.outboxPane = new MailDialog(this, true);
        // Runs before writePane and the tabs exist; it only resets layout and clears both panes'
        // details.
        this.onTabChanged();

// 写信页面
        this.writePane = new Container();
        Scroller main = new Scroller();
        main.setStyleName("write-mail");
        TextLabel toLabel = new TextLabel(Text.get(5828));
        toLabel.setStyleName("label-field");
        this.toField = new NumberField();
        this.toField.setSingleLine();
        toLabel.setLabelFor(this.toField);
        this.toField.setMaxLength(16);
        this.toField.setNameInput();
        // The name field takes at most 16 characters, which matches the 2–16 length check in send.
        this.toField.setPattern("[a-zA-Z]");

        // 收集收件人补全用的名字
        HashSet<String> names = new HashSet<>();
        CacheKey2 selfId = GameGlobals.gameWorld.getPlayerKey();
        for (SourceHolder holder : (Iterable<SourceHolder>) GameGlobals.versionInfo.getPlayers()) {
            if (!holder.getId().equals(selfId)) {
                names.add(holder.getProfile().getName());
            }
        }
        for (PrioritizedItem friend : (Iterable<PrioritizedItem>) GameGlobals.versionInfo.getFriends()) {
            names.add(friend.getName());
        }
        if (GameGlobals.versionInfo.getGuild() != null) {
            for (SortableItem member : GameGlobals.versionInfo.getGuild().getMembers()) {
                // Guild members already in the friend list are skipped here; their names came in
                // through the friend loop.
                if (!GameGlobals.versionInfo.getFriends().contains(member.getKey()) && !member.getKey().equals(selfId)) {
                    names.add(member.getName());
                }
            }
        }
        // Completion is a case-insensitive prefix match over the gathered names. For example "al"
        // offers both "Alice" and "alan".
        this.toField.setCompletionSource((fil, cursor, avail) -> {
            String[] filtered = (String[]) names.stream().filter(n -> n.toLowerCase().startsWith(fil.toLowerCase()))
                    .toArray(String[]::new);
            return new PrefixMatcher(fil.length(), true, filtered);
        });
        Button button = new Button("+");
        button.setOnClick(() -> this.openContactMenu(button));
        TextLabel subjectLabel = new TextLabel(Text.get(5829)); // 标题
        subjectLabel.setStyleName("label-field");
        this.subjectField = new NumberField();
        subjectLabel.setLabelFor(this.subjectField);
        this.subjectField.setMaxLength(40);
        TextLabel bodyLabel = new TextLabel(Text.get(5830)); // 正文
        bodyLabel.setStyleName("label-field");
        this.bodyField = new NumberField();
        this.bodyField.setMaxLength(2000);
        this.bodyField.setFontMode(GameConfig.chooseFontMode());
        bodyLabel.setLabelFor(this.bodyField);
        Scroller scroller = new Scroller((Widget3) this.bodyField);
        TextLabel valueLabel = new TextLabel(Text.get(5831));
        valueLabel.setStyleName("label-field");
        // Money runs from 0 to 2,100,000,000. Any value above 0 adds a money spec in send and
        // raises the fee in updateCost.
        Spinner spinner = new Spinner(0, 2100000000, 0);
        this.valueAdjuster = new ValueAdjuster2(spinner);
        spinner.setOnChange(this::updateCost);
        this.valueAdjuster.setCompact();
        this.valueAdjuster.setEnabled(flag);
        // 附件
        TextLabel itemsLabel = new TextLabel(Text.get(5832));
        itemsLabel.setStyleName("label-field");
        // Five item slots and five card rows; send and updateCost walk all of them, and empty ones
        // are skipped.
        this.itemSlots = new ItemSlot3[5];
        for (int i = 0; i < this.itemSlots.length; ++i) {
            ItemSlot3 it = new ItemSlot3();
            // Each lambda captures its own slot, so the menu opens for the slot that was clicked.
            it.setMenuAction(() -> openItemSlotMenu(it));
            it.setAction(this::updateCost);
            it.setEnabled(flag);
            if (!flag) {
                it.setTooltip(Text.get(5846));
                it.setTooltipDelay(0);
            }

            this.itemSlots[i] = it;
        }

        TextLabel cardsLabel = new TextLabel(Text.get(5833));
        cardsLabel.setStyleName("label-field");
        this.attachRows = new AttachmentRow[5];

        for (int irow = 0; irow < this.attachRows.length; ++irow) {
            AttachmentRow rows = new AttachmentRow();
            rows.hideCount();
            rows.setEnabled(flag);
            rows.setFramed(rows.isFramed());
            rows.setAction(this::updateCost);
            // The card menu lists only cards not already in another row (see listAttachableCards).
            rows.setOpenAction(() -> openCardMenu(rows));
            if (!flag) {
                rows.setTooltip(Text.get(5846));
                rows.setTooltipDelay(0);
            }

            this.attachRows[irow] = rows;
        }

        if (!flag) {
            this.valueAdjuster.setTooltip(Text.get(5846));
            this.valueAdjuster.setTooltipDelay(0);
        }

        // 发送按钮
        this.button = new Button(Text.get(5834));
        this.button.setAlign(Align.CENTER);
        this.button.setOnClick(() -> this.send(false));
        // 重置按钮
        Button resetButton = new Button(Text.get(5841));
        resetButton.setAlign(Align.CENTER);
        resetButton.setOnClick(() -> this.resetForm(true));

// 一番打包
        TextLabel costLabel = new TextLabel(Text.get(5840)); // 价格
        costLabel.setStyleName("label-field");
        this.sumNumberField = new NumberField();
        costLabel.setLabelFor(this.sumNumberField);
        this.sumNumberField.setEnabled(false);
        // Called once here so the fee shows before any attachment exists: the 100 base, or the
        // adjusted value the version checks give.
        this.updateCost();
        Container form = new Container();
        form.setHorizontalGroup(form.createParallelGroup(new GroupBase[] {
                form.sequentialOf(new Widget3[] { toLabel, this.toField, button }),
                form.sequentialOf(new Widget3[] { subjectLabel, this.subjectField }),
                form.sequentialOf(new Widget3[] { bodyLabel, scroller }),
                form.sequentialOf(new Widget3[] { valueLabel, this.valueAdjuster }),
                form.sequentialOf(new Widget3[] { itemsLabel }).addWidgets(this.itemSlots),
                form.sequentialOf(new Widget3[] { cardsLabel }).addWidgets(this.attachRows),
                form.sequentialOf(new Widget3[] { costLabel, this.sumNumberField }),
                form.sequentialOf(new Widget3[] { resetButton }).addGap().addWidget(this.button) }));
        form.setVerticalGroup(form.sequentialGroupOf(new GroupBase[] {
                form.parallelOf(new Widget3[] { toLabel, this.toField, button }),
                form.parallelOf(new Widget3[] { subjectLabel, this.subjectField }),
                form.parallelOf(new Widget3[] { bodyLabel, scroller }),
                form.parallelOf(new Widget3[] { valueLabel, this.valueAdjuster }),
                form.parallelOf(new Widget3[] { itemsLabel }).addWidgets(this.itemSlots),
                form.parallelOf(new Widget3[] { cardsLabel }).addWidgets(this.attachRows),
                form.parallelOf(new Widget3[] { costLabel, this.sumNumberField }),
                form.parallelOf(new Widget3[] { resetButton, this.button }) }));
        main.setContent((Widget3) form);
        this.writePane.setHorizontalGroup(this.writePane.createParallelGroup().addGroup(this.writePane.sequentialOf(main)));
        // On touch or mobile the form starts at the top; otherwise it is pushed down by a 30-unit
        // gap.
        this.writePane.setVerticalGroup(this.writePane.createSequentialGroup().addGap(GameGlobals.isTouchOrMobile() ? 0 : 30).addGroup(this.writePane.createParallelGroup().addWidget(main)));

        // Each pane's graph is built before addTab takes it as tab content.
        this.inboxPane.buildGraph(this.inboxPane.dialog);
        this.outboxPane.buildGraph(this.outboxPane.dialog);

        // The tab order matters: index 1 must stay the compose tab, because replyTo, onUpdate and
        // attachMessage select tabs.get(1).
        this.tabs.addTab(this.inboxPane.graph, Text.get(5835)).setOnSelect(this::onTabChanged);
        this.tabs.addTab(this.writePane, Text.get(5834)).setOnSelect(this::onTabChanged); // 写信
        this.tabs.addTab(this.outboxPane.graph, Text.get(5848)).setOnSelect(this::onTabChanged);

        setContent(this.rootPane);
        // Both panes start with mail 0 selected. After that, a card passed in is attached, which
        // also switches to the compose tab.
        this.inboxPane.selectMail((short) 0);
        this.outboxPane.selectMail((short) 0);
        if (card != null) {
            attachMessage(card);
        }
    }

    /**
     * Returns the non-null cards in the card slot's snapshot that no row holds yet, sorted by
     * getSortKey. The list of attached cards is rebuilt for each candidate card.
     */
    public List<Card> listAttachableCards() {
        return Arrays.stream(GameGlobals.versionInfo.getSlot(Config.cardSlot).snapshot())
                .filter(
                        c -> c != null
                                && !Utils.contains(c,
                                        Arrays.stream(this.attachRows).map(AttachmentRow::getCard)
                                                .filter(Objects::nonNull).toArray((i) -> new Card[i])))
                .sorted(Comparator.comparingInt(MailWindow::getSortKey)).collect(Collectors.toList());
    }

    public void showBody(RenderParams mail) {
        this.bodyView.setFontMode(GameConfig.chooseFontMode());
        // Literal labels are shown as they are; other labels go through Text.localize first.
        // Either way the text is censored before display.
        this.bodyView.setText(ProfanityFilter.censor(mail.specular.isLiteral() ? mail.label : Text.localize(mail.label)));
    }

    /**
     * Sends action code 2 for the first entry whose descriptor has no state, then stops, so at
     * most one request goes out per call. The inbox's selected index is sent with it.
     */
    public void requestDelete(List<RecipientEntry> entries) {
        for (RecipientEntry entry : entries) {
            if (!entry.descriptor.hasState()) {
                GameGlobals.versionInfo.sendTradeRequest(entry.descriptor.index, (byte) 2, entry.descriptor.handle,
                        this.inboxPane.selectedIndex);
                break;
            }
        }
    }

    /**
     * Same selection rule as requestDelete, with action code 1.
     */
    public void requestMarkRead(List<RecipientEntry> entries) {
        for (RecipientEntry entry : entries) {
            if (!entry.descriptor.hasState()) {
                GameGlobals.versionInfo.sendTradeRequest(entry.descriptor.index, (byte) 1, entry.descriptor.handle,
                        this.inboxPane.selectedIndex);
                break;
            }
        }
    }

    /**
     * Same selection rule as requestDelete, with action code 0.
     */
    public void requestClaim(List<RecipientEntry> entries) {
        for (RecipientEntry entry : entries) {
            if (!entry.descriptor.hasState()) {
                GameGlobals.versionInfo.sendTradeRequest(entry.descriptor.index, (byte) 0, entry.descriptor.handle,
                        this.inboxPane.selectedIndex);
                break;
            }
        }
    }

    public void confirmClaim(RenderParams mail) {
        // The dialog's confirm action calls requestOpenMail with this mail.
        GameRoot.instance
                .showDialog(new ConfirmDialog5(Text.get(5909), () -> requestOpenMail(mail), this).startCountdown(2000));
    }

    public void replyTo(RenderParams mail) {
        // 切换到写信页
        BaseHandler tabsReference = this.tabs;
        TabButton3 writeTab = tabsReference.tabs.get(1);
        tabsReference.selectTab(writeTab);
        this.toField.setText(mail.vertexShader);
        // The subject becomes text 5845, a space and the original subject. The recipient is set to
        // the mail's vertexShader field, which showMail displays as the sender.
        this.subjectField.setText(Strings.appendText(5845, new StringBuilder(), " ").append(mail.material).toString());
        FocusManager2.requestFocus(this.bodyField);
    }

    public void onSendConfirmed(ConfirmSendModel model) {
        // The setting is saved only when the checkbox differs from the stored value.
        if (model.dismissBox.isChecked() != ClientSettings.mailAttachmentsWarningDismissed) {
            ClientSettings.mailAttachmentsWarningDismissed = model.dismissBox.isChecked();
            ClientSettings.saveProfile();
        }

        MailWindow.sent = true;
        // Passing true skips the warning branch in send, so the mail goes out after the same
        // checks.
        this.send(true);
    }

    public void openCardMenu(AttachmentRow row) {
        List<Card> cards = this.listAttachableCards();
        boolean hasCard;
        if (row.card != null) {
            hasCard = true;
        } else {
            hasCard = false;
        }

        MenuScreen3.openMenu(ItemMenus.buildFromList(row, cards, hasCard), row);
    }

    public void openContactMenu(Button button) {
        // The contact menu opens just below the button, at its x and at its y plus its height.
        MenuScreen3.openMenuAt(ItemMenus.buildInventory(this.toField), this, ((Widget3) button).x, button.y + button.height);
    }

    /**
     * Fee: 100 base, plus 300 if money is attached, plus 300 for each distinct item and each
     * distinct card. For example money 500, two different items and one card give 100+300+600+300
     * = 1300, shown as "$1,300" in an English locale.
     */
    public void updateCost() {
        // 基础邮费，钱和每个附件各加收
        int sum = 100;
        if (this.valueAdjuster.value > 0) {
            sum += 300;
        }
        HashSet<CacheKey2> items = new HashSet<CacheKey2>();
        HashSet<CacheKey2> cards = new HashSet<CacheKey2>();
        for (ItemSlot3 itemSlot : this.itemSlots) {
            if (itemSlot.stackCount >= 1) {
                // A slot whose item key already appeared is emptied and adds nothing, so the same
                // item cannot be attached twice.
                if (!items.add(itemSlot.item)) {
                    itemSlot.useSlot(null);
                } else {
                    sum += 300;
                }
            }
        }
        for (AttachmentRow attachRow : this.attachRows) {
            if (attachRow.card != null) {
                // Cards are deduplicated by key in the same way; the later row is cleared.
                if (!cards.add(attachRow.card.key)) {
                    attachRow.setCard(null);
                } else {
                    sum += 300;
                }
            }
        }
        // When not a dev build, version check 7 makes the fee 0; otherwise version check 1 takes
        // 100 off, so the example above would show $1,200.
        if (!Settings.devBuild && GameGlobals.checkVersion(7)) {
            sum = 0;
        } else if (!Settings.devBuild && GameGlobals.checkVersion(1)) {
            sum -= 100;
        }
        this.sumNumberField.setDisplayText("$" + NumberFormat.getInstance().format(sum));
    }

    public void send(boolean confirmed) {
        // Recipient length must be 2–16. An empty subject is filled with default text and does not
        // cause an error; a body must be 1–2000 characters.
        if (this.toField.length() < 2 || this.toField.length() > 16) {
            showError(MailError.INVALID_RECIPIENT);
            return;
        }

        if (this.subjectField.length() < 1) {
            this.subjectField.setText(Text.get(5905));
        }

        if (this.subjectField.length() > 40) {
            showError(MailError.SUBJECT_TOO_LONG);
            return;
        }

        if (this.bodyField.length() < 1 || this.bodyField.length() > 2000) {
            showError(MailError.INVALID_BODY);
            return;
        }

        // Disabled until the send finishes or is abandoned. showError and the dialog's cancel
        // button enable it again, and close does nothing while it is disabled.
        this.button.setEnabled(false);
        ArrayList<Slot8> specs = new ArrayList<Slot8>();
        int money;
        // Money goes in as the first attachment, with its amount in the spec; an item spec carries
        // the count chosen for its stack in its short, a card spec 0.
        if ((money = this.valueAdjuster.value) > 0) {
            specs.add(new Slot8(ScaleLevel.TWO, CacheKey2.ZERO, money, (short) 0));
        }

        ItemSlot3[] slots = this.itemSlots;
        int count = this.itemSlots.length;

        int index;
        ItemSlot3 slot;
        for (index = 0; index < count; ++index) {
            slot = slots[index];
            if (slot.stackCount > 0) {
                // Item specs are matched by item key; each slot still holding a stack adds its own
                // spec.
                specs.add(new Slot8(ScaleLevel.ZERO, slot.item, 0, slot.stackCount));
            }
        }

        AttachmentRow[] rows = this.attachRows;
        count = this.attachRows.length;

        for (index = 0; index < count; ++index) {
            AttachmentRow row;
            if ((row = rows[index]).card != null) {
                specs.add(new Slot8(ScaleLevel.ONE, row.card.key, 0, (short) 0));
            }
        }

        // 有附件且未确认时先弹出提示
        if (confirmed || specs.isEmpty()
                || ClientSettings.mailAttachmentsWarningDismissed
                        && (MailWindow.sent || !GameConfig.uiLanguage.startsWith("zh"))) {
            Slot8[] specArray = specs.toArray(new Slot8[0]);
            GameGlobals.versionInfo.connection
                    .sendPacket(new SendMailPacket(this.toField.getText(), this.subjectField.getText(),
                            this.bodyField.getText(), specArray));
            // After sending, the outbox goes back to mail 0.
            this.outboxPane.selectMail((short) 0);
        } else {
            TableView dialogTable = new TableView(new LayoutRoot());
            LayoutRoot root = dialogTable.root;
            root.defaults.pad(5.0F);
            String message = Text.get(5903);
            TextLabel label = new TextLabel((AnimationState) null, 0);
            label.setText2(message);
            Cell4 messageCell = root.add(label);
            messageCell.colspan = 2;
            messageCell.table.row();
            // The checkbox starts from the stored setting; onSendConfirmed saves any change when
            // the dialog is confirmed.
            ConfirmSendModel model = new ConfirmSendModel();
            boolean dismissed = ClientSettings.mailAttachmentsWarningDismissed;
            model.dismissBox.setChecked(dismissed);
            String checkText = Text.get(5904);
            TextLabel checkLabel = new TextLabel((AnimationState) null, 0);
            checkLabel.setText2(checkText);
            checkLabel.setLabelFor(model);
            root.add(model).table.add(checkLabel);
            ConfirmDialog5 dialog = new ConfirmDialog5(dialogTable, () -> {
                this.onSendConfirmed(model);
            }, null, ConfirmStyle.alert);
            // Cancel only enables the send button again; the form keeps its content.
            dialog.cancelButton.setOnClick(() -> this.button.setEnabled(true));
            dialog.modal = true;
            dialog.confirmButton.setLabel(Text.get(5834));
            dialog.cancelButton.setLabel(Text.get(Keys.CANCEL));
            GameRoot.instance.showDialog(dialog);
        }
    }

    /**
     * Also clears both panes' detail views, so an open mail closes on every tab switch. Desktop
     * windows are re-packed to fit the new tab, touch ones are not.
     */
    public void onTabChanged() {
        this.invalidateLayout();
        this.inboxPane.setDetail(null);
        this.outboxPane.setDetail(null);
        if (!GameGlobals.isTouchOrMobile()) {
            this.pack();
        }

    }

    public void showMail(RenderParams mail) {
        if (mail == null) {
            this.inboxPane.setDetail(null);
            this.outboxPane.setDetail(null);
        } else {
            // Only a non-null mail updates selectedId; passing null just clears both detail views.
            this.selectedId = mail.texture;
            TableView content = new TableView(new LayoutRoot());
            content.root.defaults.pad(4.0F);
            TableView header = new TableView(new LayoutRoot());

            // If finding the icon or its region fails in any way, the header is left without a
            // badge and the mail is still shown.
            try {
                String icon = StyleUtils.iconFor(mail.layer, mail.specular);
                if (icon != null && icon.length() > 0) {
                    Badge ba = new Badge(32, 16, 0);
                    ba.image.setRegions(Assets.get().findRegion(icon));
                    ba.image.scaleMode = 1;
                    ba.image.align = 2;
                    header.root.add(ba);
                }
            } catch (Throwable ignored) {
                ;
            }

            NumberField senderField = new NumberField((AnimationState) null, new ReplaceableText());
            senderField.setText(mail.vertexShader != null ? mail.vertexShader : "");
            senderField.setReadOnly(true);
            header.root.add(senderField).expandX();
            content.root.add(header);
            content.root.row();
            // blendMode is treated as epoch seconds. With blendMode 1000 seconds past the current
            // time, remaining is 1000 before formatting.
            int remaining = mail.blendMode - (int) (System.currentTimeMillis() / 1000L);
            TextLabel label = new TextLabel((AnimationState) null, 0);
            label.setText2(Decompressor.formatTime(remaining, 1));
            label.setStyleName("label-title-small");
            content.root.add(label);
            content.root.row();
            NumberField subjectText = new NumberField((AnimationState) null, new ReplaceableText());
            subjectText.setText(mail.material != null ? mail.material : "");
            subjectText.setReadOnly(true);
            subjectText.setStyleName("label-title-small");
            content.root.add(subjectText).expandX();
            content.root.row();
            NumberField bodyText = new NumberField((AnimationState) null, new ReplaceableText());
            bodyText.multiline = true;
            bodyText.setText(mail.label != null ? ProfanityFilter.censor(mail.label) : "");
            bodyText.setReadOnly(true);
            bodyText.setStyleName("body-editfield");
            content.root.add(bodyText).expandX();
            content.root.row();
            if (mail.extras != null && !mail.extras.isEmpty()) {
                label = new TextLabel((AnimationState) null, 0);
                label.setText2(Text.get(5832));
                label.setStyleName("label-title-small");
                content.root.add(label);
                content.root.row();
                TableView attachments = new TableView(new LayoutRoot());
                // Card rewards get an AttachmentRow showing the card; every other kind gets an
                // item slot with its item id and amount.
                for (UnitDescriptor entry : (Collection<UnitDescriptor>) mail.extras.values()) {
                    if (entry.kind == ObjectKind.CARD_REWARD) {
                        AttachmentRow row = new AttachmentRow();
                        row.setFramed(false);
                        row.hideCount();
                        row.showCard(entry.card, (byte) 0, (byte) 0, entry.itemId, entry.amount);
                        attachments.root.add(row);
                        continue;
                    }
                    ItemSlot3 slot = new ItemSlot3();
                    slot.setItem((byte) 0, entry.itemId, entry.amount);
                    attachments.root.add(slot);
                }
                content.root.add(attachments);
                content.root.row();
                // Attachments that can still be claimed get a claim button that runs a
                // MailSendTask for this mail; otherwise a fixed label is shown.
                if (mail.visible) {
                    Button claim = new Button(Text.get(5843));
                    claim.setStyleName("button-small2");
                    claim.setOnClick((Runnable) new MailSendTask(this, mail));
                    content.root.add(claim);
                } else {
                    label = new TextLabel((AnimationState) null, 0);
                    label.setText2("\u5DF2\u9886\u53D6");
                    label.setStyleName("label-title-small");
                    content.root.add(label);
                }
            }
            Scroller scroller = new Scroller(content);
            scroller.setStyleName("read-mail");
            scroller.setScrollMode(2);
            TableView wrapper = new TableView(new LayoutRoot());
            wrapper.root.add(scroller).expandX();
            // 发件箱里有这封信就显示在发件箱，否则显示在收件箱
            MailDialog target = this.inboxPane;
            // The mail's id is searched in the outbox's entries; if it is not found, the inbox
            // shows it. Only one pane keeps a detail view.
            if (this.outboxPane.entries != null) {
                for (int i = 0; i < this.outboxPane.entries.length; ++i) {
                    if (this.outboxPane.entries[i] != null
                            && this.outboxPane.entries[i].texture.equals(mail.texture)) {
                        target = this.outboxPane;
                        break;
                    }
                }
            }

            target.setDetail(wrapper);
            if (target == this.outboxPane) {
                this.inboxPane.setDetail(null);
            } else {
                this.outboxPane.setDetail(null);
            }
        }
    }

    public void showError(MailError error) {
        // Enabled again before anything else so the user can retry after fixing the field that now
        // has focus. RESET clears the form without asking.
        this.button.setEnabled(true);
        switch (error) {
            case INVALID_RECIPIENT:
                FocusManager2.requestFocus(this.toField);
                break;
            case SUBJECT_TOO_LONG:
                FocusManager2.requestFocus(this.subjectField);
                break;
            case INVALID_BODY:
                FocusManager2.requestFocus(this.bodyField);
                break;
            case RESET:
                this.resetForm(false);
                break;
            default:
                break;
        }

    }

    public void resetForm(boolean ask) {
        // A confirmation dialog is shown only when asked and the body is longer than 10 characters
        // or the subject longer than 5; shorter drafts are cleared at once.
        if (ask && (this.bodyField.length() > 10 || this.subjectField.length() > 5)) {
            GameRoot.instance.showDialog(new ConfirmDialog5(Text.get(5816), new ResetTask(this), this));
        } else {
            this.toField.setText("");
            this.subjectField.setText("");
            this.bodyField.setText("");
            this.valueAdjuster.setValue(0);
            ItemSlot3[] slots = this.itemSlots;
            int count = this.itemSlots.length;

            int index;
            for (index = 0; index < count; ++index) {
                slots[index].useSlot(null);
            }

            AttachmentRow[] rows = this.attachRows;
            count = this.attachRows.length;

            for (index = 0; index < count; ++index) {
                rows[index].setCard(null);
            }
        }

    }

    /**
     * JUDGEMENT: the HUD sizes the window (440×500) before it has a theme, whose minimum (the same,
     * in theme.xml) then replaces the HUD's: themed now, it takes the size a tab switch gives it, so
     * the pager and the list's columns keep their own sizes from the first opening.
     */
    @Override
    public void onAttach(Event root) {
        super.onAttach(root);
        this.onTabChanged();
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Moves focus to the window itself, so none of its fields keeps focus while it is hidden.
        FocusManager2.requestFocus(this);
    }

    @Override
    public void onUpdate(Event root) {
        super.onUpdate(root);
        // On touch devices the window is fitted to the screen on every update; on desktop the mail
        // body view, when present, is limited to height 150.
        if (GameGlobals.isTouchOrMobile()) {
            this.fitToScreen();
        } else if (this.bodyView != null) {
            this.bodyView.setMaxSize(0, 150);
        }

        if (this.refreshPending) {
            BaseHandler tabsReference = this.tabs;
            TabButton3 writeTab = tabsReference.tabs.get(1);
            tabsReference.selectTab(writeTab);
            this.refreshPending = false;
        }

    }

    public void attachMessage(Card card) {
        AttachmentRow[] rows = this.attachRows;
        int count = this.attachRows.length;

        int index;
        for (index = 0; index < count; ++index) {
            // A card already held by a row (the same object) is not added again, and the window
            // does not change.
            if (rows[index].card == card) {
                return;
            }
        }

        rows = this.attachRows;
        count = this.attachRows.length;

        for (index = 0; index < count; ++index) {
            AttachmentRow row;
            // The card goes into the first empty row. If all five are full, it is not attached,
            // but the tab still switches.
            if ((row = rows[index]).card == null) {
                row.setCard(card);
                break;
            }
        }

        // 窗口尚未完全显示时推迟到下次更新再切换页
        if (this.visibilityState != 0) {
            this.refreshPending = true;
        } else {
            BaseHandler tabsReference = this.tabs;
            TabButton3 writeTab = tabsReference.tabs.get(1);
            tabsReference.selectTab(writeTab);
        }

        this.bringToFront();
        // The fee is recomputed because a new card adds 300.
        this.updateCost();
    }

    public void close() {
        // Nothing happens while a send is in progress (send button disabled). The packet goes out
        // only when no trade or reward window is open; the reward window toggle always runs.
        if (this.button == null || ((Widget3) this.button).enabled) {
            if (GameRoot.instance.hud.tradeWindow == null && GameRoot.instance.hud.rewardWindow == null) {
                GameGlobals.versionInfo.connection.sendPacket(new NoOpRecordReader());
            }

            GameRoot.instance.hud.toggleRewardWindow(null, false, false);
        }
    }
}
