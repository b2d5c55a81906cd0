/*
 * Drives the mod without a running game. load runs the mod's event handlers and registers every
 * icon. buildWorld places roofs, roads, axles and water plants at fixed spots. main ticks the
 * world three times, then prints a summary of the quads drawn for each block, each tile entity and
 * one inventory view. Every render helper starts from begin, which clears the shared Tessellator
 * and points the dispatcher and Minecraft at the world, so each list holds only its own call's
 * quads. load must run before buildWorld, because preInit is what fills the TFCBlocks fields that
 * buildWorld reads.
 */
package com.elteto.tfc.example;

import com.elteto.tfc.TFCMod;
import com.elteto.tfc.TileEntities.TEAxleCouple;
import com.elteto.tfc.TileEntities.TEGears;
import com.elteto.tfc.TileEntities.TEQuern;
import com.elteto.tfc.TileEntities.TERoad;
import com.elteto.tfc.TileEntities.TERotator;
import com.elteto.tfc.TileEntities.TEWaterPlant;
import com.elteto.tfc.api.TFCBlocks;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.Tessellator.Quad;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Does the host's part: loads the mod as FML would, builds a small world, ticks and renders it, and
 * prints what was drawn.
 */
public class Example
{
	/**
	 * Set before any work is done, so a second call returns at once, even when the first call
	 * threw part way.
	 */
	private static boolean loaded;

	/**
	 * Calls the mod's event handlers in FML's order, then stitches every block's and item's icons.
	 */
	public static void load() throws Exception
	{
		if (loaded)
			return;
		loaded = true;
		// newInstance needs a public no-argument constructor, which TFCMod has implicitly.
		Object mod = TFCMod.class.newInstance();
		// Events form the outer loop, so every pre-init handler runs before any init handler. Each
		// handler gets only the event its first parameter type accepts.
		for (Object event : new Object[] { new FMLPreInitializationEvent(), new FMLInitializationEvent() })
			for (Method method : TFCMod.class.getMethods())
				if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(mod, event);
		// Vanilla blocks are not in GameRegistry.blocks, so these two get their block-atlas icons
		// registered here.
		for (Block block : new Block[] { Blocks.field_150359_w, Blocks.field_150410_aZ })
			block.func_149651_a(TextureMap.blocks);
		for (Block block : GameRegistry.blocks.values())
			block.func_149651_a(TextureMap.blocks);
		for (Item item : GameRegistry.items.values())
			item.func_94581_a(TextureMap.items);
	}

	/**
	 * Resets the shared Tessellator and GL state, and sets the world that both the dispatcher and
	 * Minecraft read. blocksAtlas binds TextureMap.field_110575_b; otherwise no texture is bound.
	 */
	private static Tessellator begin(World world, boolean blocksAtlas)
	{
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.clear();
		GL11.reset();
		tessellator.boundTexture = blocksAtlas ? TextureMap.field_110575_b : null;
		TileEntityRendererDispatcher.instance.field_147550_f = world;
		Minecraft.func_71410_x().field_71441_e = world;
		return tessellator;
	}

	/** Draws the block at (x, y, z) through the host's dispatch. */
	public static List<Quad> renderBlock(World world, int x, int y, int z)
	{
		Tessellator tessellator = begin(world, true);
		// renderBlock opens and closes the batch itself. renderTileEntity leaves that to the
		// renderer, as TESRRotator.renderBox does.
		tessellator.func_78382_b();
		new RenderBlocks(world).renderBlockByRenderType(world.func_147439_a(x, y, z), x, y, z);
		tessellator.func_78381_a();
		// Copied, so the result stays as it is when the next begin clears the Tessellator.
		return new ArrayList<Quad>(tessellator.quads);
	}

	/** Draws a tile entity through the dispatcher. */
	public static List<Quad> renderTileEntity(TileEntity te, float partialTick)
	{
		Tessellator tessellator = begin(te.func_145831_w(), false);
		TileEntityRendererDispatcher.instance.renderTileEntity(te, partialTick);
		return new ArrayList<Quad>(tessellator.quads);
	}

	/** Draws a block as the inventory shows it. */
	public static List<Quad> renderInventory(Block block, int meta)
	{
		// There is no world here: the inventory view is drawn with the world set to null.
		Tessellator tessellator = begin(null, true);
		new RenderBlocks().renderBlockAsItem(block, meta);
		return new ArrayList<Quad>(tessellator.quads);
	}

	/** Places a block and hands back the tile entity it made, if any. */
	@SuppressWarnings("unchecked")
	public static <T extends TileEntity> T place(World world, int x, int y, int z, Block block, int meta)
	{
		// The cast is unchecked. If the block made no tile entity, the result is null. If it made
		// one of another type, the caller's assignment throws ClassCastException.
		world.setBlock(x, y, z, block, meta);
		return (T) world.func_147438_o(x, y, z);
	}

	/** Places te on a block of its own, in place of the block's tile entity. */
	public static <T extends TileEntity> T place(World world, int x, int y, int z, Block block, int meta, T te)
	{
		// Set after setBlock, so te takes the place of whatever tile entity the block made.
		world.setBlock(x, y, z, block, meta);
		world.setTileEntity(x, y, z, te);
		return te;
	}

	/**
	 * Each road sits at y 0, z 6, with x stepping by 2. The ids and flags are copied onto its
	 * TERoad.
	 */
	public static TERoad road(World world, int x, Block block, int dirt, int gravel, boolean mortar, int stone, boolean half)
	{
		TERoad road = place(world, x, 0, 6, block, 0);
		road.dirtId = dirt;
		road.gravelId = gravel;
		road.mortar = mortar;
		road.stoneId = stone;
		road.halfHeight = half;
		return road;
	}

	/**
	 * Bearings sit at y 1, z 10. The meta is read through
	 * BlockAxleBearing.getDirectionFromMetadata (meta % 3): 0 is along x, 1 along z, 2 vertical.
	 */
	public static TERotator bearing(World world, int x, int meta, float spin)
	{
		TERotator bearing = place(world, x, 1, 10, TFCBlocks.axleBearing, meta);
		bearing.spin = spin;
		return bearing;
	}

	public static World buildWorld()
	{
		World world = new World(42);
		// Roofs, each with what it meets.
		place(world, 0, 1, 0, TFCBlocks.roof, 0);
		// Groups stand 4 apart along x. Roof meta follows BlockRoof: the low two bits face the
		// piece, and 8 marks the top piece.
		place(world, 4, 1, 0, TFCBlocks.roof, 0);
		place(world, 4, 1, 1, TFCBlocks.roof, 1);
		place(world, 8, 1, 0, TFCBlocks.roof, 1);
		place(world, 8, 1, 1, TFCBlocks.roofCenter, 0);
		place(world, 8, 1, 2, TFCBlocks.roof, 1);
		place(world, 12, 1, 0, TFCBlocks.roofSteep, 0);
		// A top piece (meta 8) stacked on the lower piece (meta 0) at x 12.
		place(world, 12, 2, 0, TFCBlocks.roofSteep, 8);
		place(world, 16, 1, 0, TFCBlocks.roofShallow, 0);
		place(world, 16, 1, 1, TFCBlocks.roofShallow, 8);
		place(world, 20, 1, 0, TFCBlocks.roof, 0);
		// Snow above the roof at x 20.
		place(world, 20, 2, 0, TFCBlocks.snow, 0);
		// The last three roofs rest on mud bricks, a vanilla block and a chimney.
		place(world, 24, 0, 0, TFCBlocks.mudBricks, 0);
		place(world, 24, 1, 0, TFCBlocks.roof, 0);
		place(world, 28, 0, 0, Blocks.field_150410_aZ, 0);
		place(world, 28, 1, 0, TFCBlocks.roof, 0);
		place(world, 32, 0, 0, TFCBlocks.chimney, 0);
		place(world, 32, 1, 0, TFCBlocks.roof, 0);
		// Roads.
		road(world, 0, TFCBlocks.dirtRoad, 0, -1, false, -1, false);
		road(world, 2, TFCBlocks.dirtRoad, 0, 0, false, -1, false);
		road(world, 4, TFCBlocks.dirtRoad, 0, 0, true, -1, false);
		road(world, 6, TFCBlocks.stoneRoad, 0, 0, true, 0, false);
		road(world, 8, TFCBlocks.stoneRoad, 0, 0, true, 0, true);
		road(world, 10, TFCBlocks.dirtRoad, 17, -1, false, -1, false);
		// Axles: along x, along z, vertical; beside a wheel, gears and a quern; two couples.
		bearing(world, 0, 0, 0.1f);
		bearing(world, 2, 1, 0.1f);
		bearing(world, 4, 2, 0.1f);
		bearing(world, 8, 0, 0.1f);
		// The wheel sits at x 9, next to the bearing at 8. It is read as a TERotator so its spin
		// can be set.
		TERotator wheel = place(world, 9, 1, 10, TFCBlocks.waterWheel, 0);
		wheel.spin = 0.1f;
		// A TEQuern replaces the bearing's own TERotator at x 11.
		place(world, 11, 1, 10, TFCBlocks.axleBearing, 0, new TEQuern());
		bearing(world, 12, 0, 0.1f);
		// Only gear slot 2 is set, together with its offset.
		TEGears gears = place(world, 13, 1, 10, TFCBlocks.axleBearing, 0, new TEGears());
		gears.gears[2] = true;
		gears.gearOffsets[2] = 0.25f;
		bearing(world, 16, 0, 0.1f);
		// Each couple sits between two bearings: 17 between 16 and 18, and 21 between 20 and 22.
		place(world, 17, 1, 10, TFCBlocks.axleBearing, 0, new TEAxleCouple()).connected = true;
		bearing(world, 18, 0, 0.1f);
		bearing(world, 20, 0, 0.1f);
		place(world, 21, 1, 10, TFCBlocks.axleBearing, 0, new TEAxleCouple()).connected = true;
		// This bearing has negative spin, so it turns against its neighbour at 20.
		bearing(world, 22, 0, -0.1f);
		// Water plants, and a plant's tile entity under another block.
		place(world, 0, 0, 14, TFCBlocks.starfish, 0);
		place(world, 2, 0, 14, TFCBlocks.scallop, 0);
		// A water plant's tile entity placed on a dirt block, through the second place method.
		place(world, 4, 0, 14, TFCBlocks.dirt, 0, new TEWaterPlant());
		return world;
	}

	/** The number of quads, the textures they use and the bounding box of their vertices. */
	public static String describe(List<Quad> quads)
	{
		// A TreeSet drops repeated texture names and prints them sorted.
		TreeSet<String> textures = new TreeSet<String>();
		double[] min = { Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE };
		// The maximums start at -Double.MAX_VALUE; Double.MIN_VALUE would be the smallest positive
		// value. The first vertex then sets both bounds.
		double[] max = { -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (Quad quad : quads)
		{
			textures.add(quad.textureName());
			for (double[] vertex : quad.vertices)
				for (int axis = 0; axis < 3; axis++)
				{
					min[axis] = Math.min(min[axis], vertex[axis]);
					max[axis] = Math.max(max[axis], vertex[axis]);
				}
		}
		// Checked only after the loop. An empty list would otherwise print the starting extremes
		// as its box.
		if (quads.isEmpty())
			return "0 quads";
		return String.format("%d quads, textures %s, box (%.2f, %.2f, %.2f)..(%.2f, %.2f, %.2f)", quads.size(), textures,
				min[0], min[1], min[2], max[0], max[1], max[2]);
	}

	private static String at(int x, int y, int z)
	{
		return "(" + x + ", " + y + ", " + z + ")";
	}

	public static void main(String[] args) throws Exception
	{
		load();
		World world = buildWorld();
		// Three ticks move each rotator's rotation on before anything is drawn.
		for (int tick = 0; tick < 3; tick++)
			world.updateEntities();
		for (int[] p : world.positions())
		{
			Block block = world.func_147439_a(p[0], p[1], p[2]);
			// Blocks returning -1, which includes every BlockSpecialRender, are drawn only in the
			// tile entity pass below.
			if (block.func_149645_b() != -1)
				System.out.println(at(p[0], p[1], p[2]) + " block " + block + " meta " + world.func_72805_g(p[0], p[1], p[2])
						+ ": " + describe(renderBlock(world, p[0], p[1], p[2])));
		}
		// The fancy pass draws every tile entity that has a renderer. The fast pass repeats only
		// the water plants.
		for (boolean fancy : new boolean[] { true, false })
		{
			RenderManager.field_78727_a.field_78733_k.field_74347_j = fancy;
			for (TileEntity te : world.tileEntities())
				if ((fancy || te instanceof TEWaterPlant) && TileEntityRendererDispatcher.instance.getRenderer(te) != null)
					System.out.println(at(te.field_145851_c, te.field_145848_d, te.field_145849_e) + " tile entity "
							+ te.getClass().getSimpleName() + (te instanceof TEWaterPlant ? fancy ? " (fancy)" : " (fast)" : "")
							+ ": " + describe(renderTileEntity(te, 0.5f)));
		}
		// Switched back on, so the inventory view is drawn with the flag set.
		RenderManager.field_78727_a.field_78733_k.field_74347_j = true;
		System.out.println("inventory roofCenter: " + describe(renderInventory(TFCBlocks.roofCenter, 0)));
	}
}
