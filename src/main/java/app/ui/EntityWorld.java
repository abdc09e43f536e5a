/*
 * Routes raw screen input to a tree of actors under root, acting as the libGDX InputAdapter for a
 * stage. Each pointer, scroll and key callback converts the screen point through the viewport and
 * fills a pooled MotionState. It then dispatches the event to the hit actor, the scroll or
 * keyboard focus, or the root, frees it and returns whether a handler marked it handled. Drag and
 * release events instead go to the touch focus entries in listeners, which are removed on release
 * or cancellation. Focus changes send pooled ResetWrapper events that the old or new owner can
 * cancel. Every method reuses the one tmpCoords vector and the shared pool, so calls must not run
 * concurrently.
 */
package app.ui;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.Color;

public final class EntityWorld extends InputAdapter implements Disposable {
   /**
    * Used for drawing, and disposed by dispose only when ownsBatch is true; the two shorter
    * constructors set ownsBatch because they create the batch themselves.
    */
   public final SpriteBatchApi batch;
   public final boolean keepAlive;
   public EvalContext hoverTarget;
   /**
    * Receives key events; when it is null they go to root, and it is cleared through
    * clearKeyboardFocus, which a handler can veto.
    */
   public EvalContext keyboardFocus;
   public final ActorGroup root;
   public boolean ownsBatch;
   public final Widget2 viewport;
   public final Vector2 tmpCoords = new Vector2();
   public final EvalContext[] touchedActors = new EvalContext[20];
   /**
    * Per-pointer down flag, set by touchDown and cleared by touchUp; pointer indices must be below
    * 20 or the array writes in these callbacks throw.
    */
   public final boolean[] touched = new boolean[20];
   /**
    * Last raw screen position from mouseMoved or touchDragged; scrolled reuses it because scroll
    * callbacks carry no coordinates.
    */
   public int mouseX;
   public int mouseY;
   /**
    * Raw screen position per pointer, overwritten on down, drag and up, so it holds the latest
    * position for that pointer.
    */
   public final int[] touchDownX = new int[20];
   public final int[] touchDownY = new int[20];
   /**
    * Active touch focus entries; each loop takes snapshotArray and pairs it with releaseSnapshot,
    * so handlers can remove entries while the loop runs.
    */
   public final SharedArrayList listeners = new SharedArrayList(true, 4, count -> new PoolEntry[count]);
   /**
    * Pools event and entry objects; each type must be registered in the constructor before obtain
    * is called for it.
    */
   public final PoolRegistry eventPool = new PoolRegistry();
   /**
    * Receives scroll events; when it is null they go to root.
    */
   public EvalContext scrollFocus;

   public EntityWorld() {
      // Covers the whole screen with a new CenteredViewLayout and creates a new Batch2, so this
      // instance owns the batch.
      this(new CenteredViewLayout(GameConstants.palette, ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight(), new ViewportCamera()), new Batch2());
      this.ownsBatch = true;
   }

   public EntityWorld(Widget2 viewport) {
      this(viewport, new Batch2());
      this.ownsBatch = true;
   }

   /**
    * Rejects a null viewport or batch with IllegalArgumentException, registers the pooled types,
    * attaches a new root group to this stage and sizes the viewport to the current screen;
    * ownsBatch stays false, so a caller-supplied batch is left for the caller to dispose.
    */
   public EntityWorld(Widget2 viewport, SpriteBatchApi batch) {
      this.keepAlive = true;
      Table.Debug none = Table.Debug.none;
      new Color(0.0F, 1.0F, 0.0F, 0.85F);
      if (viewport == null) {
         throw new IllegalArgumentException("viewport cannot be null.");
      } else if (batch == null) {
         throw new IllegalArgumentException("batch cannot be null.");
      } else {
         this.viewport = viewport;
         this.batch = batch;
         // These registrations must come before any input callback, since every callback obtains
         // its event from the pool.
         this.eventPool.register(MotionState.class, MotionState::new);
         this.eventPool.register(ResetWrapper.class, ResetWrapper::new);
         this.eventPool.register(PoolEntry.class, PoolEntry::new);
         this.root = new ActorGroup();
         this.root.setStage(this);
         viewport.onResize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
      }
   }

   /**
    * Returns the actor under the point so the caller can pass it back as previous next time. When
    * it differs from previous, previous gets an exit event and then the new actor gets an enter
    * event, both with the same stage coordinates and pointer. When they are the same, including
    * both null, nothing is sent.
    */
   public final EvalContext updateHoverTarget(EvalContext previous, int screenX, int screenY, int pointer) {
      this.tmpCoords.x = (float)screenX;
      this.tmpCoords.y = (float)screenY;
      this.viewport.transformPoint(this.tmpCoords);
      EvalContext current = this.hit(this.tmpCoords.x, this.tmpCoords.y, true);
      if (current == previous) {
         return previous;
      } else {
         MotionState event;
         if (previous != null) {
            (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.exit;
            event.stage = this;
            event.timeA = this.tmpCoords.x;
            event.timeB = this.tmpCoords.y;
            event.stepIndex = pointer;
            previous.dispatchEvent(event);
            // Freed right after dispatch, so handlers must not keep the event.
            this.eventPool.free(event);
         }

         if (current != null) {
            (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.enter;
            event.stage = this;
            event.timeA = this.tmpCoords.x;
            event.timeB = this.tmpCoords.y;
            event.stepIndex = pointer;
            current.dispatchEvent(event);
            this.eventPool.free(event);
         }

         return current;
      }
   }

   /**
    * Sends only an exit event to target at the converted point; target must not be null.
    */
   public final void sendExit(EvalContext target, int screenX, int screenY, int pointer) {
      this.tmpCoords.x = (float)screenX;
      this.tmpCoords.y = (float)screenY;
      this.viewport.transformPoint(this.tmpCoords);
      MotionState event;
      (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.exit;
      event.stage = this;
      event.timeA = this.tmpCoords.x;
      event.timeB = this.tmpCoords.y;
      event.stepIndex = pointer;
      target.dispatchEvent(event);
      this.eventPool.free(event);
   }

   @Override
   public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
      // Presses outside the viewport rectangle are ignored and leave touched unchanged.
      if (!this.isInViewport(screenX, screenY)) {
         return false;
      } else {
         this.touched[pointer] = true;
         this.touchDownX[pointer] = screenX;
         this.touchDownY[pointer] = screenY;
         this.tmpCoords.x = (float)screenX;
         this.tmpCoords.y = (float)screenY;
         this.viewport.transformPoint(this.tmpCoords);
         MotionState event;
         (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.touchDown;
         event.stage = this;
         float x;
         event.timeA = x = this.tmpCoords.x;
         float y;
         event.timeB = y = this.tmpCoords.y;
         event.stepIndex = pointer;
         event.lastIndex = button;
         EvalContext target;
         // A miss falls back to root only when root itself is touchable; otherwise no actor gets
         // the event and false is returned.
         if ((target = this.hit(x, y, true)) != null || (target = this.root).touchability == Touchable.enabled) {
            target.dispatchEvent(event);
         }

         boolean handled = event.handled;
         this.eventPool.free(event);
         return handled;
      }
   }

   @Override
   public final boolean touchDragged(int screenX, int screenY, int pointer) {
      this.touchDownX[pointer] = screenX;
      this.touchDownY[pointer] = screenY;
      this.mouseX = screenX;
      this.mouseY = screenY;
      // With no touch focus nothing can receive the drag, so conversion is skipped, but the
      // positions above are still recorded.
      if (this.listeners.size == 0) {
         return false;
      } else {
         this.tmpCoords.x = (float)screenX;
         this.tmpCoords.y = (float)screenY;
         this.viewport.transformPoint(this.tmpCoords);
         MotionState event;
         (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.touchDragged;
         event.stage = this;
         event.timeA = this.tmpCoords.x;
         event.timeB = this.tmpCoords.y;
         event.stepIndex = pointer;
         SharedArrayList focuses = this.listeners;
         PoolEntry[] entries = (PoolEntry[])focuses.snapshotArray();
         int count = focuses.size;

         for (int i = 0; i < count; i++) {
            PoolEntry entry;
            // The contains check skips entries that an earlier handler in this loop removed; one
            // handler returning true marks the whole event handled, yet every later matching entry
            // still receives it.
            if ((entry = entries[i]).startIndex == pointer && focuses.contains(entry, true)) {
               event.listenerContext = entry.tail;
               event.targetContext = entry.head;
               if (entry.current.handleEvent(event)) {
                  event.handled = true;
               }
            }
         }

         focuses.releaseSnapshot();
         boolean handled = event.handled;
         this.eventPool.free(event);
         return handled;
      }
   }

   @Override
   public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
      // State is recorded before any check, so a release outside the viewport still clears
      // touched.
      this.touched[pointer] = false;
      this.touchDownX[pointer] = screenX;
      this.touchDownY[pointer] = screenY;
      if (this.listeners.size == 0) {
         return false;
      } else {
         this.tmpCoords.x = (float)screenX;
         this.tmpCoords.y = (float)screenY;
         this.viewport.transformPoint(this.tmpCoords);
         MotionState event;
         (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.touchUp;
         event.stage = this;
         event.timeA = this.tmpCoords.x;
         event.timeB = this.tmpCoords.y;
         event.stepIndex = pointer;
         event.lastIndex = button;
         SharedArrayList focuses = this.listeners;
         PoolEntry[] entries = (PoolEntry[])focuses.snapshotArray();
         int count = focuses.size;

         for (int i = 0; i < count; i++) {
            PoolEntry entry;
            // An entry matches only on the same pointer and button, and removeValue fails for
            // entries already gone, so each entry gets at most one touchUp. Example: an entry with
            // startIndex 0 and endIndex 1 ignores a release of pointer 0 with button 0.
            if ((entry = entries[i]).startIndex == pointer && entry.endIndex == button && focuses.removeValue(entry, true)) {
               event.listenerContext = entry.tail;
               event.targetContext = entry.head;
               if (entry.current.handleEvent(event)) {
                  event.handled = true;
               }

               // A released entry goes back to the pool, so nothing else may keep using it.
               this.eventPool.free(entry);
            }
         }

         focuses.releaseSnapshot();
         boolean handled = event.handled;
         this.eventPool.free(event);
         return handled;
      }
   }

   @Override
   public final boolean mouseMoved(int screenX, int screenY) {
      this.mouseX = screenX;
      this.mouseY = screenY;
      // The position is stored before the viewport test, so scrolled still has a recent point when
      // the mouse leaves the viewport.
      if (!this.isInViewport(screenX, screenY)) {
         return false;
      } else {
         this.tmpCoords.x = (float)screenX;
         this.tmpCoords.y = (float)screenY;
         this.viewport.transformPoint(this.tmpCoords);
         MotionState event;
         (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.mouseMoved;
         event.stage = this;
         float x;
         event.timeA = x = this.tmpCoords.x;
         float y;
         event.timeB = y = this.tmpCoords.y;
         EvalContext target;
         // Unlike touchDown, a miss falls back to root whatever root's touchability is.
         if ((target = this.hit(x, y, true)) == null) {
            target = this.root;
         }

         target.dispatchEvent(event);
         boolean handled = event.handled;
         this.eventPool.free(event);
         return handled;
      }
   }

   @Override
   public final boolean scrolled(float amountX, float amountY) {
      EvalContext target;
      if ((target = this.scrollFocus) == null) {
         target = this.root;
      }

      // Uses the last known mouse position, converted the same way as in the pointer callbacks.
      this.tmpCoords.x = (float)this.mouseX;
      this.tmpCoords.y = (float)this.mouseY;
      this.viewport.transformPoint(this.tmpCoords);
      MotionState event;
      (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.scrolled;
      event.stage = this;
      event.timeA = this.tmpCoords.x;
      event.timeB = this.tmpCoords.y;
      // The horizontal and vertical scroll amounts travel in weight and speed.
      event.weight = amountX;
      event.speed = amountY;
      target.dispatchEvent(event);
      boolean handled = event.handled;
      this.eventPool.free(event);
      return handled;
   }

   @Override
   public final boolean keyDown(int keycode) {
      EvalContext target;
      // Falls back to root when nothing has keyboard focus, and returns whether any handler marked
      // the event handled.
      if ((target = this.keyboardFocus) == null) {
         target = this.root;
      }

      MotionState event;
      (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.keyDown;
      event.stage = this;
      target.dispatchEvent(event);
      boolean handled = event.handled;
      this.eventPool.free(event);
      return handled;
   }

   @Override
   public final boolean keyUp(int keycode) {
      EvalContext target;
      // Same target choice as keyDown: the keyboard focus, else root.
      if ((target = this.keyboardFocus) == null) {
         target = this.root;
      }

      MotionState event;
      (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.keyUp;
      event.stage = this;
      target.dispatchEvent(event);
      boolean handled = event.handled;
      this.eventPool.free(event);
      return handled;
   }

   @Override
   public final boolean keyTyped(char character) {
      EvalContext target;
      // Same target choice as keyDown: the keyboard focus, else root.
      if ((target = this.keyboardFocus) == null) {
         target = this.root;
      }

      MotionState event;
      (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.keyTyped;
      event.stage = this;
      target.dispatchEvent(event);
      boolean handled = event.handled;
      this.eventPool.free(event);
      return handled;
   }

   /**
    * Cancels every touch focus entry whose head is actor, sending each listener a touchUp with
    * that entry's own pointer and button. It then drops the scroll and keyboard focus when actor
    * is the focused actor or one of its ancestors.
    */
   public final void cancelTouchFocusFor(EvalContext actor) {
      MotionState event = null;
      SharedArrayList focuses = this.listeners;
      PoolEntry[] entries = (PoolEntry[])focuses.snapshotArray();
      int count = focuses.size;

      for (int i = 0; i < count; i++) {
         PoolEntry entry;
         if ((entry = entries[i]).head == actor && focuses.removeValue(entry, true)) {
            // One event is obtained lazily and reused for all matches, so nothing is taken from
            // the pool when no entry matches.
            if (event == null) {
               (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.touchUp;
               event.stage = this;
               // There is no real pointer position here, so both coordinates get the same large
               // negative value.
               event.timeA = -2.1474836E9F;
               event.timeB = -2.1474836E9F;
            }

            event.listenerContext = entry.tail;
            event.targetContext = entry.head;
            event.stepIndex = entry.startIndex;
            event.lastIndex = entry.endIndex;
            entry.current.handleEvent(event);
         }
      }

      focuses.releaseSnapshot();
      if (event != null) {
         this.eventPool.free(event);
      }

      // drop the scroll focus if it lies inside the given actor
      EvalContext scroll;
      if ((scroll = this.scrollFocus) != null) {
         // A null actor throws only when a scroll or keyboard focus exists; with neither focus
         // set, null passes through.
         if (actor == null) {
            throw new IllegalArgumentException("actor cannot be null.");
         }

         // Walks from the focused actor up through parent links, so focus held by any descendant
         // of actor is dropped as well.
         do {
            if (scroll == actor) {
               this.setScrollFocus(null);
               break;
            }
         } while ((scroll = scroll.parent) != null);
      }

      // drop the keyboard focus if it lies inside the given actor
      EvalContext keyboard;
      if ((keyboard = this.keyboardFocus) != null) {
         if (actor != null) {
            do {
               if (keyboard == actor) {
                  // clearKeyboardFocus can be vetoed by a handler, in which case the focus stays.
                  this.clearKeyboardFocus();
                  return;
               }
            } while ((keyboard = keyboard.parent) != null);

            return;
         }

         throw new IllegalArgumentException("actor cannot be null.");
      }
   }

   /**
    * Converts x and y with root's transform and returns root's hit at that point, passing
    * touchable on; the converted point is left in tmpCoords, overwriting whatever a caller had
    * there.
    */
   public final EvalContext hit(float x, float y, boolean touchable) {
      EvalContext rootContext = this.root;
      this.tmpCoords.x = x;
      this.tmpCoords.y = y;
      rootContext.applyTransform(this.tmpCoords);
      return this.root.hit(this.tmpCoords.x, this.tmpCoords.y, touchable);
   }

   @Override
   public final void dispose() {
      // Focus owners receive their reset events before the tree is emptied; cancelTouchFocus with
      // two nulls sends touchUp to each entry except one whose listener and actor are both null.
      this.setScrollFocus(null);
      this.clearKeyboardFocus();
      this.cancelTouchFocus(null, null);
      ActorGroup group = this.root;

      // Walks the children from the end and clears each child's state before the child list and
      // listener lists are emptied.
      for (int i = group.children.size - 1; i >= 0; i--) {
         ActionBase2 action;
         if ((action = (ActionBase2)group.children.get(i)).state != null) {
            action.state = null;
         }
      }

      group.children.clear();
      group.captureListeners.clear();
      group.bubbleListeners.clear();
      group.clearChildren();
      if (this.ownsBatch) {
         this.batch.dispose();
      }
   }

   /**
    * Tests a raw screen point against the viewport rectangle: x runs from x to x+z and y from y to
    * y+depth, with each lower bound inclusive and each upper bound exclusive.
    */
   public final boolean isInViewport(int screenX, int screenY) {
      Widget2 view = this.viewport;
      int left;
      int right = (left = view.x) + view.z;
      int bottom = view.y;
      int top = bottom + view.depth;
      // screen y grows downwards, the viewport's from the bottom
      int flippedY = ServiceRegistry.assetLoader.getHeight() - 1 - screenY;
      // Example: with screen height 600 and a viewport of x 0, y 0, z 800, depth 600, screenY 0
      // flips to 599 and is inside, while screenY 600 flips to -1 and is outside.
      return screenX >= left && screenX < right && flippedY >= bottom && flippedY < top;
   }

   /**
    * Sends one reused touchUp to every focus entry and removes it, keeping only entries whose
    * listener is exceptListener and whose tail is exceptActor; an entry is kept only when both
    * match.
    */
   public final void cancelTouchFocus(DragController exceptListener, EvalContext exceptActor) {
      MotionState event;
      (event = (MotionState)this.eventPool.obtain(MotionState.class)).source = PointerEventType.touchUp;
      event.stage = this;
      event.timeA = -2.1474836E9F;
      event.timeB = -2.1474836E9F;
      SharedArrayList focuses = this.listeners;
      PoolEntry[] entries = (PoolEntry[])focuses.snapshotArray();
      int count = focuses.size;

      for (int i = 0; i < count; i++) {
         PoolEntry entry;
         if ((entry = entries[i]).current != exceptListener || entry.tail != exceptActor) {
            // removeValue returns false for entries that a handler has already removed, so no
            // entry gets a second touchUp.
            if (focuses.removeValue(entry, true)) {
               event.listenerContext = entry.tail;
               event.targetContext = entry.head;
               event.stepIndex = entry.startIndex;
               event.lastIndex = entry.endIndex;
               entry.current.handleEvent(event);
            }
         }
      }

      focuses.releaseSnapshot();
      this.eventPool.free(event);
   }

   /**
    * Sends a reset event to the current keyboard focus and clears the focus unless a handler set
    * cancelled; does nothing when there is no focus.
    */
   public final void clearKeyboardFocus() {
      if (this.keyboardFocus != null) {
         ResetWrapper event;
         (event = (ResetWrapper)this.eventPool.obtain(ResetWrapper.class)).stage = this;
         EvalContext focus;
         if ((focus = this.keyboardFocus) != null) {
            focus.dispatchEvent(event);
         }

         if (!event.cancelled) {
            this.keyboardFocus = null;
         }

         this.eventPool.free(event);
      }
   }

   /**
    * Moves the scroll focus in two vetoable steps: the old owner receives the reset event first
    * and can cancel the whole change, then the focus moves and the same event goes to the new
    * target. Passing the current target again does nothing.
    */
   public final void setScrollFocus(EvalContext target) {
      if (this.scrollFocus != target) {
         ResetWrapper event;
         (event = (ResetWrapper)this.eventPool.obtain(ResetWrapper.class)).stage = this;
         EvalContext previous;
         if ((previous = this.scrollFocus) != null) {
            previous.dispatchEvent(event);
         }

         if (!event.cancelled) {
            this.scrollFocus = target;
            if (target != null) {
               target.dispatchEvent(event);
               // the new target may veto the change
               if (event.cancelled) {
                  this.scrollFocus = previous;
               }
            }
         }

         this.eventPool.free(event);
      }
   }
}
