package com.evtenor.poisonousblood;

import com.evtenor.poisonousblood.balance.PoisonousBloodBalance;

import example.ExampleHost;

import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The mod loaded by the example host once, each test on a new game folder with default balance values. */
abstract class HostTest {
    @TempDir
    Path gameDir;

    @BeforeEach
    void startHost() throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        ExampleHost.load();
        // Balance values are static, so each test resets them after reading the new folder's file.
        PoisonousBloodBalance.reload();
        PoisonousBloodBalance.resetAll();
    }
}
