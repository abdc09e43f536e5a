/*
 * Shows a pinned notification popup with a running mm:ss timer, counted from construction, and a
 * spinning badge sprite. It also shows a message picked by the skill type: a category name when it
 * has one, otherwise one of three fixed texts. Each update refreshes the timer label through a
 * throttle. Pressing the action key opens a confirm dialog whose confirm action sends an
 * IgnoredMessage to the server.
 */
package app.ui;

import java.util.Locale;

public final class ItemStateWidget extends PopupPanel {
    public final MessageLabel timerLabel;
    public final long startTime;
    public final Throttle throttle = new Throttle(500);

    public ItemStateWidget(SkillType skillType, short category) {
        this.setStyleClass("notification");
        TableView table = new TableView();
        LayoutRoot root;
        root = table.root;
        this.startTime = System.currentTimeMillis();
        this.timerLabel = new MessageLabel(this);
        root.add(this.timerLabel).pad(5.0F).colspan(2).expand().fill();
        Badge badge = new Badge(32, 32);
        root.add(badge);
        // The message stays empty when the skill type has no category and its index matches none
        // of the three cases.
        String message = "";
        if (skillType.hasCategory()) {
            message = Strings2.format(6734, Strings2.get(category + 150000));
        } else {
            switch(SkillTypeCases.indices[skillType.getId()]) {
            case 1:
                message = Strings2.format(6731, Strings2.get(16777286));
                break;
            case 2:
                message = Strings2.format(6731, Suit.primary.toString());
                break;
            case 3:
                message = Strings2.format(6731, Suit.secondary.toString());
            }
        }

        root.add(new MessageLabel(this, message));
        badge.getLayout().setTileSets(SpriteCache.getInstance().findSprite((short)5016));
        badge.getLayout().enableCentering();
        badge.getLayout().setSpinning(true);
        this.setPinned(true);
        this.setContent(table);
    }

    public static void openInbox() {
        GameGlobals.versionInfo.connection.sendPacket(new IgnoredMessage());
    }

    public static void showNotice() {
        GameRoot.active.showDialog(new ConfirmDialog5(Strings2.get(6730), ItemStateWidget::openInbox, null));
    }

    @Override
    public final void update(Event event) {
        // Rewrites the label only when the throttle allows, not on every update.
        if (this.throttle.tryAcquire()) {
            // For example, 125 s elapsed gives 2 minutes and 5 seconds, shown as 02:05;
            // Locale.ENGLISH keeps the digits Western whatever the default locale is.
            int elapsedSeconds = (int)((System.currentTimeMillis() - this.startTime) / 1000L);
            int minutes = elapsedSeconds / 60;
            int seconds = elapsedSeconds % 60;
            this.timerLabel.setText2(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
        }

    }

    @Override
    public final boolean handleInput(Event2 event) {
        // Only a key event for the action key with action 0 opens the notice; any other input goes
        // to the popup's usual handling.
        if (InputTypes.isKeyEvent(event.type) && Suit.ACTION.matches(event.keyCode) && event.action == 0) {
            showNotice();
            return true;
        } else {
            return super.handleInput(event);
        }
    }
}
