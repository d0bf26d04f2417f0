/*
 * Client-only entry point that registers a key binding and, at the end of every client tick, opens
 * the Smart Arrows settings screen when that binding fires and no other screen is showing.
 */
package com.example;

import com.example.gui.SmartArrowsConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class ExampleModClient implements ClientModInitializer {
    // Keybinding to open the Smart Arrows config
    private static class_304 configKeyBinding;

    @Override
    public void onInitializeClient() {
        // Register the keybinding via Fabric API
        configKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.smartarrows.config",
            class_3675.class_307.field_1668,
            71, // G
            "category.smartarrows.general"
        ));

        // Handle key press
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop consumes every pending true result from method_1436 in one tick, and
            // each result re-checks field_1755. The tick listener reads configKeyBinding, which is
            // assigned before the listener is registered. The new screen gets a null parent.
            while (configKeyBinding.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new SmartArrowsConfigScreen(null));
                }
            }
        });
    }
}
