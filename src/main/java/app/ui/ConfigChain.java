/*
 * Resolves a chain of key and value links into one UnitOption, walking from this link through its
 * parents, and caches the result on first use. Each nonzero key sets one field of the result, and
 * links with key 0 pass their UnitOption to mergeDefaults. hashCode and equals compare the
 * resolved options, so chains made of different links are equal whenever their resolved
 * UnitOptions are equal.
 */
package app.ui;

import java.math.RoundingMode;

public abstract class ConfigChain {
  public final ConfigChain parent;
  public final int key;
  public final Object value;

  public ConfigChain(ConfigChain parent, int key, Object value) {
    this.parent = parent;
    this.key = key;
    this.value = value;
  }

  /**
   * Written at the end of resolve; concurrent first calls may each build a result, and the last
   * write stays.
   */
  public volatile UnitOption cached;

  public final UnitOption resolve() {
    if (cached != null) {
      return cached;
    }
    UnitOption result = new UnitOption();
    // Bit n of seen marks key n as set, so the mask covers keys up to 63; key 0 is never marked,
    // so every key-0 link is merged.
    long seen = 0;
    ConfigChain safe = this;
    while (safe != null) {
      int key = safe.key;
      // Nearer links win; a key already set is skipped further up the chain.
      if (key != 0) {
        // For example, if this link has key 5 with HALF_UP and its parent has key 5 with FLOOR,
        // the parent is skipped and roundingMode stays HALF_UP.
        if ((seen & (1L << key)) != 0) {
          safe = safe.parent;
          continue;
        }
        seen |= 1L << key;
      }
      switch (key) {
        case 0:
          result.mergeDefaults((UnitOption) safe.value);
          break;
        case 1:
          result.resourceName = (LocaleHolder) safe.value;
          break;
        case 2:
          result.format = (Format4) safe.value;
          break;
        case 3:
          result.source = (Source) safe.value;
          break;
        case 4:
          result.numberValue = (NumberValue) safe.value;
          break;
        case 5:
          result.roundingMode = (RoundingMode) safe.value;
          break;
        case 6:
          result.customOption = safe.value;
          break;
        case 7:
          result.labelFormat = (LabelFormat2) safe.value;
          break;
        case 8:
          result.layout = (com.ibm.icu.number.IntegerWidth) safe.value;
          break;
        case 9:
          result.customValue = safe.value;
          break;
        case 10:
          result.nameFormat = (NameFormat) safe.value;
          break;
        case 11:
          result.shapeKind = (ShapeKind) safe.value;
          break;
        case 12:
          result.scaleMode = (ScaleMode) safe.value;
          break;
        case 13:
          result.measure = (Measure2) safe.value;
          break;
        case 14:
          result.limit = (Long) safe.value;
          break;
        case 15:
          result.secondarySource = (Source) safe.value;
          break;
        case 16:
          result.primaryTag = (String) safe.value;
          break;
        case 17:
          result.secondaryTag = (String) safe.value;
          break;
        default:
          // Any key outside 0 to 17 that reaches this point throws AssertionError.
          throw new AssertionError("Unknown key: " + safe.key);
      }
      safe = safe.parent;
    }
    this.cached = result;
    return result;
  }

  @Override
  public final int hashCode() {
    return resolve().hashCode();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (!(obj instanceof ConfigChain)) return false;
    return resolve().equals(((ConfigChain) obj).resolve());
  }
}
