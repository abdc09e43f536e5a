/*
 * Names five label formatting modes, from OFF to THOUSANDS.
 */
package app.ui;

public enum LabelFormat {
    OFF,
    MIN2,
    AUTO,
    ON_ALIGNED,
    THOUSANDS
}
