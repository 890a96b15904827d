// Stand-in of the host (Mixin), not the real class. It weaves nothing: a target class calls inject() where the
// woven code would stand, and each @Inject method of the configured mixins for that method and point runs then.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    private static final Map<Class<?>, List<Class<?>>> MIXINS_BY_TARGET = new ConcurrentHashMap<>();

    private Mixins() {
    }

    /** Reads a mixin config (package, mixins) from the classpath. */
    public static void addConfiguration(String configFile) {
        try (InputStream in = Mixins.class.getClassLoader().getResourceAsStream(configFile)) {
            if (in == null) {
                throw new IOException("not found");
            }
            JsonObject config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement name : config.getAsJsonArray("mixins")) {
                Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                for (Class<?> target : mixin.getAnnotation(Mixin.class).value()) {
                    MIXINS_BY_TARGET.computeIfAbsent(target, key -> new CopyOnWriteArrayList<>()).add(mixin);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Mixin config " + configFile + " could not be read", e);
        }
    }

    /** Calls each static @Inject method for this target method at this point (HEAD or RETURN) with its arguments. */
    public static void inject(Class<?> target, String method, String at, Object... args) {
        Object[] withCallback = Arrays.copyOf(args, args.length + 1);
        withCallback[args.length] = new CallbackInfo(method);
        for (Class<?> mixin : MIXINS_BY_TARGET.getOrDefault(target, List.of())) {
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null || !Arrays.asList(inject.method()).contains(method)
                        || Arrays.stream(inject.at()).noneMatch(point -> point.value().equals(at))) {
                    continue;
                }
                try {
                    handler.setAccessible(true);
                    handler.invoke(null, withCallback);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
