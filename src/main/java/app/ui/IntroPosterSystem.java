/*
 * Scans tutorial triggers each update until one matches the context's key, then detaches named
 * message nodes from that trigger's terrain and moves its poster sprite out of place; a flag stops
 * further scans.
 */
package app.ui;

import java.util.ArrayList;

/// Once the trigger for the current map is found, removes the intro message
/// nodes and repositions the poster sprite.
public final class IntroPosterSystem extends EntityManager {
	public boolean unlocked;

	public IntroPosterSystem(TiledRouteBase context) {
		super(context);
	}
	
	public static void clearMessage(SceneNode parent) {
		if ("polygon14_msg_r10".equals(parent.name)) {
			if (parent.parent.children.removeValue(parent, true)) {
				parent.parent = null;
			}
		}
		// Children are copied first because the recursive call may remove a child from this node's
		// list while that list is being walked.
		ArrayList<SceneNode> kids = new ArrayList<SceneNode>();
		for (BagIterator it = parent.children.iterator(); it.hasNext(); ) {
			kids.add((SceneNode)it.next());
		}
		for (SceneNode child : kids) {
			clearMessage(child);
		}
	}
	
	@Override
	public final void update(float delta) {
		super.update(delta);
		
		if (!this.unlocked) {
		    for (BagIterator it = GameGlobals.tutorialState.triggers.iterator(); it.hasNext(); ) {
		    	Trigger t = (Trigger)it.next();
		    	if (this.context.getKey() != t.key) {
		    		continue;
		    	}
		    	this.unlocked = true;

		    	// clear out the message polygon
		    	for (BagIterator it2 = t.terrain.nodes.iterator(); it2.hasNext(); ) {
		    		clearMessage((SceneNode)it2.next());
		    	}
		    	
		    	for (BagIterator it2 = t.props.iterator(); it2.hasNext(); ) {
		    		Sprite sprite = (Sprite)it2.next();
		    		if ("poster_fs01".equals(sprite.assetName)) {
		    			// Recomputing transforms makes the new position take effect; only the
		    			// first matching poster is moved.
		    			sprite.position.set(1000f, 1000f, 1000f);
		    			sprite.calculateTransforms();
		    			break;
		    		}
		    	}
		    }
		}
	}
}
