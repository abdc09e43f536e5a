package app.ui;

/**
 * The base that NormalizedRegion (and UnitRect, TargetBinder, FloatVertexData, FloatVertexList)
 * name Region: the code's Region is an unrelated final table, and the code doesn't give this base.
 * None of its subclasses call a member of it, so it carries none.
 */
public class RegionBase {
}
