/*
 * Loads one texture sheet and draws sprites cut from it, using a layout in 790x1100 world pixels
 * with y counting down from the top. The public helpers turn grid indices into pixel corners and
 * back, for a 9x9 grid in the rectangle at (98,208) sized 663x681. Every sprite goes through the
 * private draw, which flips y into libGDX's bottom-up coordinates, so callers work top-down
 * throughout.
 */
package com.midelin.games;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;

public final class Images implements Disposable
{
	public final int PLAYGROUND_WIDTH = 790;
	public final int PLAYGROUND_HEIGHT = 1100;
	public final int CELLS_LEFT = 98;
	public final int CELLS_TOP = 208;
	public final int CELLS_WIDTH = 663;
	public final int CELLS_HEIGHT = 681;
	
	private final Texture textures;
	
	public Images(PathResolver pathResolver) {
		this.textures = new Texture(pathResolver.resolve("textures.png"));
	}
	
	/**
	 * Example: col 4 gives 4*663/9+98 = 294+98 = 392; multiplying before dividing keeps rounding
	 * to a single step.
	 */
	public int col2x(int col) { return  col * this.CELLS_WIDTH / 9 + this.CELLS_LEFT; }
	public int row2y(int row) { return  row * this.CELLS_HEIGHT / 9 + this.CELLS_TOP; }
	// points before the grid give -1, since integer division would round them to 0
	public int x2col(int x) { if (x < this.CELLS_LEFT) return -1; return (x - this.CELLS_LEFT) * 9 / this.CELLS_WIDTH; }
	/**
	 * Example: y 500 gives (500-208)*9/681 = 2628/681 = 3.
	 */
	public int y2row(int y) { if (y < this.CELLS_TOP) return -1; return (y - this.CELLS_TOP) * 9 / this.CELLS_HEIGHT; }
	
	private void draw(SpriteBatch batch, int dstX, int dstY, int srcX, int srcY, int srcW, int srcH, int anchorX, int anchorY, boolean vertical){
		// Turns the top-down y of the sprite's top edge into the bottom-up y of its bottom edge;
		// for example, the background at dstY 0 and height 1100 lands at y 0.
		int y = this.PLAYGROUND_HEIGHT - dstY - srcH;
		// The anchor is the rotation origin measured from the sprite's bottom-left corner;
		// vertical turns the sprite 90 degrees clockwise around it.
		batch.draw(
				this.textures, dstX, y, anchorX, anchorY, srcW, srcH, 1f, 1f, vertical ? -90f : 0f, srcX, srcY, srcW, srcH, false, false);
	}
	
	public void drawTutorial(SpriteBatch batch) { this.draw(batch, 0, 0, 1637, 0, this.PLAYGROUND_WIDTH, this.PLAYGROUND_HEIGHT, 0, 0, false); }
	public void drawFace2Face(SpriteBatch batch) { this.draw(batch, 229, 409, 1261, 811, 332, 281, 0, 0, false); }
	public void drawBackground(SpriteBatch batch) { this.draw(batch, 0, 0, 0, 0, this.PLAYGROUND_WIDTH, this.PLAYGROUND_HEIGHT, 0, 0, false); }
	/**
	 * The negative offsets and the 830 px width place part of this caption outside the 790x1100
	 * world.
	 */
	public void drawDamagesText(SpriteBatch batch) { this.draw(batch, -20, -60, 790, 0, 830, 230, 0, 0, false); }
	public void drawSettingUpText(SpriteBatch batch) { this.draw(batch, 17, -40, 800, 245, 756, 194, 0, 0, false); }
	public void drawFiringText(SpriteBatch batch) { this.draw(batch, 204, -40, 836, 466, 382, 180, 0, 0, false); }
	
	// dcx/dcy: offset of the sprite relative to the cell's top-left corner; rotation happens around the cell's centre
	private void drawCell(SpriteBatch batch, int dstX, int dstY, int srcX, int srcY, int srcW, int srcH, int dcx, int dcy, boolean vertical) {
		// The anchor sits 36 px right of and 37 px below the cell corner, expressed from the
		// sprite's bottom edge; for a frigate (dcx 30, dcy 15, height 110) it is (66, 58).
		draw(batch, dstX - dcx, dstY - dcy, srcX, srcY, srcW, srcH, dcx + 36, srcH - dcy - 37, vertical);
	}
	
	/**
	 * Water has no offset because its 74x74 sprite roughly fills one cell of 663/9 px.
	 */
	public void drawWater(SpriteBatch batch, int dstX, int dstY) { this.drawCell(batch, dstX, dstY, 1300, 458, 74, 74, 0, 0, false); }
	public void drawSubmarine(SpriteBatch batch, int dstX, int dstY) { this.drawCell(batch, dstX, dstY, 1396, 456, 106, 142, 15, 40, false); }
	public void drawExplossion(SpriteBatch batch, int dstX, int dstY) { this.drawCell(batch, dstX, dstY, 1296, 628, 154, 148, 35, 35, false); }
	public void drawFrigate(SpriteBatch batch, int dstX, int dstY, boolean vertical) { this.drawCell(batch, dstX, dstY, 1086, 634, 208, 110, 30, 15, vertical);  }
	public void drawBattleship(SpriteBatch batch, int dstX, int dstY, boolean vertical) { this.drawCell(batch, dstX, dstY, 790, 636, 288, 114, 40, 20, vertical);  }
	public void drawAircraftcarrier(SpriteBatch batch, int dstX, int dstY, boolean vertical) { this.drawCell(batch, dstX, dstY, 790, 760, 370, 150, 50, 25, vertical);  }

	/**
	 * Releases the sheet texture, so no drawing may follow.
	 */
	@Override
	public void dispose() { this.textures.dispose(); }
}
