/*
 * Runs the store screen, where the player spends coins on jetpacks, props and utility upgrades
 * shown in three sliding carousels, one per tab. Each update advances the tab blink timer and
 * tweens, sends one touch either to the notice box or to the first matching button, and then
 * recomputes the active panel's state from GameData. Render draws the static art, the tabs, the
 * active panel, the coin count and the notice. Button touches come back through onAction, which
 * sends buy and slide requests to the panel that matches currentTab. A failed purchase makes the
 * shared notice visible, which blocks all button input while it stays visible.
 */
package quatador.games.jetpack.store;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import quatador.games.jetpack.Assets;
import quatador.games.jetpack.screen.ScreenId;
import quatador.games.jetpack.engine.BaseGame;
import quatador.games.jetpack.storage.GameData;
import quatador.games.jetpack.actions.ActionListener;
import quatador.games.jetpack.actions.ButtonGroup;
import quatador.games.jetpack.ui.SpriteCarousel;

public final class StoreScreen
extends BaseScreen
implements ActionListener{
	/**
	 * Grows by 15 per second in update; render takes its integer part mod 2 to pick the selected
	 * tab's frame.
	 */
	private float elapsed = 0;
	private TweenManager tweenManager;
	private final ButtonGroup buttons;
	private JetpackPanel jetpackPanel;
	private PropsPanel propsPanel;
	private UtilityPanel utilityPanel;
	private MessageBox notice;
	private Vector3 touchPoint;//the vector used to store touch points

	/**
	 * Decides what the buy button does on a carousel page: BUY charges coins, EQUIP selects an
	 * owned item, EQUIPPED deselects it.
	 */
	private enum PanelState{
		BUY,
		EQUIP,
		EQUIPPED,
		
	}

	private enum Tab{
		jetpack, utility, props,
	}
	/**
	 * Chooses which panel receives buy and arrow actions, which one is drawn, and which one is
	 * refreshed each update.
	 */
	private Tab currentTab;

	public StoreScreen(BaseGame game) {
		super(game);
		//init the game objects
		ScreenId screenId=ScreenId.STORE;
		tweenManager=game.tweenManager;
		
		// The group is given this screen as its listener, so a matched touch ends up in onAction.
		buttons = new ButtonGroup(camera, this);
		
		//init the panels
		jetpackPanel = new JetpackPanel(tweenManager, Assets.jetpackSprites);
		propsPanel = new PropsPanel(tweenManager, Assets.propSprites);
		utilityPanel = new UtilityPanel(tweenManager, Assets.utilitySprites);

		notice = new MessageBox(Assets.noticeButton, Assets.noticeBackground, Assets.font, 50);
		notice.setMessage("You donot have enough money");
		touchPoint = new Vector3();
		
		//set the current tab
		currentTab = Tab.jetpack;
		// The arrows are set for the starting tab here, and again in onAction whenever a tab is
		// chosen.
		jetpackPanel.updateArrows();		
	
	}
	@Override
	public void onAction(Action action) {
		// Arrow and buy actions go to the panel for currentTab, and tab actions switch currentTab
		// and refresh that panel's arrows; missions and store do nothing here.
		switch(action){
			case back:
				game.setScreen(new MenuScreen2(game));
				break;
			case buy:
				switch(currentTab){
					case jetpack:
						jetpackPanel.purchase();
						break;
					case props:
						propsPanel.purchase();
						break;
					case utility:
						utilityPanel.purchase();
						break;
				}
				break;
			case jetpack:
				currentTab = Tab.jetpack;
				jetpackPanel.updateArrows();
				break;
			case leftArrow:
				switch(currentTab){
					case jetpack:
						jetpackPanel.slide(false);
						break;
					case props:
						propsPanel.slide(false);
						break;
					case utility:
						utilityPanel.slide(false);
						break;
				}
				break;
			case missions:
				break;
			case play:
				game.showMenu();
				break;
			case props:
				currentTab = Tab.props;
				propsPanel.updateArrows();
				break;
			case rightArrow:
				switch(currentTab){
					case jetpack:
						jetpackPanel.slide(true);
						break;
					case props:
						propsPanel.slide(true);
						break;
					case utility:
						utilityPanel.slide(true);
						break;
				}
				break;
			case store:
				break;
			case utilities:
				currentTab = Tab.utility;
				utilityPanel.updateArrows();
				break;
			default:
				break;
			
		}
	}

	
	@Override
	public void render(float dt) {
		// clear the screen with black
		GL20 gl = Gdx.gl;
		gl.glClearColor(0.0f, 0, 0f, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
		//draw background
		LoadingScreen.background.draw(batch);
		/**draw panels*/
		Assets.menuPanel.draw(batch);
		Assets.mpanelSun.draw(batch);
		Assets.mpanelSun2.draw(batch);
		Assets.btnLeftArrow.draw(batch);
		Assets.btnRightArrow.draw(batch);
		Assets.commonBtnBack.draw(batch);
		Assets.btnPerson.draw(batch);
		Assets.btnJetpackShop.draw(batch);
		Assets.iconShopNotice.draw(batch);
		//draw the content panel, the selected tab alternates between its two frames
		int index = (int) (elapsed % 2);
		switch(currentTab){
			case jetpack:
				Assets.btnTabJet[index].draw(batch);
				Assets.btnTabProp[0].draw(batch);
				Assets.btnTabUtil[0].draw(batch);
				jetpackPanel.draw(batch);
				break;
			case props:
				Assets.btnTabProp[index].draw(batch);
				Assets.btnTabJet[0].draw(batch);
				Assets.btnTabUtil[0].draw(batch);
				propsPanel.draw(batch);
				break;
			case utility:
				Assets.btnTabUtil[index].draw(batch);
				Assets.btnTabJet[0].draw(batch);
				Assets.btnTabProp[0].draw(batch);
				utilityPanel.draw(batch);
				break;
		}
		// Coins are read from GameData every frame, so a purchase shows up on the next render.
		Assets.font.draw(batch, "Coins : " + GameData.getInstance().getCoins(), 400, 370);
		// The notice is drawn last so it sits over everything else.
		notice.draw(batch);
		batch.end();
	}

	@Override
	public void update(float dt) {
		elapsed += 15*dt;
		tweenManager.update(dt);
		// While the notice is up, touches go only to it and no button is checked.
		if(notice.visible){
			if (Gdx.input.justTouched()){
				camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				notice.handleTouch(touchPoint);
			}
		} else {
			// The nested checks stop at the first button that claims the touch, so one touch fires
			// at most one action; tabs are tested against their frame 0 sprite.
			if (!buttons.checkTouch(Assets.btnLeftArrow, Action.leftArrow)){
				if(!buttons.checkTouch(Assets.btnRightArrow, Action.rightArrow)){
					if(!buttons.checkTouch(Assets.commonBtnBack, Action.back)){
						if (!buttons.checkTouch(Assets.btnPerson, Action.play)){
							if(!buttons.checkTouch(Assets.btnTabJet[0], Action.jetpack)){
								if(!buttons.checkTouch(Assets.btnTabProp[0], Action.props)){
									if(!buttons.checkTouch(Assets.btnTabUtil[0], Action.utilities)){
										buttons.checkTouch(Assets.btnPlay, Action.buy);
									}
								}
							}
						}
					}
				}
			}
		}
		// State is refreshed after input, so the next render reflects a purchase or slide made
		// this frame.
		switch(currentTab){
			case jetpack:
				jetpackPanel.refreshState();
				break;
			case props:
				propsPanel.refreshState();
				break;
			case utility:
				utilityPanel.reset();
				break;
		}
	}

	
	private final class JetpackPanel extends SpriteCarousel{
		/**
		 * Indexed by pageIndex; page 0 is never shown a price or charged.
		 */
		private final int[] prices = {0, 5000, 7500, 10000};
		public PanelState state;
		
		public JetpackPanel(TweenManager tweenManager, Sprite[] sprites) {
			super(StoreScreen.this.camera, tweenManager, sprites);
			state = PanelState.BUY;
		}

		/**
		 * A jetpack counts as owned when getJetpack returns 1; an owned one is EQUIPPED if it is
		 * the current jetpack, otherwise EQUIP.
		 */
		public void refreshState(){
			if (GameData.getInstance().getJetpack(pageIndex)!=1){
				state = PanelState.BUY;
			} else {
				if (GameData.getInstance().getCurrentJetpack()==pageIndex){
					state = PanelState.EQUIPPED;
				} else {
					state = PanelState.EQUIP;
				}
			}
		}
		
		@Override
		public void drawContent(SpriteBatch spriteBatch) {
			// The price and coin are placed relative to the current sprite's x, so they move with
			// the carousel.
			switch(state){
				case BUY:
					if(pageIndex != 0){
						//no price for the first jetpack
						Assets.font.draw(spriteBatch, "" + prices[pageIndex], sprites[pageIndex].getX() + 380, 140);
						spriteBatch.draw(Assets.coinAnimation.frameAtTime(1, 0), sprites[pageIndex].getX() + 340, 115);
						Assets.btnBuy.draw(spriteBatch);
					}
					break;
				case EQUIP:
					Assets.btnEquip.draw(spriteBatch);
					break;
				case EQUIPPED:
					Assets.btnPlay.draw(spriteBatch);
					break;
			}
		}

		/**
		 * Acts on the state from the last refreshState: BUY deducts the price only when coins
		 * suffice (for example, 8000 coins on page 2 leaves 500); EQUIP makes this page current;
		 * EQUIPPED sets the current jetpack to -1.
		 */
		public void purchase(){
			switch(state){
				case BUY:
					if(pageIndex != 0){
						if (GameData.getInstance().getCoins() >= prices[pageIndex]) {
							GameData.getInstance().setCoins(GameData.getInstance().getCoins() - prices[pageIndex]);
							GameData.getInstance().buyJetpack(pageIndex);
						} else {
							//not enough coins
							notice.visible = true;
						}
					}
					break;
				case EQUIP:
					GameData.getInstance().setCurrentJetpack(pageIndex);
					break;
				case EQUIPPED:
					GameData.getInstance().setCurrentJetpack(-1);
					break;
				
			}
		}
	}
	
	private final class UtilityPanel extends SpriteCarousel{
		/**
		 * Holds the price of the next level, indexed by the current level 0 to 2; level 3 is the
		 * top and has no entry.
		 */
		private final int[] upgradePrices = {500, 2500, 5000};
		public UtilityPanel(TweenManager tweenManager, Sprite[] sprites) {
			super(StoreScreen.this.camera, tweenManager, sprites);
		}
		
		public void reset(){
			
		}

		@Override
		public void drawContent(SpriteBatch spriteBatch) {
			Assets.btnPanelUpgradeLevel.draw(spriteBatch);
			// At level 3 no price or buy button is drawn, since there is no further upgrade.
			if (GameData.getInstance().getUtility(pageIndex)!=3){
				Assets.font.draw(spriteBatch, "" + upgradePrices[GameData.getInstance().getUtility(pageIndex)], sprites[pageIndex].getX() + 380, 140);
				spriteBatch.draw(Assets.coinAnimation.frameAtTime(1, 0), sprites[pageIndex].getX() + 340, 115);
				Assets.btnBuy.draw(spriteBatch);
			}
			// Draws one mark per level reached; level 2 draws marks 0 and 1.
			for (int i=0; i<GameData.getInstance().getUtility(pageIndex); i++){
				Assets.levelMarks[i].draw(spriteBatch);
			}
		}
		
		public void purchase(){
			// Upgrades only below level 3; for example, level 1 with 3000 coins pays 2500, leaves
			// 500, and stores level "2". The price is charged before setUtility, so it is still
			// the current level's price.
			if(GameData.getInstance().getUtility(pageIndex)<3){
				if (GameData.getInstance().getCoins() >= upgradePrices[GameData.getInstance().getUtility(pageIndex)]) {
					String levelStr = "" + (GameData.getInstance().getUtility(pageIndex)+1);
					GameData.getInstance().setCoins(GameData.getInstance().getCoins() - upgradePrices[GameData.getInstance().getUtility(pageIndex)]);
					GameData.getInstance().setUtility(levelStr.charAt(0), pageIndex);
				} else{
					//not enough coins
					notice.visible = true;
				}
			}
		}
	}
	
	private final class PropsPanel extends SpriteCarousel{
		/**
		 * Unlike jetpacks, every prop page has a price that is shown and charged.
		 */
		private final int[] prices = {3000, 4000, 5000, 10000};
		public PanelState state;
		
		public PropsPanel(TweenManager tweenManager, Sprite[] sprites) {
			super(StoreScreen.this.camera, tweenManager, sprites);
		}

		/**
		 * A prop counts as owned when getProp returns 1; it is EQUIPPED when the selected slot
		 * equals this page.
		 */
		public void refreshState(){
			if (GameData.getInstance().getProp(pageIndex)!=1){
				state = PanelState.BUY;
			} else {
				if (GameData.getInstance().getSelectedSlot() == pageIndex){
					state = PanelState.EQUIPPED;
				} else {
					state = PanelState.EQUIP;
				}
			}
		}
		
		@Override
		public void drawContent(SpriteBatch spriteBatch) {
			switch(state){
				case BUY:
					Assets.font.draw(spriteBatch, "" + prices[pageIndex], sprites[pageIndex].getX() + 380, 140);
					spriteBatch.draw(Assets.coinAnimation.frameAtTime(1, 0), sprites[pageIndex].getX() + 340, 115);
 					Assets.btnBuy.draw(spriteBatch);
					break;
				case EQUIP:
					Assets.btnEquip.draw(spriteBatch);
					break;
				case EQUIPPED:
					Assets.btnPlay.draw(spriteBatch);
					break;
			}
		}

		/**
		 * Mirrors the jetpack flow, but EQUIP and EQUIPPED set the selected slot to this page or
		 * to -1.
		 */
		public void purchase(){
			switch(state){
				case BUY:
					if (GameData.getInstance().getCoins() >= prices[pageIndex]) {
						GameData.getInstance().setCoins(GameData.getInstance().getCoins() - prices[pageIndex]);
						GameData.getInstance().buyProp(pageIndex);
					} else {
						//not enough coins
						notice.visible = true;
					}
					break;
				case EQUIP:
					GameData.getInstance().setSelectedSlot(pageIndex);
					break;
				case EQUIPPED:
					GameData.getInstance().setSelectedSlot(-1);
					break;
				
			}
		}
	}
	
	@Override
	public void dispose() {
	}
}
