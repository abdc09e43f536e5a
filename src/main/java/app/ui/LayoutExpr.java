package app.ui;

/** A layout group (GroupBase) under the name SeedPlantDialog declares it by; the code doesn't give the type. */
public interface LayoutExpr {
}
