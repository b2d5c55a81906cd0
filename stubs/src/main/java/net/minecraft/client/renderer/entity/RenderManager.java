// Stand-in for Minecraft 1.7.10's RenderManager (the host): its settings.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.settings.GameSettings;

public class RenderManager
{
	public static final RenderManager field_78727_a = new RenderManager();

	public GameSettings field_78733_k = new GameSettings();
}
