package app.ui;

/** A layout group (GroupBase) under the name SeedPlantDialog4 declares it by; the code doesn't give the type. */
public interface Constraint {
}
