// Example host: does the host's part on the stand-ins in stubs/ (Forge loading the mod, the server, the player, the
// game window), and no more. Not part of the mod.
package example;

import com.mojang.brigadier.CommandDispatcher;

import cursedfate.init.CursedfateModDamageTypes;
import cursedfate.init.CursedfateModItems;
import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.RCTProcedure;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.spongepowered.asm.mixin.Mixins;

public final class ExampleHost {
    /** The server's commands. */
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    /** The channel that a client with the mod has. */
    public static final ResourceLocation MOD_CHANNEL = new ResourceLocation("poisonous_blood", "main");
    private static boolean loaded;

    private ExampleHost() {
    }

    /**
     * Forge's loading of the mod found beside META-INF/mods.toml: constructs its @Mod class with its mod bus,
     * registers its @Mod.EventBusSubscriber classes on the game bus, posts RegisterEvent on the mod bus and adds its
     * mixin configs; then the server starts and posts RegisterCommandsEvent. Once a run.
     */
    public static synchronized void load() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        Path root = Path.of(ExampleHost.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        List<String> mixinConfigs = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false,
                            ExampleHost.class.getClassLoader()));
                } else if (name.endsWith(".mixins.json")) {
                    mixinConfigs.add(name);
                }
            }
        }
        List<IEventBus> modBuses = new ArrayList<>();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                modBuses.add(FMLJavaModLoadingContext.construct(type));
            }
        }
        for (Class<?> type : classes) {
            // Each @Mod.EventBusSubscriber class goes on the game bus here, whatever its bus
            // setting, whereas Forge puts those set to the mod bus on that mod's own bus.
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
        for (IEventBus modBus : modBuses) {
            // A single bare RegisterEvent goes to each mod bus here, whereas Forge posts one for
            // each registry.
            modBus.post(new RegisterEvent());
        }
        // Configs are picked here by the .mixins.json file name and added after the mod classes
        // are constructed, whereas Forge reads them from the jar manifest at launch, before any
        // mod is constructed.
        mixinConfigs.forEach(Mixins::addConfiguration);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    }

    /** A player as the example's: op level 2, a client with the mod, Blood Manipulation, the Death Painting worn. */
    public static ServerPlayer bloodUser(Level level) {
        ServerPlayer player = new ServerPlayer(level, 2, new Connection(Set.of(MOD_CHANNEL)));
        CursedfateModVariables.PlayerVariables vars = variables(player);
        vars.Technique = "Blood Manipulation";
        vars.CursedAccessories = new ItemStack(CursedfateModItems.DEATH_PAINTING);
        return player;
    }

    public static CursedfateModVariables.PlayerVariables variables(Entity player) {
        return player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().orElseThrow();
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        FMLPaths.loadAbsolutePaths(gameDir);
        load();
        MobEffect toxin = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("poisonous_blood", "blood_toxin"));
        System.out.println("loaded: poisonous_blood:blood_toxin is " + toxin.getClass().getSimpleName());

        Level level = new Level(false);
        ServerPlayer player = bloodUser(level);
        // The client's player is the server player itself here, whereas the game's client holds a
        // separate LocalPlayer.
        Minecraft.m_91087_().player = player;
        LivingEntity zombie = new LivingEntity(level);
        System.out.println("joined: an op player (Blood Manipulation, Death Painting) beside a zombie of health " + zombie.m_21223_());

        zombie.m_6469_(new DamageSource(CursedfateModDamageTypes.INNATE, player), 4.0F);
        MobEffectInstance effect = zombie.m_21124_(toxin);
        System.out.printf("hit with 4 innate damage: zombie health %.2f, Blood Toxin amplifier %d, duration %d, movement speed %.4f%n",
                zombie.m_21223_(), effect.m_19564_(), effect.getDuration(), zombie.getAttributeValue(Attributes.f_22279_));

        for (int i = 0; i < 100; i++) {
            level.tick();
        }
        System.out.printf("100 ticks later: zombie health %.2f, Blood Toxin duration %d%n", zombie.m_21223_(), effect.getDuration());

        RCTProcedure.execute(level, 0, 0, 0, player);
        System.out.printf("one RCT tick (gain %.2f): RCT bar %.2f%n", RCTProcedure.GAIN, variables(player).RCTNumber);

        COMMANDS.execute("poisonousblood", player.createCommandSourceStack());
        Minecraft client = Minecraft.m_91087_();
        System.out.println("/poisonousblood: the client shows " + client.screen.getClass().getSimpleName());

        BufferedImage image = new BufferedImage(Minecraft.WINDOW_WIDTH, Minecraft.WINDOW_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        List<String> drawn = client.render(image, 0, 0).drawn;
        Path png = gameDir.resolve("balance-screen.png");
        ImageIO.write(image, "png", png.toFile());
        System.out.println("rendered " + drawn.size() + " strings, first " + drawn.subList(0, 3) + "; saved " + png);
    }
}
