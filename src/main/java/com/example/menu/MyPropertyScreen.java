/*
 * Client screen showing the local player's property (name, id, price, time left and duration), or
 * a notice when there is none. method_25426 looks the property up once through
 * PropertyManager.getMyProperty and adds the back button. method_25394 then draws the panel from
 * that cached value on every frame.
 */
package com.example.menu;

import com.example.Property;
import com.example.PropertyManager;

import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class MyPropertyScreen extends class_437 {

    private static final int COLOR_BG     = 0xB8111111;
    private static final int COLOR_BORDER = 0xFF887744;
    private static final int COLOR_TITLE  = 0xFFFFD700;
    private static final int COLOR_WHITE  = 0xFFFFFFFF;
    private static final int COLOR_RED    = 0xFFFF5555;
    private static final int COLOR_GRAY   = 0xFF999999;

    /**
     * The panel is 240 by 180 pixels and centred; the back button sits 24 pixels above its bottom
     * edge.
     */
    private static final int PANEL_W = 240;
    private static final int PANEL_H = 180;

    /**
     * The screen handed back by the back button.
     */
    private final class_437 parent;
    private Property prop = null;

    public MyPropertyScreen(class_437 parent) {
        super(class_2561.method_43470("Mi Propiedad"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        class_310 mc = class_310.method_1551();
        // If field_1724 is null the lookup is skipped, and prop keeps its previous value, which is
        // null on the first layout.
        if (mc.field_1724 != null) {
            prop = PropertyManager.getMyProperty(mc.field_1724.method_5667());
        }

        int cx = field_22789 / 2;
        int py = (field_22790 - PANEL_H) / 2;

        method_37063(class_4185.method_46430(class_2561.method_43470("← Volver"),
                b -> {
                    assert field_22787 != null;
                    field_22787.method_1507(parent);
                })
                .method_46434(cx - 40, py + PANEL_H - 24, 80, 16).method_46431());
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        int cx = field_22789 / 2;
        int px = cx - PANEL_W / 2;
        int py = (field_22790 - PANEL_H) / 2;

        g.method_25294(px, py, px + PANEL_W, py + PANEL_H, COLOR_BG);
        g.method_49601(px, py, PANEL_W, PANEL_H, COLOR_BORDER);

        g.method_27534(field_22793, field_22785, cx, py + 8, COLOR_TITLE);

        if (prop == null) {
            g.method_27534(field_22793,
                    class_2561.method_43470("§cSin propiedad activa"), cx, py + 70, COLOR_RED);
            g.method_27534(field_22793,
                    class_2561.method_43470("§7Alquila o compra una."), cx, py + 84, COLOR_GRAY);
        } else {
            int x = px + 14;
            int y = py + 30;

            g.method_27535(field_22793, class_2561.method_43470("§eNombre: §f" + prop.name), x, y, COLOR_WHITE);
            g.method_27535(field_22793, class_2561.method_43470("§eID: §7" + prop.id), x, y + 14, COLOR_WHITE);
            g.method_27535(field_22793, class_2561.method_43470("§ePrecio: §6" + prop.price + " monedas"), x, y + 28, COLOR_WHITE);

            // Tiempo restante
            long rem = prop.expiresAt - System.currentTimeMillis();
            // isPermanent() is checked first, so expiresAt does not matter for permanent
            // properties.
            String time;
            if (prop.isPermanent()) {
                time = "§aPermanente";
            } else if (rem > 0) {
                // Shows whole days, then hours and minutes modulo 24 and 60, dropping seconds. For
                // example, rem = 90,061,000 ms gives 1d 1h 1m.
                long d = TimeUnit.MILLISECONDS.toDays(rem);
                long h = TimeUnit.MILLISECONDS.toHours(rem) % 24;
                long m = TimeUnit.MILLISECONDS.toMinutes(rem) % 60;
                time = "§a" + d + "d " + h + "h " + m + "m";
            } else {
                // A remaining time of zero or less shows as expired. rem is recomputed every
                // frame, but prop is only refreshed when method_25426 runs.
                time = "§cExpirada";
            }
            g.method_27535(field_22793, class_2561.method_43470("§eExpira: " + time), x, y + 42, COLOR_WHITE);
            g.method_27535(field_22793, class_2561.method_43470("§eDuracion: §7" + prop.durationDays + " dias"), x, y + 56, COLOR_WHITE);
        }

        super.method_25394(g, mx, my, delta);
    }

    @Override
    public boolean method_25421() { return false; }
}
