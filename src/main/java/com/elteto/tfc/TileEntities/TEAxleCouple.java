package com.elteto.tfc.TileEntities;

/**
 * Two half axles with teeth. Connected, the halves mesh when both neighbours turn the same way.
 */
public class TEAxleCouple extends TERotator
{
	public boolean connected;

	public boolean isConnected()
	{
		return connected;
	}
}
