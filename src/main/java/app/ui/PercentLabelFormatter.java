/*
 * Spinner text that shows the current value followed by a percent sign, such as 25%.
 */
package app.ui;

public final class PercentLabelFormatter extends ValueAdjuster {
  public PercentLabelFormatter(Spinner spinner) {
    super(spinner);
  }

  @Override
  public final String getText() {
    return StringUtils.appendIntAndString(new StringBuilder(), value, "%");
  }
}
