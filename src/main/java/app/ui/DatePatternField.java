package app.ui;

/** Kinds of fields in a date pattern. */
public enum DatePatternField {
  /**
   * OTHER stands for any pattern field not named by the kinds below.
   */
  OTHER,
  MONTH_FORMAT,
  MONTH_STANDALONE,
  MONTH_NARROW,
  DAY_FORMAT,
  DAY_STANDALONE,
  DAY_NARROW,
  ERA_WIDE,
  ERA_ABBREV,
  ERA_NARROW,
  ZONE_LONG,
  ZONE_SHORT,
  METAZONE_LONG,
  METAZONE_SHORT
}
