package com.elteto.tfc.Render.TESR;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;

/**
 * The base of the mod's tile entity renderers.
 */
public abstract class TESRBase extends TileEntitySpecialRenderer
{
}
