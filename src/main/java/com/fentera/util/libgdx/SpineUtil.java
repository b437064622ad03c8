/*
 * One animated Spine skeleton. init builds it from data SpineData already loaded and starts a
 * looping animation on track 0. update advances time and sets placement, and draw renders on the
 * shared batch.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * 一个 Spine 动画实例（数据先由 SpineData.load 加载）。
 */
public class SpineUtil {
	/**
	 * One renderer serves every instance.
	 */
	private static final SkeletonRenderer renderer = new SkeletonRenderer();
	private Skeleton skeleton;
	private AnimationState state;

	public void init(String json, String animation) {
		SkeletonData d = SpineData.get(json);
		skeleton = new Skeleton(d);
		state = new AnimationState(new AnimationStateData(d));
		setAction(animation, true, null);
	}

	public void setAction(String name, boolean loop, AnimationState.AnimationStateListener listener) {
		// Replaces track 0; the listener goes on the new entry, and null leaves it without one.
		state.setAnimation(0, name, loop).setListener(listener);
	}

	public void update(float x, float y, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY,
			AnimationState.AnimationStateListener listener) {
		AnimationState.TrackEntry t = state.getCurrent(0);
		// A null listener keeps the current one.
		if (listener != null && t != null)
			t.setListener(listener);
		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.setPosition(x, y);
		skeleton.setFlip(flipX, flipY);
		Bone root = skeleton.getRootBone();
		// Set after apply, so the code's scale and rotation win over any keyed on the root.
		root.setScale(scaleX, scaleY);
		root.setRotation(rotation);
		// Must come last, so bone world positions include this frame's animation and placement.
		skeleton.updateWorldTransform();
	}

	public void draw() {
		renderer.draw(DrawUtil.begin(), skeleton);
	}
}
