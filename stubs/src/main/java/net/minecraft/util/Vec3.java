// Stand-in for Minecraft 1.7.10's Vec3 (the host): a mutable vector with the host's turns, whose sine
// and cosine are floats as the host's are, so that a quarter turn of a unit vector ends on a whole 1.
package net.minecraft.util;

public class Vec3
{
	public double field_72450_a;
	public double field_72448_b;
	public double field_72449_c;

	protected Vec3(double x, double y, double z)
	{
		field_72450_a = x;
		field_72448_b = y;
		field_72449_c = z;
	}

	public static Vec3 func_72443_a(double x, double y, double z)
	{
		return new Vec3(x, y, z);
	}

	/** rotateAroundX: y' = y cos a + z sin a, z' = z cos a - y sin a. */
	public void func_72440_a(float angle)
	{
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		double y = field_72448_b * c + field_72449_c * s;
		field_72449_c = field_72449_c * c - field_72448_b * s;
		field_72448_b = y;
	}

	/** rotateAroundY: x' = x cos a + z sin a, z' = z cos a - x sin a. */
	public void func_72442_b(float angle)
	{
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		double x = field_72450_a * c + field_72449_c * s;
		field_72449_c = field_72449_c * c - field_72450_a * s;
		field_72450_a = x;
	}

	/** rotateAroundZ: x' = x cos a + y sin a, y' = y cos a - x sin a. */
	public void func_72446_c(float angle)
	{
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		double x = field_72450_a * c + field_72448_b * s;
		field_72448_b = field_72448_b * c - field_72450_a * s;
		field_72450_a = x;
	}

	@Override
	public String toString()
	{
		return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
	}
}
