package com.example;

import net.minecraft.class_2338;

/**
 * Box of blocks covered by a property, inclusive on all three axes. x1/y1/z1 hold the lower corner
 * and x2/y2/z2 the higher one, whatever order the corners were given in.
 */
public class PropertyArea {

    public int x1, y1, z1;
    public int x2, y2, z2;

    public PropertyArea(int x1, int y1, int z1, int x2, int y2, int z2) {
        this.x1 = Math.min(x1, x2); this.y1 = Math.min(y1, y2); this.z1 = Math.min(z1, z2);
        this.x2 = Math.max(x1, x2); this.y2 = Math.max(y1, y2); this.z2 = Math.max(z1, z2);
    }

    public boolean contains(class_2338 pos) {
        return pos.method_10263() >= x1 && pos.method_10263() <= x2
                && pos.method_10264() >= y1 && pos.method_10264() <= y2
                && pos.method_10260() >= z1 && pos.method_10260() <= z2;
    }

    @Override
    public String toString() {
        return "(" + x1 + ", " + y1 + ", " + z1 + ") → (" + x2 + ", " + y2 + ", " + z2 + ")";
    }
}
