package net.minecraftforge.common.util;

/** Stand-in for Forge 1.7.10's ForgeDirection (host, not rebuilt): the six sides and their turning. */
public enum ForgeDirection {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0), UNKNOWN(0, 0, 0);

    public final int offsetX;
    public final int offsetY;
    public final int offsetZ;

    ForgeDirection(int x, int y, int z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
    }

    public static ForgeDirection getOrientation(int id) {
        return id >= 0 && id < UNKNOWN.ordinal() ? values()[id] : UNKNOWN;
    }

    /** This side turned a quarter about the axis, clockwise as seen from the side the axis points to; a side on the axis stays. */
    public ForgeDirection getRotation(ForgeDirection axis) {
        int x = offsetY * axis.offsetZ - offsetZ * axis.offsetY;
        int y = offsetZ * axis.offsetX - offsetX * axis.offsetZ;
        int z = offsetX * axis.offsetY - offsetY * axis.offsetX;
        for (ForgeDirection direction : values()) {
            if (direction != UNKNOWN && direction.offsetX == x && direction.offsetY == y && direction.offsetZ == z) {
                return direction;
            }
        }
        return this;
    }
}
