package net.minecraft;

/**
 * Stand-in of Minecraft's BlockHitResult (class_3965): a block and the side that was hit, or for a
 * miss the block where the ray ended and the side facing back along it.
 */
public class class_3965 extends class_239 {
    private final class_2338 pos;
    private final class_2350 side;
    private final boolean missed;

    public class_3965(class_2338 pos, class_2350 side) {
        this(pos, side, false);
    }

    public class_3965(class_2338 pos, class_2350 side, boolean missed) {
        this.pos = pos;
        this.side = side;
        this.missed = missed;
    }

    @Override
    public class_240 method_17783() { return missed ? class_240.field_1333 : class_240.field_1332; }

    public class_2338 method_17777() { return pos; }

    public class_2350 method_17780() { return side; }
}
