package app.ui;

/* CameraFocusEffect - sets camera focus for rendering */
public final class CameraFocusEffect extends SetterBase {

	public CameraFocusEffect() {}

	@Override
	public final void set(RenderContext2 rc, int slot, Renderable2 entry, ComponentHolder sort) {
		rc.set(slot, rc.camera.focus);
	}
}
