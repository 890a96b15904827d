/*
 * Reads and writes another mod's per-player variable object purely through reflection, returning
 * empty, zero, false or "" instead of failing when that mod or a member is absent. The capability
 * comes from a class loaded by name and its static field; getPlayerVariables resolves it on an
 * entity, and the field and method helpers look up public members on the result. Lookups are
 * cached in concurrent maps, negative results included, so a missing member is probed once per
 * class and name.
 */
package com.evtenor.poisonousblood.runtime;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class CursedFateBridge {
	private static final String MOD_VARS_CLASS = "cursedfate.network.CursedfateModVariables";
	private static final Map<String, Field> FIELD_CACHE = new ConcurrentHashMap<>();
	private static final Map<String, Method> METHOD_CACHE = new ConcurrentHashMap<>();
	private static final Set<String> MISSING_FIELDS = ConcurrentHashMap.newKeySet();
	private static final Set<String> MISSING_METHODS = ConcurrentHashMap.newKeySet();
	/**
	 * Set only after a successful lookup, so while the class is absent every call retries
	 * Class.forName.
	 */
	private static Field playerVarsCapabilityField;

	private CursedFateBridge() {
	}

	public static boolean hasBloodManipulationDeathPainting(Entity entity) {
		Optional<Object> vars = getPlayerVariables(entity);
		// Both strings must match exactly; a missing field or an empty accessory stack yields ""
		// and fails the check.
		return vars.isPresent()
				&& "Blood Manipulation".equals(getStringField(vars.get(), "Technique"))
				&& "cursedfate:death_painting".equals(getItemRegistryName(vars.get(), "CursedAccessories"));
	}

	public static Optional<Object> getPlayerVariables(Entity entity) {
		Capability<?> capability = getPlayerVariablesCapability();
		if (capability == null || entity == null)
			return Optional.empty();
		LazyOptional<?> optional = entity.getCapability(capability);
		return optional.resolve().map(Object.class::cast);
	}

	public static double getDoubleField(Object playerVars, String fieldName) {
		if (playerVars == null || fieldName == null)
			return 0;
		try {
			Field field = getField(playerVars.getClass(), fieldName);
			Object value = field == null ? null : field.get(playerVars);
			// Any Number is widened to double; null, non-numbers and missing fields all read as 0,
			// indistinguishable from a stored zero.
			return value instanceof Number number ? number.doubleValue() : 0;
		} catch (ReflectiveOperationException ignored) {
			return 0;
		}
	}

	public static boolean setDoubleField(Object playerVars, String fieldName, double value) {
		if (playerVars == null || fieldName == null)
			return false;
		try {
			Field field = getField(playerVars.getClass(), fieldName);
			if (field == null)
				return false;
			// The value is boxed as Double, so a field of another type such as int makes set throw
			// IllegalArgumentException, reported as false.
			field.set(playerVars, Double.valueOf(value));
			return true;
		} catch (ReflectiveOperationException | IllegalArgumentException ignored) {
			return false;
		}
	}

	public static void syncPlayerVariables(Object playerVars, Entity entity) {
		if (playerVars == null || entity == null)
			return;
		try {
			Method method = getMethod(playerVars.getClass(), "syncPlayerVariables", Entity.class);
			// A missing method or a failed invocation is silently ignored, so callers cannot tell
			// whether the sync happened.
			if (method != null)
				method.invoke(playerVars, entity);
		} catch (ReflectiveOperationException ignored) {
		}
	}

	private static Capability<?> getPlayerVariablesCapability() {
		try {
			if (playerVarsCapabilityField == null) {
				Class<?> varsClass = Class.forName(MOD_VARS_CLASS);
				playerVarsCapabilityField = varsClass.getField("PLAYER_VARIABLES_CAPABILITY");
			}
			// Only the Field is cached; its value is read on every call, so a capability assigned
			// after the first lookup is still picked up.
			Object value = playerVarsCapabilityField.get(null);
			return value instanceof Capability<?> capability ? capability : null;
		} catch (ReflectiveOperationException ignored) {
			return null;
		}
	}

	private static String getStringField(Object playerVars, String fieldName) {
		if (playerVars == null || fieldName == null)
			return "";
		try {
			Field field = getField(playerVars.getClass(), fieldName);
			Object value = field == null ? null : field.get(playerVars);
			return value instanceof String string ? string : "";
		} catch (ReflectiveOperationException ignored) {
			return "";
		}
	}

	private static String getItemRegistryName(Object playerVars, String fieldName) {
		if (playerVars == null || fieldName == null)
			return "";
		try {
			Field field = getField(playerVars.getClass(), fieldName);
			Object value = field == null ? null : field.get(playerVars);
			// A non-ItemStack value, or a stack for which m_41619_ is true, yields "".
			if (!(value instanceof ItemStack stack) || stack.m_41619_())
				return "";
			ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			return key == null ? "" : key.toString();
		} catch (ReflectiveOperationException ignored) {
			return "";
		}
	}

	private static Field getField(Class<?> owner, String fieldName) {
		String key = owner.getName() + "#" + fieldName;
		// Entries are never removed, so a key found here is still there for get; two threads
		// missing at once both look it up and store equal Field objects.
		if (FIELD_CACHE.containsKey(key))
			return FIELD_CACHE.get(key);
		if (MISSING_FIELDS.contains(key))
			return null;
		try {
			// getField finds only public fields, inherited ones included; a non-public field is
			// recorded as missing.
			Field field = owner.getField(fieldName);
			field.setAccessible(true);
			FIELD_CACHE.put(key, field);
			return field;
		} catch (NoSuchFieldException ignored) {
			MISSING_FIELDS.add(key);
			return null;
		}
	}

	private static Method getMethod(Class<?> owner, String methodName, Class<?>... parameterTypes) {
		// The key ignores parameterTypes, so a later lookup of the same name with other parameters
		// reuses the first result.
		String key = owner.getName() + "#" + methodName;
		if (METHOD_CACHE.containsKey(key))
			return METHOD_CACHE.get(key);
		if (MISSING_METHODS.contains(key))
			return null;
		try {
			Method method = owner.getMethod(methodName, parameterTypes);
			method.setAccessible(true);
			METHOD_CACHE.put(key, method);
			return method;
		} catch (NoSuchMethodException ignored) {
			MISSING_METHODS.add(key);
			return null;
		}
	}
}
