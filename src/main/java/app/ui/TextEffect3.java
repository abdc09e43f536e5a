/*
 * A battle effect that, when applied, builds one line of text and queues it as dialogue on the
 * battle screen. mode picks the style: 0 formats textId with a number, computed from argValue by
 * the battle's cost methods while resolveArgs is set, plus unit names. 1 uses intValue either as a
 * count with unit names or as a string id shifted by a team side. kind picks which units are used;
 * kind 0 makes the effect inactive.
 */
package app.ui;

public final class TextEffect3 extends Effect implements ActionHandler3
{
    public final byte mode;
    public final byte kind;
    public short textId;
    public int intValue;
    /**
     * Set to true by both constructors; when cleared, argValue is used as-is in mode 0 and the
     * team offset is forced to 0 in mode 1.
     */
    public boolean resolveArgs;
    public short argValue;

    public TextEffect3(byte kind, byte mode, short textId, short argValue)
    {
        this.resolveArgs = true;
        this.kind = kind;
        this.textId = textId;
        this.argValue = argValue;
        this.mode = mode;
    }

    /**
     * Leaves textId and argValue at 0, so it suits mode 1.
     */
    public TextEffect3(byte kind, byte mode, int value)
    {
        this.resolveArgs = true;
        this.kind = kind;
        this.intValue = value;
        this.mode = mode;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean effective, boolean critical, short damage, boolean isReaction, BattleScreen2 battleScreen, ActionContext ctx)
    {
        // Stays empty for any mode other than 0 or 1, and the empty string is still queued.
        String formatted = "";

        if (this.mode == 0)
        {
            // Formatted text: textId with a computed value and unit names as arguments
            switch (this.kind)
            {
                case 1:
                {
                    ServerMessages msgType = ServerMessages.DEFAULT;
                    short textId = this.textId;
                    // With kind 1, the number comes from addCost against the target and only the
                    // target's name is passed.
                    int val = this.resolveArgs ? battleScreen.battle.addCost(this.argValue, target) : this.argValue;
                    String targetName = target == null ? "" : target.getName();
                    formatted = Strings2.formatArgs((byte)2, msgType, textId, val, targetName);
                    break;
                }
                case 2:
                {
                    ServerMessages msgType = ServerMessages.DEFAULT;
                    short textId = this.textId;
                    int val = this.resolveArgs ? battleScreen.battle.addCost(this.argValue, source) : this.argValue;
                    String sourceName = source == null ? "" : source.getName();
                    formatted = Strings2.formatArgs((byte)2, msgType, textId, val, sourceName);
                    break;
                }
                case 3:
                {
                    ServerMessages msgType = ServerMessages.DEFAULT;
                    short textId = this.textId;
                    // kind 3 passes (source, target) to pairCost and the names in that order; kind
                    // 7 swaps both.
                    int val = this.resolveArgs ? battleScreen.battle.pairCost(this.argValue, source, target) : this.argValue;
                    String sourceName = source == null ? "" : source.getName();
                    String targetName = target == null ? "" : target.getName();
                    formatted = Strings2.formatArgs((byte)2, msgType, textId, val, sourceName, targetName);
                    break;
                }
                case 4:
                {
                    // kinds 4 to 6 pass only the number; the team is the target's side here, and 0
                    // when the target is null.
                    byte team = target == null ? 0 : target.side;
                    ServerMessages msgType = ServerMessages.DEFAULT;
                    short textId = this.textId;
                    int val = this.resolveArgs ? battleScreen.battle.switchCost(this.argValue, team) : this.argValue;
                    formatted = Strings2.format((byte)2, msgType, textId, val, Strings2.noArgs);
                    break;
                }
                case 5:
                {
                    byte team = source == null ? 0 : source.side;
                    ServerMessages msgType = ServerMessages.DEFAULT;
                    short textId = this.textId;
                    int val = this.resolveArgs ? battleScreen.battle.switchCost(this.argValue, team) : this.argValue;
                    formatted = Strings2.format((byte)2, msgType, textId, val, Strings2.noArgs);
                    break;
                }
                case 6:
                {
                    // Uses the negated side of the source, or 0 when the source is null.
                    byte team = source == null ? 0 : Battle.negate(source.side);
                    ServerMessages msgType = ServerMessages.DEFAULT;
                    short textId = this.textId;
                    int val = this.resolveArgs ? battleScreen.battle.switchCost(this.argValue, team) : this.argValue;
                    formatted = Strings2.format((byte)2, msgType, textId, val, Strings2.noArgs);
                    break;
                }
                case 7:
                {
                    ServerMessages msgType = ServerMessages.DEFAULT;
                    short textId = this.textId;
                    int val = this.resolveArgs ? battleScreen.battle.pairCost(this.argValue, target, source) : this.argValue;
                    String targetName = target == null ? "" : target.getName();
                    String sourceName = source == null ? "" : source.getName();
                    formatted = Strings2.formatArgs((byte)2, msgType, textId, val, targetName, sourceName);
                    break;
                }
                default:
                {
                    // Other kinds use argValue unresolved.
                    formatted = Strings2.format((byte)2, ServerMessages.DEFAULT, this.textId, this.argValue, Strings2.noArgs);
                    break;
                }
            }
        }
        else if (this.mode == 1)
        {
            // Plain text: intValue as text id, with unit names or a team offset
            switch (this.kind)
            {
                case 1:
                {
                    // In mode 1, kinds 1, 2, 3 and 7 pass intValue as a count, not as a text id.
                    int count = this.intValue;
                    String targetName = target == null ? "" : target.getName();
                    formatted = Strings2.formatPlural(count, targetName);
                    break;
                }
                case 2:
                {
                    int count = this.intValue;
                    String sourceName = source == null ? "" : source.getName();
                    formatted = Strings2.formatPlural(count, sourceName);
                    break;
                }
                case 3:
                {
                    int count = this.intValue;
                    String sourceName = source == null ? "" : source.getName();
                    String targetName = target == null ? "" : target.getName();
                    formatted = Strings2.formatCount(count, sourceName, targetName);
                    break;
                }
                case 7:
                {
                    int count = this.intValue;
                    String targetName = target == null ? "" : target.getName();
                    String sourceName = source == null ? "" : source.getName();
                    formatted = Strings2.formatCount(count, targetName, sourceName);
                    break;
                }
                case 4:
                {
                    // The string id is intValue plus the side; for example, intValue 100 and side
                    // 1 read string 101.
                    byte team = target == null || !this.resolveArgs ? 0 : target.side;
                    formatted = Strings2.getString(this.intValue + team);
                    break;
                }
                case 5:
                {
                    byte team = source == null || !this.resolveArgs ? 0 : source.side;
                    formatted = Strings2.getString(this.intValue + team);
                    break;
                }
                case 6:
                {
                    byte team = source == null || !this.resolveArgs ? 0 : Battle.negate(source.side);
                    formatted = Strings2.getString(this.intValue + team);
                    break;
                }
                default:
                {
                    // Other kinds read string intValue with no offset.
                    formatted = Strings2.getString(this.intValue);
                    break;
                }
            }
        }

        // The text is queued with an empty second argument and null.
        battleScreen.queueDialogue(formatted, "", null);
    }

    @Override
    public final boolean isActive()
    {
        // kind 0 is never active; any other kind defers to Effect.
        return this.kind == 0 ? false : super.isActive();
    }

    @Override
    public final byte priority()
    {
        // Returns a fixed priority of 76.
        return 76;
    }
}
