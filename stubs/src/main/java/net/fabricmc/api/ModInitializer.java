package net.fabricmc.api;

/** Stand-in of Fabric Loader's ModInitializer: the "main" entrypoint, run on every side. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
