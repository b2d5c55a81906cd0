// Stand-in for Minecraft 1.7.10's GameSettings (the host): fancy graphics only.
package net.minecraft.client.settings;

public class GameSettings
{
	public boolean field_74347_j = true;
}
