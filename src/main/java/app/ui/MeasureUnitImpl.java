/*
 * Holds a compound measurement unit: a list of UnitTerm entries, each with a unit name, prefix
 * code and exponent, plus a complexity level and an optional "per" power of ten. Mutators such as
 * addUnit and negate set identifier to null. initIdentifier then rebuilds the hyphenated
 * identifier string from the current terms. getInstance calls initIdentifier first and uses the
 * result to look up a cached Source, or builds a new one. splitUnits and initIdentifier treat
 * complexity 3 differently: terms are split apart or joined with "-and-" instead of "-" and "per".
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class MeasureUnitImpl {
    /**
     * This is true when assertions are disabled, so the checks in formatPowerOfTen and
     * initIdentifier only throw when assertions are enabled.
     */
    private static final boolean assertionsOff = !MeasureUnitImpl.class.desiredAssertionStatus();
    /**
     * A null value means the identifier is stale. Anything that reads it should call
     * initIdentifier first, as getInstance does.
     */
    public String identifier = null;
    /**
     * The value starts at 1, and addUnit raises it to 2 once a second distinct term is added. The
     * value 3 is never set in this class.
     */
    public int complexity = 1;
    public long perValue = 0;
    public final ArrayList units = new ArrayList();

    public MeasureUnitImpl() {
    }

    public static MeasureUnitImpl fromIdentifier(String identifier) {
        return UnitParser.parse(identifier);
    }

    /**
     * Values up to 1000 print as plain digits. Larger values print as "1e" plus the zero count
     * only when they are an exact power of ten. For example, 1000000 has six zeros in seven
     * characters and starts with '1', so it gives "1e6". The value 1500 has two zeros in four
     * characters, so it stays "1500".
     */
    public static String formatPowerOfTen(long value) {
        if (!assertionsOff && value <= 0) {
            throw new AssertionError();
        } else if (value <= 1000) {
            return Long.toString(value);
        } else {
            String value2 = Long.toString(value);
            int numZeros = 0;
            for (int i = 0; i < value2.length(); i++) {
                if (value2.charAt(i) == '0') {
                    numZeros++;
                }
            }
            return (numZeros != value2.length() + -1 || value2.charAt(0) != '1') ? value2 : "1e" + numZeros;
        }
    }

    /**
     * Each term is copied field by field, so changing an exponent on the copy leaves this
     * instance's terms untouched.
     */
    public final MeasureUnitImpl copy() {
        MeasureUnitImpl other = new MeasureUnitImpl();
        other.complexity = this.complexity;
        other.identifier = this.identifier;
        other.perValue = this.perValue;
        Iterator it = this.units.iterator();
        while (it.hasNext()) {
            UnitTerm unit = (UnitTerm) it.next();
            ArrayList arrayList = other.units;
            UnitTerm retval = new UnitTerm();
            retval.group = unit.group;
            retval.exponent = unit.exponent;
            retval.unit = unit.unit;
            retval.prefixCode = unit.prefixCode;
            arrayList.add(retval);
        }
        return other;
    }

    /**
     * Terms with the same unit name and prefix name are merged by summing their exponents. The
     * result keeps neither perValue nor identifier, and its complexity comes only from addUnit.
     */
    public final MeasureUnitImpl simplified() {
        MeasureUnitImpl result = new MeasureUnitImpl();
        Iterator it = this.units.iterator();
        while (it.hasNext()) {
            UnitTerm unit = (UnitTerm) it.next();
            boolean found = false;
            Iterator it2 = result.units.iterator();
            while (true) {
                if (it2.hasNext()) {
                    UnitTerm term = (UnitTerm) it2.next();
                    if (term.unit.compareTo(unit.unit) == 0 && PrefixTable.prefixName(term.prefixCode).compareTo(PrefixTable.prefixName(unit.prefixCode)) == 0) {
                        // This changes the copy that addUnit placed in result, not this instance's
                        // term.
                        term.exponent += unit.exponent;
                        found = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!found) {
                result.addUnit(unit);
            }
        }
        return result;
    }

    /**
     * Returns the live list. Changes made through it do not clear identifier.
     */
    public final ArrayList getUnits() {
        return this.units;
    }

    /**
     * Flips the sign of every exponent. For example, exponents 1 and -1 (something per something)
     * become -1 and 1.
     */
    public final void negate() {
        this.identifier = null;
        Iterator it = this.units.iterator();
        while (it.hasNext()) {
            ((UnitTerm) it.next()).exponent *= -1;
        }
    }

    /**
     * At complexity 3, each term becomes its own one-term unit tagged with its position (0, 1, 2,
     * …). At any other complexity, one copy of the whole unit is returned at index 0.
     */
    public final ArrayList splitUnits() {
        ArrayList unitImpls = new ArrayList();
        MeasureUnitImpl baseUnitImpl = null;
        if (this.complexity == 3) {
            int index = 0;
            Iterator it = this.units.iterator();
            while (it.hasNext()) {
                UnitTerm unit = (UnitTerm) it.next();
                int index2 = index + 1;
                baseUnitImpl = new MeasureUnitImpl();
                baseUnitImpl.addUnit(unit);
                unitImpls.add(new IndexedRef(index, baseUnitImpl));
                index = index2;
            }
        } else {
            baseUnitImpl = copy();
            unitImpls.add(new IndexedRef(0, baseUnitImpl));
        }
        return unitImpls;
    }

    /**
     * Returns true only when a new term was appended. A term that compareWith reports as equal is
     * merged by adding exponents, and null is rejected. In both of those cases the method returns
     * false, but identifier has already been cleared.
     */
    public final boolean addUnit(UnitTerm unit) {
        this.identifier = null;
        if (unit == null) {
            return false;
        }
        UnitTerm match = null;
        Iterator it = this.units.iterator();
        while (true) {
            if (it.hasNext()) {
                UnitTerm result = (UnitTerm) it.next();
                if (result.compareWith(unit) == 0) {
                    match = result;
                    break;
                }
            } else {
                break;
            }
        }
        if (match != null) {
            match.exponent += unit.exponent;
            return false;
        }
        ArrayList arrayList = this.units;
        UnitTerm retval = new UnitTerm();
        retval.group = unit.group;
        retval.exponent = unit.exponent;
        retval.unit = unit.unit;
        retval.prefixCode = unit.prefixCode;
        arrayList.add(retval);
        // Only a unit still at complexity 1 that now holds more than one term moves to 2. A
        // complexity of 3 is kept.
        if (this.units.size() <= 1 || this.complexity != 1) {
            return true;
        }
        this.complexity = 2;
        return true;
    }

    /**
     * The identifier must be built first, because Source.lookup is keyed by it.
     */
    public final Source getInstance() {
        HashMap map = Source.cache;
        initIdentifier();
        Source result = Source.lookup(this.identifier);
        return result != null ? result : new Source(this);
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final int getComplexity() {
        return this.complexity;
    }

    public final long getPerValue() {
        return this.perValue;
    }

    /**
     * With no terms and a zero perValue, nothing happens and identifier keeps its current value,
     * which may be null. At complexity 2 the terms are sorted in place first, so the identifier
     * follows UnitComparator's order.
     */
    public final void initIdentifier() {
        if (this.units.size() != 0 || this.perValue != 0) {
            if (this.complexity == 2) {
                Collections.sort(this.units, new UnitComparator());
            }
            StringBuilder result = new StringBuilder();
            boolean firstCompoundPart = true;
            boolean perFound = false;
            boolean previousIsNeg = false;
            Iterator it = this.units.iterator();
            while (it.hasNext()) {
                UnitTerm unit = (UnitTerm) it.next();
                // The first term with a negative exponent sets previousIsNeg, which leads to a
                // "per" separator. Later negative terms clear previousIsNeg, so they are joined
                // with "-" instead.
                if (!firstCompoundPart || unit.exponent >= 0) {
                    if (unit.exponent < 0) {
                        previousIsNeg = false;
                    }
                } else {
                    firstCompoundPart = false;
                    previousIsNeg = true;
                }
                // A positive perValue is inserted just before the first negative term. For
                // exponents 1 and -1 with perValue 1000, this gives "meter-per-1000-second" (plus
                // any prefix names). Because previousIsNeg is then cleared, the term itself gets
                // "-" rather than a second "per".
                if (previousIsNeg && this.perValue > 0) {
                    result.append("-per-");
                    result.append(formatPowerOfTen(this.perValue));
                    previousIsNeg = false;
                    perFound = true;
                }
                if (this.complexity == 3) {
                    if (result.length() != 0) {
                        result.append("-and-");
                    }
                } else if (previousIsNeg) {
                    if (result.length() == 0) {
                        result.append("per-");
                    } else {
                        result.append("-per-");
                    }
                } else if (result.length() != 0) {
                    result.append("-");
                }
                StringBuilder singularUnit = new StringBuilder();
                // The exponent magnitude picks the word in front of the unit. A magnitude of 1
                // adds nothing, 2 adds "square-", 3 adds "cubic-", and 4 to 15 add "pow" plus the
                // number, so -4 gives "pow4-". Magnitudes above 15 throw.
                int power = Math.abs(unit.exponent);
                if (!assertionsOff && power <= 0) {
                    throw new AssertionError("this function does not support the dimensionless single units");
                } else if (power == 1) {
                } else {
                    if (power == 2) {
                        singularUnit.append("square-");
                    } else if (power == 3) {
                        singularUnit.append("cubic-");
                    } else if (power > 15) {
                        throw new IllegalArgumentException("Unit Identifier Syntax Error");
                    } else {
                        singularUnit.append("pow");
                        singularUnit.append(power);
                        singularUnit.append('-');
                    }
                }
                singularUnit.append(PrefixTable.prefixName(unit.prefixCode));
                singularUnit.append(unit.unit);
                result.append(singularUnit.toString());
            }
            // With no negative term, the per clause goes at the end. For example, one meter term
            // with perValue 1000 gives "meter-per-1000".
            if (this.perValue > 0 && !perFound) {
                result.append("-per-");
                result.append(formatPowerOfTen(this.perValue));
            }
            this.identifier = result.toString();
        }
    }

    @Override
    public final String toString() {
        // This goes through getInstance, so printing rebuilds the identifier and may construct a
        // new Source.
        return "MeasureUnitImpl [" + getInstance().getIdentifier() + "]";
    }
}
