/*
 * Holds one grid square's state and advances it by taps: RotateSettingUp places and turns ships,
 * RotateFighting marks misses and hits, and draw paints the square one layer at a time.
 */
package com.midelin.games;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class Cell {		
	public CellContent content;
	public boolean exploded;
	public boolean vertical;

	public Cell() {
		this.content = CellContent.Empty;
		this.exploded = false;
		this.vertical = false;
	}
	
	/**
	 * Tap cycle: Empty, Submarine, Frigate, vertical Frigate, Battleship, vertical Battleship,
	 * Aircraftcarrier, vertical Aircraftcarrier, Empty; Empty and Submarine skip the vertical
	 * step.
	 */
	public void RotateSettingUp() {
		if (this.content == CellContent.Empty || this.content == CellContent.Submarine || this.vertical)
		{
			this.vertical = false;
			switch (this.content)
			{
				case Empty: this.content = CellContent.Submarine; break;
				case Submarine: this.content = CellContent.Frigate; break;
				case Frigate: this.content = CellContent.Battleship; break;
				case Battleship: this.content = CellContent.Aircraftcarrier; break;
				case Aircraftcarrier: this.content = CellContent.Empty; break;
				default: throw new RuntimeException("Bad `EnumNext` state. Not implemented exception?");
			}
		} else
			this.vertical = true;
	}
	
	/**
	 * Empty unexploded becomes Water; Water becomes Empty with an explosion; Empty exploded is
	 * cleared; a ship only toggles its explosion and stays in place.
	 */
	public void RotateFighting() {
		if (this.content == CellContent.Water || this.content == CellContent.Empty)
		{
			if (this.content == CellContent.Empty && !this.exploded)
				this.content = CellContent.Water;
			else if (this.content == CellContent.Water) { 
				this.content = CellContent.Empty;
				this.exploded = true;
			} else
				this.exploded = false;
		} else
			this.exploded = !this.exploded;
	}
	
	/**
	 * Called once per layer; each call draws only what belongs to that layer, at the cell's
	 * top-left corner.
	 */
	public void draw(Images images, SpriteBatch batch, int col, int row, GridLayer layer)
	{					
		int x = images.col2x(col);
		int y = images.row2y(row);
		if (layer == GridLayer.Low)
		{
			if (this.content == CellContent.Water) 
				images.drawWater(batch, x, y);
		}
		if (layer == GridLayer.Middle)
		{
			switch (this.content)
			{
				case Empty: break;
				case Water: break;
				case Submarine: images.drawSubmarine(batch, x, y); break;
				case Frigate: images.drawFrigate(batch, x, y, this.vertical); break;
				case Battleship: images.drawBattleship(batch, x, y, this.vertical); break;
				case Aircraftcarrier: images.drawAircraftcarrier(batch, x, y, this.vertical); break;
				default: 
			}
		}
		if (layer == GridLayer.High)
		{
			if (this.exploded) images.drawExplossion(batch, x, y);
		}
	}
}
