/*
 * A card widget for one battle tile: it reports that it can always act, ranks the unit on its tile
 * by the client's dex filter, and lays out its portrait, progress bar and count label.
 * getDefaultRank falls back to ZERO when the battle is ready, the rules are DISABLED, no client is
 * set, the tile is empty, or the unit's actor kind isn't VARIANT_ONE. Touch and mobile layouts use
 * larger sizes and different offsets than other platforms.
 */
package app.ui;

public final class BattleGuiFloat extends CardWidget
{
    public BattleGuiFloat(final BaseStage game, final byte battleX, final byte battleY, final Battle gameState)
    {
        super(game, battleX, battleY, gameState);
    }

    @Override
    public final boolean canAct()
    {
        return true;
    }

    @Override
    public final Phase getDefaultRank()
    {
        final Battle battle = this.gameState;
        if (battle.ready || battle.rules == ActorType.DISABLED)
        {
            return Phase.ZERO;
        }
        final GameClient client = GameGlobals.versionInfo;
        if (client == null)
        {
            return Phase.ZERO;
        }
        // Looks up the unit on the tile keyed by the inherited colorValue; an empty tile ranks
        // ZERO.
        final Unit pokemon = battle.getTileAt(this.colorValue);
        if (pokemon == null)
            return Phase.ZERO;
        if (pokemon.actor.getKind() != ChannelFormat.VARIANT_ONE)
        {
            return Phase.ZERO;
        }
        // TWO is checked before ONE, so a species listed under both keys ranks as TWO.
        if (client.dexFilter.isKnown((byte) 2, pokemon.getSpeciesId()))
        {
            return Phase.TWO;
        }
        if (client.dexFilter.isKnown((byte) 1, pokemon.getSpeciesId()))
        {
            return Phase.ONE;
        }
        return Phase.ZERO;
    }

    @Override
    public final String getTitle()
    {
        return "battle-gui-float";
    }

    @Override
    public final int getMaxValue()
    {
        // Touch and mobile get the larger size in each pair: 320 rather than 260 here, and 38
        // rather than 28 in getCount.
        return GameGlobals.isTouchOrMobile() ? 320 : 260;
    }

    @Override
    public final int getCount()
    {
        return GameGlobals.isTouchOrMobile() ? 38 : 28;
    }

    @Override
    public final void setBounds(final int x, final int y, final int width, final int height, final boolean fromAttr)
    {
        // The portrait is refreshed first so its width and height are current before it is
        // centred (as BattleEnemyPanel does).
        this.portrait.refresh();
        // Clamping to at least 1 keeps the title label from being sized to zero when its text
        // measures nothing.
        final int w = Math.max(1, this.titleLabel.getTextWidth());
        final int h = Math.max(1, this.titleLabel.getTextHeight());
        this.titleLabel.setMinSize(w, h);
        this.titleLabel.resize(w, h);
        if (GameGlobals.isTouchOrMobile())
        {
            // Centres the portrait horizontally on the context box: x + width/2 - width/2.
            this.portrait.setPosition(((Widget3) this.context).x + ((Widget3) this.context).width / 2 - this.portrait.width / 2, y - 2 - this.portrait.height / 2);
            // The bar keeps its current x and only its y is set: 12 below y on touch, 9 on the
            // other path.
            this.progressBar.validate();
            this.progressBar.setPosition(this.progressBar.x, y + 12);
            this.countLabel.setPosition(x + 45, y + 55);
        }
        else if (!GameGlobals.isTouchOrMobile())
        {
            // Uses the same horizontal centring as the touch branch, but sits 5 rather than 2
            // above y, with smaller offsets for the bar and the count label.
            this.portrait.setPosition(((Widget3) this.context).x + ((Widget3) this.context).width / 2 - this.portrait.width / 2, y - 5 - this.portrait.height / 2);
            this.progressBar.validate();
            this.progressBar.setPosition(this.progressBar.x, y + 9);
            this.countLabel.setPosition(x + 20, y + 40);
        }
    }

}
