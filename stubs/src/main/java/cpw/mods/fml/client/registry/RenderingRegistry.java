// Stand-in for FML's RenderingRegistry (the host): block handlers by render id.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

public class RenderingRegistry
{
	/** Ids below this are the host's own render types. */
	private static int nextRenderId = 42;
	private static final Map<Integer, ISimpleBlockRenderingHandler> handlers = new HashMap<Integer, ISimpleBlockRenderingHandler>();

	public static int getNextAvailableRenderId()
	{
		return nextRenderId++;
	}

	public static void registerBlockHandler(int renderId, ISimpleBlockRenderingHandler handler)
	{
		handlers.put(renderId, handler);
	}

	public static ISimpleBlockRenderingHandler getHandler(int renderId)
	{
		return handlers.get(renderId);
	}
}
