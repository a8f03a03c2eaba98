/*
 * Each test launches the real desktop app through play and runs its scenario on the render thread,
 * which has a live GL context, before exiting. Helpers read the game's private fields by
 * reflection and turn layout points into touches followed by a render. setUp taps twice to pass
 * from Face2Face through Tutorial into SettingUp before the board tests begin.
 */
package com.midelin.games;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Runs the desktop launcher under a real GL context (Xvfb) and drives the game as libGDX does. Its
 * 395x550 window is half the playground, so a layout point (x, y) is touched at (x/2, y/2).
 */
public class GameTest {
	/**
	 * This is static so the closing test can still reach the game after play returns.
	 */
	static BattleshipGame game;

	/**
	 * Gdx.app is cleared first so the helper thread waits for this launch's app and not an earlier
	 * one. The scenario is posted to run on the render loop, and exit ends that loop so the
	 * blocking DesktopLauncher.main returns.
	 */
	static void play(Consumer<BattleshipGame> scenario) {
		Gdx.app = null;
		new Thread(() -> {
			while (Gdx.app == null) Thread.yield();
			Gdx.app.postRunnable(() -> {
				game = (BattleshipGame) Gdx.app.getApplicationListener();
				scenario.accept(game);
				Gdx.app.exit();
			});
		}).start();
		DesktopLauncher.main(null);
	}

	/**
	 * Only fields declared on the object's own class are found. Reflection errors are rethrown
	 * unchecked.
	 */
	static Object get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
	}

	/**
	 * Integer halving maps layout (400, 500) to touch (200, 250), so odd layout coordinates lose a
	 * pixel.
	 */
	static void tap(BattleshipGame g, int x, int y) { g.touchDown(x / 2, y / 2, 0, 0); g.render(); }
	static Cell cell(BattleshipGame g, String board, int row, int col) { return ((Cell[][]) get(g, board))[row][col]; }
	// centre of a cell in layout coordinates
	static void tapCell(BattleshipGame g, int row, int col) { tap(g, 98 + 37 + col * 663 / 9, 208 + 38 + row * 681 / 9); }
	/**
	 * Any two touches step through the intro, as the next test shows with another point.
	 */
	static void setUp(BattleshipGame g) { tap(g, 0, 0); tap(g, 0, 0); }

	@Test public void startsWithFace2FaceFromTheAtlasInThePlaygroundRatio() {
		play(g -> {
			// With 395x550 both sides equal 434500, matching the 790:1100 playground.
			assertEquals(Gdx.graphics.getWidth() * 1100, Gdx.graphics.getHeight() * 790);
			assertEquals(State.Face2Face, get(g, "state"));
			Texture atlas = (Texture) get(get(g, "images"), "textures");
			assertEquals(2427, atlas.getWidth());
			assertEquals(1100, atlas.getHeight());
		});
	}

	@Test public void touchesStepThroughTheIntroToSettingUp() {
		play(g -> {
			tap(g, 400, 500);
			assertEquals(State.Tutorial, get(g, "state"));
			tap(g, 400, 500);
			assertEquals(State.SettingUp, get(g, "state"));
			assertEquals(CellContent.Empty, cell(g, "yours", 0, 0).content);
		});
	}

	@Test public void settingUpPlacesAShipInTheTouchedCell() {
		play(g -> {
			setUp(g);
			tapCell(g, 3, 5);
			assertEquals(CellContent.Submarine, cell(g, "yours", 3, 5).content);
			// Checking the mirrored cell guards against swapped rows and columns.
			assertEquals(CellContent.Empty, cell(g, "yours", 5, 3).content);
		});
	}

	@Test public void middleButtonMarksDamagesOnYourBoard() {
		play(g -> {
			setUp(g);
			// Buttons sit at layout y 995: left at x 114, middle at 396, right at 678.
			tap(g, 396, 995);
			assertEquals(State.Damages, get(g, "state"));
			tapCell(g, 8, 8);
			assertEquals(CellContent.Water, cell(g, "yours", 8, 8).content);
			assertEquals(CellContent.Empty, cell(g, "theirs", 8, 8).content);
		});
	}

	@Test public void leftButtonMarksShotsOnTheirBoard() {
		play(g -> {
			setUp(g);
			tap(g, 114, 995);
			assertEquals(State.Firing, get(g, "state"));
			tapCell(g, 0, 0);
			assertEquals(CellContent.Water, cell(g, "theirs", 0, 0).content);
			assertEquals(CellContent.Empty, cell(g, "yours", 0, 0).content);
		});
	}

	@Test public void rightButtonStartsANewGame() {
		play(g -> {
			setUp(g);
			// Both boards get a mark first, so the Empty checks prove the reset cleared them.
			tapCell(g, 4, 4);
			tap(g, 114, 995);
			tapCell(g, 4, 4);
			tap(g, 678, 995);
			assertEquals(State.Face2Face, get(g, "state"));
			assertEquals(CellContent.Empty, cell(g, "yours", 4, 4).content);
			assertEquals(CellContent.Empty, cell(g, "theirs", 4, 4).content);
		});
	}

	@Test public void touchesOutsideTheGridAndButtonsChangeNothing() {
		play(g -> {
			setUp(g);
			// beside the grid, between the buttons, and past each edge of the grid
			for (int[] p : new int[][] { { 40, 500 }, { 255, 995 }, { 96, 500 }, { 764, 500 }, { 400, 204 }, { 400, 892 } })
				tap(g, p[0], p[1]);
			assertEquals(State.SettingUp, get(g, "state"));
			for (Cell[] row : (Cell[][]) get(g, "yours"))
				for (Cell c : row)
					assertEquals(CellContent.Empty, c.content);
		});
	}

	@Test public void gridEdgesHitTheOuterCells() {
		play(g -> {
			setUp(g);
			tap(g, 100, 210);
			tap(g, 758, 886);
			assertEquals(CellContent.Submarine, cell(g, "yours", 0, 0).content);
			assertEquals(CellContent.Submarine, cell(g, "yours", 8, 8).content);
			Images images = (Images) get(g, "images");
			// The grid is 663 wide from x 98 and 681 tall from y 208, so 761 and 889 fall one past
			// the ninth column and row.
			assertEquals(-1, images.x2col(97));
			assertEquals(0, images.x2col(98));
			assertEquals(8, images.x2col(760));
			assertEquals(9, images.x2col(761));
			assertEquals(-1, images.y2row(207));
			assertEquals(8, images.y2row(888));
			assertEquals(9, images.y2row(889));
		});
	}

	@Test public void resizeLetterboxesAndTouchesStillHitTheCell() {
		play(g -> {
			setUp(g);
			Gdx.graphics.setWindowedMode(500, 550);
			// The height limits scale to 550/1100 = 0.5, giving a width of 395 and leaving 105
			// pixels, of which 52 go to the left bar.
			g.resize(500, 550);
			FitViewport viewport = (FitViewport) get(g, "viewport");
			assertEquals(52, viewport.getScreenX());
			assertEquals(395, viewport.getScreenWidth());
			// Column 2's centre is 98 + 37 + 147 = 282, which halves to 141 and is shifted by the
			// 52-pixel bar.
			g.touchDown(52 + (98 + 37 + 2 * 663 / 9) / 2, (208 + 38) / 2, 0, 0);
			assertEquals(CellContent.Submarine, cell(g, "yours", 0, 2).content);
		});
	}

	@Test public void closingDisposesTheBatchAndTheAtlas() {
		// Native allocations must rise while the game runs and return to this value after exit.
		// The atlas read through the static game must report handle 0.
		long before = BufferUtils.getAllocatedBytesUnsafe();
		play(g -> assertTrue(BufferUtils.getAllocatedBytesUnsafe() > before));
		assertEquals(before, BufferUtils.getAllocatedBytesUnsafe());
		assertEquals(0, ((Texture) get(get(game, "images"), "textures")).getTextureObjectHandle());
	}
}
