// Stand-in of the host (Minecraft 1.20.1), not the real class.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final double amount;

    /**
     * The operation is dropped here; the real class keeps it.
     */
    public AttributeModifier(UUID id, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
    }

    /** getId */
    public UUID m_22209_() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public enum Operation {
        /** The value is multiplied by 1 + the amount: the only operation that the stand-in applies. */
        MULTIPLY_TOTAL
    }
}
