/*
 * Client-side screen that shows one filtered page of properties and lets the player rent, renew or
 * buy one of them. On init it pulls either the occupied or the available list from
 * PropertyManager, narrows it by type, and calls rebuild. rebuild adds the per-row action buttons,
 * the scroll arrows and the back button for the current scroll offset. Rendering reads the same
 * list and scroll values with the same row geometry, which is what keeps the drawn rows level with
 * their buttons. Clicking an action sends a packet through PacketSender and goes straight back to
 * the parent screen without waiting for the server's answer.
 */
package com.example.menu;

import com.example.Property;
import com.example.PropertyManager;
import com.example.network.PacketSender;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Lista propiedades paginadas con botón de acción por fila.
 */
@Environment(EnvType.CLIENT)
public class PropertyListScreen extends class_437 {

    private static final int COLOR_BG = 0xB8111111;
    private static final int COLOR_BORDER = 0xFF887744;
    private static final int COLOR_TITLE = 0xFFFFD700;
    private static final int COLOR_GREEN = 0xFF55FF55;
    private static final int COLOR_RED = 0xFFFF5555;
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    private static final int COLOR_GOLD = 0xFFFFAA00;
    private static final int COLOR_GRAY = 0xFF999999;

    private static final int PANEL_W = 320;
    private static final int PANEL_H = 240;
    private static final int ROW_H = 36;
    /**
     * Five rows of ROW_H 36 fill 180 pixels, from py+35 to py+215, which ends just above the back
     * button at py+216.
     */
    private static final int VISIBLE = 5; // Filas visibles
    private static final int BTN_ACTION_W = 100; // Ancho del botón de acción

    private final class_437 parent;
    private final String mode; // "available", "occupied", "buy", "renew"
    private final String type; // "all", "house", "plot"
    /**
     * Snapshot that is replaced on each init; rebuild and render both index into it, so it is
     * never null.
     */
    private List<Property> list = new ArrayList<>();
    /**
     * Index of the first visible row. The arrow buttons keep it between 0 and list.size() -
     * VISIBLE, so 12 properties allow offsets 0 to 7.
     */
    private int scroll = 0;

    public PropertyListScreen(class_437 parent, String mode, String type) {
        super(class_2561.method_43470(title(mode, type)));
        this.parent = parent;
        this.mode = mode;
        this.type = type;
    }

    /**
     * The heading is chosen by mode first, and type matters only in "available" mode. For example,
     * buy mode with type "all" gives "Comprar Propiedad", and an unknown mode falls back to
     * "Propiedades".
     */
    private static String title(String mode, String type) {
        return switch (mode) {
            case "available" -> type.equals("house") ? "Viviendas Disponibles"
                    : type.equals("plot") ? "Parcelas Disponibles" : "Propiedades Disponibles";
            case "occupied" -> "Propiedades Ocupadas";
            case "renew" -> "Renovar Alquiler";
            case "buy" -> "Comprar Propiedad";
            default -> "Propiedades";
        };
    }

    @Override
    protected void method_25426() {
        // Filtrar lista según modo y tipo
        List<Property> source = switch (mode) {
            case "occupied" -> PropertyManager.getOccupied();
            case "renew" -> PropertyManager.getOccupied(); // solo ocupadas para renovar
            // Both "available" and "buy" read the available list, so purchase is offered on the
            // same properties as rental.
            default -> PropertyManager.getAvailable();
        };

        // Filtrar por tipo si aplica
        list = new ArrayList<>();
        for (Property p : source) {
            // A property passes if type is "all", if its type field equals type, or if its id
            // starts with type. With type "plot", an id "plot_2" is kept even when its type field
            // is null.
            if (type.equals("all") || (p.type != null && p.type.equals(type)) || p.id.startsWith(type)) {
                list.add(p);
            }
        }

        // The buttons are built from list, so rebuild must run after the list has been replaced.
        rebuild();
    }

    private void rebuild() {
        // This runs before any button is added, and rebuild runs again on every scroll step, so
        // the whole button set is re-created for each new offset.
        this.method_37067();
        int cx = field_22789 / 2;
        int py = (field_22790 - PANEL_H) / 2;
        int sy = py + 35;

        // end caps the page at the list size, so a last page holding 2 items adds only 2 buttons.
        int end = Math.min(scroll + VISIBLE, list.size());
        for (int i = scroll; i < end; i++) {
            Property p = list.get(i);
            // Row top is measured from scroll: with scroll 3, item 3 sits at sy and item 4 at
            // sy+36.
            int ry = sy + (i - scroll) * ROW_H;

            // Botón de acción (alquiler, renovación o compra)
            if (!mode.equals("occupied")) {
                // Occupied mode skips this block, so that list is view-only. Buy mode charges ten
                // times the listed price, so price 50 becomes 500; render repeats this formula so
                // the label and the row text agree.
                int cost = mode.equals("buy") ? p.price * 10 : p.price;
                String label = cost + " monedas";
                // The button's right edge lands at cx+152, 8 pixels inside the panel's right edge
                // at cx+160, and its top sits 9 pixels into the 36-pixel row.
                this.method_37063(class_4185.method_46430(
                        class_2561.method_43470(label), b -> handleAction(p))
                        .method_46434(cx + PANEL_W / 2 - BTN_ACTION_W - 8, ry + 9, BTN_ACTION_W, 16)
                        .method_46431());
            }
        }

        // Scroll
        if (scroll > 0) {
            // The up arrow appears only when rows are hidden above. It steps back one row and
            // rebuilds, so both arrows are checked again.
            this.method_37063(class_4185.method_46430(class_2561.method_43470("\u25B2"), b -> {
                scroll--;
                rebuild();
            }).method_46434(cx + PANEL_W / 2 - 18, py + 32, 16, 14).method_46431());
        }
        // The down arrow appears only while rows remain below. With 7 items it shows at scroll 0
        // and 1, and disappears at 2, when items 3 to 7 fill the page.
        if (scroll + VISIBLE < list.size()) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("\u25BC"), b -> {
                scroll++;
                rebuild();
            }).method_46434(cx + PANEL_W / 2 - 18, py + 32 + VISIBLE * ROW_H - 14, 16, 14).method_46431());
        }

        // Botón volver
        this.method_37063(class_4185.method_46430(class_2561.method_43470("\u2190 Volver"), b -> {
            assert field_22787 != null;
            // Back reopens the screen that created this one; PropertyMenuScreen passes itself
            // here.
            field_22787.method_1507(parent);
        }).method_46434(cx - 45, py + PANEL_H - 24, 90, 16).method_46431());
    }

    /**
     * Sends the request that matches the current mode and leaves at once. Any outcome only shows
     * up after the server answers.
     */
    private void handleAction(Property p) {
        switch (mode) {
            case "available" -> PacketSender.rentProperty(p.id);
            case "renew" -> PacketSender.renewRent(p.id);
            case "buy" -> PacketSender.buyProperty(p.id);
        }
        // Volver al menú
        assert field_22787 != null;
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        int cx = field_22789 / 2;
        int px = cx - PANEL_W / 2;
        // Same centring math as rebuild, so the drawn rows line up with the buttons.
        int py = (field_22790 - PANEL_H) / 2;

        ctx.method_25294(px, py, px + PANEL_W, py + PANEL_H, COLOR_BG);
        ctx.method_49601(px, py, PANEL_W, PANEL_H, COLOR_BORDER);
        ctx.method_27534(field_22793, field_22785, cx, py + 8, COLOR_TITLE);

        // An empty list shows only the message and skips the page counter.
        if (list.isEmpty()) {
            ctx.method_27534(field_22793,
                    class_2561.method_43470("\u00a77No hay propiedades."), cx, py + 120, COLOR_GRAY);
        } else {
            int sy = py + 35;
            int end = Math.min(scroll + VISIBLE, list.size());
            for (int i = scroll; i < end; i++) {
                Property p = list.get(i);
                int ry = sy + (i - scroll) * ROW_H;
                // The section-sign prefixes are formatting codes that colour each text piece
                // inline.
                ctx.method_27535(field_22793, class_2561.method_43470("\u00a7f" + p.name), px + 10, ry, COLOR_WHITE);
                int cost = mode.equals("buy") ? p.price * 10 : p.price;
                ctx.method_27535(field_22793,
                        class_2561.method_43470("\u00a76" + cost + " monedas \u00a77| \u00a77" + p.durationDays + " dias"),
                        px + 10, ry + 12, COLOR_WHITE);
                // Status comes from each Property's isAvailable, not from the screen's mode.
                String st = p.isAvailable() ? "\u00a7aDisponible" : "\u00a7cOcupada";
                ctx.method_27535(field_22793, class_2561.method_43470(st), px + 10, ry + 22, COLOR_WHITE);

                // A thin translucent divider along the bottom of each row, inset 6 pixels from
                // both panel edges.
                ctx.method_25294(px + 6, ry + ROW_H - 2, px + PANEL_W - 6, ry + ROW_H - 1, 0x33FFFFFF);
            }

            // Info de paginación
            int total = list.size();
            // The counter is 1-based: scroll 5 with 12 items prints "6-10 / 12".
            int from = scroll + 1;
            int to = Math.min(scroll + VISIBLE, total);
            ctx.method_27535(field_22793,
                    class_2561.method_43470("\u00a77" + from + "-" + to + " / " + total),
                    px + 8, py + PANEL_H - 20, COLOR_GRAY);
        }

        // Called last so the buttons draw over the panel and text.
        super.method_25394(ctx, mx, my, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
