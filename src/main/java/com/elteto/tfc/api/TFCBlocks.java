/*
 * Static fields that other code reads to reach the shared block instances and the render ids;
 * until something assigns them, each block is null and each id 0.
 */
package com.elteto.tfc.api;

import net.minecraft.block.Block;

/**
 * The mod's blocks, created by the start, and the render ids its block handlers are registered
 * under.
 */
public class TFCBlocks
{
	/**
	 * A render id is the key passed to RenderingRegistry.getHandler, as RoadTest does with
	 * roadRenderId to reach the road handler directly.
	 */
	public static int roofRenderId;
	public static int roadRenderId;

	public static Block starfish;
	public static Block scallop;
	public static Block dirtRoad;
	public static Block stoneRoad;
	public static Block dirt;
	public static Block dirt2;
	public static Block gravel;
	public static Block gravel2;
	public static Block stoneIgIn;
	public static Block plasteredBlock;
	public static Block wattleDaub;
	public static Block snow;
	public static Block mudBricks;
	public static Block chimney;
	public static Block roof;
	public static Block roofShallow;
	public static Block roofSteep;
	public static Block roofCenter;
	public static Block roofShallowCenter;
	public static Block roofSteepCenter;
	public static Block axleBearing;
	public static Block waterWheel;
}
