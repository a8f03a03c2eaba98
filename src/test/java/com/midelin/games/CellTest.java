/*
 * Calls Cell's two rotation methods over and over on one cell. After each call it appends the
 * content and a mark for orientation or explosion to a string, so one assertion pins down the
 * whole cycle order.
 */
package com.midelin.games;

import static org.junit.Assert.*;

import org.junit.Test;

public class CellTest {
	@Test public void settingUpCyclesShipsEachHorizontalThenVertical() {
		Cell cell = new Cell();
		String seen = "";
		for (int i = 0; i < 8; i++) {
			cell.RotateSettingUp();
			seen += cell.content + (cell.vertical ? "|" : "-") + " ";
		}
		// From a new cell, the submarine appears only horizontally, each larger ship appears
		// horizontal then vertical, and the eighth call wraps back to Empty without exploding.
		assertEquals("Submarine- Frigate- Frigate| Battleship- Battleship| Aircraftcarrier- Aircraftcarrier| Empty- ", seen);
		assertFalse(cell.exploded);
	}

	@Test public void fightingCyclesEmptyThroughWaterAndExplosion() {
		Cell cell = new Cell();
		String seen = "";
		for (int i = 0; i < 3; i++) {
			cell.RotateFighting();
			seen += cell.content + (cell.exploded ? "*" : "") + " ";
		}
		assertEquals("Water Empty* Empty ", seen);
	}

	/**
	 * A cell that holds a ship only flips exploded on each call, so its content and orientation
	 * survive two rotations.
	 */
	@Test public void fightingTogglesAShipsExplosionOnly() {
		Cell cell = new Cell();
		cell.content = CellContent.Frigate;
		cell.vertical = true;
		cell.RotateFighting();
		assertTrue(cell.exploded);
		cell.RotateFighting();
		assertFalse(cell.exploded);
		assertEquals(CellContent.Frigate, cell.content);
		assertTrue(cell.vertical);
	}
}
