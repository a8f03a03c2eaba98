/*
 * Builds the launcher activity under Robolectric and checks two things: the app's manifest
 * registers it as the launcher entry with the expected label, icon and theme, and the game it
 * starts resolves an asset name to a file that Android's internal file handles can find.
 */
package com.midelin.games;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.badlogic.gdx.Gdx;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	@Test public void launcherRunsTheGameWithTheAppsResourcesAndAssets() {
		AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		PackageManager manager = activity.getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
		// The query returns activities answering MAIN with the LAUNCHER category in this package,
		// and get(0) expects at least one.
		ActivityInfo info = manager.queryIntentActivities(main, 0).get(0).activityInfo;
		assertEquals(AndroidLauncher.class.getName(), info.name);
		assertEquals("Battleship", info.loadLabel(manager).toString());
		assertEquals(R.drawable.ic_launcher, info.getIconResource());
		assertEquals(R.style.GdxTheme, info.getThemeResource());

		BattleshipGame game = (BattleshipGame) activity.getApplicationListener();
		PathResolver pathResolver = (PathResolver) GameTest.get(game, "pathResolver");
		// On Android, internal files are read from the APK's assets, so this shows that
		// textures.png is packaged under the resolved name.
		assertTrue(Gdx.files.internal(pathResolver.resolve("textures.png")).exists());
	}
}
