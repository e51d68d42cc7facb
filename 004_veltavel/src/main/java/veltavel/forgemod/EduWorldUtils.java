package veltavel.forgemod;

import veltavel.blocks.EduBlocks;

import unnamed.ajn;
import unnamed.azu;
import unnamed.yz;

/**
 * World helpers for the client's tools.
 */
public class EduWorldUtils {

	/** How far the block inspector reaches, in blocks. */
	public static final double INSPECTOR_REACH = 100.0D;

	/**
	 * The first block that is not air along the player's look (from the eyes, 1.62 above the
	 * feet), within INSPECTOR_REACH, with the side it was entered through; null when there is none.
	 */
	public static azu rayTrace(yz player) {
		double yaw = Math.toRadians(player.y);
		double pitch = Math.toRadians(player.z);
		double lookX = -Math.sin(yaw) * Math.cos(pitch);
		double lookY = -Math.sin(pitch);
		double lookZ = Math.cos(yaw) * Math.cos(pitch);
		double eyeY = player.t + 1.62D;

		int lastX = (int) Math.floor(player.s);
		int lastY = (int) Math.floor(eyeY);
		int lastZ = (int) Math.floor(player.u);
		for (double step = 0.0D; step <= INSPECTOR_REACH; step += 0.05D) {
			int x = (int) Math.floor(player.s + lookX * step);
			int y = (int) Math.floor(eyeY + lookY * step);
			int z = (int) Math.floor(player.u + lookZ * step);
			if (step > 0.0D && x == lastX && y == lastY && z == lastZ) {
				continue;
			}
			if (!EduBlocks.areBlocksEqualByName(player.o.a(x, y, z), ajn.a)) {
				// sides: 0 bottom, 1 top, 2 north, 3 south, 4 west, 5 east
				int side = lastY < y ? 0 : lastY > y ? 1 : lastZ < z ? 2 : lastZ > z ? 3 : lastX < x ? 4 : 5;
				return new azu(x, y, z, side);
			}
			lastX = x;
			lastY = y;
			lastZ = z;
		}
		return null;
	}
}
