package app.ui;

public final class ToggleItem extends TextLabel {
  public final CollapsibleMenu owner;
  
  public ToggleItem(CollapsibleMenu owner, String text) {
    super(text);
    this.owner = owner;
  }
  
  /**
   * A press (type 3) flips the owning menu's state and notifies listeners, then the base handling
   * still runs.
   */
  @Override
  public boolean handleEvent(Event2 input) {
    if (InputTypes.isPointer(input.type)) {
      int keyType = input.type;
      if (keyType == 3) {
        this.owner.state.setValue(!this.owner.state.value);
        this.owner.notifyListeners();
      } 
    } 
    return super.handleEvent(input);
  }
}
