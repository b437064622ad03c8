/*
 * Plays sounds from ResourceManager's loaded assets and keeps one streamed music track in static
 * fields, replacing it when another path is requested.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * 音效与音乐。
 */
public class AudioUtil {
	private static Music music;
	private static String musicPath;

	/** 播放已加载的音效，未加载则不播 */
	public static void PlaySound(String path) {
		Sound s = ResourceManager.get(path, Sound.class);
		if (s != null)
			s.play();
	}

	/** 未加载时先加载再播 */
	public static void PlaySound2(String path) {
		// Blocks until this sound and any other queued asset finish loading.
		if (ResourceManager.get(path, Sound.class) == null) {
			ResourceManager.addSound(path);
			ResourceManager.finishLoading();
		}
		PlaySound(path);
	}

	public static void PlayMusic(String path) {
		PlayMusic(path, true);
	}

	/** 正在放的同一首音乐不重新开始 */
	public static void PlayMusic(String path, boolean loop) {
		// For the same path, a looping track is left alone and a one-shot track only restarts once
		// it has stopped; musicPath is set only together with music, so music is not null here.
		if (path.equals(musicPath) && (loop || music.isPlaying()))
			return;
		if (music != null) {
			music.stop();
			// The old track is released before the next one streams.
			music.dispose();
		}
		musicPath = path;
		music = Gdx.audio.newMusic(Gdx.files.internal(path));
		music.setLooping(loop);
		music.play();
	}
}
