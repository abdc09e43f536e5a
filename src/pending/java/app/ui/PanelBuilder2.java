/*
 * Rebuilds a color selector's widgets from scratch. It drops the old root, creates slider
 * bindings, fills a TableView with a label, a slider and an optional input for each of the first
 * three channels, and adds per-channel or paired channel widgets. It can also add a color preview
 * and a hex field. Widgets go into a horizontal and a vertical LayoutGroup in matching order, and
 * the two roots become the layout group and the new root at the end. The inherited flags showRgb,
 * showAlpha, pairSliders, showHexField and showPreview choose which parts exist.
 */
package app.ui;

public final class PanelBuilder2 extends ColorSelector {

    public PanelBuilder2(HslColorSpace colorModel) {
        super(colorModel);
    }

    @Override
    public final void rebuildLayout() {
        // dirty is cleared, and the previous root is detached and disposed, before any new widget
        // is made.
        dirty = false;
        setRoot(null);
        dispose();
        TableView tableView = new TableView(new LayoutRoot());
        LayoutRoot layout = tableView.root;
        rgbSliders = new BitSlice[4];
        // Slots 0 to 2 back the per-channel text inputs when showRgb is set; slot 3 backs the
        // input that is added only under showAlpha.
        rgbSliders[0] = new BitSlice(16, this); // red slider
        rgbSliders[1] = new BitSlice(8, this); // green slider
        rgbSliders[2] = new BitSlice(0, this); // blue slider
        rgbSliders[3] = new BitSlice(24, this); // alpha slider

        int count = getComponentCount();
        LayoutGroup horizontal = new LayoutBuilder2(this).build();
        LayoutGroup vertical = new ParallelGroup(this);
        int groupCount = count + 4;
        LayoutGroup[] arr = new LayoutGroup[groupCount];
        for (int g = 0; g < groupCount; g++) {
            arr[g] = new ParallelGroup(this);
        }
        layout.rootCell.setGrow(1F).padding = new Insets(5.0F);
        layout.row(0).done();
        hslSliders = new HslSlider[count];
        // This loop runs three times regardless of count, so count must be at least 3 or
        // hslSliders[c] goes out of range; entries from index 3 up stay null in this method.
        for (int c = 0; c < 3; c++) {
            hslSliders[c] = new HslSlider(c, this);
            String name = ChannelLabels.NAMES[c];
            TextLabel label = new TextLabel(null, 0);
            label.setText2(name);
            layout.add(label).done();
            layout.add(new SliderBinding(hslSliders[c])).weight = 1F;
            // With showRgb set, the cell named by the channel's component name gets a text input
            // bound to the matching BitSlice.
            if (showRgb) {
                Cell3 cell = layout.cellNamed(componentNames[c]).done();
                TextInputBase input = new TextInputBase(rgbSliders[c]);
                cell.content.add(input).weight = 1F;
            }
            layout.headerCell();
        }
        // The alpha input is placed in the cell named by componentNames[3] and spans three cells,
        // with weight 1.
        if (showAlpha) {
            Cell3 labelCell = layout.cellNamed(componentNames[3]);
            TextInputBase input = new TextInputBase(rgbSliders[3]);
            Cell3 cell = labelCell.content.add(input);
            cell.span = 3;
            cell.weight = 1F;
            cell.content.headerCell();
        }
        int index = 0;
        if (pairSliders) {
            // Channels pair as 0/1, 2/3 and so on while a partner exists; for count 5 that gives
            // 0/1 and 2/3, and index is left at 4 for the loop below.
            for (int next; (next = index + 1) < count; index += 2) {
                ColorAreaPreview pairArea;
                Widget3 widget = pairArea = new ColorAreaPreview(this, index, next);
                widget.text = ChannelLabels.NAMES[index] + " / " + ChannelLabels.NAMES[next];
                widget.pack();
                horizontal.add(widget);
                vertical.add(pairArea);
            }
        }
        // Each channel left unpaired, or every channel when pairSliders is off, gets its own
        // ChannelWidget.
        for (; index < count; index++) {
            ChannelWidget channel;
            Widget3 widget = channel = new ChannelWidget(index, this);
            widget.text = ChannelLabels.NAMES[index];
            widget.pack();
            horizontal.add(widget);
            vertical.add(channel);
        }
        // The hex field is created only when it is missing, so a field from an earlier rebuild is
        // reused.
        if (showHexField && hexField == null) {
            createHexField();
        }
        if (showPreview) {
            // colorArea is built from color only when it is absent, so it is kept across rebuilds.
            if (colorArea == null) {
                Color3 previewColor = new Color3(color);
                colorArea = new ColorTween(new FrameTimer(this), previewColor);
            }
            Widget3 _area = new Widget3(null, false);
            Widget3 area = _area;
            _area.setName("colorarea");
            _area.tween = colorArea;
            Widget3 swatchWidget = new ColorSwatch();
            ColorSwatch swatch = (ColorSwatch) swatchWidget;
            swatchWidget.setName("preview");
            swatchWidget.insert(swatchWidget.size(), area);
            TextLabel _lab = new TextLabel(null, 0);
            TextLabel lab = _lab;
            _lab.setName("previewLabel");
            _lab.setLabelFor(swatch);
            LayoutGroup _gp1;
            LayoutGroup gp1 = _gp1 = new ParallelGroup(this);
            LayoutGroup gp3 = new LayoutBuilder2(this);
            // Horizontally, the label and swatch share one parallel group; vertically, they go
            // into gp3.build(). With showHexField set, the hex field joins both.
            horizontal.with(gp1.add(lab).add(swatch));
            vertical.with(gp3.build().add(lab).add(swatch));
            if (showHexField) {
                _gp1.add(hexField);
                gp3.build().add(hexField);
            }
        }
        // The table is added after the channel groups in both directions.
        LayoutGroup _horizontalRoot = new ParallelGroup(this).with(horizontal.build()).add(tableView);
        LayoutGroup horizontalRoot = _horizontalRoot;
        LayoutGroup verticalRoot = new LayoutBuilder2(this).with(vertical).add(tableView);
        if (showHexField) {
            if (hexField == null) {
                createHexField();
            }
            // Without the preview, the hex field goes directly into both roots; with the preview,
            // it was already placed beside the swatch.
            if (!showPreview) {
                horizontalRoot.add(hexField);
                verticalRoot.add(hexField);
            }
            // The hex text is refreshed on every rebuild in which the field is shown.
            updateHexText();
        }
        // The horizontal root becomes the layout group, and the built vertical root replaces the
        // root that was cleared at the start.
        setLayoutGroup(horizontalRoot);
        setRoot(verticalRoot.build());
    }
}
