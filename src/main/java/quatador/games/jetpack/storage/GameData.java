/*
 * A single in-memory copy of the player's purchases, settings and scores, loaded from Prefs on
 * first access and written back only when save is called. Owned props, jetpacks and utilities are
 * digit strings where each char is one slot, '0' meaning not owned in the purchase checks.
 * countAffordable compares those strings against fixed price tables. Last score and selected slot
 * are never persisted.
 */
package quatador.games.jetpack.storage;

public final class GameData {

	private static GameData instance = null;
	private StringBuilder props, jetpacks, utilities;
	private int currentJetpack;
	private int lastScore;
	private int highScore;
	private int coins;
	private boolean music, sound, vibration;
	private int selectedSlot;


	public enum SaveKey {
		PROPS, CURRENT_PROPS, JETPACKS, CURRENT_JETPACK, UTILITIES, MUSIC, SOUND, VIBRATION, COINS, HIGHSCORE
	}

	/**
	 * Missing keys fall back to four, four and three zero digits, 200 coins, score and jetpack 0,
	 * and true for every flag.
	 */
	private GameData(){
		props = new StringBuilder(Prefs.getString(SaveKey.PROPS, "0000"));
		jetpacks = new StringBuilder(Prefs.getString(SaveKey.JETPACKS, "0000"));
		utilities = new StringBuilder(Prefs.getString(SaveKey.UTILITIES, "000"));
		currentJetpack = Prefs.getInt(SaveKey.CURRENT_JETPACK);
		highScore = Prefs.getInt(SaveKey.HIGHSCORE);
		coins = Prefs.getInt(SaveKey.COINS, 200);
		music = Prefs.getBoolean(SaveKey.MUSIC);
		sound = Prefs.getBoolean(SaveKey.SOUND);
		vibration = Prefs.getBoolean(SaveKey.VIBRATION);
		selectedSlot = -1;
	}

	/**
	 * Counts unowned items whose price is strictly below the coin total, then subtracts one and
	 * clamps at zero. Props start at index 1, and jetpack 0 costs 0, so any positive coin total
	 * counts it. With 6000 coins and nothing owned: props 1 and 2, jetpacks 0 and 1, and all three
	 * utilities give 7, so the method returns 6.
	 */
	public final int countAffordable() {

		int[] jetpackCosts = new int[4],
				propCosts = {3000, 4000, 5000, 10000},
				utilityCosts = {500, 2500, 5000};

		jetpackCosts[1] = 5000;
		jetpackCosts[2] = 7500;
		jetpackCosts[3] = 10000;

		int counter = 0;

		for(int i = 1; i < 4; i++) {
			if(props.charAt(i) == '0') {
				if(coins > propCosts[i]) {
					counter++;
				}

			}
		}

		for(int i = 0; i < 4; i++) {
			if(jetpacks.charAt(i) == '0') {
				if(coins > jetpackCosts[i]) {
					counter++;
				}
			}
		}

		for(int i = 0; i < 3; i++) {
			if(utilities.charAt(i) == '0') {
				if(coins > utilityCosts[i]) {
					counter++;
					
				}
			}
		}


		counter--;	
		return Math.max(counter, 0);
	}

	public final int getLastScore() {
		return lastScore;
	}

	/**
	 * Updates the high score only in memory; save must run for it to persist.
	 */
	public final void recordScore(int s) {
		lastScore = s;

		if(s > highScore) {
			highScore = s;
		}
	}

	public final int getCoins() {
		return coins;
	}

	public final void setCoins(int coins) {
		this.coins = coins;

	}

	public final int getHighScore() {
		return highScore;
	}


	public final boolean isMusic() {
		return music;
	}

	public final void setMusic(boolean music) {
		this.music = music;
	}

	public final boolean isSound() {
		return sound;
	}

	public final void setSound(boolean sound) {
		this.sound = sound;
	}

	public final boolean isVibration() {
		return vibration;
	}

	public final void setVibration(boolean vibration) {
		this.vibration = vibration;
	}

	/**
	 * Reads one slot char as a digit; a non-digit char makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public final int getUtility(int index) {
		return Integer.parseInt(""+utilities.charAt(index));
	}

	public final void setUtility(char newSlot, int index) {
		utilities.setCharAt(index, newSlot);
	}

	public final int getJetpack(int index) {
		return Integer.parseInt(""+jetpacks.charAt(index));
	}

	public final void buyJetpack(int index) {
		jetpacks.setCharAt(index, '1');
	}

	public final int getCurrentJetpack() {
		return currentJetpack;
	}

	public final void setCurrentJetpack(int currentJetpack) {
		this.currentJetpack = currentJetpack;
	}


	public final int getSelectedSlot() {
		return selectedSlot;
	}

	public final void setSelectedSlot(int selectedSlot) {
		this.selectedSlot = selectedSlot;
	}

	public final void buyProp(int index) {
		props.setCharAt(index, '1');
	}

	public final int getProp(int index) {
		return Integer.parseInt(""+props.charAt(index));
	}

	/**
	 * Creates the instance lazily, so Prefs is first read on the first call.
	 */
	public static GameData getInstance() {
		if(instance == null) {
			instance = new GameData();
		}
		return instance;

	}

	/**
	 * Each put flushes separately inside Prefs, so every call writes storage nine times.
	 */
	public final void save() {

		Prefs.putString(SaveKey.PROPS, props.substring(0));
		Prefs.putString(SaveKey.UTILITIES, utilities.substring(0));
		Prefs.putString(SaveKey.JETPACKS, jetpacks.substring(0));
		Prefs.putInt(SaveKey.CURRENT_JETPACK, currentJetpack);
		Prefs.putInt(SaveKey.COINS, coins);
		Prefs.putInt(SaveKey.HIGHSCORE, highScore);
		Prefs.putBoolean(SaveKey.MUSIC, music);
		Prefs.putBoolean(SaveKey.SOUND, sound);
		Prefs.putBoolean(SaveKey.VIBRATION, vibration);
	}
}
