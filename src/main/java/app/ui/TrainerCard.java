/*
 * A trainer-card widget showing the player's name, money, coins, a known-item count, play time, a
 * cooldown value, the creation date, eight badges and an avatar. The constructor creates every
 * child inside one WidgetPanel and fills the texts once through update. update is then called
 * again on every render, so the labels track the live globals. layout places each child at a fixed
 * offset from the inner origin and fixes the card at 454 by 317. handleEvent toggles the HUD's
 * resizable window on the trainer key or on pointer event type 5.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;

public final class TrainerCard extends FocusableWidget implements InputListener
{
	public final TextLabel nameLabel;
	public final TextLabel moneyLabel;
	public final TextLabel coinLabel;
	public final TextLabel countLabel;
	public final TextLabel playTimeLabel;
	public final TextLabel regionLabel;
	public final TextLabel dateLabel;
	public final Badge iconA;
	public final Badge iconB;
	public final Badge iconC;
	public final Badge badgeA;
	public final Badge badgeB;
	public final Badge[] badges;

	public final AvatarRenderer2 cursor;

	public final WidgetPanel panel;
	public byte boxIndex = 0;

	public TrainerCard(HudScreen overlay)
	{
		setBinding(new HudBinding(overlay));

		setStyleName("trainercard");

		setTitle("");

		setColumns(1);

		nameLabel = new TextLabel();
		moneyLabel = new TextLabel();
		coinLabel = new TextLabel();
		countLabel = new TextLabel();
		playTimeLabel = new TextLabel();
		regionLabel = new TextLabel();
		nameLabel.setStyleName("trainer-name");
		// The three icons are 32 by 32 badges drawn from asset regions. badgeA and badgeB below
		// use sprite tiles and are shrunk to 24 by 24.
		iconA = (Badge)new Badge(32, 32).getLayout().setRegions(Assets.getInstance().getRegionA());

		iconB = (Badge)new Badge(32, 32).getLayout().setRegions(Assets.getInstance().getRegionB());

		iconC = (Badge)new Badge(32, 32).getLayout().setRegions(Assets.getInstance().getRegionC());

		badgeA = (Badge)new Badge(32, 32).getLayout().setTileSets(SpriteCache.getInstance().getSpriteFor((short)5431));
		badgeA.getLayout().setSize(24, 24);

		badgeB = (Badge)new Badge(32, 32).getLayout().setTileSets(SpriteCache.getInstance().getSpriteFor((short)5216));
		badgeB.getLayout().setSize(24, 24);

		Date date = new Date();
		// The creation time is multiplied by 1000 because Date takes milliseconds; a stored value
		// of 1,000,000 becomes 1,000,000,000 ms.
		date.setTime(GameGlobals.versionInfo.getCharacter().getCreatedAt() * 1000L);
        dateLabel = new TextLabel(TextAppender2.appendInt(1606, new StringBuilder(), " ").append(GameConfig.defaultBinding().format(date)).toString());
		dateLabel.setStyleName("label-centered");

		this.panel = new WidgetPanel();

		// The profile type stays 0 when the player has no tile.
		byte profileType = 0;
        TileLayer3 tileLayer = GameGlobals.gameWorld.getPlayerTile();
        if (tileLayer != null)
        	profileType = tileLayer.getTileSet();
        badges = new Badge[8];
		// All eight badges are always added to the panel, but frames are set only when the
		// cooldown flag for that badge's code is set. Types 2 to 4 draw at scale 1 and the others
		// at 2. Type 2 is also offset by 8,0 and sized 16 by 32, and type 3 is offset by -4,-4.
		for (int i = 0; i < 8; i++)
		{
			badges[i] = new Badge(32, 32);
			if (GameGlobals.versionInfo.getCooldowns().isFlagSet(profileType, TileCodeTables.codeFor(i, profileType)))
			{
				badges[i].getLayout().setFrames(SpriteCache2.getInstance().getTile(i, profileType));
				badges[i].getLayout().setScale((profileType == 2) || (profileType == 3) || (profileType == 4) ? 1.0F : 2.0F);

				if (profileType == 2)
				{
					badges[i].getLayout().setOffset(8, 0);
					badges[i].getLayout().setSize(16, 32);
				}
				else if (profileType == 3)
				{
					badges[i].getLayout().setOffset(-4, -4);
				}

			}

			this.panel.addChild(badges[i]);
		}

		this.panel.addChild(this.nameLabel);
		this.panel.addChild(this.moneyLabel);
		this.panel.addChild(this.coinLabel);
		this.panel.addChild(this.countLabel);
		this.panel.addChild(this.playTimeLabel);

		this.panel.addChild(this.dateLabel);
		this.panel.addChild(this.regionLabel);
		this.panel.addChild(this.iconA);
		this.panel.addChild(this.badgeA);
		this.panel.addChild(this.iconC);
		this.panel.addChild(this.iconB);
		this.panel.addChild(this.badgeB);

		Badge portrait = new Badge(256, 256);
		portrait.getLayout().setOffset(0, -10);
		portrait.setStyleName("spritelabeltop");
		portrait.getLayout().setSize(512, 512);

		// Only the panel becomes a direct child of this widget; the individual children are
		// positioned in layout.
		addChild(panel);

		update();

		cursor = new AvatarRenderer2(this, GameGlobals.gameWorld.getPlayer());
		cursor.setDimension(Dimension.LARGE);
		cursor.setScale(2);
	}

	/**
	 * Returns early, leaving the label texts as they were, when the client, its dexFilter, the
	 * world or the player is missing.
	 */
	public final void update()
	{
		GameClient versionInfo = GameGlobals.versionInfo;
		if ((versionInfo == null) || (versionInfo.dexFilter == null))
			return;
        EntityManager2 world = GameGlobals.gameWorld;

		if (world == null)
			return;
        Entity player = world.player;
		if (player == null)
			return;
		// indexi counts the registry's sorted items (queried with -1) whose baseId the dexFilter
		// reports as known under key 1.
		int indexi = 0;
		boxIndex =  player.type;
		ArrayList<Definition> items = (ArrayList<Definition>)Registry.getInstance().getSortedItems((byte)-1);
		for (Definition item : items)
		{
			if (GameGlobals.versionInfo.dexFilter.isKnown((byte)1, item.baseId))
        		indexi++;
		}
		// This is an integer division, so 7,199 gives 1 and 7,200 gives 2.
		int seconds = GameGlobals.versionInfo.character.tickInterval / 3600;

		// The window title shows the player's name only on touch or mobile.
		if (GameGlobals.isTouchOrMobile())
            setTitle(player.label);

		nameLabel.setText2(player.label);

        // The money and coin amounts use the default-locale NumberFormat, so digit grouping
        // follows the device locale.
        moneyLabel.setText2(TextAppender2.appendInt(1602, new StringBuilder(), " $").append(NumberFormat.getInstance().format(GameGlobals.versionInfo.character.money)).toString());

        coinLabel.setText2(TextAppender2.appendInt(1605, new StringBuilder(), " ").append(NumberFormat.getInstance().format(GameGlobals.versionInfo.character.coins)).toString());

        countLabel.setText2(Strings2.getString(1) + ": " + indexi);

		playTimeLabel.setText2(Strings2.formatString(1603, NumberFormat.getInstance().format(seconds)));

        regionLabel.setText2(Strings2.formatString(1607, GameGlobals.versionInfo.cooldowns.getRemaining(player.template.typeId) + ""));
	}

	@Override
	public final void layout()
	{
		// The panel and name label are refreshed before positioning so their sizes are current.
		// Each icon at x+170 sits 12 pixels above its label at x+196, and the pairs are 28 pixels
		// apart, from y+99 down to y+223.
		this.panel.refresh();
		this.nameLabel.refresh();

		int centerX = getInnerX();
		int centerY = getInnerY();
		this.dateLabel.setPosition(centerX + 87, centerY + 87);
		this.nameLabel.setPosition(centerX + 14, centerY + 45);
		for (int i = 0; i < 8; i++)
			this.badges[i].setPosition(centerX + 42 + i * 48, centerY + 265);
		this.badgeA.setPosition(centerX + 170, centerY + 99);
		this.countLabel.setPosition(centerX + 196, centerY + 111);
		this.iconC.setPosition(centerX + 170, centerY + 127);
		this.moneyLabel.setPosition(centerX + 196, centerY + 139);
		this.iconB.setPosition(centerX + 170, centerY + 155);
		this.coinLabel.setPosition(centerX + 196, centerY + 167);
		this.iconA.setPosition(centerX + 170, centerY + 183);
		this.playTimeLabel.setPosition(centerX + 196, centerY + 195);
		this.badgeB.setPosition(centerX + 170, centerY + 211);
		this.regionLabel.setPosition(centerX + 196, centerY + 223);

		super.layout();

		// The card's size is fixed after super.layout has run.
		setSize(454, 317);
	}

	@Override
    public final void restoreFocus()
	{
    	super.restoreFocus();
		FocusManager2.requestFocus(this);
	}

	@Override
	public final void render(Event event)
	{
		// Refreshing the labels here also updates boxIndex, the player type that drawPose uses
		// just below. The avatar is drawn between the cache's begin and end calls.
		update();
		AvatarRenderCache renderCache = GameGlobals.profile.renderCache;
		Batch batch = renderCache.batch;
		renderCache.beginEntityRender(event);
		this.cursor.drawPose(batch, boxIndex, 5, 80);
		renderCache.endEntityRender(event);
	}

	@Override
	public final boolean handleEvent(Event2 action)
	{
        // When a key is pressed while another screen covers this card, the event goes straight to
        // the superclass. Otherwise the window is toggled only when Suit.TRAINER matches the key
        // code. Key releases and unmatched keys fall through to the superclass.
        if (InputTypes.isKeyEvent(action.type) && action.isPressed())
        {
            if (GameRoot.isCovered(this))
                return super.handleEvent(action);
            int key = action.keyCode;
            Suit KEY_KEYPAD3 = Suit.TRAINER;
            int inputMode = GameConfig.inputMode;
            if ((KEY_KEYPAD3 != null) && (KEY_KEYPAD3.matches(key)))
            {
                HudScreen.instance.toggleResizableWindow();
                return true;
            }
        }
        else
        {
            int code = action.type;
            // Among non-key events, only pointer events of type 5 toggle the window.
            if (InputTypes.isPointer(code) && (code == 5))
            {
                HudScreen.instance.toggleResizableWindow();
                return true;
            }
        }
        return super.handleEvent(action);
	}
}
