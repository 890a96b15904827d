/*
 * Injects at the head and at each return of RCTProcedure.execute. At the head it passes the world
 * and entity to PoisonousBloodRctController.begin, and at each return it passes the entity to end,
 * so the controller brackets every normal call. Because remap is false, the target method names
 * are used exactly as written.
 */
package com.evtenor.poisonousblood.mixin;

import com.evtenor.poisonousblood.runtime.PoisonousBloodRctController;

import cursedfate.procedures.RCTProcedure;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RCTProcedure.class, priority = 1900, remap = false)
public abstract class RCTProcedureMixin {
    @Inject(method = "execute", at = @At("HEAD"), remap = false)
    private static void poisonousBlood$begin(LevelAccessor world, double x, double y, double z,
                                                     Entity entity, CallbackInfo ci) {
        PoisonousBloodRctController.begin(world, entity);
    }

    /**
     * RETURN matches every return instruction, so end runs on each normal exit. If execute throws
     * after begin, end is not called.
     */
    @Inject(method = "execute", at = @At("RETURN"), remap = false)
    private static void poisonousBlood$end(LevelAccessor world, double x, double y, double z,
                                                   Entity entity, CallbackInfo ci) {
        PoisonousBloodRctController.end(entity);
    }
}
