/*
 * Manages a stack of popup menus as indexed children: level 0 is the top-level menu, and each
 * deeper child is a submenu. pushChild builds a level, or reuses a cached one, trims the deeper
 * levels and places the new menu beside its trigger, clamped to the manager's inner bounds.
 * findTarget tracks the topmost hovered actor and restarts a delayed task when that actor changes.
 * returnToMenu runs that actor or collapses back to its level. reset stops the delay, clears every
 * level and the cache, and replays the last mouse move on the root.
 */
package app.ui;

import java.util.IdentityHashMap;

public class MenuBase extends WidgetContainer {
  public final boolean allowHover;
  /**
   * Maps each builder to the menu widget it created, compared by identity, so pushing the same
   * builder again reuses the widget until reset clears the map.
   */
  public final IdentityHashMap actorCache;
  public DelayedTask transitionEffect;
  public boolean usingOverride;
  public Widget3 lastTopActor;
  public final RefreshTask6 eventRouter;
  public final FlushTask tweenListener;
  /** The menu items' buttons run it on a click: the menu closes. */
  public final Runnable closeAction = this::reset;

  public MenuBase(Widget3 parent) {
    super(parent);
    this.allowHover = false;
    this.actorCache = new IdentityHashMap<>();
    this.eventRouter = new RefreshTask6(this);
    this.tweenListener = new FlushTask(this);
  }

  @Override
  public final String getWidgetType() {
    return "menumanager";
  }

  /**
   * Returns the menu now at level beforeLevelIndex, or null when the manager cannot attach to the
   * stage. The builder is passed beforeLevelIndex + 1.
   */
  public final Widget3 pushChild(int beforeLevelIndex, ScrollableTransformer builder, Widget3 trigger, boolean reposition) {
    Widget3 child;
    if ((child = (Widget3) this.actorCache.get(builder)) == null) {
      child = builder.createMenu(this, beforeLevelIndex + 1, trigger);
      this.actorCache.put(builder, child);
    }

    // The menu is already shown, so only the levels above it are dropped and its position is left
    // unchanged.
    if (child.parent == this) {
      for (; this.childCount() > beforeLevelIndex + 1; this.removeChild(this.childCount() - 1)) {}
      return child;
    } 

    // A detached manager first attaches itself to the stage; if that fails, it resets and returns
    // null.
    if (this.parent == null) {
      if (!this.attachToStage()) {
        this.reset();
        return null;
      }

      this.bringToFront();
    }

    // Drops level beforeLevelIndex and every deeper level, so the added child lands at that index.
    // For example, with three levels and beforeLevelIndex 1, two children are removed and the new
    // menu becomes child 1.
    while (this.childCount() > beforeLevelIndex) {
      this.removeChild(this.childCount() - 1);
    }

    this.addChild(child);
    // Sized to its preferred size and laid out before placement: a submenu keeps this size.
    child.pack();
    if (reposition) {
      int popupSize = child.getPrefWidth();
      // By default the popup opens to the right of the trigger, aligned with the trigger's top.
      int popupX = trigger.x + trigger.width;
      int popupY = trigger.y;
      if (beforeLevelIndex == 0) {
        // Top-level menus are centered on the trigger.
        popupX = trigger.x + trigger.getPrefWidth() / 2 - popupSize / 2;
        popupY = trigger.y - child.getPrefHeight();
        // When the popup would overflow the right edge, it is right-aligned with the trigger. If
        // that pushes it past the left inset, it is pinned to the right edge instead.
        if (trigger.x + trigger.width + popupSize > this.innerRight()) {
          popupX = trigger.x + trigger.getPrefWidth() - popupSize;
          if (popupX < this.x + this.insetLeft) {
            popupX = this.innerRight() - popupSize;
          }
        }
      } else if (popupX + popupSize > this.innerRight()) {
        popupX = trigger.x - popupSize;
        if (popupX < this.x + this.insetLeft) {
          popupX = this.innerRight() - popupSize;
        }
      }

      // popupSize is reused for the height. A popup that overflows the bottom moves up, but never
      // above the top inset.
      popupSize = child.getPrefHeight();
      if (popupY + popupSize > this.innerBottom()) {
        popupY = Math.max(this.y + this.insetTop, this.innerBottom() - popupSize);
      }

      // A final clamp keeps the origin non-negative even when the popup is larger than the
      // available area.
      if (popupX < 0) {
        popupX = 0;
      }

      if (popupY < 0) {
        popupY = 0;
      }

      child.setPosition(popupX, popupY);
    }

    return child;
  }

  @Override
  public final void reset() {
    DelayedTask effect;
    if ((effect = this.transitionEffect) != null) {
      effect.stop();
    }

    // Saved before super.reset() detaches the menu: the widgets it uncovers learn of the pointer.
    Event event = this.getRoot();
    super.reset();
    // Clearing the cache means every builder creates a fresh menu the next time it is pushed.
    this.removeAllChildren();
    this.actorCache.clear();
    if (event != null) {
      event.resendLastMouseMove();
    }
  }

  @Override
  public final void onAttach(Event event) {
    (this.transitionEffect = new DelayedTask(event)).setDelay(300);
    this.transitionEffect.action = this.tweenListener;
  }

  @Override
  public final void layout() {
  }

  @Override
  public final Widget3 findTarget(Event2 fromPoint) {
    // Reset on every call, so getActiveRoot uses the overlay only for the hit found here.
    this.usingOverride = false;
    Widget3 target;
    if ((target = super.findTarget(fromPoint)) == this && this.allowHover && overlayMenu.contains(fromPoint.x, fromPoint.y)) {
      Widget3 overlayTarget;
      if ((overlayTarget = overlayMenu.findTarget(fromPoint)) != null) {
        this.usingOverride = true;
        target = overlayTarget;
      }
    }

    Widget3 activeRoot = this.getActiveRoot();
    // Acts only when the topmost actor changes: the delayed task is restarted, or returnToMenu
    // runs at once for a submenu button in the overlay.
    if (this.lastTopActor != activeRoot) {
      this.lastTopActor = activeRoot;
      if (!this.allowHover
        || target.parent != overlayMenu
        || !(target instanceof SubmenuButton)) {
        DelayedTask effect;
        if ((effect = this.transitionEffect) != null) {
          effect.stop();
          this.transitionEffect.start();
        }
      } else {
        this.returnToMenu();
      }
    }

    return target;
  }

  @Override
  public boolean handleInput(Event2 event) {
    if (!this.allowHover || !overlayMenu.handleEvent(event)) {
      if (super.handleInput(event)) {
        return true;
      } else if (event.type == 5) {
        if (closeOnCancel) {
          this.reset();
        }

        return true;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  @Override
  public final Widget3 getActiveRoot() {
    return this.usingOverride ? overlayMenu.getActiveRoot() : super.getActiveRoot();
  }

  /**
   * An enabled Runnable actor is run directly. Any other actor is walked up to its nearest
   * MenuPopupHandler, and every level deeper than that handler's index is removed; nothing happens
   * if there is no such ancestor.
   */
  public final void returnToMenu() {
    Widget3 actor;
    if ((actor = this.lastTopActor) instanceof Runnable && actor.enabled) {
      ((Runnable)actor).run();
    } else if (actor != this) {
      int level = -1;
      for (; actor != null; actor = actor.parent) {
        if (actor instanceof MenuPopupHandler) {
          level = ((MenuPopupHandler)actor).index;
          break;
        }
      }

      if (level != -1) {
        while (this.childCount() > level) {
          this.removeChild(this.childCount() - 1);
        }
      }
    }
  }
}
