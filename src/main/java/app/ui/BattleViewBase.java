/*
 * Base for a battle view: it holds the battle, its screen and shared view state, creates the pool
 * before calling the subclass's create, and offers empty event hooks for subclasses to override.
 * The static queueEffects staggers unit sounds over time. showTooltips turns the battle's seat
 * limit, routine, clauses and mode into battle-channel system messages and a tooltip on a screen
 * button created on first use. dispose releases the animation group, then the pool, then each
 * row's slot and each unit's view and shadow.
 */
package app.ui;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BattleViewBase implements Disposable {
    public boolean dirty = false;
    public SkillEffect currentEffect;
    public final Battle battle;
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final BattleScreen2 hud;
    public Category state = Category.ZERO;
    public CardSelection tracker;
    public final Rectangle pendingAdds = new Rectangle();
    public final Rectangle pendingRemoves = new Rectangle();
    public ViewportCamera camera;
    public Batch2 pool;
    public boolean paused;
    public boolean enabled = true;
    public AnimationGroup resource = null;

    public BattleViewBase(BattleScreen2 screen, Battle battle) {
        this.battle = battle;
        this.hud = screen;
        // init runs inside this constructor, so a subclass's create() executes before that
        // subclass's own field initializers and constructor body have run.
        this.init();
    }

    /**
     * Plays each distinct sound id once, in array order, muted (slot status HIDDEN, a guess) and empty slots skipped. Each sound
     * is delayed by the total length of the ones before it plus 150 ms, so a 400 ms sound then a
     * 300 ms one start at 0 and 550 ms.
     */
    public static void queueEffects(Unit[] units) {
        int delay = 0;
        SparseShortSet played = new SparseShortSet();

        for(byte index = 0; index < units.length; ++index) {
            Unit unit;
            // A skipped unit adds nothing to the delay, so later sounds move earlier rather than
            // leaving a gap.
            int n = (unit = units[index]) != null && unit.handler.status != Mode.HIDDEN && !played.contains(unit.getSoundId()) ? 1 : 0;
            if (n != 0) {
                played.add(unit.getSoundId());

                // The runner only schedules the sound, so this method returns before any sound
                // plays.
                TaskRunner.shared.schedule(() -> unit.playSound(), delay);
                delay += SoundPlayer.getSoundDurationMillis(unit.getSoundId()) + 150;
            }
        }

    }

    public void init() {
        // The pool must exist before create() so that subclasses can use it; dispose() later
        // releases it without a null check.
        this.pool = new Batch2(1000, new BatchConfig().shader);
        this.create();
    }

    public abstract void update();

    public abstract void render();

    public abstract void create();


    public void onHit(byte slot, float amount, byte kind) {
    }

    public void onStart() {
    }

    public void onEnd() {
    }

    public void onInput(ResultKind result) {
    }

    public void onToggle(boolean first, boolean second) {
    }

    public void onEvent(byte slot, short value) {
    }

    public void onSelect(byte slot) {
    }

    public final void showTooltips() {
        if (this.battle == null) {
            return;
        }

        StringBuilder text = new StringBuilder();

        String value;
        // Each item present goes out twice: into the tooltip text with a newline-indented value,
        // and as a battle-channel system message with the bare value.
        if (this.battle.seatLimit > 0) {
            value = this.battle.seatLimit + "";
            text.append(Text.format(5015, "\n  " + this.battle.seatLimit));
            GameGlobals.versionInfo.sendSystemMessage(Text.format(5015, value), Channels.BATTLE);
        }

        RoutineKind routineKind;
        if ((routineKind = this.battle.routine) != RoutineKind.NONE) {
            value = Text.get(routineKind.nameId);
            // A separator is added only after earlier text, so the tooltip never starts with a
            // blank line.
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(Text.format(5014, "\n  " + value));
            GameGlobals.versionInfo.sendSystemMessage(Text.format(5014, value), Channels.BATTLE);
        }

        ClauseKey[] clauses;
        if ((clauses = this.battle.handles).length > 0) {
            StringBuilder names = new StringBuilder();
            ClauseKey[] list;
            // Clause descriptions are joined with commas; three clauses give "a, b, c".
            int count = (list = clauses).length;

            for (int i = 0; i < count; ++i) {
                ClauseKey clause = list[i];
                if (names.length() > 0) {
                    names.append(", ");
                }

                names.append(clause.describe());
            }

            if (text.length() > 0) {
                text.append("\n");
            }

            String joined = names.toString();
            // names is concatenated as text here, which gives the same string as joined.
            text.append(Text.format(5011, "\n  " + names));
            GameGlobals.versionInfo.sendSystemMessage(Text.format(5011, joined), Channels.BATTLE);
        }

        TagType mode;
        // The mode notice goes to chat only and adds nothing to the tooltip, so a battle whose
        // only item is a mode creates no button.
        if ((mode = this.battle.mode) != null && mode.showsNotice) {
            value = Text.get(5509);
            GameGlobals.versionInfo.sendSystemMessage(value, Channels.BATTLE);
        }

        if (text.length() > 0) {
            BattleScreen2 screen = this.hud;
            String message = text.toString();
            // The button is created once and reused, so later calls only replace its tooltip; it
            // is 56 by 56 on touch or mobile and 16 by 16 otherwise.
            if (screen.extraPanel == null) {
                if (GameGlobals.isTouchOrMobile()) {
                    screen.extraPanel = new ButtonWidget2("", 56, 56);
                } else {
                    screen.extraPanel = new ButtonWidget2("", 16, 16);
                }
                screen.extraPanel.setStyle("tooltip-button2");
                screen.extraPanel.alignment = Align.TOPLEFT;
                // Inserting at childCount() places the button after all existing children.
                screen.insertChild(screen.childCount(), screen.extraPanel);
            }
            Widget3 button = screen.extraPanel;
            button.tooltip = message;
            button.invalidate();
        }
    }

    @Override
    public void dispose() {
        if (this.resource != null) {
            this.resource.dispose();
        }

        this.pool.dispose();

        // Each column's actor and its units are released after the pool.
        for(byte row = 0; row < this.battle.units.length; ++row) {
            this.battle.getSlot(row).dispose();

            for(byte col = 0; col < this.battle.units[row].length; ++col) {
                if (this.battle.getTile(row, col) != null) {
                    Unit unit = this.battle.getTile(row, col);
                    // The flag is checked under the unit's lock, so a unit reached twice, or one
                    // also released elsewhere under the same lock, is disposed only once.
                    synchronized(unit) {
                        if (!unit.disposed) {
                            unit.disposed = true;
                            unit.view.dispose();
                            unit.shadow.dispose();
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns null by default, so callers must allow for having no panel.
     */
    public ParticleBatch getPanel() {
        return null;
    }
}
