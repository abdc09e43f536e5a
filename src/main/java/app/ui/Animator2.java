/*
 * Samples keyframed position, rotation and scale tracks at a given time and either writes the
 * result straight into each node's local matrix or blends it by a weight into a map of per-node
 * poses. applyTracks drives the flow: it calls sampleTrack for each track, which uses findKeyIndex
 * to find the key on either side of the time. sampleTrack fills the shared static scratchPose, so
 * its result holds only until the next call and must be used or copied first. The node dirty flag
 * doubles as a per-call marker of which nodes this animation touched.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public class Animator2 {
	public static final AttributeMap scratchWeights = new AttributeMap();
	/**
	 * Every sampleTrack call overwrites and returns this one instance, so a returned pose is
	 * invalid after the next call.
	 */
	public static final NodePose scratchPose = new NodePose();
	public final ObjectFactory2 pool = new ObjectFactory2();
	public boolean dirty = false;
	public final Drawable host;

	public Animator2(Drawable host) {
		this.host = host;
	}

	// Binary search for the keyframe at or before the given time; 0 when the time is out of range.
	public static final int findKeyIndex(float time, Bag keys) {
		int high;
		// Needs at least two keys sorted by time. Each step tests mid+1, so the search settles on
		// the last key at or before the time: with key times 0,1,2,3, time 1.5 returns 1, and time
		// 3 returns 2, the second-to-last key, so interpolating to the next key still lands on the
		// last one with alpha 1.
		if ((high = keys.size - 1) > 0 && !(time < ((Pair) keys.get(0)).value) && !(time > ((Pair) keys.get(high)).value)) {
			int low = 0;
			while (low < high) {
				int mid;
				int next;
				if (time > ((Pair) keys.get(next = (mid = (low + high) / 2) + 1)).value) {
					low = next;
					continue;
				}
				if (!(time < ((Pair) keys.get(mid)).value)) {
					return mid;
				}
				high = mid - 1;
			}
			return low;
		}
		return 0;
	}

	/**
	 * Each channel (background for position, foreground for rotation, shadow for scale) follows
	 * one rule: no key list falls back to the node's own transform, a single key is used as is,
	 * and otherwise the found key is blended toward the next one.
	 */
	public static final NodePose sampleTrack(LayerSet2 track, float time) {
		NodePose pose;
		Vector3 position = (pose = scratchPose).position;
		Bag keys;
		if ((keys = track.background) == null) {
			position.set(track.source.position);
		} else if (keys.size == 1) {
			position.set((Vector3) ((Pair) keys.get(0)).tag);
		} else {
			int index = findKeyIndex(time, keys);
			Pair key;
			position.set((Vector3) (key = (Pair) track.background.get(index)).tag);
			int nextIndex;
			Bag current;
			if ((nextIndex = index + 1) < (current = track.background).size) {
				Pair nextKey = (Pair) current.get(nextIndex);
				float keyTime;
				// Fraction of the way between the two key times, e.g. keys at 0 and 2 with time
				// 0.5 give 0.25.
				float alpha = (time - (keyTime = key.value)) / (nextKey.value - keyTime);
				position.lerp((Vector3) nextKey.tag, alpha);
			}
		}

		Quaternion rotation = pose.rotation;
		Bag rotationKeys;
		if ((rotationKeys = track.foreground) == null) {
			rotation.set(track.source.rotation);
		} else if (rotationKeys.size == 1) {
			rotation.set((Quaternion) ((Pair) rotationKeys.get(0)).tag);
		} else {
			int index = findKeyIndex(time, rotationKeys);
			Pair key;
			rotation.set((Quaternion) (key = (Pair) track.foreground.get(index)).tag);
			int nextIndex;
			Bag current;
			if ((nextIndex = index + 1) < (current = track.foreground).size) {
				Pair nextKey = (Pair) current.get(nextIndex);
				float keyTime;
				float alpha = (time - (keyTime = key.value)) / (nextKey.value - keyTime);
				rotation.slerp((Quaternion) nextKey.tag, alpha);
			}
		}

		Vector3 scale = pose.scale;
		Bag scaleKeys;
		if ((scaleKeys = track.shadow) == null) {
			scale.set(track.source.scale);
		} else if (scaleKeys.size == 1) {
			scale.set((Vector3) ((Pair) scaleKeys.get(0)).tag);
		} else {
			int index = findKeyIndex(time, scaleKeys);
			Pair key;
			scale.set((Vector3) (key = (Pair) track.shadow.get(index)).tag);
			int nextIndex;
			Bag current;
			if ((nextIndex = index + 1) < (current = track.shadow).size) {
				Pair nextKey = (Pair) current.get(nextIndex);
				float keyTime;
				float alpha = (time - (keyTime = key.value)) / (nextKey.value - keyTime);
				scale.lerp((Vector3) nextKey.tag, alpha);
			}
		}
		return pose;
	}

	/**
	 * With no pose map each sampled pose goes directly into its node's local matrix; with a map,
	 * weight sets how far stored poses move toward the samples, and anything above 0.999999 counts
	 * as full replacement.
	 */
	public static void applyTracks(AttributeMap poses, ObjectFactory2 posePool, float weight, StyleInfo animation, float time) {
		if (poses == null) {
			BagIterator tracks = animation.values.iterator();
			while (tracks.hasNext()) {
				LayerSet2 track = (LayerSet2) tracks.next();
				SceneNode node;
				(node = track.source).dirty = true;
				NodePose sampled = sampleTrack(track, time);
				node.localMatrix.set(sampled.position.x, sampled.position.y, sampled.position.z, sampled.rotation.x, sampled.rotation.y, sampled.rotation.z, sampled.rotation.w, sampled.scale.x, sampled.scale.y, sampled.scale.z);
			}
		} else {
			// Clearing the flag on every mapped node first lets the final pass tell which of them
			// got no track in this animation.
			BufferIterator nodes = poses.keys();
			while (nodes.hasNext()) {
				((SceneNode) nodes.next()).dirty = false;
			}

			BagIterator tracks = animation.values.iterator();
			while (tracks.hasNext()) {
				LayerSet2 track = (LayerSet2) tracks.next();
				SceneNode node;
				(node = track.source).dirty = true;
				NodePose sampled = sampleTrack(track, time);
				Object found = null;
				int index;
				if ((index = poses.indexOfKey(node)) >= 0) {
					found = poses.values[index];
				}
				NodePose existing;
				if ((existing = (NodePose) found) != null) {
					if (weight > 0.999999F) {
						existing.set(sampled.position, sampled.rotation, sampled.scale);
						continue;
					}
					Vector3 position = sampled.position;
					Quaternion rotation = sampled.rotation;
					Vector3 scale = sampled.scale;
					// Blends from the pose left by earlier calls, e.g. weight 0.25 moving x from 0
					// toward 4 gives 1.
					existing.position.lerp(position, weight);
					existing.rotation.slerp(rotation, weight);
					existing.scale.lerp(scale, weight);
					continue;
				}
				if (weight > 0.999999F) {
					NodePose created = (NodePose) posePool.obtain();
					poses.put(node, created.set(sampled.position, sampled.rotation, sampled.scale));
					continue;
				}
				// A node first seen at partial weight starts from its own position, rotation and
				// scale, so the blend mixes those with the sample instead of jumping to it.
				NodePose blended = ((NodePose) posePool.obtain()).set(node.position, node.rotation, node.scale);
				Vector3 position = sampled.position;
				Quaternion rotation = sampled.rotation;
				Vector3 scale = sampled.scale;
				blended.position.lerp(position, weight);
				blended.rotation.slerp(rotation, weight);
				blended.scale.lerp(scale, weight);
				poses.put(node, blended);
			}

			// Nodes without a track in this animation blend back toward their own transform.
			MapEntryIterator2 entries = poses.entries();
			while (entries.hasNext()) {
				KeyValuePair entry;
				SceneNode node;
				// Setting the flag here also marks the nodes the track loop skipped, so afterwards
				// every mapped node has dirty set.
				if (!(node = (SceneNode) (entry = (KeyValuePair) entries.next()).first).dirty) {
					node.dirty = true;
					NodePose pose = (NodePose) entry.second;
					Vector3 position = node.position;
					Quaternion rotation = node.rotation;
					Vector3 scale = node.scale;
					pose.position.lerp(position, weight);
					pose.rotation.slerp(rotation, weight);
					pose.scale.lerp(scale, weight);
				}
			}
		}
	}
}
