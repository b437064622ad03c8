/*
 * Loads Spine skeleton data keyed by the json path, pairs it with the atlas of the same name, and
 * lets SpineUtil read it; unload drops both.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Spine 骨骼数据：json 旁边同名的 .atlas 为其图集，立即加载。
 */
public class SpineData {
	private static ObjectMap<String, SkeletonData> datas = new ObjectMap<String, SkeletonData>();

	public static void load(String json) {
		// Every ".json" in the path is replaced, so the atlas must share the json's directory and
		// base name.
		String atlas = json.replace(".json", ".atlas");
		ResourceManager.addTextureAtlas(atlas);
		// Blocks so the atlas is ready before the skeleton is read.
		ResourceManager.finishLoading();
		datas.put(json, new SkeletonJson(ResourceManager.get(atlas, TextureAtlas.class))
				.readSkeletonData(ResourceManager.getFile(json)));
	}

	public static void unload(String json) {
		ResourceManager.unload(json.replace(".json", ".atlas"));
		datas.remove(json);
	}

	static SkeletonData get(String json) {
		return datas.get(json);
	}
}
