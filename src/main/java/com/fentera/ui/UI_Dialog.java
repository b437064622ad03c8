/*
 * Base for simple dialog modules. It loads the shared dialog layout and the click sound, shows an
 * image chosen by the subclass, and can also show an icon with a number. Closing plays the click
 * sound and queues a null replace that pops the top module, and confirm does the same by default.
 * The back key closes the dialog only while no tutorial pointer is showing.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 只显示一段文字和按钮的对话框，共用 dialog.json：确定按钮 dialog_confirm，关闭按钮 dialog_close。
 */
public abstract class UI_Dialog extends com.fentera.GameEngine.Module {
	protected Component ui;
	private final String text;

	protected UI_Dialog(String text) {
		this.text = text;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_dialog_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		// Components exist only after init. Then dialog_text, which must be an image view, gets
		// the atlas region named by text, so text is a region name rather than displayed words.
		ui.init();
		ui.addUITouchListener(this);
		((CCImageView) ui.getComponent("dialog_text")).setAtlasRegion(ResourceManager.getAtlasRegion(text));
		return false;
	}

	/** 显示图标和数量 */
	protected void show(String icon, int num) {
		// Call only after initialize, since the components exist only from then on.
		CCImageView i = (CCImageView) ui.getComponent("dialog_icon");
		i.setAtlasRegion(ResourceManager.getAtlasRegion(icon));
		i.setVisible(true);
		CCLabelAtlas n = (CCLabelAtlas) ui.getComponent("dialog_num");
		n.setNumber(String.valueOf(num));
		n.setVisible(true);
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		// Unloads the same sound that loadAssetManager added, keeping load and release paired.
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		if (keyCode == Input.Keys.BACK && !Jiaoxue.instance().isjiaoxue()) {
			close();
		}
		// Returns false even after closing; GameManager ignores the result.
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component c, MotionEvent event) {
		if (event.isUiACTION_UP(c, "dialog_close")) {
			close();
		} else if (event.isUiACTION_UP(c, "dialog_confirm")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			confirm();
		}
	}

	/** 关闭对话框 */
	protected void close() {
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		// Pops whatever module is on top when the queue runs, which is this dialog as long as
		// nothing was pushed above it in between.
		GameManager.ChangeModule(null);
	}

	/** 确定按钮：默认只关闭 */
	protected void confirm() {
		close();
	}
}
