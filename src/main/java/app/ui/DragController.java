/*
 * Passes stage touch events to a DragListener gesture detector. handleEvent maps each
 * MotionState's source through TouchEventMap and forwards touch-down, touch-up and drag events
 * with their pointer indices and coordinates. While it handles an event it keeps the event and its
 * target in activeEvent and activeTarget, and clears both after a touch-up. The static tmpVector
 * is shared by every instance.
 */
package app.ui;

public class DragController implements EventListener {

   public static final Vector2 tmpVector = new Vector2();
   public static final Vector2 tmpPoint  = new Vector2();

   public final DragListener listener;
   public MotionState activeEvent;
   public EvalContext activeTarget;

   public DragController() {
      // Default detector settings are stiffness 20, damping 0.4, friction 1.1 and a very large
      // maxDistance.
      this(20f, 0.4f, 1.1f, 2.1474836E9f);
   }

   public DragController(final float stiffness, final float damping, final float friction, final float maxDistance) {

      listener = new DragListener(stiffness, damping, friction, maxDistance, new DragGestureAdapter(this));
   }

   /**
    * These hooks are empty here; the class is not final, so a subclass can override them.
    */
   public void onZoomChanged(float tars, float factor) {
      
   }
   
   public void onPanChanged(float dx, float dy) {
      
   }

   @Override
   public boolean handleEvent(PoolItem event) {

      if(!(event instanceof MotionState)) return false;
	      MotionState e = (MotionState)event;
	      switch(TouchEventMap.touchTypeIndex[e.source.ordinal()]) {
	
	         case 1: // touchDown
	            activeTarget = e.targetContext;
	            listener.touchDown(e.stepIndex, e.lastIndex, e.timeA, e.timeB);
	            tmpVector.x = e.timeA;
	            tmpVector.y = e.timeB;
	            activeTarget.localToStageCoordinates(tmpVector);
	            // When the loop flag is set, a pooled PoolEntry that links the target, the
	            // listener context and this controller is added to the stage listeners for the
	            // same pointer indices.
	            if(e.loop) {
	               PoolEntry focus = (PoolEntry)e.stage.eventPool.obtain(PoolEntry.class);
	               focus.head = e.targetContext;
	               focus.tail = e.listenerContext;
	               focus.current = this;
	               focus.startIndex = e.stepIndex;
	               focus.endIndex = e.lastIndex;
	               e.stage.listeners.add(focus);
	            }
	            return true;
	
	         case 2: // touchUp
	            // a sentinel position resets the detector instead of finishing the touch
	            if(e.timeA == -2147483648.0F || e.timeB == -2147483648.0F) {
	               listener.pressTask.cancel();
	               listener.startTime = 0L;
	               listener.panning = false;
	               listener.inTapSquare = false;
	               listener.tracker.lastTime = 0L;
	            }
	            else {
	               activeEvent = e;
	               activeTarget = e.targetContext;
	               listener.touchUp(e.stepIndex, e.lastIndex, e.timeA, e.timeB);
	               tmpVector.x = e.timeA;
	               tmpVector.y = e.timeB;
	               activeTarget.localToStageCoordinates(tmpVector);
	            }
	
	            activeEvent = null;
	            activeTarget = null;
	            // A sentinel reset returns false, so that touch-up is reported as not handled.
	            return e.timeA != -2147483648.0F && e.timeB != -2147483648.0F;
	
	         case 3: // touchDragged
	            activeEvent = e;
	            activeTarget = e.targetContext;
	
	            listener.touchDragged(e.stepIndex, e.timeA, e.timeB);
	            return true;
	
	         default:
	            return false;
	      }
   }
}
