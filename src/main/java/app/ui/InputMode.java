package app.ui;

/**
 * The two ways input can drive a selection.
 */
public enum InputMode {
   keyboard,
   scroll,
   /** The client's input while a battle screen takes the keys (BattleScreen2.onAttach sets it, onDetach clears it). */
   BATTLE;
}
