/*
 * Reads shape settings from a config reader but keeps only the inherited pressed and released
 * flags. readSettings reads "active" unless wasReleased is set, in which case wasPressed is forced
 * true, and stops if inactive. It then reads "shape", and for ellipse reads "edges" and "side"
 * without storing them. copyFrom copies the two flags.
 */
package app.ui;

import java.io.BufferedReader;

public final class ShapeSettings extends InputState {
  public ShapeSettings() {
	ShapeKind2 shape = ShapeKind2.line;
	Placement placeToApply = Placement.top;
  }
	
  public final void readSettings(BufferedReader reader) {
	// Active
	if(!this.wasReleased) {
	 this.wasPressed = Boolean.parseBoolean(ConfigReader.readValue(reader, "active"));
	} else {
	  this.wasPressed = true;
	}
		
	if(!this.wasPressed) return; 
		
	// Shape
	ShapeKind2 shape = ShapeKind2.valueOf(ConfigReader.readValue(reader, "shape"));
		
	// Ellipse options are read but not kept
	if(shape == ShapeKind2.ellipse) {
	  // Edges
	  Boolean.parseBoolean(ConfigReader.readValue(reader, "edges"));
	  Placement.valueOf(ConfigReader.readValue(reader, "side"));
	}
  }
	
  public final void copyFrom(ShapeSettings settings) {
	this.wasPressed = settings.wasPressed;
	this.wasReleased = settings.wasReleased;
  }
}
