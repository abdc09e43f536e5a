package app.ui;

public final class ToggleItem extends TextLabel {
  public final CollapsibleMenu owner;
  
  public ToggleItem(CollapsibleMenu owner, String text) {
    super(text);
    this.owner = owner;
  }
  
  /**
   * Key code 3 flips the owning menu's state and notifies listeners, then the base handling still
   * runs.
   */
  public boolean onToggle(Event2 input) {
    if (InputTypes.isKey(input.code)) {
      int keyType = input.code;
      if (keyType == 3) {
        this.owner.state.setValue(!this.owner.state.value);
        this.owner.notifyListeners();
      } 
    } 
    return super.onToggle(input);
  }
}
