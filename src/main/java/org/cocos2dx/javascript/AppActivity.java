package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import app.ads.AdManager;
import app.ads.ConsentManager;
import app.ads.NativeBridge;

/**
 * The game's activity: it hands itself to AdManager and NativeBridge, then asks for ad consent.
 */
public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.getInstance().setActivity(this);
		NativeBridge.getInstance().setActivity(this);
		ConsentManager.getInstance().init(this);
	}
}
