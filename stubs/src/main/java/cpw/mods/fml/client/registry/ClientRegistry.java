// Stand-in for FML's ClientRegistry (the host): binds tile entity renderers to their classes.
package cpw.mods.fml.client.registry;

import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry
{
	public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> type, TileEntitySpecialRenderer renderer)
	{
		TileEntityRendererDispatcher.instance.renderers.put(type, renderer);
		renderer.func_147497_a(TileEntityRendererDispatcher.instance);
	}
}
