// Stand-in for FML's pre-initialization event (the host's mod loader).
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent
{
}
