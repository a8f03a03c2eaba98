/*
 * Screens in order: two intro screens, ship setup, then two fighting views.
 */
package com.midelin.games;

enum State {
	Face2Face, Tutorial,
	SettingUp,
	Damages, Firing,
}
