// Stand-in for Minecraft 1.7.10's EntityItem (the host): an item lying in the world.
package net.minecraft.entity.item;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem
{
	public final World field_70170_p;
	public float field_70177_z;
	public float field_70125_A;
	public float field_70290_d;
	private ItemStack stack;

	public EntityItem(World world)
	{
		field_70170_p = world;
	}

	public void func_70082_c(float yaw, float pitch)
	{
		field_70177_z = yaw;
		field_70125_A = pitch;
	}

	public void func_92058_a(ItemStack stack)
	{
		this.stack = stack;
	}
}
