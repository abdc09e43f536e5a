/*
 * Sets up an orthographic camera where zoom scales the visible area. setViewport chooses a y-down
 * or y-up orientation and places position at the centre of the zoomed viewport. updateMatrices
 * rebuilds the projection, view and combined matrices, and the inverse and frustum when asked.
 * After a change to zoom, position or size, update or updateMatrices must be called before the
 * matrices reflect it.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class ViewportCamera extends Camera {
    public float zoom = 1.0F;
    private final Vector3 tmp = new Vector3();

    public ViewportCamera() {
        this.near = 0.0F;
    }

    public ViewportCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.near = 0.0F;
        // Only this constructor builds the matrices; the no-argument one leaves them unset.
        this.update();
    }

    public final void setViewport(float viewportWidth, float viewportHeight, boolean yDown) {
        if (yDown) {
            this.up.x = 0.0F;
            this.up.y = -1.0F;
            this.up.z = 0.0F;
            this.direction.x = 0.0F;
            this.direction.y = 0.0F;
            this.direction.z = 1.0F;
        } else {
            this.up.x = 0.0F;
            this.up.y = 1.0F;
            this.up.z = 0.0F;
            this.direction.x = 0.0F;
            this.direction.y = 0.0F;
            this.direction.z = -1.0F;
        }

        // Zoom 1 and an 800x600 viewport put position at (400, 300), so the view spans 0 to 800 by
        // 0 to 600.
        this.position.x = this.zoom * viewportWidth / 2.0F;
        this.position.y = this.zoom * viewportHeight / 2.0F;
        this.position.z = 0.0F;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.updateMatrices(true);
    }

    public final void updateMatrices(boolean updateFrustum) {
        // Zoom 2 doubles each half-extent, so twice the width and height become visible.
        this.projection.setToOrtho(-this.zoom * this.viewportWidth / 2.0F, this.zoom * this.viewportWidth / 2.0F, -(this.zoom * this.viewportHeight) / 2.0F, this.zoom * this.viewportHeight / 2.0F, this.near, this.far);
        this.view.setToLookAt(this.position, this.tmp.set(this.position).add(this.direction), this.up);
        this.combined.set(this.projection);
        // This leaves combined equal to projection times view.
        Matrix4.mul(this.combined.val, this.view.val);
        // Passing false skips the inverse and the frustum, which then keep their earlier values.
        if (updateFrustum) {
            this.invProjectionView.set(this.combined);
            Matrix4.inv(this.invProjectionView.val);
            this.frustum.update(this.invProjectionView);
        }
    }

    @Override
    public final void update() {
        this.updateMatrices(true);
    }
}
