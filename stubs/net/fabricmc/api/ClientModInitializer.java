// Stand-in for Fabric's ClientModInitializer, not the real loader's.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
