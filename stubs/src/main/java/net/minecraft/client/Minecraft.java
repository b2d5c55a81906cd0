// Stand-in for Minecraft 1.7.10's Minecraft (the host client): its world.
package net.minecraft.client;

import net.minecraft.world.World;

public class Minecraft
{
	private static final Minecraft instance = new Minecraft();

	public World field_71441_e;

	public static Minecraft func_71410_x()
	{
		return instance;
	}
}
