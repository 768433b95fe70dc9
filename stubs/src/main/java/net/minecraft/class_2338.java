package net.minecraft;

/** Stand-in of Minecraft's BlockPos (class_2338): a block's integer position. */
public record class_2338(int x, int y, int z) {
    public int method_10263() { return x; }

    public int method_10264() { return y; }

    public int method_10260() { return z; }

    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(x + direction.dx, y + direction.dy, z + direction.dz);
    }

    /**
     * Minecraft prints BlockPos{x=…, y=…, z=…} instead.
     */
    @Override
    public String toString() { return x + " " + y + " " + z; }
}
