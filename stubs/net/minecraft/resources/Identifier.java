package net.minecraft.resources;

/** Stand-in for Minecraft's namespaced id, equal by value. */
public record Identifier(String namespace, String path) {

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }
}
