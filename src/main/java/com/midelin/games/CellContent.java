/*
 * What a square shows: nothing, a water mark, or a ship type.
 */
package com.midelin.games;

public enum CellContent {
	Empty,
	Water,
	Submarine,
	Frigate,
	Battleship,
	Aircraftcarrier
}
