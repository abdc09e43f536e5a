/*
 * A drag slot holding a Card target; setTarget notifies the listener with this node, then calls
 * update. Exchanging with another slot copies its target, or swaps targets when both are selected
 * SelectableNodes and the other is linkable, then dispatches each changed binding's event. Type 0
 * input runs pressAction if set, and type 1 input opens a HUD window on the target, passing this
 * node as source only under Ctrl.
 */
package app.ui;

import java.util.function.Consumer;
import java.util.function.Function;

public class SelectableNode extends DragSlot {

	public Card target;
	/**
	 * The default listener hands the node to Function.identity and drops the result, so it has no
	 * effect until setListener replaces it.
	 */
	public Consumer listener = Function.identity()::apply;
	public boolean selected;

	public SelectableNode() {
		this(null);
	}

	public SelectableNode(Card target) {
		this.target = target;
	}

	@Override
	public void onAttach() {
	}

	public final void setTarget(Card target) {
		this.target = target;
		listener.accept(this);
		update();
	}

	// Two selected nodes swap their targets; otherwise this node copies the other's target.
	@Override
	public final void exchangeWith(DragSlot renderer) {
		if (!(renderer instanceof SelectableNode) || !selected || !((SelectableNode) renderer).selected || !renderer.isLinkable()) {
			setTarget(renderer.getTarget());
			EventBus.dispatch(binding.changeEvent);
		} else {
			Card target = renderer.getTarget();
			// The old target is saved before setTarget overwrites it, so the other node receives
			// it.
			Card target1 = this.target;
			setTarget(target);
			((SelectableNode) renderer).setTarget(target1);
			EventBus.dispatch(binding.changeEvent);
			EventBus.dispatch(renderer.binding.changeEvent);
		}
	}

	@Override
	public final Card getTarget() {
		return target;
	}

	@Override
	public final boolean isLinkable() {
		return true;
	}

	public final void select() {
		selected = true;
	}

	@Override
	public void refresh() {
		redraw();
	}

	public final void setListener(Consumer listener) {
		this.listener = listener;
	}

	@Override
	public boolean consumesInput(Event2 event) {
		return false;
	}

	@Override
	public void handleInput(Event2 event) {
		if (event.type == 0) {
			Runnable marker;
			if ((marker = pressAction) != null) {
				marker.run();
			}
		}
		if (event.type == 1) {
			// With Ctrl held, the window gets this node as its source.
			if ((event.modifiers & Event2.MODIFIER_CTRL) != 0) {
				HudScreen.instance.openWindow(target, this, Tag2.Alpha, false);
			} else {
				HudScreen.instance.openWindow(target, null, Tag2.Alpha, false);
			}
		}
	}
}
