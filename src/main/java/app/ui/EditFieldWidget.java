/*
 * Menu item whose view is a NumberField. The field is built on the first createView when none was
 * passed in, and the same field is returned on every later call.
 */
package app.ui;

public final class EditFieldWidget extends ObservableItem {

   public java.util.function.IntConsumer listener;
   
   public NumberField menuEntry;

   public EditFieldWidget(NumberField callback) {
      super("");
      this.menuEntry = callback;
   }

   @Override
   public final Widget3 createView(MenuBase menu, int index) {
      if(this.menuEntry == null) {

         this.menuEntry = new NumberField((AnimationState) null, new ReplaceableText());
         // The listener is wired only when the field is built here. A field given to the
         // constructor, or a listener set after the first createView, is not connected.
         if (this.listener != null) {
        	 this.menuEntry.onChange(this.listener);
         }
         this.menuEntry.init();
      }

      String name;
      if((name = this.styleOverride) != null) {
         this.menuEntry.setName(name);
      } else {
         this.menuEntry.setStyleName("editfield");
      }

      return this.menuEntry;
   }
}
