/*
 * Reads assets/config.json into the interstitial interval and the shop items on the first
 * getInstance call, through AdManager's activity, which must be set by then. Any read or parse
 * failure becomes an IllegalStateException and leaves the instance unset, so the next call reads
 * the file again.
 */
package app.ads;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The settings in assets/config.json, loaded once through AdManager's activity.
 */
public class ConfigLoader {
	private static ConfigLoader instance;
	public List<ShopItem> items = new ArrayList<>();
	public int interstitialInterval;

	public static ConfigLoader getInstance() {
		if (instance == null) {
			instance = new ConfigLoader();
		}
		return instance;
	}

	private ConfigLoader() {
		try (InputStream in = AdManager.getInstance().activity.getAssets().open("config.json")) {
			// The \\A delimiter makes next() return the whole file as one token.
			JSONObject config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			interstitialInterval = config.getInt("interstitialInterval");
			JSONArray list = config.getJSONArray("items");
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				items.add(new ShopItem(item.getString("label"), item.getString("detail"), item.getInt("count")));
			}
		} catch (Exception e) {
			throw new IllegalStateException("config.json cannot be read", e);
		}
	}
}
