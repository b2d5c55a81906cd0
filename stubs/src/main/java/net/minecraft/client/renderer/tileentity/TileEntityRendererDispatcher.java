// Stand-in for Minecraft 1.7.10's TileEntityRendererDispatcher (the host): finds the renderer bound
// to a tile entity's class, or to its nearest superclass, and renders the tile entity with it.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class TileEntityRendererDispatcher
{
	public static final TileEntityRendererDispatcher instance = new TileEntityRendererDispatcher();

	public final Map<Class<?>, TileEntitySpecialRenderer> renderers = new HashMap<Class<?>, TileEntitySpecialRenderer>();
	public World field_147550_f;

	public TileEntitySpecialRenderer getRenderer(TileEntity te)
	{
		for (Class<?> c = te.getClass(); c != null; c = c.getSuperclass())
			if (renderers.containsKey(c))
				return renderers.get(c);
		return null;
	}

	/** Renders te at its own coordinates; false when no renderer is bound. */
	public boolean renderTileEntity(TileEntity te, float partialTick)
	{
		TileEntitySpecialRenderer renderer = getRenderer(te);
		if (renderer != null)
			renderer.func_147500_a(te, te.field_145851_c, te.field_145848_d, te.field_145849_e, partialTick);
		return renderer != null;
	}
}
