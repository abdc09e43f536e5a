package app.ui;

public final class BrokerTableView extends TableView { 
  public final BrokerPanel panel;
  public final BrokerWindow window;
	
  public BrokerTableView(BrokerPanel panel, BrokerWindow window) {
	this.panel = panel;
	this.window = window;
  }
	
  @Override
  public final boolean handleEvent(Event2 event) {
	boolean numNumberField = false;
		
	// If it's a keyboard event and it's being pushed
	if(InputTypes.isKeyEvent(event.type) && event.isPressed()) { 
	  // Keycodes with bit 256 set never count as typed into a number field.
	  if((event.keyCode & 256) == 0 && this.getFocusOwner() instanceof NumberField) {
	    numNumberField = true;
	  }
		    
	  // Modify the scroll area if user used enter on the current field
	  if(numNumberField) {
		  // Enter
		  if(event.keyCode == 66) {
		    this.panel.scrollToSelection();
		    return true;
		  }
				
		  // Without a modifier held, keys in a number field go to the field itself and skip the
		  // navigation keys below.
		  if(!Suit.isModifierHeld()) {
				return super.handleEvent(event);
			}
		}
		
		// Each binding may be null and is then skipped.
		if(Suit.UP != null && Suit.UP.matches(event.keyCode)) {
		  this.moveFocus(-1, true);
		  return true;
		} else if(Suit.DOWN != null && Suit.DOWN.matches(event.keyCode)) {
	      this.moveFocus(1, true);
		  return true;
	   	} else if(Suit.CONFIRM != null && Suit.CONFIRM.matches(event.keyCode)) {
	     this.panel.clampScroll(0, 0);
		 return true;
	   	}     
	   	
	   	// Check if a button was pressed (back)
	   	if(Suit.BACK != null && Suit.BACK.matches(event.keyCode)) {
	   	  // Back leaves the table only when no number field has focus; otherwise it falls through
	   	  // to the parent.
	   	  if(!numNumberField) {
	   		this.window.topBar.reset();
		    FocusManager2.requestFocus(this.window.topBar);
		    return true;
	   	  }
	   	}		
	 }
		
	return super.handleEvent(event);
  }	
}
