/*
 * A toggle button that shows a single image, picked from its ImageButtonStyle according to hold,
 * highlight and selection state. The image is redrawn from the style on every draw and after every
 * style change. Constructors taking Parts build a style that has only the up, down and checked
 * images set.
 */
package app.ui;

import com.badlogic.gdx.utils.Scaling;

public final class ImageButtonWidget extends ToggleButton
{
    public final InnerImage innerImage;
    public ImageButtonStyle buttonStyle;

    public ImageButtonWidget(StyleLookup assets, String styleName)
    {
        this((ImageButtonStyle)assets.get(ImageButtonStyle.class, styleName));
    }

    public ImageButtonWidget(StyleLookup assets)
    {
        this((ImageButtonStyle)assets.get(ImageButtonStyle.class));
    }

    public ImageButtonWidget(ImageButtonStyle style)
    {
        super(style);
        // setStyle calls updateImage only when innerImage is non-null, which guards any setStyle
        // call made before this assignment, such as one from the superclass constructor.
        this.attach((this.innerImage = createInnerImage()));
        this.setStyle(style);
        // The size is taken only after the image is set, so it reflects the image's preferred
        // size.
        this.setSize(this.getPrefWidth(), this.getPrefHeight());
    }

    public ImageButtonWidget(Part up)
    {
        this(new ImageButtonStyle(null, null, null, up, null, null));
    }

    public ImageButtonWidget(Part up, Part down)
    {
        this(new ImageButtonStyle(null, null, null, up, down, null));
    }

    public ImageButtonWidget(Part up, Part down, Part checked)
    {
        this(new ImageButtonStyle(null, null, null, up, down, checked));
    }

    public static InnerImage createInnerImage()
    {
        // With Scaling.none the image is drawn at its natural size.
        return new InnerImage(null, Scaling.none);
    }

    @Override
    public final void setStyle(Style style)
    {
        if (style instanceof ImageButtonStyle)
        {
            this.buttonStyle = (ImageButtonStyle)style;
            super.setStyle(style);
            if (this.innerImage != null)
            {
                this.updateImage();
            }

            return;
        }
        else
        {
            throw new IllegalArgumentException("style must be an ImageButtonStyle.");
        }
    }

    public final void updateImage()
    {
        InnerImage innerImage = this.innerImage;
        Part st;
        // Priority order: while held, holdImage if selected, else holdFallbackImage; then, if
        // highlighted, checkedHighlightImage when selected or highlightImage otherwise; then, if
        // selected, checkedImage, or highlightImage when highlighted; otherwise upImage. At each
        // step a null image falls through to the next.
        if ((!this.isHoldActive() || ((!this.selected || (st = this.buttonStyle.holdImage) == null) && (st = this.buttonStyle.holdFallbackImage) == null)) && (!this.isHighlighted() || ((st = this.selected ? this.buttonStyle.checkedHighlightImage : this.buttonStyle.highlightImage) == null)) && (!this.selected || ((st = this.buttonStyle.checkedImage) == null && (!this.isHighlighted() || ((st = this.buttonStyle.highlightImage) == null)))))
        {
            st = this.buttonStyle.upImage;
        }

        innerImage.setDrawable(st);
    }

    @Override
    public final void draw(Batch2 batch, float parentAlpha)
    {
        // Refreshing on every draw picks up state changes without an explicit call.
        this.updateImage();
        super.draw(batch, parentAlpha);
    }

    @Override
    public final String toString()
    {
        String name = ImageButtonWidget.class.getName();
        // Keeps only the part of the class name after the last character 46; the prefix
        // "ImageButton " is added only when that part contains character 36.
        int dotIndex = name.lastIndexOf(46);
        if (dotIndex != -1)
        {
            name = name.substring(dotIndex + 1);
        }

        return new StringBuilder().append(name.indexOf(36) != -1 ? "ImageButton " : "").append(name).append(": ").append(this.innerImage.drawable).toString();
    }
}
