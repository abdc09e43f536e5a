/*
 * Color picker widget that keeps an ARGB int and an hsl float array in step and builds its
 * sliders, previews and optional hex field on demand. setColor derives hue 0–360 and saturation
 * and lightness 0–100 from the RGB bytes; fireColorChanged(true) goes back through the model, then
 * notifies listeners, RGB slices, the preview tween and the hex text. Option setters only set
 * dirty and invalidate, and layout and each size getter rebuild first while dirty. setModel, run
 * by the constructor, must come before any rebuild, which reads model.componentNames.
 */
package app.ui;

public class ColorSelector extends ActionButton {

	public static final String[] displayNames = { "Red", "Green", "Blue", "Alpha" };
	public static final String[] prefixes = { "R: ", "G: ", "B: ", "A: " };

	public boolean dirty;
	public NumberField hexField;
	public BitSlice[] rgbComponents;
	public IndexedFloatProperty[] hslComponents;
	public float[] hsl;
	public ColorModel model;
	public int color = Color3.WHITE.getArgb();
	public Runnable[] updateListeners;
	public boolean pairUpSliders = true;
	public boolean showPreview = false;
	public boolean showLabels = true;
	public boolean showHexCode = false;
	public boolean showHsl = true;
	public boolean showRgb = true;
	public boolean showAlpha = true;
	public ColorTween colorArea;
	/** Cleared when the selector joins a root; the code doesn't give the field and nothing reads it. */
	public boolean attachedFlag;

	public ColorSelector(HslColorSpace cm) {
		this.setModel(cm);
	}

	/**
	 * Every key except the reset key reparses the text so the error message follows typing, but
	 * the parsed color is applied only when the key, after any remapping, is 66. The reset check
	 * uses the raw key code.
	 */
	public final void onHexKey(int keyCode) {
		if (keyCode == 111) {
			// reset the field text to the current color
			updateHexText();
		} else {
			Color3 color = null;
			try {
				// A parse failure leaves color null, so the apply step is skipped and the old
				// color stays.
				color = Color3.parse("#".concat(this.hexField.getText()));
				this.hexField.setErrorMessage(null);
			} catch (Exception e) {
				this.hexField.setErrorMessage("Invalid color format");
			}
			if (KeyMapper.isRemapped(keyCode)) {
				keyCode = KeyMapper.remap(keyCode);
			}
			if (keyCode == 66) {
				if (null != color) {
					this.setColor(color.getArgb());
				}
			}
		}
	}

	@Override
	public final String getWidgetType() {
		return "colorselector";
	}

	public final void setHslVisible(boolean show) {
		if (showHsl != show) {
			showHsl = show;
			dirty = true;
			invalidateLayout();
		}
	}

	public final void setRgbVisible(boolean show) {
		if (showRgb != show) {
			showRgb = show;
			dirty = true;
			invalidateLayout();
		}
	}

	/**
	 * Runs update methods, updates hexfield etc.
	 * 
	 * @param colorChanged should the colorInt be updated from hsl components
	 */
	public final void fireColorChanged(boolean colorChanged) {
		if (colorChanged) {
			// Keeps the old alpha byte and takes the low 24 bits from the model, e.g. 0x80FFFFFF
			// with toRgb returning 0x00FF00 gives 0x8000FF00.
			this.color = (this.color & 0xFF000000) | this.model.toRgb(this.hsl);
		}
		// Update listeners run first, then each RGB slice's listeners, then the preview tween; the
		// hex text is refreshed last.
		CallbackArrays.runAll(this.updateListeners);
		if (null != this.rgbComponents) {
			for (BitSlice c : rgbComponents) {
				CallbackArrays.runAll(c.listeners);
			}
		}
		if (null != this.colorArea) {
			this.colorArea.setColor(new Color3(this.color));
		}
		this.updateHexText();
	}

	/**
	 * Worked example: 0xFFFF0000 gives rf 1, gf and bf 0, c 1, l 0.5, hue 0, x 1, s 1, stored as h
	 * 0, s 100, l 50. Alpha is masked off for the conversion, while this.color keeps it.
	 */
	public final void setColor(int color) {
		this.color = color;
		int rgb = color & 16777215;
		int t = rgb;
		int r, g, b;
		r = (t >> 16 & 255);
		t = rgb;
		g = (t >> 8 & 255);
		t = rgb;
		b = t & 255;
		float rf = r / 255f;
		float gf = g / 255f;
		float bf = b / 255f;
		float max = Math.max(Math.max(rf, gf), bf);
		float min = Math.min(Math.min(rf, gf), bf);
		float c = max - min;
		float l, s, h;
		l = 0.5f * (min + max);
		if (c > 0) {
			if (max == rf) {
				h = (gf - bf) / c;
				// Red-dominant hues can come out negative and are wrapped, e.g. rf 1, gf 0, bf 0.5
				// gives -0.5, then 5.5, then 330 degrees.
				if (h < 0) {
					h += 6;
				}
			} else if (max == gf) {
				h = (bf - rf) / c + 2;
			} else {
				h = (rf - gf) / c + 4;
			}
			h /= 6;
			// x is 2l up to l 0.5 and 2 - 2l above it, so saturation is chroma relative to the
			// widest chroma that lightness allows.
			float x = (l > 0.5f) ? (2.0f - (max + min)) : (max + min);
			s = (c / x);
		} else {
			h = 0;
			s = c;
		}
		h *= 360;
		s *= 100;
		l *= 100;
		this.hsl = new float[] { h, s, l };
		// Before the first rebuild there are no sliders, so nothing is notified and the hex text
		// is not refreshed; false keeps color from being recomputed from the hsl just derived.
		if (null != this.hslComponents) {
			for (IndexedFloatProperty slider : hslComponents) {
				CallbackArrays.runAll(slider.listeners);
			}
			this.fireColorChanged(false);
		}
	}

	public final int getComponentCount() {
		return this.model.componentNames.length;
	}

	@Override
	public final void layout() {
		if (dirty) {
			this.rebuildLayout();
		}
		super.layout();
	}

	@Override
	public final int getWidth() {
		if (dirty) {
			this.rebuildLayout();
		}
		return super.getWidth();
	}

	@Override
	public final int getHeight() {
		if (dirty) {
			this.rebuildLayout();
		}
		return super.getHeight();
	}

	@Override
	public final int getPrefWidth() {
		if (dirty) {
			this.rebuildLayout();
		}
		return super.getPrefWidth();
	}

	@Override
	public final int getPrefHeight() {
		if (dirty) {
			this.rebuildLayout();
		}
		return super.getPrefHeight();
	}

	public void rebuildLayout() {
		// Cleared first so any size getter reached during the rebuild does not start another one.
		dirty = false;
		this.setVerticalGroup(null);
		this.removeAllChildren();
		// 16, 8, 0 and 24 match the red, green, blue and alpha byte offsets of the ARGB int, in
		// displayNames order.
		this.rgbComponents = new BitSlice[4];
		rgbComponents[0] = new BitSlice(16, this);
		rgbComponents[1] = new BitSlice(8, this);
		rgbComponents[2] = new BitSlice(0, this);
		rgbComponents[3] = new BitSlice(24, this);
		int hslCount = this.getComponentCount();
		GroupBase sharedRow = new SequentialGroup(this).build();
		GroupBase columnA = new ParallelGroup(this);
		GroupBase columnC = null;
		GroupBase columnB = new ParallelGroup(this);
		GroupBase sliderBlock = new SequentialGroup(this);
		if (showLabels) {
			columnC = new ParallelGroup(this);
			sliderBlock.append(columnC);
		}
		sliderBlock.append(columnB);
		// One row slot per possible slider; rowIndex counts only visible ones, and only rows below
		// it are appended vertically.
		int totalRows = hslCount + 4;
		GroupBase[] rows = new GroupBase[totalRows];
		int rowIndex = 0;
		for (int y = 0; y < totalRows; y++) {
			rows[y] = new ParallelGroup(this);
		}
		this.hslComponents = new IndexedFloatProperty[hslCount];
		for (int hi = 0; hi < hslCount; hi++) {
			this.hslComponents[hi] = new IndexedFloatProperty(hi, this);
			if (this.showHsl) {
				SpinBox widget = new ValueAdjuster3(this.hslComponents[hi]);
				if (showLabels) {
					String name = this.model.componentNames[hi];
					TextLabel label = new TextLabel(null, 0);
					label.setText2(name);
					label.setLabelFor(widget);
					columnC.add(label);
					rows[rowIndex].add(label);
				} else {
					// The prefix is one letter of "HSL", e.g. hi 1 gives "S: ", so this branch
					// needs at most three components.
					widget.displayPrefix = "HSL".substring(hi, hi + 1).concat(": ");
					widget.refreshDisplay();
					widget.setTooltip(this.model.componentNames[hi]);
				}
				columnB.add(widget);
				rows[rowIndex].add(widget);
				rowIndex++;
			}
		}
		int ri = 0;
		for (int riLen = rgbComponents.length; ri < riLen; ri++) {
			if (ri == 3 && showAlpha || ri < 3 && showRgb) {
				SpinBox widget = new ValueAdjuster(this.rgbComponents[ri]);
				if (this.showLabels) {
					String name = ColorSelector.displayNames[ri];
					TextLabel label = new TextLabel(null, 0);
					label.setText2(name);
					label.setLabelFor(widget);
					columnC.add(label);
					rows[rowIndex].add(label);
				} else {
					widget.displayPrefix = ColorSelector.prefixes[ri];
					widget.refreshDisplay();
					widget.setTooltip(ColorSelector.displayNames[ri]);
				}
				columnB.add(widget);
				rows[rowIndex].add(widget);
				rowIndex++;
			}
		}
		int i = 0;
		// Pairs consecutive components into two-axis previews and leaves an odd one to the loop
		// below, e.g. three components give a 0/1 area plus a strip for 2.
		if (this.pairUpSliders) {
			for (; i + 1 < hslCount; i += 2) {
				Widget3 preview = new ColorAreaPreview(this, i, i + 1);
				preview.tooltipText = (this.model.componentNames[i] + " / " + this.model.componentNames[i + 1]);
				preview.refreshTooltip();
				sharedRow.add(preview);
				columnA.add(preview);
			}
		}
		for (; i < hslCount; i++) {
			Widget3 preview = new SingleChannelPreview(i, this);
			preview.tooltipText = this.model.componentNames[i];
			preview.refreshTooltip();
			sharedRow.add(preview);
			columnA.add(preview);
		}
		// The hex field and color tween are created once and kept across rebuilds.
		if (this.showHexCode) {
			if (null == this.hexField) {
				// generatehexfield
				this.createHexField();
			}
		}
		if (this.showPreview) {
			if (null == this.colorArea) {
				// generatecolorarea
				Color3 color = new Color3(this.color);
				this.colorArea = new ColorTween(new FrameTimer(this), color);
			}
			// create colorarea child
			Widget3 tweenComponent = new Widget3(null, false);
			tweenComponent.setStyleName("colorarea");
			tweenComponent.fader = this.colorArea;
			Widget3 preview = new ColorPreview();
			preview.setStyleName("preview");
			preview.insert(preview.getChildCount(), tweenComponent);
			TextLabel previewLabel = new TextLabel(null, 0);
			previewLabel.setStyleName("previewLabel");
			previewLabel.setLabelFor(preview);
			GroupBase masterGroup = new ParallelGroup(this);
			GroupBase masterCol = new SequentialGroup(this);
			// With a preview, label, preview and any hex field share one cell beside the component
			// previews; otherwise the hex field joins the outer groups below.
			sharedRow.append(masterGroup.add(previewLabel).add(preview));
			columnA.append(masterCol.build().add(previewLabel).add(preview));
			if (this.showHexCode) {
				masterGroup.add(this.hexField);
				masterCol.build().add(this.hexField);
			}
		}
		GroupBase hoz = new ParallelGroup(this).append(sharedRow.build()).append(sliderBlock);
		GroupBase vert = new SequentialGroup(this).append(columnA);
		for (int row = 0; row < rowIndex; row++) {
			vert.append(rows[row]);
		}
		if (this.showHexCode) {
			if (null == this.hexField) {
				this.createHexField();
			}
			if (!this.showPreview) {
				hoz.add(this.hexField);
				vert.add(this.hexField);
			}
			this.updateHexText();
		}
		this.setHorizontalGroup(hoz);
		this.setVerticalGroup(vert.build());
	}

	@Override
	public final void onAttach(Event frame) {
		this.attachedFlag = false;
	}

	@Override
	public final void onDetach(Event frame) {
	}

	public final void createHexField() {
		(this.hexField = new NumberField(null)).setPattern("[0-9A-Fa-f]");
		this.hexField.length = 6;
		this.hexField.setStyleName("hexColorEditField");
		this.hexField.maxLength = 8;
		this.hexField.setKeyListener(this::onHexKey);
	}

	public final void updateHexText() {
		if (null != this.hexField) {
			// Eight uppercase hex digits including alpha, e.g. 0xFF336699 shows as FF336699.
			this.hexField.setText(String.format("%08X", this.color));
		}
	}

	public final void showHexFieldOption() {
		if (this.showHexCode != true) {
			this.showHexCode = true;
			this.dirty = true;
			this.invalidateLayout();
		}
	}

	public final void hideAlpha() {
		if (this.showAlpha) {
			this.showAlpha = false;
			this.dirty = true;
			this.invalidateLayout();
		}
	}

	/**
	 * Later calls keep the color and re-derive hsl through setColor. The first call starts from
	 * hue 0 and 50 for other components and recomputes the color through the model, so the initial
	 * white is replaced while its alpha stays.
	 */
	public final void setModel(HslColorSpace cm) {
		if (this.model != cm) {
			final ColorModel oldModel = this.model;
			this.model = cm;
			this.hsl = new float[cm.componentNames.length];
			if (oldModel != null) {
				this.setColor(this.color);
			} else {
				this.color = Color3.WHITE.getArgb();
				for (int i = 0; i < this.model.componentNames.length; ++i) {
					this.hsl[i] = ((i == 0) ? 0 : 50);
				}
				if (null != this.hslComponents) {
					for (IndexedFloatProperty h : hslComponents) {
						CallbackArrays.runAll(h.listeners);
					}
					this.fireColorChanged(false);
				}
				this.fireColorChanged(true);
			}
			this.dirty = true;
			this.invalidateLayout();
		}
	}
}
