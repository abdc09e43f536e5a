package app.ui;

import java.util.HashMap;

/** Unit tables loaded at class init from the {@code units} data in ICU's {@code com/ibm/icu/impl/data/icudata} resources. */
public abstract class UnitTables {

	public static final String[] unitNames;

	/** Map read from the {@code unitQuantities} table. */
	public static final HashMap unitQuantityMap;

	static {
		DataBundle2 bundle = (DataBundle2) ResourceLoader.load("com/ibm/icu/impl/data/icudata", "units");
		UnitCollector collector = new UnitCollector();
		bundle.read("unitQuantities", collector);
		unitQuantityMap = collector.map;
		unitNames = (String[]) collector.names.toArray(new String[0]);
	}
}
