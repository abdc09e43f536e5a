package app.ui;

import java.beans.PropertyChangeEvent;

public final class PropertyBinder2 extends MenuButton {
   public final CheckboxWidget source;

   public PropertyBinder2(CheckboxWidget checkbox) {
      super(checkbox);
      this.source = checkbox;
   }

   @Override
   public final void propertyChange(PropertyChangeEvent event) {
      this.refresh();
      ((ToggleBinding)this.binding).bindProperty(this.source.owner);
   }
}
