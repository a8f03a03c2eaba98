/*
 * Drives a battleship board on libGDX: create builds the sprite batch, the texture sheet and a
 * fixed 790x1100 viewport, then registers this object for input. Each frame, render clears the
 * screen, applies the viewport camera and draws by state: either an intro image, or the
 * background, a caption and one 9x9 grid. Taps first step through the two intro screens, then
 * either cycle the tapped cell of the shown grid or hit one of three round buttons below it. Those
 * buttons switch between Firing and Damages or reset both grids, and the grids keep their contents
 * across state changes until reset.
 */
package com.midelin.games;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class BattleshipGame extends ApplicationAdapter implements InputProcessor {
	private final PathResolver pathResolver;
	
	private Images images;
	private SpriteBatch batch;
	private FitViewport viewport;
	
	/**
	 * Decides what render draws and how touchDown reacts; every reset sets it back to Face2Face.
	 */
	private State state;
	/**
	 * yours is shown in SettingUp and Damages, theirs only in Firing; both are indexed [row][col].
	 */
	private Cell[][] yours;
	private Cell[][] theirs;
	
	public BattleshipGame(PathResolver pathResolver) {
		this.pathResolver = pathResolver;
	}
	
	private void resetGame() {
		this.yours = new Cell[9][9];
		this.theirs = new Cell[9][9];
		
		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 9; c++) {
				this.yours[r][c] = new Cell();
				this.theirs[r][c] = new Cell();
			}
		
		// Reset also returns to the first intro screen, so both intro taps are needed again.
		this.state = State.Face2Face;
	}
	
	@Override
	public void create () {
		this.batch = new SpriteBatch();
		this.images = new Images(this.pathResolver);
		// The world size equals the background image size, so all layout numbers are background
		// pixels whatever the window size.
		this.viewport = new FitViewport(this.images.PLAYGROUND_WIDTH, this.images.PLAYGROUND_HEIGHT);
		this.resetGame();
		// Registered last so no touch arrives before the grids and state exist.
		Gdx.input.setInputProcessor(this);
	}
	
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Passing true recentres the camera so world (0,0) sits at the bottom-left of the fitted
		// area.
		this.viewport.update(width, height, true);
	}
	
	@Override
	public void render () {
		Gdx.gl.glClearColor(0.3f, 0.3f, 0.9f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		Camera camera = this.viewport.getCamera();
		camera.update();
		this.batch.setProjectionMatrix(camera.combined);
		this.viewport.apply();
		
		this.batch.begin();
		switch (this.state)
		{
			case Face2Face : this.render_Face2Face(); break;
			case Tutorial : this.render_Tutorial(); break;
			case SettingUp : this.render_SettingUp(); break;
			case Damages : this.render_Damages(); break;
			case Firing : this.render_Firing(); break;
			// All five State values have a branch; this only fires if a value is added without
			// one.
			default: throw new RuntimeException("Not implementation (game state)");
		}
		this.batch.end();
	}
	
	@Override
	public void dispose () {
		this.batch.dispose();
		this.images.dispose();
	}
	
	private void render_cells(Cell[][] field) {
		// Each layer is drawn over the whole grid before the next, so ships cover neighbouring
		// water and explosions cover ships that overhang other cells.
		for (GridLayer layer : GridLayer.values())
			for (int r = 0; r < 9; r++)
				for (int c = 0; c < 9; c++) 
					field[r][c].draw(this.images, this.batch, c, r, layer);
	}
	
	private void render_Face2Face() {
		this.images.drawFace2Face(this.batch);
	}
	
	private void render_Tutorial() {
		this.images.drawTutorial(this.batch);
	}
	
	private void render_SettingUp() {
		this.images.drawBackground(this.batch);
		this.images.drawSettingUpText(this.batch);
		
		this.render_cells(yours);
	}
	
	private void render_Damages() {
		this.images.drawBackground(this.batch);
		this.images.drawDamagesText(this.batch);
		
		this.render_cells(yours);
	}
	
	private void render_Firing() {
		this.images.drawBackground(this.batch);
		this.images.drawFiringText(this.batch);
		
		this.render_cells(theirs);
	}
	
	/**
	 * Strict comparison: a point exactly r away counts as outside.
	 */
	private static boolean inCircle(int x, int y, int ox, int oy, int r) {
		x -= ox;
		y -= oy;
		return x * x + y * y < r * r;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (this.state == State.Face2Face)
			this.state = State.Tutorial;
		else if (this.state == State.Tutorial)
			this.state = State.SettingUp;
		else {
			Vector2 p = this.viewport.unproject(new Vector2(screenX, screenY));
			int x = (int)p.x;
			// unproject gives world y counting up from the bottom; flipping it matches the
			// top-down layout that Images uses.
			int y = this.images.PLAYGROUND_HEIGHT - (int)p.y;
			
			int col = this.images.x2col(x);
			int row = this.images.y2row(y);

			// x2col and y2row give -1 before the grid and 9 past its end, so this check separates
			// grid taps from button taps.
			if (col >= 0 && col <= 8 && row >= 0 && row <= 8) {
				switch (this.state)
				{
					case SettingUp: this.yours[row][col].RotateSettingUp(); break;
					case Damages: this.yours[row][col].RotateFighting(); break;
					case Firing: this.theirs[row][col].RotateFighting(); break;
					default: 					
				}
			} else if (inCircle(x, y, 114, 995, 60))
				this.state = State.Firing;
			else if (inCircle(x, y, 396, 995, 60))
				this.state = State.Damages;
			else if (inCircle(x, y, 678, 995, 60))
				this.resetGame();
		}
		// Returning false reports the touch as not consumed.
		return false;
	}

	/**
	 * Keyboard, release, drag, hover and scroll input is ignored.
	 */
	@Override public boolean keyDown(int keycode) { return false; }
	@Override public boolean keyUp(int keycode) { return false; }
	@Override public boolean keyTyped(char character) { return false; }
	@Override public boolean touchUp(int screenX, int screenY, int pointer, int button) { return false; }
	@Override public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }
	@Override public boolean mouseMoved(int screenX, int screenY) { return false; }
	@Override public boolean scrolled(float amountX, float amountY) { return false; }
}
