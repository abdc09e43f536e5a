/*
 * Describes a widget that holds a block unit and a target and mode. Its packets send target.id and
 * mode with a block handle or CacheKey2.ZERO. A click on an unhandled event opens a two-button
 * task menu, for this widget or for the controller's selected items. One button opens each slot's
 * block window, and the other sends a ZERO packet for each listed slot that is a BlockEffectSource
 * with a block. Input is ignored unless StringIterator.current is Config.NORMAL.
 */
package app.ui;

public final class BlockEffectSource extends GameWidget {
    public Unit block;
    public final BlockTarget target;
    public final byte mode;

    public BlockEffectSource(BoardHost client, ListSelectionPanel host, SlotCollection controller, BlockTarget target, byte mode) {
        super(client, host, controller, (short) -1);
        this.target = target;
        this.mode = mode;
    }

    /**
     * Both buttons are built every time, but they are added only when a HUD is given. applyToAll
     * is therefore reached through the menu only with a non-null HUD.
     */
    public static ScrollableTransformer buildTasks(final PartySlot[] battleArena, final HudScreen hudSproll) {
        ScrollableTransformer transformer = new ScrollableTransformer();

        TextButton b1 = new TextButton(Strings2.get(2300));
        TextButton b2 = new TextButton(Strings2.get(1414));

        b1.onClick = () -> applyToAll(battleArena, hudSproll);
        b2.onClick = () -> sendEvents(battleArena);
        if (hudSproll != null) {
            transformer.widgets.add(b1);
            transformer.widgets.add(b2);
        }

        return transformer;
    }

    public static void sendEvents(PartySlot[] battleArena) {
        for (PartySlot g : battleArena) {
            // Only slots that are this widget type and hold a block send anything; the packet
            // carries ZERO rather than a handle.
            if (g.getBlock() != null && g instanceof BlockEffectSource) {
                BlockEffectSource src = (BlockEffectSource) g;
                GameGlobals.versionInfo.connection.sendPacket(new StatePacket(src.target.id, src.mode, CacheKey2.ZERO));
            }
        }
    }

    public static void applyToAll(PartySlot[] battleArena, HudScreen hudSproll) {
        // Every slot is opened, including those whose block is null.
        for (PartySlot g : battleArena) {
            hudSproll.openWindow(g.getBlock(), g, Tag2.Alpha, false);
        }
    }

    @Override
    public final Unit getBlock() {
        return block;
    }

    @Override
    public final Config getBlockColor() {
        // With no block, the color falls back to StringIterator.current.
        if ((block) != null) {
            return (block.owner.color);
        }
        return StringIterator.current;
    }

    @Override
    public final short getBlockShort() {
        // With no block, DEFAULT_ID is returned.
        if ((block) != null) {
            return (block.owner.heldItem);
        }
        return DEFAULT_ID;
    }

    @Override
    public final void onEvent(Renderer creator) {
        PlayerRecord parent = creator.getBlock();
        // A renderer with no block sends CacheKey2.EMPTY instead of a handle.
        GameGlobals.versionInfo.connection.sendPacket(new StatePacket(target.id, mode, (parent == null) ? CacheKey2.ZERO : parent.handle));
    }

    @Override
    public final boolean handleLongPress(Event2 ip) {
        // Only valid key codes are handled here. Key 3 applies the predicates to the focused
        // target, while key 4 also inserts it at index 0. A null focus throws there, after apply
        // has run. The base handler runs in every case.
        if (InputUtil.isValidKey(ip.keyCode)) {
            switch (ip.keyCode) {
                case 3: {
                    final Scroller scroller = Scrollers.current;
                    if (scroller.content != null) {
                        final CompositeInputMatcher matcher = scroller.content.matcher;
                        final ScrollTarget target = scroller.focus;
                        matcher.predicates.apply(target, true);
                    }

                    break;
                }
                case 4: {
                    // move the focused target to the front
                    final Scroller scroller = Scrollers.current;
                    if (scroller.content != null) {
                        final CompositeInputMatcher matcher = scroller.content.matcher;
                        final ScrollTarget target = scroller.focus;
                        matcher.predicates.apply(target, true);
                        if (target == null) {
                            throw new NullPointerException("processor cannot be null");
                        }
                        matcher.predicates.addAt(0, target);
                    }
                }
            }
        }
        return super.handleLongPress(ip);
    }

    @Override
    public final void handleInput(Event2 ip) {
        if (StringIterator.current != Config.NORMAL) {
            return;
        }
        // A type 0 event with either bit of mask 9 set only toggles the active state, so no menu
        // opens.
        if (ip.type == 0 && (ip.modifiers & 9) != 0) {
            setActive(!this.selected);
            return;
        }
        if (ip.type == 0 && !ip.handled) {
            if ((block) != null) {
                // When selected, the menu covers every selected item, and nothing opens if the
                // selection is empty.
                if (this.selected) {
                    final GameWidget[] selected;
                    if ((selected = this.controller.getSelectedItems()).length > 0) {
                        final ScrollableTransformer tasksMenu = buildTasks(selected, HudScreen.instance);
                        MenuScreen3.openMenuAt(tasksMenu, this, ip.x, ip.y);
                    }
                } else {
                    // When not selected, the menu is built for this widget alone.
                    HudScreen sproll = HudScreen.instance;
                    final ScrollableTransformer tasksMenu = buildTasks(new PartySlot[]{this}, sproll);

                    MenuScreen3.openMenuAt(tasksMenu, this, ip.x, ip.y);
                }
            }
            // without the modifier held, the other widgets are deactivated
            if (!(this.selected)) {
                for (final GameWidget w : (this.controller.getSelectedItems())) {
                    w.setActive(false);
                }
            }
            // The completion callback runs after each unhandled type 0 event, whether or not a
            // menu opened.
            Runnable r = onComplete;

            if (r != null) {
                r.run();
            }
        } else if (ip.type == 1) {
            // A type 1 event opens the block window directly, even when block is null.
            HudScreen.instance.openWindow(block, this, Tag2.Alpha, false);
        }
    }

}
