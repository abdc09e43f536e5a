/*
 * A list box whose events of type 5 send MOUSE_CLICK to its listeners and are consumed; other
 * events return unhandled.
 */
package app.ui;

public final class ComboBoxLabelWidget extends ListBox {



	@Override
	public String getWidgetType() {
        return "comboboxlistboxlabel";
    }
	
	@Override
	public boolean handleClick(Event2 event) {
		if (event.type == 5) {
            CallbackArrays.dispatch(listeners, ListAction.MOUSE_CLICK);
            return true;
        }
		return false;
	}

	
	
	
}
