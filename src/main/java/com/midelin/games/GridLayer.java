/*
 * Per-cell drawing passes, run in this order: water, ships, explosions.
 */
package com.midelin.games;

public enum GridLayer {
	Low,
	Middle,
	High
}
