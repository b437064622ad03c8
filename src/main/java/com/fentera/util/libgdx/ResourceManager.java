/*
 * Wraps one lazily created AssetManager over internal files. The add methods only queue loads,
 * finishLoading blocks until the queue is done, and lookups return null for anything not yet
 * loaded. dispose drops the manager, so the next call builds a new one.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * 资源管理：包装一个 AssetManager（内部文件）。
 */
public class ResourceManager {
	private static AssetManager manager;

	private static AssetManager am() {
		// Created on first use and again after dispose.
		if (manager == null)
			manager = new AssetManager(new InternalFileHandleResolver());
		return manager;
	}

	public static void addSound(String path) {
		// Queued only; the asset is usable after finishLoading.
		am().load(path, Sound.class);
	}

	public static void addTextureAtlas(String path) {
		am().load(path, TextureAtlas.class);
	}

	/** 粒子图片在 .p 文件所在的目录 */
	public static void addParticle(String path) {
		ParticleEffectLoader.ParticleEffectParameter p = new ParticleEffectLoader.ParticleEffectParameter();
		p.imagesDir = getFile(path).parent();
		am().load(path, ParticleEffect.class, p);
	}

	public static void unload(String path) {
		// contains guards paths that were never queued.
		if (am().contains(path))
			am().unload(path);
	}

	public static FileHandle getFile(String path) {
		return Gdx.files.internal(path);
	}

	/** 在所有已加载的图集中找，找不到为 null */
	public static TextureAtlas.AtlasRegion getAtlasRegion(String name) {
		// Atlases are searched in the manager's order and the first region with the name wins, so
		// a name found in two atlases comes from whichever is searched first.
		for (TextureAtlas a : am().getAll(TextureAtlas.class, new Array<TextureAtlas>())) {
			TextureAtlas.AtlasRegion r = a.findRegion(name);
			if (r != null)
				return r;
		}
		return null;
	}

	/** 已加载的资源，未加载为 null */
	public static <T> T get(String path, Class<T> type) {
		// A queued but unfinished asset also gives null.
		return am().isLoaded(path, type) ? am().get(path, type) : null;
	}

	public static void finishLoading() {
		am().finishLoading();
	}

	/** 新的 Activity 开始时调用：丢掉旧的 AssetManager */
	public static void dispose() {
		if (manager != null)
			manager.dispose();
		manager = null;
	}
}
