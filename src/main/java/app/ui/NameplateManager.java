/*
 * Turns incoming DialogRequests into dialog widgets and keeps track of them. onEvent either
 * forwards a request to the dialog at the head of pendingQueue or builds a new dialog, queues it,
 * and places it as a nameplate tied to a world key or directly on the host. Nameplates live in
 * nameplatesByKey, and updateNameplatePosition projects a world point to the screen to place them.
 * A single NPC banner child is swapped by showBanner, which queueBanner defers through
 * platformInfo.post.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.util.HashMap;
import java.util.function.Predicate;

public final class NameplateManager extends ContainerWidget {
    /**
     * Shared empty result used when a request carries no reward descriptors.
     */
    public static final String[] EMPTY_NAMES = new String[0];
    /**
     * Scratch vector overwritten on every updateNameplatePosition call.
     */
    public static final Vector3 TEMP_POS = new Vector3();
    public final GameRoot host;
    /**
     * Dialogs opened by onEvent and not yet removed. Its peek is the current dialog, and a
     * non-empty queue makes isBusy true.
     */
    public final Bag pendingQueue = new Bag();
    /**
     * Nameplate dialogs keyed by the world key they follow. addNameplate fills it, and
     * removeNameplate clears every entry that holds a given dialog.
     */
    public final HashMap nameplatesByKey = new HashMap<>();
    public final IntMap2 lockList = new IntMap2();
    public long lastRemovedTime = 0L;
    public NpcInteractionPanel activeBanner;

    public NameplateManager(GameRoot root) {
        host = root;
        setId("nameplategui");
        // The constructor publishes this instance through GameGlobals.pauseState.
        GameGlobals.pauseState = this;
    }

    public final void addNameplate(CacheKey2 key, DialogBase nameplate) {
        // Precondition: the nameplate must already be in pendingQueue, which onEvent ensures.
        // Otherwise a RuntimeException is thrown after the nameplate has already been inserted as
        // the last child.
        insertChild(childCount(), nameplate);
        if (pendingQueue.contains(nameplate, true)) {
            // Replaces any nameplate already stored under the key. The new one is set to
            // Integer.MIN_VALUE on both axes and relaid out, and updateNameplatePosition later
            // moves it to its screen place.
            nameplatesByKey.put(key, nameplate);
            ((DialogBase) nameplatesByKey.get(key)).setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ((DialogBase) nameplatesByKey.get(key)).relayout();
            // Raises both this manager within the host and the nameplate within this manager.
            host.raiseChild(this);
            raiseChild(nameplate);
        } else {
            throw new RuntimeException();
        }
    }

    public final void onEvent(DialogRequest request) {
        int[] kindMap = SwitchMaps.dialogKindMap;
        DialogBase current;
        // Codes 1 to 3 go to the current dialog. When none is open or it is disposed, the slot
        // gets a 0 reply and nothing opens.
        switch (kindMap[request.opKind.ordinalIndex]) {
            case 1:
            case 2:
            case 3:
                if ((current = peekNameplate()) != null && !current.disposed) {
                    current.onEvent(request);
                } else {
                    GameGlobals.versionInfo.sendPacket(request.slot, (byte) 0);
                }

                return;
            // Codes 4 and 5 dispose the current dialog and then fall through to open a new one,
            // like any other code.
            case 4:
            case 5:
                if ((current = peekNameplate()) != null) {
                    current.dispose();
                }
                break;
            default:
                break;
        }

        CacheKey2 layer = request.layer;
        // ANY_ID stays as it is. Otherwise NO_ID, or a key with no entity, is redirected to the
        // player's key, but only when both a world and a player exist, so NO_ID can remain when
        // either is missing.
        if (layer.equals(SentinelIds.ANY_ID)) {
            layer = SentinelIds.ANY_ID;
        } else {
            EntityManager2 world;
            if ((world = GameGlobals.gameWorld) != null) {
                Entity2 entity = world.getEntity(layer);
                PlayerRecord player;
                if ((player = world.player) != null && (layer.equals(SentinelIds.NO_ID) || entity == null)) {
                    layer = player.key;
                }
            }
        }

        DialogType kind;
        DialogBase dialog;
        switch (kindMap[(kind = request.opKind).ordinalIndex]) {
            case 6:
                dialog = new BattleMenu(request.slot, kind, GameGlobals.versionInfo.getSlot(Config.PRIMARY_ITEMS), new short[]{0, 1, 2, 3, 4, 5});
                break;
            case 7:
                dialog = new BattleMenu(request.slot, kind, GameGlobals.versionInfo.getSlot(Config.SECONDARY_ITEMS), request.shortArgs);
                break;
            case 8:
                dialog = new ChoiceDialog(request.slot, request.stringOffset, kind, request.choices);
                break;
            case 9:
                dialog = new ItemSlotPanel(request.slot, request.getText(), request.opKind, GameGlobals.versionInfo.getSlot(Config.EXTRA_ITEMS), request.label, request.cards);
                break;
            case 10:
                dialog = new BattleMenu(request.slot, kind, GameGlobals.versionInfo.getSlot(Config.EXTRA_ITEMS), request.shortArgs);
                break;
            case 11: {
                Card card;
                // Codes 11 and 12 need a card from the primary slot. When the key is not found,
                // the slot gets a -1 reply and no dialog is created.
                if ((card = GameGlobals.versionInfo.getSlot(Config.PRIMARY_ITEMS).findByKey(request.targetRef)) == null) {
                    GameGlobals.versionInfo.sendPacket(request.slot, (byte) -1);
                    return;
                }

                dialog = new MessageBox2(request.slot, card);
                break;
            }
            case 12: {
                Card card;
                if ((card = GameGlobals.versionInfo.getSlot(Config.PRIMARY_ITEMS).findByKey(request.targetRef)) == null) {
                    GameGlobals.versionInfo.sendPacket(request.slot, (byte) -1);
                    return;
                }

                dialog = new BattleMenu2(request.slot, request.shortArgs[0], card);
                break;
            }
            case 13:
                dialog = new MessageBox(request.slot, request.getText());
                break;
            default: {
                // Every other code opens a DialogScreen. Reward descriptors become their
                // describe() strings, and a null array gives EMPTY_NAMES.
                String[] names = EMPTY_NAMES;
                RewardDescriptor[] rewards;
                if ((rewards = request.args) != null) {
                    String[] described = new String[rewards.length];

                    for (int i = 0; i < described.length; ++i) {
                        described[i] = request.args[i].describe();
                    }

                    names = described;
                }

                dialog = new DialogScreen(request.slot, layer, request.opKind, request.getText(), request.shortArgs, request.values, request.subKind, request.extra, request.mode, request.deadline, names);
                break;
            }
        }

        dialog.handler = request.context;
        // The dialog is queued before it is placed, which addNameplate requires.
        pendingQueue.add(dialog);
        // A dialog whose isClosing() is true and whose layer is not NO_ID becomes a nameplate; all
        // others go straight onto the host.
        if (!layer.equals(SentinelIds.NO_ID) && dialog.isClosing()) {
            addNameplate(layer, dialog);
        } else {
            GameRoot root = host;
            root.insertChild(root.childCount(), dialog);
            host.raiseChild(dialog);
        }
    }

    /**
     * Returns the first matching nameplate in HashMap iteration order, which is unspecified, or
     * null when none matches.
     */
    public final DialogBase findNameplate(Predicate predicate) {
        for (Object value : nameplatesByKey.values()) {
            DialogBase nameplate = (DialogBase) value;
            if (nameplate != null && predicate.test(nameplate)) {
                return nameplate;
            }
        }

        return null;
    }

    /** Places an open dialogue at a screen point (ClimaxDemoScreen pins it over the scene). */
    public final void moveTo(DialogBase dialog, int x, int y) {
        dialog.setPosition(x, y);
    }

    /** The windows DialogRequest opened by slot (a grid, until CLOSE_WINDOW names its slot). */
    public final WindowRegistry windows = new WindowRegistry();

    /** Closes a window DialogRequest opened by slot: it leaves the registry and the stack. */
    public final void removeWindow(DialogBase window) {
        // Removes every registry entry holding this window, then detaches and disposes it.
        windows.values().remove(window);
        removeChild(window);
        window.dispose();
    }

    public final void removeNameplate(DialogBase nameplate) {
        // Both removals go by identity, so an equal but distinct dialog is left alone; the time of
        // the removal is then recorded.
        pendingQueue.removeValue(nameplate, true);
        nameplatesByKey.values().removeIf((value) -> {
            return value == nameplate;
        });
        lastRemovedTime = System.currentTimeMillis();
    }

    public final boolean isBusy() {
        return pendingQueue.size != 0 || host.activeDialog != null;
    }

    public final DialogBase peekNameplate() {
        // Returns the element Bag.peek gives, or null for an empty queue.
        return pendingQueue.size == 0 ? null : (DialogBase) pendingQueue.peek();
    }

    public final void updateNameplatePosition(CacheKey2 key, Vector3 worldPos) {
        DialogBase nameplate;
        if ((nameplate = (DialogBase) nameplatesByKey.get(key)) == null) {
            return;
        }

        Widget2 viewport = GameGlobals.tutorialState.viewport;
        Vector3 screenPos = TEMP_POS;
        float x = worldPos.x;
        float y = worldPos.y;
        float z = worldPos.z;
        screenPos.x = x;
        screenPos.y = y;
        screenPos.z = z;
        // The y coordinate is flipped against the loader height before projection through the
        // viewport body.
        screenPos.y = ServiceRegistry.assetLoader.getHeight() - screenPos.y;
        viewport.body.project(screenPos, viewport.x, viewport.y, viewport.z, viewport.depth);
        // Rounds to the nearest integer and shifts by +36 and -24. A projected (100.3, 200.6)
        // becomes floor(100.8001)+36 = 136 and floor(201.1001)-24 = 177.
        int screenX = MathUtils.floorToInt(screenPos.x + 0.5F + 0.0001F) + 36;
        int screenY = MathUtils.floorToInt(screenPos.y + 0.5F + 0.0001F) - 24;
        // Only nameplates whose isClosing() is true follow the projected point; others are
        // centred, so a view width of 800 and a dialog width of 200 give x = 300.
        if (nameplate.isClosing()) {
            nameplate.resize(screenX, screenY);
        } else {
            // The horizontal centre uses the view width and the vertical centre uses the loader
            // height.
            nameplate.resize(GameGlobals.tutorialState.getViewWidth() / 2 - nameplate.width / 2, ServiceRegistry.assetLoader.getHeight() / 2 - nameplate.height / 2);
        }
    }

    public final void queueBanner(short bannerId, byte variant, boolean flag) {
        // Defers showBanner through platformInfo.post, so the banner changes when the posted task
        // runs rather than during this call.
        ServiceRegistry.platformInfo.post(() -> {
            showBanner(bannerId, variant, flag);
        });
    }

    public final void showBanner(short bannerId, byte variant, boolean flag) {
        NpcInteractionPanel banner;
        // Any current banner is removed first; a bannerId of 0 or less leaves no banner.
        if ((banner = activeBanner) != null) {
            removeChild(banner);
            activeBanner = null;
        }

        if (bannerId > 0) {
            activeBanner = new NpcInteractionPanel(bannerId, variant, flag);
            insertChild(childCount(), activeBanner);
        }
    }
}
