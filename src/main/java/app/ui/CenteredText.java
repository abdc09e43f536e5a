/*
 * Button whose alignment is always centred, whatever alignment callers pass.
 */
package app.ui;

public final class CenteredText extends Button {


	public CenteredText(String text) {
		super(text);
	}

	@Override
	public void setAlignment(Align alignCenter) {
		super.setAlignment(Align.CENTER);
	}

}
