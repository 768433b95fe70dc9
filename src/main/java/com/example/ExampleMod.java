/*
 * Server-side entry point that wires the mod together when it loads. It loads the protection
 * config and initialises the property list, then registers commands and the protection event
 * handlers. Next it registers four client-to-server and two server-to-client payload types, plus
 * server receivers for the client-to-server ones. Saved property data is restored once the server
 * has started, expiry is checked at the end of every server tick, and a guarded /parcelas
 * reloadconfig command re-reads the protection config without a restart.
 */
package com.example;

import com.example.network.AdminActionPacket;
import com.example.network.BuyPropertyPacket;
import com.example.network.OpenMenuPacket;
import com.example.network.RenewRentPacket;
import com.example.network.RentPropertyPacket;
import com.example.network.SyncPropertiesPacket;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleMod implements ModInitializer {
    public static final String MOD_ID = "modid";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ProtectionConfig.load();
        PropertyManager.init();
        ParcelasCommand.register();
        AreaProtectionHandler.register();

        // Registrar payloads
        PayloadTypeRegistry.playC2S().register(RentPropertyPacket.TYPE, RentPropertyPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(RenewRentPacket.TYPE, RenewRentPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(BuyPropertyPacket.TYPE, BuyPropertyPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(AdminActionPacket.TYPE, AdminActionPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenMenuPacket.TYPE, OpenMenuPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncPropertiesPacket.TYPE, SyncPropertiesPacket.CODEC);

        // Handlers servidor
        RentPropertyPacket.registerServer();
        // Each receiver here belongs to a type registered with playC2S just above; Fabric needs
        // the payload type registered before a receiver for it.
        RenewRentPacket.registerServer();
        BuyPropertyPacket.registerServer();
        AdminActionPacket.registerServer();

        // Restaurar datos al arrancar el servidor
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // This runs on SERVER_STARTED because it needs a running server to reach a level; the
            // count logged below is read after the restore.
            PropertySavedData.get(server.method_30002()).restoreProperties();
            LOGGER.info("Datos restaurados. Propiedades: " + PropertyManager.properties.size());
        });

        // Tick de expiración automática
        ServerTickEvents.END_SERVER_TICK.register(server -> PropertyManager.tickExpiry(server));

        // Comando /parcelas reloadconfig → recarga protection_config.json en caliente
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                    class_2170.method_9247("parcelas")
                            .then(class_2170.method_9247("reloadconfig")
                                    .requires(src -> src.method_9259(2))
                                    .executes(ctx -> {
                                        ProtectionConfig.reload();
                                        ctx.getSource().method_9226(
                                            () -> class_2561.method_43470("§a✓ protection_config.json recargado correctamente."),
                                            true
                                        );
                                        // A positive return tells Brigadier the command succeeded.
                                        return 1;
                                    })
                            )
            );
        });

        LOGGER.info("Parcelas Mod iniciado");
    }
}
