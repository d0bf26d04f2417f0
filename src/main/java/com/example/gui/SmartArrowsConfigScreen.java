/*
 * Settings screen that edits the shared SmartArrowsConfig in place through two toggle buttons and
 * two sliders, then either writes it with save or discards the edits by reloading. method_25426
 * lays out one column of controls and wires each one to a config field. updateSliders keeps
 * field_22763 of both sliders tied to the ricochet toggle. Save, Cancel and any other close all
 * end in method_25419, which reloads the config and hands the client back to the parent screen.
 */
package com.example.gui;

import com.example.config.SmartArrowsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SmartArrowsConfigScreen extends class_437 {
    /**
     * This is the screen returned to on close, and the key-binding path passes null.
     */
    private final class_437 parent;
    /**
     * Fetched once at construction, and every control reads and writes this object directly, so
     * edits live in memory until save or load runs.
     */
    private final SmartArrowsConfig config;
    
    private static final int ELEMENT_WIDTH = 280;
    private static final int ELEMENT_HEIGHT = 20;
    private static final int SPACING = 25;
    
    private class_4185 ricochetButton;
    private class_357 angleSlider;
    private class_357 maxRicochetsSlider;
    private class_4185 teleportButton;
    private class_4185 saveButton;
    private class_4185 cancelButton;
    
    public SmartArrowsConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Smart Arrows"));
        this.parent = parent;
        this.config = SmartArrowsConfig.getInstance();
    }
    
    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // Rows start at half the height minus 80 and step by SPACING, which puts them at -80, -55,
        // -30 and -5. The extra 10 before the last row puts Save and Cancel at +30.
        int currentY = this.field_22790 / 2 - 80;
        
        // Ricochet Toggle Button
        this.ricochetButton = class_4185.method_46430(
            class_2561.method_43470("Ricochet: " + (config.ricochetEnabled ? "ON" : "OFF")),
            button -> {
                // Toggling ricochet refreshes the sliders at once, which is why updateSliders runs
                // here as well as at the end of setup.
                config.ricochetEnabled = !config.ricochetEnabled;
                button.method_25355(class_2561.method_43470("Ricochet: " + 
                    (config.ricochetEnabled ? "ON" : "OFF")));
                updateSliders();
            })
            .method_46434(centerX - ELEMENT_WIDTH / 2, currentY, ELEMENT_WIDTH, ELEMENT_HEIGHT)
            .method_46431();
        this.method_37063(ricochetButton);
        currentY += SPACING;
        
        // Angle Threshold Slider (5° to 45°)
        this.angleSlider = new class_357(
            centerX - ELEMENT_WIDTH / 2, currentY, 
            ELEMENT_WIDTH, ELEMENT_HEIGHT,
            class_2561.method_43470("Angle: " + (int)config.ricochetAngleThreshold + "°"),
            (config.ricochetAngleThreshold - 5.0) / 40.0) {
            
            @Override
            protected void method_25346() {
                // This maps a slider value from 0 to 1 onto 5 to 45 degrees, so 0.5 gives 25. The
                // starting value (threshold - 5) / 40 inverts this mapping. The label truncates
                // with an int cast, so 12.9 shows as 12.
                config.ricochetAngleThreshold = 5.0 + (this.field_22753 * 40.0);
                method_25355(class_2561.method_43470("Angle: " + (int)config.ricochetAngleThreshold + "°"));
            }
            
            @Override
            protected void method_25344() {
                // method_25344 defers to method_25346, so both overrides write the config and the
                // label the same way.
                method_25346();
            }
        };
        this.method_37063(angleSlider);
        currentY += SPACING;
        
        // Max Bounces Slider (1-8)
        this.maxRicochetsSlider = new class_357(
            centerX - ELEMENT_WIDTH / 2, currentY,
            ELEMENT_WIDTH, ELEMENT_HEIGHT,
            class_2561.method_43470("Max Bounces: " + config.maxRicochets),
            (config.maxRicochets - 1) / 7.0) {

                @Override
            protected void method_25346() {
                // The int cast truncates, so 1 + value * 7 spans 1 to 8, with 8 reached only at
                // exactly 1.0. A value of 0.5 gives 1 + 3 = 4, and the starting value
                // (maxRicochets - 1) / 7 puts 1 at 0 and 8 at 1.
                config.maxRicochets = 1 + (int)(this.field_22753 * 7.0);
                method_25355(class_2561.method_43470("Max Bounces: " + config.maxRicochets));
            }
                
            @Override
            protected void method_25344() {
                method_25346();
            }
        };
        this.method_37063(maxRicochetsSlider);
        currentY += SPACING;
        
        // Teleport Toggle Button
        this.teleportButton = class_4185.method_46430(
            class_2561.method_43470("Teleport: " + (config.teleportEnabled ? "ON" : "OFF")),
            button -> {
                // Teleport has no dependent controls, so unlike the ricochet toggle it only flips
                // the field and relabels itself.
                config.teleportEnabled = !config.teleportEnabled;
                button.method_25355(class_2561.method_43470("Teleport: " + 
                    (config.teleportEnabled ? "ON" : "OFF")));
            })
            .method_46434(centerX - ELEMENT_WIDTH / 2, currentY, ELEMENT_WIDTH, ELEMENT_HEIGHT)
            .method_46431();
        this.method_37063(teleportButton);
        currentY += SPACING + 10;
        
        // Save and Cancel buttons
        int buttonWidth = ELEMENT_WIDTH / 2 - 5;
        
        // Each half is 135 wide. Save spans centerX - 140 to centerX - 5 and Cancel spans centerX
        // + 5 to centerX + 140, leaving a 10-pixel gap.
        this.saveButton = class_4185.method_46430(
            class_2561.method_43470("Save"),
            button -> {
                // save must run before method_25419, because that method reloads the config and
                // would otherwise overwrite the edits with the stored values.
                config.save();
                this.method_25419();
            })
            .method_46434(centerX - ELEMENT_WIDTH / 2, currentY, buttonWidth, ELEMENT_HEIGHT)
            .method_46431();
        this.method_37063(saveButton);
        
        this.cancelButton = class_4185.method_46430(
            class_2561.method_43470("Cancel"),
            button -> {
                // Reload config to discard changes
                config.load();
                this.method_25419();
            })
            .method_46434(centerX - ELEMENT_WIDTH / 2 + buttonWidth + 10, currentY, buttonWidth, ELEMENT_HEIGHT)
            .method_46431();
        this.method_37063(cancelButton);
        
        // This runs after both sliders exist, so their field_22763 matches ricochetEnabled as soon
        // as the screen opens.
        updateSliders();
    }
    
    /**
     * This reads the two slider fields, so it relies on method_25426 having built them before any
     * call.
     */
    private void updateSliders() {
        // Enable/disable sliders based on ricochet toggle
        angleSlider.field_22763 = config.ricochetEnabled;
        maxRicochetsSlider.field_22763 = config.ricochetEnabled;
    }
    
    /**
     * The title sits 30 pixels above the first row, and the hint sits 50 below the top of the
     * Save/Cancel row.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);
        
        // Draw title
        context.method_27534(this.field_22793, this.field_22785, 
            this.field_22789 / 2, this.field_22790 / 2 - 110, 0xFFFFFF);
        
        // Draw instructions
        context.method_27534(this.field_22793, 
            class_2561.method_43470("Press G to toggle"), 
            this.field_22789 / 2, this.field_22790 / 2 + 80, 0xAAAAAA);
        
        // Custom drawing comes first and the superclass call comes last, so whatever the
        // superclass draws lands over the dimmed background and the text.
        super.method_25394(context, mouseX, mouseY, delta);
    }
    
    @Override
    public void method_25419() {
        // Reloading drops unsaved changes when Escape closes the screen; after Save it reads back
        // the same values.
        config.load();
        // Without field_22787 there is no client to switch screens with, so no screen changes.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
    
    @Override
    public boolean method_25421() {
        return false;
    }
}
