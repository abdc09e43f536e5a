/*
 * Turns a numbered battle action into what the player sees and into changes to units. apply
 * switches on the inherited action code. Each case either shows text (through
 * Dispatch.sendWithLabel or the world's dialogue and message queues), pushes animation Messages
 * onto world.actionQueue, or changes unit fields. The static helpers further down change state
 * such as unit types, entanglement, stages, health and view mode. Most of them are passed as the
 * callback of a queued line of text instead of being called inside apply.
 */
package app.ui;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * The byte given to the constructor goes to OpcodePacket, and apply reads the action code from the
 * inherited type field.
 */
public final class ActionDispatcher extends OpcodePacket implements ActionHandler3 {
    public ActionDispatcher(byte choice) {
        super(choice);
    }

    @Override
    public void apply(Unit source, Unit target, boolean critical, boolean multiTarget, short blockBroken, boolean activated, BattleScreen2 world, ActionContext ctx) {
        // key only holds the side index that cases 30 and 54 look up in battle.units.
        int key;
        switch (type) {
            case 0:
                // Shows a message naming the source, then queues a TargetEffect animation on the
                // target.
                world.queueMessages(Strings2.format(200378, source.displayName(), Strings2.getString(100037)), "", null);
                world.actionQueue.add(new Message((byte) 0, new TargetEffect(target)));
                break;
            case 1:
                // When a unit targets itself, only a dialogue line is shown. Otherwise a message
                // names both units and a MenuScene animation is queued. In both branches target
                // event 1021 is passed as the text's callback.
                if (source == target) {
                    world.queueDialogue(Strings2.format(6062, source.displayName(), Strings2.getString(100037)), "", () -> target.triggerEvent((short) 1021));
                } else {
                    world.queueMessages(Strings2.format(200377, source.displayName(), target.displayName(), Strings2.getString(100037)), "", () -> target.triggerEvent((short) 1021));
                    world.actionQueue.add(new Message((byte) 0, new MenuScene(source).setTarget(target)));
                }
                break;
            case 2:
                Dispatch.sendWithLabel(target, 200379, world, "", null);
                break;
            case 3:
                world.queueDialogue(Strings2.getString(200385), "", null);
                break;
            case 4:
                Dispatch.sendWithLabel(target, 200386, world, "", null);
                break;
            case 5:
                Dispatch.sendWithLabel(target, 200382, world, "", null);
                break;
            case 6:
                Dispatch.sendWithLabel(target, 200383, world, "", null);
                break;
            case 7:
                world.queueDialogue(Strings2.getString(200387), "", null);
                break;
            case 8:
                // Uses the same format id as case 1's two-unit message, but with a different
                // inserted string and event 1019.
                world.queueDialogue(Strings2.format(200377, source.displayName(), target.displayName(), Strings2.getString(100033)), "", () -> target.triggerEvent((short) 1019));
                break;
            case 9:
                Dispatch.sendWithLabel(target, 200514, world, "", null);
                break;
            case 10:
                world.queueDialogue(Strings2.getString(200381), "", null);
                break;
            case 11:
                // The announced type change carries markGhost as its callback, and
                // GhostOverrideEffect is queued right after the text.
                world.queueMessages(Strings2.formatChoice((byte) 2, ServerMessages.TEMPLATE, 14, world.battle.addCost(896, target), target.getName(), MonsterType.GHOST.getLabel()), "", () -> markGhost(target, world));
                world.actionQueue.add(new Message((byte) 0, new GhostOverrideEffect(target)));
                break;
            case 12:
                Dispatch.sendWithLabel(target, 200521, world, "", null);
                break;
            case 13:
                Dispatch.sendWithLabel(target, 200523, world, "", null);
                break;

            case 16:
                Dispatch.sendWithLabel(target, 200389, world, "", null);
                break;
            case 17:
                Dispatch.sendWithLabel(target, 200390, world, "", null);
                break;
            case 18:
                Dispatch.sendWithLabel(target, 200391, world, "", null);
                break;
            case 19:
                Dispatch.sendWithLabel(target, 200392, world, "", null);
                break;
            case 20:
                Dispatch.sendWithLabel(target, 200393, world, "", null);
                break;
            case 21:
                world.queueDialogue(Strings2.format(200395, source.displayName(), target.displayName()), "", null);
                break;
            case 22:
                Dispatch.sendWithLabel(target, 200396, world, "", null);
                break;
            case 23:
                Dispatch.sendWithLabel(target, 200397, world, "", null);
                break;
            case 24:
                Dispatch.sendWithLabel(target, 200398, world, "", null);
                break;
            case 25:
                Dispatch.sendWithLabel(target, 200399, world, "", null);
                break;
            case 26:
                // Queues no text. It queues an EffectTrigger that carries both units' side and
                // slot and event 1025.
                EffectTrigger actionEntry = new EffectTrigger(source.side, source.slot, target.side, target.slot, (short) 1025, false);
                world.actionQueue.add(actionEntry);
                break;

            case 28:
                // Queues the animation first and then two dialogue lines. The second line carries
                // ejectGroup, which entangles the target's opposing side.
                world.actionQueue.add(new Message((byte) 0, new DamageEffect(target).setTarget(target)));
                world.queueDialogue(Strings2.formatChoice((byte) 2, ServerMessages.TEMPLATE, 14, world.battle.addCost(736, target), target.getName()), "", null);
                world.queueDialogue(Strings2.getString(200366), "", () -> ejectGroup(target, world));
                break;
            case 29:
                // Cases 29, 30 and 31 all add ENTANGLING_VINES to statusSet. Only the entangled
                // flag tells setting apart from clearing.
                target.entangled = true;
                target.statusSet.add(StatusEffectType.ENTANGLING_VINES);
                world.queueDialogue(Strings2.formatWith(200358, target.displayName()), "", null);
                world.actionQueue.add(new Message((byte) 0, new EntanglingVinesEffect(source, false, target)));
                break;
            case 30:
                // The side comes from getNormalizedMode, not from target.side. Every non-null,
                // non-hidden unit on that side has entangled cleared.
                Unit[] subjects = Arrays.stream(world.battle.units[key = world.battle.getNormalizedMode()]).filter(ActionDispatcher::isActiveUnit).toArray(Unit[]::new);
                for (Unit entry : subjects) {
                    entry.entangled = false;
                    entry.statusSet.add(StatusEffectType.ENTANGLING_VINES);
                }
                world.queueDialogue(Strings2.getString(200357), "", null);
                break;
            case 31:
                target.entangled = false;
                target.statusSet.add(StatusEffectType.ENTANGLING_VINES);
                world.queueDialogue(Strings2.formatWith(200356, target.displayName()), "", null);
                break;
            case 32:
                // Cases 32 and 33 pass enableControl and disableControl as callbacks. Cases 34 and
                // 52 show the same string ids, 200403 and 200404, through sendWithLabel and change
                // no state.
                world.queueDialogue(Strings2.formatWith(200403, target.displayName()), "", () -> enableControl(target));
                break;
            case 33:
                world.queueDialogue(Strings2.formatWith(200404, target.displayName()), "", () -> disableControl(target));
                break;
            case 34:
                Dispatch.sendWithLabel(target, 200403, world, "", null);
                break;
            case 35:
                world.queueDialogue(Strings2.getString(200405), "", null);
                break;
            case 36:
                world.queueDialogue(Strings2.format(200406, source.displayName(), target.displayName()), "", null);
                break;
            case 37:
                // healAll runs as this line's callback and resets every visible unit on the
                // target's side.
                world.queueDialogue(Strings2.getString(200407), "", () -> healAll(world, target));
                break;
            case 38:
                Dispatch.sendWithLabel(target, 200408, world, "", null);
                break;
            case 39:
                Dispatch.sendWithLabel(target, 200409, world, "", null);
                break;
            case 40:
                world.queueDialogue(Strings2.getString(200410), "", null);
                break;
            case 41:
                // Packet 366 comes from PacketRegistry2 and is queued at once. setAwayMode, which
                // also sends event 366 to the battle view, is attached to the text.
                world.actionQueue.add(new Message((byte) 0, PacketRegistry2.instance.create((short) 366, target)));
                world.queueMessages(Strings2.getString(200411), "", () -> setAwayMode(world));
                break;
            case 42:
                Dispatch.sendWithLabel(target, 200437, world, "", null);
                break;
            case 43:
                world.actionQueue.add(new Message((byte) 0, new PulseEffect(target).setTarget(target)));
                // After the pulse animation, removeUnit releases the target's tile and disables
                // its button.
                world.queueDialogue(Strings2.formatWith(16807029, target.displayName()), "", () -> removeUnit(world, target));
                break;

            case 44:
                world.queueDialogue(Strings2.getString(200512), "", () -> refreshBranch(target, world));
                break;

            case 48:

                // Case 48 is the counterpart of case 41: setOnlineMode puts the frame mode back to
                // 0.
                world.queueDialogue(Strings2.getString(200412), "", () -> setOnlineMode(world));
                break;
            case 49:
                world.queueDialogue(Strings2.getString(200413), "", null);
                break;
            case 50:
                world.queueDialogue(Strings2.getString(200414), "", null);
                break;
            case 51:
                Dispatch.sendWithLabel(target, 200438, world, "", null);
                break;
            case 52:
                Dispatch.sendWithLabel(target, 200404, world, "", null);
                break;
            case 53:
                Dispatch.sendWithLabel(target, 200439, world, "", null);
                break;
            case 54:
                // Joins the display names of the non-null units on the other side with ", ". For
                // example, units {A, null, B} give "A, B". A null source puts an empty name in the
                // text. round is reset to 0 straight away, not in a callback.
                key = world.battle.getOtherIndex();
                String value = Arrays.stream(world.battle.units[key]).filter(Objects::nonNull).map(Unit::displayName).collect(Collectors.joining(", "));
                world.queueDialogue(Strings2.format(200628, source != null ? source.displayName() : "",
                    value),
                    "", null);
                world.battle.round = 0;
        }
    }

    /** MarketScreen's and PreviewStrip's name for MenuScreen3.openMenu (as MailWindow opens its slot menu). */
    public static MenuScreen3 openMenu(ScrollableTransformer src, Widget3 tile) {
        return MenuScreen3.openMenu(src, tile);
    }

    /**
     * Returns false for null or hidden units, so they drop out of the case 30 stream. isPresent
     * applies the same test for ejectGroup.
     */
    public static boolean isActiveUnit(Unit subject) {
        return subject != null && !subject.data.isHidden();
    }

    /**
     * Callback of case 33. It clears berserk where enableControl sets it.
     */
    public static void disableControl(Unit target) {
        target.berserk = false;
        // The same status type is applied when control is both enabled and disabled; the berserk
        // flag carries the difference.
        target.statusSet.add(StatusEffectType.BERSERK);
    }

    public static void enableControl(Unit target) {
        target.berserk = true;
        target.statusSet.add(StatusEffectType.BERSERK);
    }

    public static boolean isPresent(Unit subject) {
        return subject != null && !subject.data.isHidden();
    }

    /**
     * Covers only target.side. Null slots and hidden units are skipped. Each remaining unit is
     * reset and then its button board is refreshed so the display shows the reset values.
     */
    public static void healAll(BattleScreen2 world, Unit target) {
        Battle battle = world.battle;
        byte key;
        Unit[] units = battle.units[key = target.side];

        for (Unit entry : units) {
            if (entry == null) continue;
            if (!entry.data.isHidden()) {
                entry.resetState();
                world.buttonAt(entry.side, entry.slot).refreshBoard();
            }
        }

    }

    /**
     * Does nothing when the tutorial state has no battle view. The slot comes from stageHolder,
     * not from world.battle. The frame mode is set to 4 before the view is told of event 366 and
     * the column is flushed.
     */
    public static void setAwayMode(BattleScreen2 world) {
        BattleViewBase controller = GameGlobals.tutorialState.battleView;

        if (controller != null) {
            byte slot;
            slot = GameGlobals.stageHolder.getNormalizedMode();
            world.battle.getSlot(slot).frame.mode = 4;
            controller.onEvent(slot, (short) 366);
            world.battle.flushColumn(world, slot);
        }
    }

    /**
     * Same steps as setAwayMode, but mode 0 is written and the view gets onSelect instead of an
     * event.
     */
    public static void setOnlineMode(BattleScreen2 world) {
        BattleViewBase controller = GameGlobals.tutorialState.battleView;

        if (controller != null) {
            byte slot;
            slot = GameGlobals.stageHolder.getNormalizedMode();
            world.battle.getSlot(slot).frame.mode = 0;
            controller.onSelect(slot);
            world.battle.flushColumn(world, slot);
        }
    }

    /**
     * The tile is released first. If an action is registered under the unit's key, its packet is
     * replaced with an empty PlayerData, its status is reset to DEFAULT and a flush is scheduled.
     * The button is disabled whether or not an action was found.
     */
    public static void removeUnit(BattleScreen2 world, Unit subject) {
        world.battle.releaseTile(subject);
        TaskHandler entry = world.battle.findAction(subject.getKey());

        if (entry != null) {
            entry.packet = new PlayerData();
            entry.status = Mode.DEFAULT;
            entry.scheduleFlush();
        }

        world.buttonAt(subject.side, subject.slot).setEnabled(false);
    }

    /**
     * Writes GHOST into both type overrides, then refreshes the button label so the new type
     * shows.
     */
    public static void markGhost(Unit target, BattleScreen2 world) {
        MonsterType kind = MonsterType.GHOST;
        target.typeOverride = kind;
        target.secondTypeOverride = kind;
        world.buttonAt(target.side, target.slot).refreshLabel();
    }

    /**
     * Targets the side opposite target.side through Battle.negate. A single EntanglingVinesEffect
     * covers every visible unit there. If none are visible it gets an empty array.
     */
    public static void ejectGroup(Unit target, BattleScreen2 world) {
        byte key;
        Unit[] subjects = Arrays.stream(world.battle.units[key = Battle.negate(target.side)]).filter(ActionDispatcher::isPresent).toArray(Unit[]::new);

        for (Unit entry : subjects) {
            entry.entangled = true;
            entry.statusSet.add(StatusEffectType.ENTANGLING_VINES);
        }

        world.actionQueue.add(new Message((byte) 0, new EntanglingVinesEffect(target, false, subjects)));
    }

    /**
     * On the unit's own side, negative stages are raised to 0, so {-2, 1, 0} becomes {0, 1, 0}. On
     * the opposing side, positive stages are lowered to 0 for units that are not ready, so {-2, 1,
     * 0} becomes {-2, 0, 0}. Ready units keep their stages but are still redrawn. The spark
     * animation is queued last.
     */
    public static void refreshBranch(Unit isBeingRefreshed, BattleScreen2 world) {
        byte key;
        Unit[] units = world.battle.units[key = isBeingRefreshed.side];
        for (Unit entry : units) {
            if (entry == null) continue;

            for (int i = 0; i < entry.stages.length; i++) {
                if (entry.stages[i] < 0) entry.stages[i] = 0;
            }

            world.buttonAt(entry.side, entry.slot).refreshBoard();
        }

        units = world.battle.units[key = Battle.negate(key)];

        for (Unit entry : units) {
            if (entry == null) continue;

            if (!entry.ready) {
                for (int i = 0; i < entry.stages.length; i++) {
                    if (entry.stages[i] > 0) entry.stages[i] = 0;
                }
            }

            world.buttonAt(entry.side, entry.slot).refreshBoard();
        }

        world.actionQueue.add(new Message((byte) 0, new ParticleSparkEffect(isBeingRefreshed)));
    }
}
