/*
 * Runs a lucky-tree screen with twelve prize slots on a tree (coin, gem or one of four chest
 * types) and three ground slots that hold chests. Tapping a coin or gem grants a random amount and
 * floats an icon upward. Tapping a chest flies it to the first free ground slot. A ground chest
 * opens either for gems (types 4 and 5) or after an ad (types 2 and 3); a light effect plays and
 * then a reward module opens. Tree and ground contents persist in GameData.TreeData and
 * GameData.dropTreeData, and run() advances every animation once per frame while the flags
 * isMoveing, showOpenLight and playClean block taps.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.ad.ADListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

/**
 * Module lifecycle as used here: loadAssetManager queues the assets, initialize builds the state,
 * then run and paint are called each frame, and release unloads the assets.
 */
public class UI_luckyTree extends com.fentera.GameEngine.Module {
	/**
	 * Number of tree slots; Price, priceList and the rows of GameData.TreeData are indexed in
	 * parallel by slot number 0..11.
	 */
	final int  PRICE_NUM  	   =12;
	/**
	 * Number of ground chest slots; openBox, infoBg, boxList and the rows of GameData.dropTreeData
	 * are indexed 0..2 in parallel.
	 */
	final int  OPENBOXNUM      =3;
	private Component ui;
	// 记录树上Price
	private treePrice[] priceList;
	/**
	 * Rows are prize types (0 coin, 1 gem, 2..5 chests) and columns are picture variants; a slot
	 * stores [type, column] in TreeData, and initRegion turns each name into
	 * priceRegion[type][column].
	 */
	public final static String[][] RegionName={
		    {CocoUIDef.farm_treecoin_01_png,CocoUIDef.farm_treecoin_02_png,CocoUIDef.farm_treecoin_03_png},
		    {CocoUIDef.farm_treediamond_01_png,CocoUIDef.farm_treediamond_02_png,CocoUIDef.farm_treediamond_03_png},
			{CocoUIDef.farm_treechest_05_png},
			{CocoUIDef.farm_treechest_03_png,CocoUIDef.farm_treechest_04_png},
			{CocoUIDef.farm_treechest_01_png,CocoUIDef.farm_treechest_02_png},
			{CocoUIDef.farm_treechest_06_png}
	};
	/**
	 * Ground chest pictures indexed directly by chest type; initRegion starts its loop at 2, so
	 * entries 0 and 1 are never looked up.
	 */
	public final static String[] BOXREGIONNAME={"","",CocoUIDef.farm_groundchest03_png,CocoUIDef.farm_groundchest04_png,
		CocoUIDef.farm_groundchest01_png,CocoUIDef.farm_groundchest02_png};
	
	/**
	 * Opened chest pictures indexed by chest type minus 2, so type 2 maps to entry 0 and type 5
	 * maps to entry 3.
	 */
	public final static String[] OPENBOXREGIONNAME={
		CocoUIDef.farm_groundchest03op_png,CocoUIDef.farm_groundchest04op_png,
		CocoUIDef.farm_groundchest01op_png,CocoUIDef.farm_groundchest02op_png
	};
	private AtlasRegion[][] priceRegion;
	private AtlasRegion[] boxRegion;
	private AtlasRegion[] openedBoxRegion;
	/**
	 * Particle effect pooled around the refresh button and drawn only while reachTime() is true.
	 */
	private ParticleEffect flushEffect;
	/**
	 * Farmer image: the clean animation starts just right of it and its centre anchors the idle
	 * tomato animation.
	 */
	private CCImageView farmer;
	//按钮
	public CCButton clean;
	public CCButton flush;
 	/**
 	 * Tree slot buttons "Button_prize01".."Button_prize12", looked up by getComponent.
 	 */
 	private CCButton[] Price;
	/**
	 * Ground slot buttons "chestgird01".."chestgird03"; a slot's button is hidden when its box is
	 * opened or cleared.
	 */
	private CCButton[] openBox;
	/**
	 * Info popups "Button_open01".."Button_open03", one per ground slot, toggled by a tap on that
	 * slot; at most one is left visible at a time.
	 */
	private CCButton[] infoBg;
	// 金币和宝石
	private CCImageView priceIcon;
	private CCImageView priceGem;
	private CCPanel treeImage;
	private CCPanel tips01;
	//时间相关
	private CCLabelAtlas hour;
	private CCLabelAtlas min;
	private CCLabelAtlas second;
	/**
	 * Countdown panel, shown only while reachTime() is false.
	 */
	public CCImageView refreshtime;
	/**
	 * Tomato Spine animation: idle beside the farmer, and the clean action while it sweeps across
	 * the screen.
	 */
	private SpineUtil cleantomato;
	private ParticleEffect treeFlusheffect;
	//对已有宝箱清空将箱子保存至箱子队列
	private BoxPrice[] boxList;
	/**
	 * Ground slot button the flying chest is heading for; it is passed to BoxPrice when the chest
	 * arrives.
	 */
	CCButton desBox;
	/**
	 * Destination coordinates read with getX/getY, compared each frame against the flying button's
	 * getX/getY.
	 */
	float des_x,des_y;
	/**
	 * Y at which the coin or gem icon started to rise; the rise stops two icon heights above it.
	 */
	float move_start_y;
	//移动部分
	float move_step_x,move_step_y;
	/**
	 * Per-frame step of the flying chest, one tenth of the distance on each axis, so a flight
	 * takes about move_step frames.
	 */
	float move_x,move_y;
	/**
	 * Shared by the icon float and the chest flight; while it is set, tree taps are ignored and
	 * dropBoxOpen returns at once.
	 */
	boolean isMoveing;
	/**
	 * One-based ground slot (1..3) that is being opened or swept; cleanBox and cleanplayBox index
	 * with openBoxIndex-1, so it must not be 0 when they are called.
	 */
	public int openBoxIndex;
	
	/**
	 * Tree prize currently flying to a ground slot; setEmeptyBox reads its type and button on
	 * arrival.
	 */
	treePrice MovetreePrice;
	private ParticleEffect openLight;
	/**
	 * Set when a chest starts opening; taps are ignored until the effect completes and openBox()
	 * runs.
	 */
	boolean showOpenLight;
	/**
	 * Set for the whole sweep animation; taps are ignored until endPlayClean clears it.
	 */
	private boolean playClean;
	int cleanCount;
	/**
	 * X where the sweep started; the distance travelled is cleanMove_x minus this value.
	 */
	float cleanMove_start;
	float cleanMove_x;
	float cleanMove_y;
	final int move_step=10;
	final int cleanStep=50;
	/**
	 * Total sweep distance, two thirds of the screen width, covered in cleanStep steps of
	 * cleanLength/cleanStep each.
	 */
	final float cleanLength=GameConfig.SW*2/3;
	/**
	 * 装载美术资源
	 */
	@Override
	public void loadAssetManager() {
		// Every asset queued here is unloaded again in release.
		ResourceManager.addSound(AudioDef.Sound_openchest_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_search_ogg);
		ResourceManager.addSound(AudioDef.Sound_refresh_ogg);
		
		ResourceManager.addParticle(ParticleDef.particle_SL_Open_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_LuckyTree_00_p);

		// The UI layout is loaded here, but init() runs only in initialize, after the assets have
		// loaded.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_farm03_json));
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);
		SpineData.load(SpineDef.spine_PC_TomatoE_json);
		
		ui.loadAllTextureAtlas(false);
	}
	/**
	 * 初始化
	 */
	@Override
	public boolean initialize() {
		// init and getComponent must run before initRegion and initPrice, because those use the
		// buttons and atlas regions found here.
		ui.init();
		ui.addUITouchListener(this);
		getComponent();
		initRegion();
		// priceList is still null at this point, so this call changes nothing; the tree is filled
		// by initPrice on the next line.
		flushPrice();
		initPrice();
		initBox();
		// Tutorial 16 step 1: the loop finds the first tree slot holding a coin (0) or gem (1) and
		// passes it to step 2.
		if(Jiaoxue.instance().isbegin(16, 1)){
			int i=0;
			for(;i<Price.length;i++){
				if(GameData.TreeData[i][0]==0||GameData.TreeData[i][0]==1){
					break;
				}
			}
			// no coin or gem on the tree: point the tutorial at the first slot
			if(i>=Price.length){
				i=0;
			}
			Jiaoxue.instance().next(16, 2, Price[i]);
		}
		// Reports the screen-entered event under id 16.
		GameData.mandi(16,"JinRuXinYunShu");
		// The farmer image stays hidden; only its position is used by the tomato animation.
		farmer.setVisible(false);
		return false;
	}
	/**
	 * Restores the saved tree when a tree already exists and tutorial 16 has begun, skipping slots
	 * whose saved type is -1, which stay null and are not drawn; otherwise it rolls all twelve
	 * slots fresh, with each type picked by weight from GameData.flushData and a random picture
	 * variant, writes them to TreeData and saves.
	 */
	private void initPrice(){
		priceList = new treePrice[PRICE_NUM];
		if(!GameData._isFirstTree&&Jiaoxue.instance().isbegin(16)){
			int  length=priceList.length;
			for(int i=0;i<length;i++){
				if(GameData.TreeData[i][0]>-1){
					priceList[i]=new treePrice(Price[i],GameData.TreeData[i][0],priceRegion[GameData.TreeData[i][0]][GameData.TreeData[i][1]]);
				}
			}
		}else{
			for (int i = 0; i < PRICE_NUM; i++) {
				int  type=Library2.throwDice(GameData.flushData);
				// Until tutorial 16 has ended, slot 5 is always a type 4 chest so the
				// tutorial has a chest to pick.
				if(!Jiaoxue.instance().isbegin(16)&&i==5){
					type=4;
				}
				int index=Library2.throwDice(0,RegionName[type].length-1);
				// Resets any offset left from an earlier flight or float so the prize sits at its
				// layout position.
				Price[i].setWorldXY(0,0);
				priceList[i] = new treePrice(Price[i],type,priceRegion[type][index]);
				GameData.TreeData[i][0] = type;
				GameData.TreeData[i][1] = index;
			}
			GameData._isFirstTree=false;
			GameData.getInstance().save();
		}

	}
	/**
	 * Rebuilds the three ground slots from dropTreeData, where column 0 is the chest type (-1 for
	 * empty) and column 1 is the stored price; the clean button is shown only if at least one slot
	 * is occupied.
	 */
	private void initBox(){
		// Fixed size 3, matching OPENBOXNUM and the rows of dropTreeData.
		boxList=new BoxPrice[3];
		openLight=ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Open_00_p);
		boolean showClean=false;
		for (int i = 0; i < GameData.dropTreeData.length; i++) {
			if (GameData.dropTreeData[i][0] != -1) {
				 String cs =null;
				 // A stored price of 0 means none was saved; BoxPrice then gives the type's price.
				 if(GameData.dropTreeData[i][1]!=0){
					cs =GameData.dropTreeData[i][1]+"";
				 }
				 boxList[i] = new BoxPrice(i,openBox[i],GameData.dropTreeData[i][0],boxRegion[GameData.dropTreeData[i][0]],cs);
				boxList[i]._button.setVisible(true);
				openBox[i].setVisible(true);
				clean.setVisible(true);
				showClean=true;
			}	
		}
		clean.setVisible(showClean);
	}
	/**
	 * True only when all three ground slots hold a box; a chest tap then shows tips01 instead of
	 * dropping.
	 */
	public boolean isBoxFull(){
		for (int i = 0; i < boxList.length; i++) {
				if (boxList[i] == null) {
					return false;
			}
		}
		return true;
	}
	private void initRegion() {
		priceRegion = new AtlasRegion[RegionName.length][];
		for (int i = 0; i < priceRegion.length; i++) {
			priceRegion[i] = new AtlasRegion[RegionName[i].length];
			for (int j = 0; j < RegionName[i].length; j++) {
				priceRegion[i][j] = ResourceManager.getAtlasRegion(RegionName[i][j]);
			}		
		}
		boxRegion=new AtlasRegion[BOXREGIONNAME.length];
		for (int i = 2; i < boxRegion.length; i++) {
			boxRegion[i]=ResourceManager.getAtlasRegion(BOXREGIONNAME[i]);
		}
		openedBoxRegion=new AtlasRegion[OPENBOXREGIONNAME.length];
		for (int i = 0; i < openedBoxRegion.length; i++) {
			openedBoxRegion[i]=ResourceManager.getAtlasRegion(OPENBOXREGIONNAME[i]);
		}
	}
	/**
	 * Rerolls num+1 distinct tree slots, with num from throwDice(6, 10), taking the slot order
	 * from RandomForRange. Each chosen slot gets a new weighted type and variant in both priceList
	 * and TreeData. The other slots keep their prize or stay empty. The coin and gem labels are
	 * refreshed and the game is saved. It does nothing until initPrice has created priceList.
	 */
	public void flushPrice() {
		if(priceList!=null){
			int num=Library2.throwDice(6,10);
			int[] index=Library2.RandomForRange(0,PRICE_NUM-1);
			for(int i=0;i<=num;i++){ 
				int j=index[i];
				int k=Library2.throwDice(GameData.flushData);
				int p=Library2.throwDice(0,RegionName[k].length-1);
				priceList[j]=new treePrice(Price[j],k,priceRegion[k][p]);
				GameData.TreeData[j][0]=k;
				GameData.TreeData[j][1]=p;
				
			}
			// 更新金币
			((CCLabelAtlas)ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
			//更新钻石
			((CCLabelAtlas)ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
			GameData.getInstance().save();
		}
	}
	/**
	 * Finds every named widget and hides the slot buttons and float icons; the names are built
	 * from the index, so i=0 gives "Button_prize01" and i=11 gives "Button_prize12".
	 */
	private void getComponent(){
		Price=new CCButton[PRICE_NUM];
		openBox=new CCButton[OPENBOXNUM];
		infoBg=new CCButton[OPENBOXNUM];
		for(int i=0;i<Price.length;i++){
			String t=i<9 ? "0"+(i+1) : String.valueOf(i+1);
			Price[i]=(CCButton)ui.getComponent("Button_prize"+t);
			Price[i].setVisible(false);
		}
		for(int i=0;i<openBox.length;i++){
			openBox[i]=(CCButton)ui.getComponent("chestgird0"+(i+1));
			openBox[i].setVisible(false);
		}
		for(int i=0;i<infoBg.length;i++){
			infoBg[i]=(CCButton)ui.getComponent("Button_open0"+(i+1));
			infoBg[i].setVisible(false);
		}
		priceIcon=(CCImageView)ui.getComponent("prcicon");
		priceGem = (CCImageView)ui.getComponent("prdicon");
		priceIcon.setVisible(false);
		priceGem.setVisible(false);
		tips01=(CCPanel)ui.getComponent("tips01");
		((CCLabelAtlas)ui.getComponent("moneynum")).setNumber(String.valueOf(1000));
		refreshtime=(CCImageView)ui.getComponent("refreshtime");
		hour = (CCLabelAtlas)ui.getComponent("hournum");
		min = (CCLabelAtlas)ui.getComponent("minnum");
		second = (CCLabelAtlas)ui.getComponent("secnum");
		((CCLabelAtlas)ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
		((CCLabelAtlas)ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
		farmer=(CCImageView)ui.getComponent("farmer");
		cleantomato = new SpineUtil();
		cleantomato.init(SpineDef.spine_PC_TomatoE_json, SpineDef.PC_TomatoE_clean);
		// The tomato starts in its idle loop; startCleanPlay switches it to the clean action.
		cleantomato.setAction(SpineDef.PC_TomatoE_std1,true,null);
		// Both refresh effects come from the particle pool and are started and positioned in
		// updateFlushTime.
		flushEffect=ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
		treeFlusheffect=ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_LuckyTree_00_p);
		treeImage=(CCPanel)ui.getComponent("prizetree");
		clean=(CCButton)ui.getComponent("Button_clear");
		flush=(CCButton)ui.getComponent("Button_shuaxin");
	}
	/**
	 * 绘制
	 */
	@Override
	public void paint() {
		// Draw order: the layout first, then the open light, the refresh effects, the tree prizes
		// and the tomato, so each later item is drawn over the earlier ones.
		ui.paint();
		if(showOpenLight) ParticleUtil.draw(openLight);
		if(reachTime()){
			ParticleUtil.draw(treeFlusheffect);
			ParticleUtil.draw(flushEffect);
		}
		for(int i=0;i<priceList.length;i++){
			if(priceList[i]!=null){
				priceList[i].paint();
			}
		}
		cleantomato.draw();
		super.paint();
	}
	
	/**
	 * 循环
	 */
	@Override
	public void run() {
		// Called on every frame, so the music request is repeated each time.
		AudioUtil.PlayMusic(AudioDef.Music_treasure_ogg);
		// The chest flight waits while a coin or gem icon is still rising, because updatMoveBox
		// checks that both icons are hidden.
		updatMoveBox();
		updateMoveGold();
		updateMoveGem();
		updateOpenLight();
		updateFlushTime();
		updateCleanMovie();
		//更新金币
		((CCLabelAtlas)ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
		//更新钻石
		((CCLabelAtlas)ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
		super.run();
	}
	/**
	 * Advances the open light; when it completes, the flag drops and openBox() grants the reward
	 * for openBoxIndex.
	 */
	private void updateOpenLight(){
		if(showOpenLight){
			ParticleUtil.update(openLight);
			if(openLight.isComplete()){
				showOpenLight=false;
				openBox();
			}
		}
		
	}
	/**
	 * Raises the gem icon by a tenth of its height each frame. Once it is more than two heights
	 * above move_start_y, it is hidden, its position is reset and isMoveing is cleared. A 40-pixel
	 * icon moves 4 per frame and stops after rising more than 80, about 21 frames.
	 */
	private void updateMoveGem(){
		if(isMoveing){
			if(priceGem.isVisible()){
				if(priceGem.getWorldY()>move_start_y+priceGem.getHeight()*2){
					priceGem.setVisible(false);
					isMoveing=false;
					priceGem.setWorldXY(0, 0);
					return;
				}
				priceGem.setWorldXY(priceGem.getWorldX(), priceGem.getWorldY()+priceGem.getHeight()/10);
			}
		}
	}
	/**
	 * Same float as the gem but faster, an eighth of the height per frame; with a 40-pixel icon it
	 * moves 5 per frame and stops after about 17 frames.
	 */
	private void updateMoveGold(){
		if(isMoveing){
			if(priceIcon.isVisible()){
				if(priceIcon.getY()>move_start_y+priceIcon.getHeight()*2){
					priceIcon.setVisible(false);
					isMoveing=false;
					priceIcon.setWorldXY(0, 0);
					return;
				}
				priceIcon.setWorldXY(priceIcon.getWorldX(), priceIcon.getWorldY()+priceIcon.getHeight()/8);
			}
		}
	}
	/**
	 * 卸载美术资源
	 */
	@Override
	public void release() {
		// Mirrors loadAssetManager; the UI atlases are released last.
		ResourceManager.unload(AudioDef.Sound_openchest_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_search_ogg);
		ResourceManager.unload(AudioDef.Sound_refresh_ogg);
		
		ResourceManager.unload(ParticleDef.particle_SL_Open_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_LuckyTree_00_p);
		
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas);
		SpineData.unload(SpineDef.spine_PC_TomatoE_json);
		ui.unLoadAllTextureAtlas();
	}

	/**
	 * Back leaves the module through ChangeModule(null).
	 */
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent event) {
		// The back key is ignored while a tutorial is running.
		if(keyCode==Input.Keys.BACK&&!Jiaoxue.instance().isjiaoxue()){
			GameManager.ChangeModule(null);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		}
		return false;
	}
	
	/**
	 * While tips01 is shown, the next release only dismisses it. Once tutorial step 7 has begun,
	 * each release advances one step, 8, then 9, then 10, and is consumed. Other touches go on to
	 * the UI.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_UP&&tips01.isVisible()){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			tips01.setVisible(false);
			return;
		}
		if(event.getAction()==MotionEvent.ACTION_UP&&Jiaoxue.instance().isbegin(16,7)){
			if(!Jiaoxue.instance().isbegin(16, 8)){
				Jiaoxue.instance().next(16, 8,null);
				return;
			}
			if(!Jiaoxue.instance().isbegin(16, 9)){
				Jiaoxue.instance().next(16, 9,null);
				return;
			}
			if(!Jiaoxue.instance().isbegin(16, 10)){
				Jiaoxue.instance().next(16, 10,null);
				return;
			}
		}
		ui.onTouchEvent(event);
	}
	
	
	/**
	 * Handles UI taps in this order: tree slots first, then back, refresh, the three ground slots,
	 * their open buttons, clean and the top-up buttons. A tree tap returns immediately, so only
	 * one action runs per release.
	 */
	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		if(showOpenLight){
			return;
		}
		if(playClean){
			return;
		}
		for(int i=0;i<priceList.length;i++){
			if(priceList[i]!=null){
				// Tree taps are ignored while a coin, gem or chest is in motion, because a tap
				// would reuse the shared isMoveing state.
				if(event.isUiACTION_UP(component, priceList[i].getButton().getName())&&!isMoveing){
				// Tutorial step 2 to 3: points the tutorial at the first tree slot holding a
				// gem-priced chest (type 4 or 5).
				if(Jiaoxue.instance().isbegin(16, 2)){
					int j=0;
					for(;j<priceList.length;j++){
						if(priceList[j]!=null){
							if(priceList[j]._type==4||priceList[j]._type==5)
							if(priceList[j]!=null){
								break;
							}
						}
					}
					// no chest on the tree: point the tutorial at the first slot
					if(j>=priceList.length){
						j=0;
					}
					Jiaoxue.instance().next(16, 3, Price[j]);
				}
				// Coin: clears the saved slot, grants 100..1000 gold with a rising icon, and shows
				// an ad when throwDice(0, 100) rolls below 15.
				if(priceList[i]._type==0){
					GameData.TreeData[i][0]=-1;
					GameData.TreeData[i][1]=-1;
					int gold = Library2.throwDice(100, 1000);
					priceList[i]._button.setVisible(false);
					this.addGold(gold, priceList[i]._button.getX(), priceList[i]._button.getY());
					GameData.mandi(20,"XinYunShuJinbi");
					AudioUtil.PlaySound(AudioDef.Sound_search_ogg);
					if(Library2.throwDice(0, 100)<15){
						Ad.showAd(6);
					}
				}else if(priceList[i]._type==1){
					// Gem: the same flow as a coin, but it grants 1..10 gems.
					GameData.TreeData[i][0]=-1;
					GameData.TreeData[i][1]=-1;
					int gem = Library2.throwDice(1, 10);
					priceList[i]._button.setVisible(false);
					this.addGem(gem, priceList[i]._button.getX(), priceList[i]._button.getY());
					GameData.mandi(21,"XinYunShuBaoShi");
					AudioUtil.PlaySound(AudioDef.Sound_search_ogg);
					if(Library2.throwDice(0, 100)<15){
						Ad.showAd(6);
					}
				}else{
					// Any other type is a chest; it needs a free ground slot, otherwise the
					// full-slots tip is shown.
					if(isBoxFull()){
						this.tips01.setVisible(true);
						return;
					}
					// getEmeptyBox returns the first free ground button, which isBoxFull has just
					// shown to exist, so it is not null here.
					dropBoxOpen(priceList[i],getEmeptyBox(),i);
					AudioUtil.PlaySound(AudioDef.Sound_search_ogg);
					if(Library2.throwDice(0, 100)<15){
						Ad.showAd(6);
					}
				}
				return;
				}
			}
		}
		if(event.isUiACTION_UP(component, "tree_button_back")) {
			GameManager.ChangeModule(null);
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		}else if(event.isUiACTION_UP(component, "Button_shuaxin")){
			// Free when the 4-hour timer has elapsed or free refreshes remain. A remaining free
			// refresh is used up first by incrementing the counter; otherwise the timer is
			// restarted. Without either, the player needs at least 100 gems and gets a confirm
			// dialog for that cost.
			if(reachTime()||Integer.parseInt(GameData.shuaxinxingyunshu)<Integer.parseInt(GameData.shuaxinxingyunshu_max)){
				if(Integer.parseInt(GameData.shuaxinxingyunshu)<Integer.parseInt(GameData.shuaxinxingyunshu_max)){
					GameData.shuaxinxingyunshu=(Integer.parseInt(GameData.shuaxinxingyunshu)+1)+"";
				}else{
					GameData.TreeFlushtime=System.currentTimeMillis();
				}
				flushPrice();
				Platform.platform.collectUserData("treeRefresh",null);
				GameData.mandi(17,"ShuaXinCaiBao");
				AudioUtil.PlaySound(AudioDef.Sound_refresh_ogg);
			}else{
				if(GameData.getgem()<100){
					AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
					GameManager.forbidModule(new UI_noEnoughDiamond());
					return;
				}
				GameManager.forbidModule(new UI_tree_flushConfirm(this,100,0));
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			}
		} else if(event.isUiACTION_UP(component, "chestgird01")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if(openBox[0]!=null){
				// Slot 1 popup: a gem chest (4 or 5) shows its price and gem icon, while any other
				// chest shows the text_open00 label and hides the price.
				if(boxList[0]._index==4||boxList[0]._index==5){
					infoBg[0].setVisible(!infoBg[0].isVisible());
					if(infoBg[0].isVisible()){
						String price=boxList[0].price;
						// Until tutorial 16 has ended, the price shown is 0 and no gems are
						// charged.
						String a = !Jiaoxue.instance().isbegin(16)?"0":price;
						((CCLabelAtlas)(infoBg[0].getComponent("num01"))).setNumber(a);
						infoBg[0].getComponent("num01").setVisible(true);
						infoBg[0].getComponent("icon_01").setVisible(true);
						infoBg[0].getComponent("text_open01").setVisible(true);
						infoBg[0].getComponent("text_open00").setVisible(false);
						infoBg[1].setVisible(false);
						infoBg[2].setVisible(false);
					}
					// Tutorial step 4 to 5: points at the popup of slot 1.
					if(Jiaoxue.instance().isbegin(16, 4)&&openBox[0]!=null){
						Jiaoxue.instance().next(16, 5, infoBg[0]);
					}
				}else{
					infoBg[0].setVisible(!infoBg[0].isVisible());
					if(infoBg[0].isVisible()){
						String price=boxList[0].price;
						String a = !Jiaoxue.instance().isbegin(16)?"0":price;
						((CCLabelAtlas)(infoBg[0].getComponent("num01"))).setNumber(a);
						infoBg[0].getComponent("num01").setVisible(false);
						infoBg[0].getComponent("icon_01").setVisible(false);
						infoBg[0].getComponent("text_open01").setVisible(false);
						infoBg[0].getComponent("text_open00").setVisible(true);
					infoBg[1].setVisible(false);
					infoBg[2].setVisible(false);
					}
					if(Jiaoxue.instance().isbegin(16, 4)&&openBox[0]!=null){
						Jiaoxue.instance().next(16, 5, infoBg[0]);
					}
				}
			}
		} else if(event.isUiACTION_UP(component, "chestgird02")){
			// Slots 2 and 3 always show the price label, whatever the chest type.
			if(openBox[1]!=null){
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				infoBg[1].setVisible(!infoBg[1].isVisible());
				if(infoBg[1].isVisible()){
					String price=boxList[1].price;
					((CCLabelAtlas)(infoBg[1].getComponent("num02"))).setNumber(price);
					infoBg[0].setVisible(false);
					infoBg[2].setVisible(false);
				}
			}
		}else if(event.isUiACTION_UP(component, "chestgird03")){
			if(openBox[2]!=null){
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				infoBg[2].setVisible(!infoBg[2].isVisible());
				if(infoBg[2].isVisible()){
					String price=boxList[2].price;
					((CCLabelAtlas)(infoBg[2].getComponent("num03"))).setNumber(price);
					infoBg[1].setVisible(false);
					infoBg[0].setVisible(false);
				}
			}
		}else if(event.isUiACTION_UP(component, "Button_open01")){
			AudioUtil.PlaySound(AudioDef.Sound_openchest_ogg);
			// A gem chest charges its price (the tutorial price rule applies only to slot 1), then
			// starts the open light centred on the box and one third up its height; the reward
			// itself waits for updateOpenLight.
			if(boxList[0]._index==4||boxList[0]._index==5){
				if(openBox[0]!=null){
					String price=boxList[0].price;
					String a = !Jiaoxue.instance().isbegin(16)?"0":price;
					if(Jiaoxue.instance().isbegin(16)&&GameData.getgem()<Integer.parseInt(a)){
						GameManager.forbidModule(new UI_noEnoughDiamond());
					}else{
						if(Jiaoxue.instance().isbegin(16)){
							GameData.addgem(-Integer.parseInt(a),false);
						}
						openBoxIndex = 1 ;
						showOpenLight=true;
						openBox[0].replaceAtlasRegion(openedBoxRegion[boxList[0]._index-2]);
						openLight.setPosition(openBox[0].getX()+openBox[0].getWidth()/2, openBox[0].getY()+openBox[0].getHeight()/3);
						openLight.start();
						((CCLabelAtlas)ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
					}
				}
			}else{		
				// Ad chests open only from the listener's finish callback; cancel leaves the box
				// closed.
				Platform.platform.showAdsInterval(6,new ADListener() {
					@Override
					public void finish(int ads) {
						openBoxIndex = 1 ;
						showOpenLight=true;
						openBox[0].replaceAtlasRegion(openedBoxRegion[boxList[0]._index-2]);
						openLight.setPosition(openBox[0].getX()+openBox[0].getWidth()/2, openBox[0].getY()+openBox[0].getHeight()/3);
						openLight.start();
					}
					@Override
					public void cancel(int ads){
					}
				});
			}
		}else if(event.isUiACTION_UP(component, "Button_open02")){
			AudioUtil.PlaySound(AudioDef.Sound_openchest_ogg);
			// Slot 2 has the same paid or ad flow as slot 1, always charging the stored price.
			if(boxList[1]._index==4||boxList[1]._index==5){
				if(GameData.getgem()<Integer.parseInt(boxList[1].price)){
					GameManager.forbidModule(new UI_noEnoughDiamond());
				}else{
					GameData.addgem(-Integer.parseInt(boxList[1].price));
					openBoxIndex = 2 ;
					showOpenLight=true;
					openBox[1].replaceAtlasRegion(openedBoxRegion[boxList[1]._index-2]);
					openLight.setPosition(openBox[1].getX()+openBox[1].getWidth()/2, openBox[1].getY()+openBox[1].getHeight()/3);
					openLight.start();
					((CCLabelAtlas)ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
				}
			}else{
				Platform.platform.showAdsInterval(6,new ADListener() {
					@Override
					public void finish(int ads) {
						openBoxIndex = 2 ;
						showOpenLight=true;
						openBox[1].replaceAtlasRegion(openedBoxRegion[boxList[1]._index-2]);
						openLight.setPosition(openBox[1].getX()+openBox[1].getWidth()/2, openBox[1].getY()+openBox[1].getHeight()/3);
						openLight.start();
					}
					@Override
					public void cancel(int ads){
					}
				});
			}	
		}else if(event.isUiACTION_UP(component, "Button_open03")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Slot 3 has the same flow as slot 2.
			if(boxList[2]._index==4||boxList[2]._index==5){
				if(GameData.getgem()<Integer.parseInt(boxList[2].price)){
					GameManager.forbidModule(new UI_noEnoughDiamond());
				}else{
					GameData.addgem(-Integer.parseInt(boxList[2].price));
					openBoxIndex = 3 ;
					showOpenLight=true;
					openBox[2].replaceAtlasRegion(openedBoxRegion[boxList[2]._index-2]);
					openLight.setPosition(openBox[2].getX()+openBox[2].getWidth()/2, openBox[2].getY()+openBox[2].getHeight()/3);
					openLight.start();
					((CCLabelAtlas)ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
				}
			}else{
				Platform.platform.showAdsInterval(6,new ADListener() {
					@Override
					public void finish(int ads) {
						openBoxIndex = 3 ;
						showOpenLight=true;
						openBox[2].replaceAtlasRegion(openedBoxRegion[boxList[2]._index-2]);
						openLight.setPosition(openBox[2].getX()+openBox[2].getWidth()/2, openBox[2].getY()+openBox[2].getHeight()/3);
						openLight.start();
					}
					@Override
					public void cancel(int ads){
					}
				});
			}
		}else if(event.isUiACTION_UP(component, "Button_clear")){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Sweeping is possible only when at least one box is present. It costs 1000 coins,
			// empties all three saved slots to [-1, 0], nulls boxList and starts the tomato
			// animation, which hides the buttons one by one.
			if(this.needClean()){
				if(GameData.getmoney()>=1000){
					GameData.addmoney(-1000);
					// 更新金币
					((CCLabelAtlas)ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
					for (int i = 0; i < GameData.dropTreeData.length; i++) {
						GameData.dropTreeData[i][0] = -1;
						GameData.dropTreeData[i][1] = 0;
					}
					Platform.platform.collectUserData("treeCleaner",null);
					
					String[] propUsed = {"item=QingSaoBaoXiang"};
					Platform.platform.collectUserData("propUsed",propUsed);
					
					GameData.mandi(18,"QingSao");
					boxList[2]=null;
					boxList[0]=null;
					boxList[1]=null;
					startCleanPlay();
					GameData.getInstance().save();
				} else {
					GameManager.forbidModule(new UI_noEnoughCion());
				}	
			}
		}
		else if(event.isUiACTION_UP(component, UIStr.json_public_name_button_addcoin)){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(UI_chongzhi.COIN));
		}else if(event.isUiACTION_UP(component, UIStr.json_public_name_button_adddiamand)){
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_chongzhi(UI_chongzhi.DIAMOND));
		}
	}
	
	/**
	 * True if any ground slot holds a box; an empty set makes the clean button do nothing.
	 */
	private boolean needClean() {
		for (BoxPrice b :boxList) {
			if (b != null) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Public reset of the slot named by openBoxIndex: it hides the button and popup, empties the
	 * saved slot to [-1, 0], refreshes the currency labels and saves. openBox() does not touch
	 * dropTreeData itself.
	 */
	public void cleanBox() {
		openBox[openBoxIndex-1].setVisible(false);
		infoBg[openBoxIndex-1].setVisible(false);
		GameData.dropTreeData[openBoxIndex-1][0] = -1;
		GameData.dropTreeData[openBoxIndex-1][1] = 0;
		// 更新金币
		((CCLabelAtlas)ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
		//更新钻石
		((CCLabelAtlas)ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
		GameData.getInstance().save();
	}
	/**
	 * Only hides the button and popup of slot openBoxIndex; the sweep uses it because the data was
	 * already cleared when Button_clear was tapped.
	 */
	public void cleanplayBox() {
		openBox[openBoxIndex-1].setVisible(false);
		infoBg[openBoxIndex-1].setVisible(false);
	}
	/**
	 * Runs when the open light completes. It rolls the reward from the chest type minus 2, opens
	 * the reward module, frees the slot in boxList, counts the open in Gamechengjiu[4] and shows
	 * the achievement once if it has just completed. The three cases differ only in the slot
	 * index.
	 */
	private void openBox() {
		switch (openBoxIndex) {
		case 1:
			int[] reward1=getRewardType(boxList[0]._index-2);
			GameManager.forbidModule(new UI_LuckyTree_Reword(this, reward1[0], reward1[1]));
			boxList[0]=null;
			this.infoBg[0].setVisible(false);
			GameData.Gamechengjiu[4]++;
			Platform.platform.collectUserData("openTreasureBox",null);
			String[] propUsed = {"item=KaiQiBaoXiang"};
			Platform.platform.collectUserData("propUsed",propUsed);
			
			GameData.mandi(19,"KaiQiBaoXiang");
			if(UI_accomplete.isCompleted(4)&&!GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)]){
				GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)]=true;
				GameData.getInstance().save();
				GameManager.forbidModule(new UI_accomplete(4));
			}
			break;
		case 2:
			int[] reward2=getRewardType(boxList[1]._index-2);
			GameManager.forbidModule(new UI_LuckyTree_Reword(this, reward2[0], reward2[1]));
			boxList[1]=null;
			this.infoBg[1].setVisible(false);
			GameData.Gamechengjiu[4]++;
			Platform.platform.collectUserData("openTreasureBox",null);

			GameData.mandi(19,"KaiQiBaoXiang");
			if(UI_accomplete.isCompleted(4)&&!GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)]){
				GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)]=true;
				GameData.getInstance().save();
				GameManager.forbidModule(new UI_accomplete(4));
			}
			break;
		case 3:
			int[] reward3=getRewardType(boxList[2]._index-2);	
			GameManager.forbidModule(new UI_LuckyTree_Reword(this, reward3[0], reward3[1]));
			boxList[2]=null;
			this.infoBg[2].setVisible(false);
			GameData.Gamechengjiu[4]++;
			Platform.platform.collectUserData("openTreasureBox",null);

			GameData.mandi(19,"KaiQiBaoXiang");
			if(UI_accomplete.isCompleted(4)&&!GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)]){
				GameData.chengjiucomplete[4][UI_accomplete.getIndex(4)]=true;
				GameData.getInstance().save();
				GameManager.forbidModule(new UI_accomplete(4));
			}
			break;
		default:
			break;
		}
		// Hides the clean button once no ground slot holds a box.
		if(setClearDisvisible()){
			ui.getComponent("Button_clear").setVisible(false);
		}
	}
	/**
	 * Same test as needClean, inverted: true when all three slots are empty.
	 */
	public boolean setClearDisvisible(){
		for(int i=0;i<boxList.length;i++){
			if(boxList[i]!=null)
				return false;
		}
		return true;
	}
	/**
	 * 获取奖励类型
	 */
	private int[] getRewardType(int i) {
		System.out.println("index = "+i);
		// LuckData[i] holds rows of {weight, min, max}. A row is picked by weight and then a value
		// in [min, max] is rolled, giving {row, value}; for rows {50,10,20} and {50,1,2}, picking
		// row 1 might give {1, 2}.
		int[][] data=GameData.LuckData[i];		
		int[] probability=new int[data.length];
		for (int j = 0; j < probability.length; j++) {
			probability[j]=data[j][0];
		}
		int index=Library2.throwDice(probability);
		int value=Library2.throwDice(data[index][1], data[index][2]);
		return new int[]{index,value};
	}

	/**
	 * Starts a chest flight. The tree button switches to the ground-chest picture, the per-axis
	 * step is set to one tenth of the distance, and the chest type is written to the first empty
	 * saved ground slot while the tree slot is cleared to -1. boxList is filled only on arrival,
	 * in setEmeptyBox.
	 */
	private void dropBoxOpen(treePrice box, CCButton des, int i) {
		if (isMoveing) {
			return;
		}
		box.getButton().replaceAtlasRegion(boxRegion[box._type]);
		MovetreePrice = box;
		desBox = des;
		this.isMoveing = true;
		des_x = des.getX();
		des_y = des.getY();
		float mx = Math.abs(box.getButton().getX()-des_x);
		float my = Math.abs(box.getButton().getY()-des_y);
		move_step_x = mx/move_step;
		move_step_y = my/move_step;
		int index = getEmeptyBoxIndex();
		GameData.dropTreeData[index][0] = GameData.TreeData[i][0];
		GameData.TreeData[i][0] = -1;
		GameData.TreeData[i][1] = -1;
	}

	/**
	 * Each frame it steps the flying button toward des_x and des_y by one step per axis. When less
	 * than a step remains, it snaps the button onto the target instead. It finishes when both axes
	 * are within a step.
	 */
	void updatMoveBox() {
		if (!isMoveing) {
			return;
		}
		if(!(priceIcon.isVisible()||priceGem.isVisible())){
			CCButton temp = MovetreePrice.getButton();
			if (Math.abs(temp.getX()-des_x)<=Math.abs(move_step_x)&&Math.abs(temp.getY()-des_y)<=Math.abs(move_step_y)) {
				// Resets the flying button's offset before setEmeptyBox builds the box on the
				// destination button.
				temp.setWorldXY(0, 0);
				setEmeptyBox();
				return;
			}
			if (temp.getX() + move_step_x < des_x) {
				temp.setWorldXY(temp.getWorldX()+move_step_x, temp.getWorldY());
			}else if (temp.getX() - move_step_x > des_x) {
				temp.setWorldXY(temp.getWorldX()-move_step_x, temp.getWorldY());
			}else if (temp.getX() < des_x) {
				temp.setWorldXY(temp.getWorldX()+(des_x-temp.getX()), temp.getWorldY());
			}else {
				temp.setWorldXY(temp.getWorldX()-(temp.getX()-des_x), temp.getWorldY());
			}
			
			if (temp.getY()+move_step_y<des_y) {
				temp.setWorldXY(temp.getWorldX(), temp.getWorldY()+move_step_y);
			}else if (temp.getY() - move_step_y > des_y) {
				temp.setWorldXY(temp.getWorldX(), temp.getWorldY()-move_step_y);
			}else if (temp.getY() < des_y) {
				temp.setWorldXY(temp.getWorldX(), temp.getWorldY()+(des_y-temp.getY()));
			}else {
				temp.setWorldXY(temp.getWorldX(), temp.getWorldY()-(temp.getY()-des_y));
			}
		}
		
	}

	/**
	 * Completes a flight: it builds a BoxPrice in the first null slot of boxList on desBox, hides
	 * the tree prize, shows the ground slot and clean button, clears isMoveing and saves.
	 */
	private void setEmeptyBox() {
		int i = getEmeptyBoxIndex();
		System.out.println("index = "+i);
		// Boxes dropped now carry no price, so BoxPrice gives them their type's price.
		boxList[i] = new BoxPrice(i,desBox,MovetreePrice._type, boxRegion[MovetreePrice._type],null);
		boxList[i]._button.setVisible(true);
		MovetreePrice._button.setVisible(false);
		MovetreePrice._button.setWorldXY(0, 0);
		openBox[i].setVisible(true);
		this.isMoveing = false;
		// Tutorial step 3 to 4: points at the slot that just received the chest.
		if(Jiaoxue.instance().isbegin(16, 3)&&openBox[0]!=null){
			Jiaoxue.instance().next(16, 4, openBox[i]);
		}
		clean.setVisible(true);
		GameData.getInstance().save();
	}
    
	/**
	 * Returns -1 when all three slots are full; the callers reach it only after isBoxFull has
	 * returned false.
	 */
	private int getEmeptyBoxIndex() {
		for (int i = 0; i < boxList.length; i++) {
			if (boxList[i] == null) {
				return  i;
			}
		}
		return -1;
	}

	private CCButton getEmeptyBox() {
		for (int i = 0; i < boxList.length; i++) {
			if (boxList[i] == null) {
				return  openBox[i];
			}
		}
		return null;
	}
	/**
	 * Credits the gold at once and shows the amount on the icon at the tapped slot; the rise is
	 * then driven by updateMoveGold.
	 */
	public  void addGold(int gold, float x, float y) {
		this.priceIcon.setVisible(true);
		priceIcon.setWorldXY(x, y);
		this.move_start_y = y;
		((CCLabelAtlas)this.priceIcon.getComponent("prcnum")).setNumber(String.valueOf(gold));
		this.isMoveing = true;
		GameData.addmoney(gold);
		((CCLabelAtlas)ui.getComponent("coin_num")).setNumber(String.valueOf(GameData.getmoney()));
	}
	
	/**
	 * Gem counterpart of addGold; the rise is driven by updateMoveGem.
	 */
	public void addGem(int diamond,float x,float y) {
		this.priceGem.setVisible(true);
		this.priceGem.setWorldXY(x, y);
		this.move_start_y = y;
		((CCLabelAtlas)this.priceGem.getComponent("prdnum")).setNumber(String.valueOf(diamond));
		this.isMoveing = true;
		GameData.addgem(diamond);
		((CCLabelAtlas)ui.getComponent("diamond_num")).setNumber(String.valueOf(GameData.getgem()));
	}
	/**
	 * When a refresh is available it hides the countdown and restarts the two effects whenever
	 * they complete. Otherwise it shows the countdown to 4 hours after TreeFlushtime: 1 h 0 m 30 s
	 * elapsed leaves 10,770 s, so m=179, h=2, m%60=59, s=30, shown as 02:59:30. It also shows the
	 * remaining free refreshes when max minus used is above 0.
	 */
	public void updateFlushTime(){
		if(reachTime()){
			if(refreshtime.isVisible()){
				refreshtime.setVisible(false);
			}
			if(flushEffect.isComplete()){
				flushEffect.start();
			}else{
				flushEffect.setPosition(flush.getX()+flush.getWidth() / 2, flush.getY()+flush.getHeight() / 2);
				ParticleUtil.update(flushEffect);
			}
			if(treeFlusheffect.isComplete()){
				treeFlusheffect.setPosition(treeImage.getX()+treeImage.getWidth() / 2, treeImage.getY()+treeImage.getHeight() / 2);
				treeFlusheffect.start();
			}else{
				treeFlusheffect.setPosition(treeImage.getX()+treeImage.getWidth() / 2, treeImage.getY()+treeImage.getHeight() / 2);
				ParticleUtil.update(treeFlusheffect);
			}	
		}else{
			if(!refreshtime.isVisible()){
				refreshtime.setVisible(true);
			}
			long time=4*60*60*1000-(System.currentTimeMillis()-GameData.TreeFlushtime);
			// The cast comes before the division, so the remaining milliseconds are turned into
			// int and then into whole seconds.
			time=(int)time/1000;
			int m = (int) (time / 60);
			int h = m / 60;
			hour.setNumber(h<10?("0"+String.valueOf(h)):String.valueOf(h));
			m = m % 60;
			min.setNumber(m<10?("0"+String.valueOf(m)):String.valueOf(m));
			int s = (int) (time % 60);
			second.setNumber(s<10?("0"+String.valueOf(s)):String.valueOf(s));
		}
		
		int i=Integer.parseInt(GameData.shuaxinxingyunshu_max)-Integer.parseInt(GameData.shuaxinxingyunshu);
		if(i> 0){
			ui.getComponent("freerefresh").setVisible(true);
			ui.getComponent("refreshnum").setVisible(true);
			((CCLabelAtlas)ui.getComponent("refreshnum")).setNumber(String.valueOf(i));
		}else{
			ui.getComponent("freerefresh").setVisible(false);
			ui.getComponent("refreshnum").setVisible(false);
		}
		
		
	}
	/**
	 * True once 4 hours (14,400,000 ms) have passed since TreeFlushtime, or while the used
	 * free-refresh count is below its maximum; both counts are numeric strings parsed on each
	 * call.
	 */
	public static boolean reachTime(){
		if(System.currentTimeMillis()-GameData.TreeFlushtime>=4*60*60*1000){
			return true;
		}
		return Integer.parseInt(GameData.shuaxinxingyunshu)<Integer.parseInt(GameData.shuaxinxingyunshu_max);
	}
	/**
	 * Starts the sweep just right of the farmer at its half height, and sets openBoxIndex to 1 so
	 * the slots are hidden in order 1, 2, 3.
	 */
	public void startCleanPlay(){
		cleantomato.setAction(SpineDef.PC_TomatoE_clean, true,null);
		cleanMove_x=farmer.getX()+farmer.getWidth();
		cleanMove_y=farmer.getY()+farmer.getHeight()/2;
		cleanMove_start=cleanMove_x;
		farmer.setVisible(false);
		openBoxIndex=1;
		playClean=true;
	}
	/**
	 * Each frame it moves the sweeping tomato by ww = cleanLength/cleanStep, hiding slot 1 after a
	 * third, slot 2 after two thirds and slot 3 on the last step. With cleanLength 480 and ww 9.6,
	 * this happens at about 163, 326 and 470, and the next frame ends the sweep. The order of the
	 * checks keeps any slot from being hidden twice.
	 */
	public void updateCleanMovie(){
		if(playClean){
			float ww=cleanLength/cleanStep;
			if(cleanMove_x-cleanMove_start+ww<cleanLength){
				cleanMove_x+=ww;
				if(cleanMove_x-cleanMove_start+ww>=cleanLength){
					if(openBoxIndex==3){
						this.cleanplayBox();
						openBoxIndex=0;
					}
				}else if(cleanMove_x-cleanMove_start>=cleanLength*2/3){
					if(openBoxIndex==2){
						this.cleanplayBox();				
						openBoxIndex++;
					}
				}else if(cleanMove_x-cleanMove_start>=cleanLength/3){
					if(openBoxIndex==1){
						this.cleanplayBox();
						openBoxIndex++;
					}		
				}
			}else{
				endPlayClean();
			}
			cleantomato.update(cleanMove_x, cleanMove_y, 1, 1,0,false,false,null);
		}else{
			cleantomato.update(farmer.getX()+farmer.getWidth()/2, farmer.getY()+farmer.getHeight()/2, 1, 1,0,false,false,null);
		}
	}
	/**
	 * Ends the sweep: taps are allowed again, the tomato returns to idle by the farmer and the
	 * clean button is hidden.
	 */
	private void endPlayClean(){
		playClean=false;
		cleantomato.setAction(SpineDef.PC_TomatoE_std1, true,null);
		this.clean.setVisible(false);
	}
}
