/*
 * Thin static wrapper over a libGDX Preferences store, using each SaveKey's enum name as the key.
 * Every read and write is followed by a flush.
 */
package quatador.games.jetpack.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class Prefs {

	/**
	 * Runs at class load, so Gdx.app must already exist when Prefs or GameData is first touched.
	 */
	static Preferences p = Gdx.app.getPreferences("JETPIG2");

	public static void putInt(GameData.SaveKey key, int val) {
		p.putInteger(key.name(), val);
		p.flush();
	}

	public static int getInt(GameData.SaveKey key) {
		return getInt(key, 0);
	}

	public static int getInt(GameData.SaveKey key, int def) {
		int i = p.getInteger(key.name(), def);
		p.flush();
		return i;
	}

	public static void putString(GameData.SaveKey key, String val) {
		p.putString(key.name(), val);
		p.flush();
	}

	public static String getString(GameData.SaveKey key, String def) {
		String val = p.getString(key.name(), def);
		p.flush();
		return val;
	}

	public static void putBoolean(GameData.SaveKey key, boolean val) {
		p.putBoolean(key.name(), val);
		p.flush();
	}

	/**
	 * Missing boolean keys default to true, so music, sound and vibration start enabled.
	 */
	public static boolean getBoolean(GameData.SaveKey key) {
		boolean val = p.getBoolean(key.name(), true);
		p.flush();
		return val;
	}
}
