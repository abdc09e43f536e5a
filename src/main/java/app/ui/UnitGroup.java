package app.ui;

/**
 * The code doesn't give this type: TalentItem passes over a side's units whose kind is in the
 * SKIPPED group. NORMAL is the plain default; what puts a unit in SKIPPED isn't in the code.
 */
public enum UnitGroup {
  NORMAL,
  SKIPPED
}
