/*
 * Hands out pooled copies of loaded particle effects, one pool per .p path, and updates or draws
 * them by frame time on the shared batch.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * 粒子：每个 .p 文件一个池，取出已加载粒子的副本。
 */
public class ParticleUtil {
	private static ObjectMap<String, ParticleEffectPool> pools = new ObjectMap<String, ParticleEffectPool>();
	private static ObjectMap<String, ParticleEffect> effects = new ObjectMap<String, ParticleEffect>();

	public static ParticleEffectPool.PooledEffect getParticleFromPool(String path) {
		ParticleEffect e = ResourceManager.get(path, ParticleEffect.class);
		// 资源重新加载后换新池
		if (effects.get(path) != e) {
			// The pool starts with one free effect and keeps at most 8 freed ones; the cached
			// effect is compared by identity.
			pools.put(path, new ParticleEffectPool(e, 1, 8));
			effects.put(path, e);
		}
		return pools.get(path).obtain();
	}

	public static void update(ParticleEffect e) {
		// Advances by the last frame's duration.
		e.update(Gdx.graphics.getDeltaTime());
	}

	public static void draw(ParticleEffect e) {
		e.draw(DrawUtil.begin());
	}
}
