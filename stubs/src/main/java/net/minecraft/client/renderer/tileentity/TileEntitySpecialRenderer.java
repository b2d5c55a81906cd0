// Stand-in for Minecraft 1.7.10's TileEntitySpecialRenderer (the host).
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public abstract class TileEntitySpecialRenderer
{
	protected TileEntityRendererDispatcher field_147501_a;

	public abstract void func_147500_a(TileEntity te, double x, double y, double z, float partialTick);

	protected void func_147499_a(ResourceLocation texture)
	{
		// Records it for the Tessellator; the host binds it in OpenGL.
		Tessellator.field_78398_a.boundTexture = texture;
	}

	public void func_147497_a(TileEntityRendererDispatcher dispatcher)
	{
		field_147501_a = dispatcher;
	}
}
