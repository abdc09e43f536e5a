/*
 * Carries one number formatter's settings, each a public field that stays null until set.
 * mergeDefaults copies into every null field the value held by another instance, so calling it in
 * turn with several defaults gives the earlier ones priority over the later. The copies are
 * references, so a filled field and the defaults share the same object.
 */
package app.ui;

import java.math.RoundingMode;

import com.ibm.icu.number.IntegerWidth;

/**
 * The settings a ConfigChain resolves to, one field a key (icu4j's number-formatter macro settings, whose
 * class isn't public). The code doesn't give it: plainest form from ConfigChain and MeasureUnitParser.
 */
public class UnitOption implements Cloneable {
    public LocaleHolder resourceName;
    public Format4 format;
    public Source source;
    public NumberValue numberValue;
    public RoundingMode roundingMode;
    public Object customOption;
    public LabelFormat2 labelFormat;
    public IntegerWidth layout;
    public Object customValue;
    public NameFormat nameFormat;
    public ShapeKind shapeKind;
    public ScaleMode scaleMode;
    public Measure2 measure;
    /**
     * Boxed so that null can mean unset; a primitive long would start at zero, which mergeDefaults
     * could not tell from a chosen zero.
     */
    public Long limit;
    public Source secondarySource;
    public String primaryTag;
    public String secondaryTag;

    /** Fills each setting still unset from the defaults. */
    public void mergeDefaults(UnitOption defaults) {
        // Each check stands alone, so one set field never stops another from being filled: with
        // format set and source null, only source takes the default, and a null default leaves its
        // field null.
        if (resourceName == null) resourceName = defaults.resourceName;
        if (format == null) format = defaults.format;
        if (source == null) source = defaults.source;
        if (numberValue == null) numberValue = defaults.numberValue;
        if (roundingMode == null) roundingMode = defaults.roundingMode;
        if (customOption == null) customOption = defaults.customOption;
        if (labelFormat == null) labelFormat = defaults.labelFormat;
        if (layout == null) layout = defaults.layout;
        if (customValue == null) customValue = defaults.customValue;
        if (nameFormat == null) nameFormat = defaults.nameFormat;
        if (shapeKind == null) shapeKind = defaults.shapeKind;
        if (scaleMode == null) scaleMode = defaults.scaleMode;
        if (measure == null) measure = defaults.measure;
        if (limit == null) limit = defaults.limit;
        if (secondarySource == null) secondarySource = defaults.secondarySource;
        if (primaryTag == null) primaryTag = defaults.primaryTag;
        if (secondaryTag == null) secondaryTag = defaults.secondaryTag;
    }
}
