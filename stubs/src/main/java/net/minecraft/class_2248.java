package net.minecraft;

/** Stand-in of Minecraft's Block (class_2248): a block of some id, of the class its id names. */
public class class_2248 {
    public final String id;
    /**
     * One state per block here; Minecraft keeps a state for each mix of the block's properties.
     */
    public final class_2680 state = new class_2680(this);

    public class_2248(String id) { this.id = id; }

    static class_2248 create(String id) {
        String path = class_2960.parse(id).path();
        if (path.endsWith("_trapdoor")) return new class_2533(id);
        if (path.endsWith("_door")) return new class_2323(id);
        if (path.endsWith("_fence_gate")) return new class_2349(id);
        if (path.endsWith("_button")) return new class_2269(id);
        if (path.endsWith("_bed")) return new class_2244(id);
        return switch (path) {
            case "crafting_table" -> new class_2304(id);
            case "furnace" -> new class_3865(id);
            case "blast_furnace" -> new class_3710(id);
            case "smoker" -> new class_3716(id);
            case "enchanting_table" -> new class_2331(id);
            case "anvil", "chipped_anvil", "damaged_anvil" -> new class_2199(id);
            case "lever" -> new class_2401(id);
            case "note_block" -> new class_2428(id);
            default -> new class_2248(id);
        };
    }
}
