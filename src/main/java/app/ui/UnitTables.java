package app.ui;

import com.ibm.icu.impl.ICUResourceBundle;
import com.ibm.icu.util.UResourceBundle;

import java.util.HashMap;

/** Unit tables loaded at class init from the {@code units} data in ICU's {@code com/ibm/icu/impl/data/icudata} resources. */
public abstract class UnitTables {

	public static final String[] unitNames;

	/** Map read from the {@code unitQuantities} table. */
	public static final HashMap unitQuantityMap;

	static {
		ICUResourceBundle bundle = (ICUResourceBundle) UResourceBundle.getBundleInstance("com/ibm/icu/impl/data/icudata", "units");
		UnitCollector collector = new UnitCollector();
		bundle.getAllItemsWithFallback("unitQuantities", collector);
		unitQuantityMap = collector.map;
		unitNames = (String[]) collector.names.toArray(new String[0]);
	}
}
