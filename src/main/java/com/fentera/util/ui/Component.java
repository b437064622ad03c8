/*
 * Builds and runs a UI tree from a layout json. load creates typed nodes, loadAllTextureAtlas
 * queues the atlases named on the root, and init then scales sizes and fetches images. paint and
 * onTouchEvent walk the tree. Positions are stored relative to the parent and summed on read, and
 * touches go to the root, which tracks the pressed button and reports it to the root's listeners
 * on release.
 */
package com.fentera.util.ui;

import java.util.ArrayList;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

/**
 * UI 控件基类：由 uijson 布局文件生成的树，设计尺寸 533x854，原点左下，y 向上。
 */
public class Component {
	JsonValue json;
	Component parent;
	ArrayList<Component> children = new ArrayList<Component>();
	ArrayList<UITouchListener> listeners = new ArrayList<UITouchListener>();
	String[] textures = {};
	String name;
	boolean visible;
	float x, y, w, h, worldX, worldY;
	TextureRegion region;
	/**
	 * The button pressed by the current touch; only used on the root.
	 */
	CCButton down;
	/** 所在界面已关闭 */
	boolean closed;

	public static Component load(FileHandle file) {
		JsonValue v = new JsonReader().parse(file);
		Component c = create(v.get("root"), null);
		if (v.has("textures"))
			c.textures = v.get("textures").asStringArray();
		return c;
	}

	static Component create(JsonValue v, Component parent) {
		String type = v.getString("type", "Panel");
		// Any unknown or missing type becomes a plain panel.
		Component c = type.equals("Button") ? new CCButton() : type.equals("ImageView") ? new CCImageView()
				: type.equals("LabelAtlas") ? new CCLabelAtlas() : new CCPanel();
		c.json = v;
		c.parent = parent;
		c.name = v.getString("name", null);
		c.visible = v.getBoolean("visible", true);
		// Text is read now, so a label shows its layout text before setNumber is called.
		if (c instanceof CCLabelAtlas)
			((CCLabelAtlas) c).text = v.getString("text", null);
		JsonValue ch = v.get("children");
		// Walks the json child list in order, which is also paint order.
		for (JsonValue e = ch == null ? null : ch.child; e != null; e = e.next)
			c.children.add(create(e, c));
		return c;
	}

	public void loadAllTextureAtlas(boolean now) {
		for (String t : textures)
			ResourceManager.addTextureAtlas(t);
		if (now)
			ResourceManager.finishLoading();
	}

	/** 界面关闭时调用 */
	public void unLoadAllTextureAtlas() {
		closed = true;
		for (String t : textures)
			ResourceManager.unload(t);
	}

	/** 图集加载后调用：按缩放计算尺寸，取出图片 */
	public void init() {
		// Must run after the atlases have loaded; otherwise findRegion returns null and nothing is
		// drawn.
		x = json.getFloat("x", 0) * GameConfig.f_zoomx;
		y = json.getFloat("y", 0) * GameConfig.f_zoomy;
		w = json.getFloat("width", 0) * GameConfig.f_zoomx;
		h = json.getFloat("height", 0) * GameConfig.f_zoomy;
		region = findRegion("image");
		for (Component c : children)
			c.init();
	}

	TextureAtlas.AtlasRegion findRegion(String key) {
		String s = json.getString(key, null);
		return s == null ? null : ResourceManager.getAtlasRegion(s);
	}

	/** 按名字查找子孙控件；改过名的控件也能用布局里的原名找到 */
	public Component getComponent(String name) {
		for (Component c : children) {
			// Each child is checked before its descendants, the first match in tree order wins,
			// and this component itself is never matched.
			Component r = name.equals(c.name) || name.equals(c.json.getString("name", null)) ? c : c.getComponent(name);
			if (r != null)
				return r;
		}
		return null;
	}

	/** 所在界面是否已关闭 */
	public boolean isClosed() {
		// Only the root's flag is set, so every node asks the root.
		return parent == null ? closed : parent.isClosed();
	}

	public void addUITouchListener(UITouchListener l) {
		listeners.add(l);
	}

	public void paint() {
		// Hides the whole subtree.
		if (!visible)
			return;
		draw();
		for (Component c : children)
			c.paint();
	}

	void draw() {
		if (region != null)
			DrawUtil.draw(region, getX(), getY(), w, h);
	}

	public void onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// A new press first clears any button still marked as pressed.
			if (down != null)
				down.pressed = false;
			down = hit(e.getX(), e.getY());
			if (down != null)
				down.pressed = true;
		} else if (e.getAction() == MotionEvent.ACTION_UP && down != null) {
			CCButton b = down;
			down = null;
			b.pressed = false;
			// A release only counts inside the same button that was pressed; sliding off cancels
			// it.
			if (b.contains(e.getX(), e.getY())) {
				Component r = b;
				while (r.parent != null)
					r = r.parent;
				// The size is read on each pass, so a listener added during dispatch also runs.
				for (int i = 0; i < r.listeners.size(); i++)
					r.listeners.get(i).onUITouchEvent(b, e);
			}
		}
	}

	/** 最上层（最后绘制）的可见按钮 */
	CCButton hit(float px, float py) {
		if (!visible)
			return null;
		// Later children are drawn on top, so a hit among them replaces earlier ones; an invisible
		// node hides its whole subtree from hits.
		CCButton b = this instanceof CCButton && contains(px, py) ? (CCButton) this : null;
		for (Component c : children) {
			CCButton t = c.hit(px, py);
			if (t != null)
				b = t;
		}
		return b;
	}

	boolean contains(float px, float py) {
		float ax = getX(), ay = getY();
		// Edges count as inside.
		return px >= ax && px <= ax + w && py >= ay && py <= ay + h;
	}

	public float getX() {
		// worldX and worldY are extra offsets on top of the layout position, and children inherit
		// them.
		return (parent == null ? 0 : parent.getX()) + x + worldX;
	}

	public float getY() {
		return (parent == null ? 0 : parent.getY()) + y + worldY;
	}

	public void setX(float ax) {
		// Inverse of getX: stores the offset so that getX returns ax.
		x = ax - (parent == null ? 0 : parent.getX()) - worldX;
	}

	public void setY(float ay) {
		y = ay - (parent == null ? 0 : parent.getY()) - worldY;
	}

	public float getWorldX() {
		return worldX;
	}

	public float getWorldY() {
		return worldY;
	}

	public void setWorldXY(float x, float y) {
		worldX = x;
		worldY = y;
	}

	public float getWidth() {
		return w;
	}

	public float getHeight() {
		return h;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
