/*
 * Maps an asset file name to the path Images loads its texture from.
 */
package com.midelin.games;

public interface PathResolver {
	public String resolve(String name);
}
