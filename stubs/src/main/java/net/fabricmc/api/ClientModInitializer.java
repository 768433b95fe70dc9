package net.fabricmc.api;

/** Stand-in of Fabric Loader's ClientModInitializer: the "client" entrypoint, run on a game client. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
