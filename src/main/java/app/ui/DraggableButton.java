/*
 * Button that can be dragged: one event kind records the pointer position as the drag origin and
 * another starts the drag. While dragging, each movement is reported to an optional
 * ProgressListener2 as an offset from that origin, and a release ends the drag.
 */
package app.ui;

public final class DraggableButton extends Button {
   public ProgressListener2 dragListener;
   public boolean dragging;
   public int dragStartX;
   public int dragStartY;

   public DraggableButton() {
   }

   public DraggableButton(AnimationState style) {
      super(style, 0);
   }

   @Override
   public final String getWidgetType() {
      return "draggablebutton";
   }

   public final void setDragListener(ProgressListener2 listener) {
      this.dragListener = listener;
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      int type;
      // While a drag is on, every pointer event is consumed here and returns true, so the Button
      // base class never sees presses or releases that belong to the drag.
      if (InputTypes.isPointer(type = event.type) && this.dragging) {
         ProgressListener2 listener;
         // The offsets are measured from the recorded start, not from the previous event: start
         // (100,50) and pointer at (130,45) give onProgress(30,-5).
         if (type == 6 && (listener = this.dragListener) != null) {
            listener.onProgress(event.x - this.dragStartX, event.y - this.dragStartY);
         }

         // Releasing ends the drag and resets the armed and press states; hover follows whether the
         // release point is inside.
         if (event.isRelease()) {
            if ((listener = this.dragListener) != null) {
               listener.onFinish();
            }

            this.dragging = false;
            this.setArmed(false);
            this.setPressed(false);
            this.animState.set(TextWidget.HOVER_EVENT, this.contains(event.x, event.y));
         }

         return true;
      } else {
         // When no drag is on, the event type is passed through IndexTable.decrementChecked. Case
         // 2 stores the drag origin and falls through to the base handler. Case 5 arms the drag
         // and returns true without calling the base class.
         switch(IndexTable.decrementChecked(type)) {
         case 2:
            this.dragStartX = event.x;
            this.dragStartY = event.y;
            break;
         case 5:
            // A drag must not start while one is already running.
            assert !this.dragging;

            this.dragging = true;
            this.setArmed(false);
            this.setPressed(true);
            ProgressListener2 listener;
            if ((listener = this.dragListener) != null) {
               listener.onStart();
            }

            return true;
         }

         return super.handleEvent(event);
      }
   }
}
