package net.minecraft;

/** Stand-in for Minecraft's text renderer (intermediary class_327); the stand-in draw context prints text instead. */
public class class_327 {
}
