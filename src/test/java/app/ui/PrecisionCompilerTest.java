package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The units a region prefers for a usage, each with its converter from the input unit. */
class PrecisionCompilerTest {
	@Test
	void roadDistancesInTheUsUseMilesThenFeet() {
		PrecisionCompiler compiled = new PrecisionCompiler(MeasureUnitImpl.fromIdentifier("meter"), new LocaleHolder("en_US"), "road");
		assertEquals(compiled.typeNames.size(), compiled.precisionEntries.size());
		assertEquals("mile", ((PrecisionEntry) compiled.precisionEntries.get(0)).outputUnit.getIdentifier());
		assertEquals("foot", ((PrecisionEntry) compiled.precisionEntries.get(compiled.precisionEntries.size() - 1)).outputUnit.getIdentifier());
	}
}
