package app.ui;

/**
 * An ImageButtonWidget's look: the button skins plus the image shown on top for each state.
 */
public class ImageButtonStyle extends Style {
    public Part upImage, holdFallbackImage, checkedImage, holdImage, highlightImage, checkedHighlightImage;

    /** imageDown is the held image, used when no held-and-selected image is given. */
    public ImageButtonStyle(Part up, Part down, Part checked, Part imageUp, Part imageDown, Part imageChecked) {
        super(up, down, checked);
        upImage = imageUp;
        holdFallbackImage = imageDown;
        checkedImage = imageChecked;
    }
}
