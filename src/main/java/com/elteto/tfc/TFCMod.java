/*
 * Sets up the mod in two steps. preInit creates each block and item, names it and stores it in
 * TFCBlocks or TFCItems. init takes two render ids and binds the tile entity renderers. The order
 * matters because BlockRoof and BlockRoad read roofRenderId and roadRenderId when called, so they
 * return the real ids only once init has run.
 */
package com.elteto.tfc;

import com.elteto.tfc.Blocks.BlockChimney;
import com.elteto.tfc.Blocks.BlockMudBricks;
import com.elteto.tfc.Blocks.BlockPlain;
import com.elteto.tfc.Blocks.BlockRoad;
import com.elteto.tfc.Blocks.BlockRoof;
import com.elteto.tfc.Blocks.BlockWaterPlant;
import com.elteto.tfc.Blocks.Devices.BlockAxleBearing;
import com.elteto.tfc.Blocks.Devices.BlockWaterWheel;
import com.elteto.tfc.Blocks.Vanilla.BlockCustomSnow;
import com.elteto.tfc.Render.Blocks.RenderRoad;
import com.elteto.tfc.Render.Blocks.RenderRoof;
import com.elteto.tfc.Render.TESR.TESRAxleBearing;
import com.elteto.tfc.Render.TESR.TESRAxleCouple;
import com.elteto.tfc.Render.TESR.TESRWaterPlant;
import com.elteto.tfc.Render.TESR.TESRWaterWheel;
import com.elteto.tfc.TileEntities.TEAxleCouple;
import com.elteto.tfc.TileEntities.TERotator;
import com.elteto.tfc.TileEntities.TEWaterPlant;
import com.elteto.tfc.TileEntities.TEWaterWheel;
import com.elteto.tfc.api.TFCBlocks;
import com.elteto.tfc.api.TFCItems;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;

/**
 * The mod's start: pre-init creates and registers the blocks and items the renderers read, init
 * registers the renderers.
 */
@Mod(modid = TFCMod.MODID, name = "TFC Render", version = "1.0")
public class TFCMod
{
	public static final String MODID = "tfc";

	/** The roofs' thickness, the one their offsets are tuned around. */
	private static final float ROOF_THICKNESS = 0.15f;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		// dirt2 and gravel2 are separate instances with their own names and textures.
		TFCBlocks.dirt = register(new BlockPlain(Material.field_151578_c), "dirt");
		TFCBlocks.dirt2 = register(new BlockPlain(Material.field_151578_c), "dirt2");
		TFCBlocks.gravel = register(new BlockPlain(Material.field_151595_p), "gravel");
		TFCBlocks.gravel2 = register(new BlockPlain(Material.field_151595_p), "gravel2");
		TFCBlocks.stoneIgIn = register(new BlockPlain(Material.field_151576_e), "stoneIgIn");
		TFCBlocks.plasteredBlock = register(new BlockPlain(Material.field_151576_e), "plasteredBlock");
		TFCBlocks.wattleDaub = register(new BlockPlain(Material.field_151575_d), "wattleDaub");
		TFCBlocks.mudBricks = register(new BlockMudBricks(), "mudBricks");
		TFCBlocks.chimney = register(new BlockChimney(), "chimney");
		TFCBlocks.snow = register(new BlockCustomSnow(), "snow");
		TFCBlocks.dirtRoad = register(new BlockRoad(Material.field_151578_c), "dirtRoad");
		TFCBlocks.stoneRoad = register(new BlockRoad(Material.field_151576_e), "stoneRoad");
		// All six roofs share roofType 0 and ROOF_THICKNESS. Only the shallow, steep and center
		// flags tell them apart.
		TFCBlocks.roof = register(new BlockRoof(0, ROOF_THICKNESS, false, false, false), "roof");
		TFCBlocks.roofShallow = register(new BlockRoof(0, ROOF_THICKNESS, true, false, false), "roofShallow");
		TFCBlocks.roofSteep = register(new BlockRoof(0, ROOF_THICKNESS, false, true, false), "roofSteep");
		TFCBlocks.roofCenter = register(new BlockRoof(0, ROOF_THICKNESS, false, false, true), "roofCenter");
		TFCBlocks.roofShallowCenter = register(new BlockRoof(0, ROOF_THICKNESS, true, false, true), "roofShallowCenter");
		TFCBlocks.roofSteepCenter = register(new BlockRoof(0, ROOF_THICKNESS, false, true, true), "roofSteepCenter");
		TFCBlocks.axleBearing = register(new BlockAxleBearing(), "axleBearing");
		TFCBlocks.waterWheel = register(new BlockWaterWheel(), "waterWheel");
		// Starfish and scallop share one class and differ only by name and texture.
		TFCBlocks.starfish = register(new BlockWaterPlant(), "starfish");
		TFCBlocks.scallop = register(new BlockWaterPlant(), "scallop");

		// These items reuse the blocks' names but are registered with the item registry.
		TFCItems.starfish = register(new Item(), "starfish");
		TFCItems.scallop = register(new Item(), "scallop");
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event)
	{
		// Each id is taken just before its handler is registered under it.
		TFCBlocks.roofRenderId = RenderingRegistry.getNextAvailableRenderId();
		RenderingRegistry.registerBlockHandler(TFCBlocks.roofRenderId, new RenderRoof());
		TFCBlocks.roadRenderId = RenderingRegistry.getNextAvailableRenderId();
		RenderingRegistry.registerBlockHandler(TFCBlocks.roadRenderId, new RenderRoad());

		// Each tile entity class gets one renderer. Example's tile entity pass skips any whose
		// getRenderer returns null.
		ClientRegistry.bindTileEntitySpecialRenderer(TEWaterWheel.class, new TESRWaterWheel());
		ClientRegistry.bindTileEntitySpecialRenderer(TEAxleCouple.class, new TESRAxleCouple());
		ClientRegistry.bindTileEntitySpecialRenderer(TERotator.class, new TESRAxleBearing());
		ClientRegistry.bindTileEntitySpecialRenderer(TEWaterPlant.class, new TESRWaterPlant());
	}

	private static Block register(Block block, String name)
	{
		// Both setters return the block, so the chain sets the name and the texture name before
		// registering. BlockRoad later adds "_stone" to that texture name.
		return GameRegistry.registerBlock(block.func_149663_c(name).func_149658_d(MODID + ":" + name), name);
	}

	private static Item register(Item item, String name)
	{
		// The result of registerItem is not used; the item itself is returned, so preInit can
		// store it.
		GameRegistry.registerItem(item.func_77655_b(name).func_111206_d(MODID + ":" + name), name);
		return item;
	}
}
