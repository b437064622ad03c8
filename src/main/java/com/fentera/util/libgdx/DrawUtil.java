/*
 * Routes all drawing through one shared PolygonSpriteBatch that begins on first use and ends only
 * when batchEnd or a clip call ends it. init must run before any draw, and resize sets a y-up
 * projection with its origin at the bottom left.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/**
 * 绘制：一个 PolygonSpriteBatch，需要时自动 begin。
 */
public class DrawUtil {
	private static PolygonSpriteBatch batch;

	public static void init() {
		batch = new PolygonSpriteBatch();
	}

	/** 开始绘制（已开始则不变） */
	static PolygonSpriteBatch begin() {
		// Lets any number of draws share one begin.
		if (!batch.isDrawing())
			batch.begin();
		return batch;
	}

	public static void resize(float w, float h) {
		batch.setProjectionMatrix(new Matrix4().setToOrtho2D(0, 0, w, h));
	}

	/** 以图片像素大小乘缩放绘制 */
	public static void draw(TextureRegion r, float x, float y, float originX, float originY, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		// The region's pixel size times the scales gives the drawn size; originX and originY are
		// the pivot for scaling and rotation.
		begin().draw(r.getTexture(), x, y, originX, originY, r.getRegionWidth(), r.getRegionHeight(), scaleX, scaleY,
				rotation, r.getRegionX(), r.getRegionY(), r.getRegionWidth(), r.getRegionHeight(), flipX, flipY);
	}

	public static void draw(TextureRegion r, float x, float y, float width, float height) {
		begin().draw(r, x, y, width, height);
	}

	public static void batchEnd() {
		if (batch.isDrawing())
			batch.end();
	}

	/** 裁剪区域为空时返回 false，此时不要调用 clipEnd */
	public static boolean clipBegin(float x, float y, float w, float h) {
		// Ends the batch first, so draws already queued are flushed under the old clip and not the
		// new one.
		batchEnd();
		return ScissorStack.pushScissors(new Rectangle(x, y, w, h));
	}

	public static void clipEnd() {
		batchEnd();
		// Same flush before the scissor is removed.
		ScissorStack.popScissors();
	}
}
