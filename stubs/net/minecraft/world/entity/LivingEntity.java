// Stand-in of the host (Minecraft 1.20.1 with Forge), not the real class: health, hurt, effects, movement speed.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = 20.0F;

    public LivingEntity(Level level) {
        super(level);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    /** hurt: posts LivingHurtEvent on the game bus, then takes its amount off the health, not below 0. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        health = Math.max(0.0F, health - event.getAmount());
        return true;
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    /** addEffect: the new instance takes the effect's place. */
    public boolean m_147207_(MobEffectInstance instance, Entity source) {
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public void tickEffects() {
        effects.values().removeIf(instance -> !instance.tick(this));
    }

    /** Forge: removes the effects that this item cures. */
    public void curePotionEffects(ItemStack curativeItem) {
        effects.values().removeIf(instance -> instance.getEffect().getCurativeItems().stream()
                .anyMatch(stack -> stack.m_41720_() == curativeItem.m_41720_()));
    }

    /** The default value, times 1 + each of its effects' modifiers of this attribute. */
    public double getAttributeValue(Attribute attribute) {
        double value = attribute.getDefaultValue();
        for (MobEffectInstance instance : effects.values()) {
            AttributeModifier modifier = instance.getEffect().getAttributeModifiers().get(attribute);
            if (modifier != null) {
                value *= 1.0D + instance.getEffect().m_7048_(instance.m_19564_(), modifier);
            }
        }
        return value;
    }
}
