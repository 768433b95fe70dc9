package net.fabricmc.api;

/** Stand-in of Fabric Loader's EnvType. */
public enum EnvType { CLIENT, SERVER }
