/*
 * Client-side main menu that places fixed buttons in a centred panel. Each button opens a
 * PropertyListScreen with a mode and type pair, or opens MyPropertyScreen. Every sub-screen
 * receives this menu as its parent, so their back buttons return here.
 */
package com.example.menu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Menú principal de propiedades.
 * Usa botones con coordenadas absolutas.
 */
@Environment(EnvType.CLIENT)
public class PropertyMenuScreen extends class_437 {

    private static final int COLOR_TITLE = 0xFFFFD700;
    private static final int COLOR_SECTION = 0xFF999977;
    private static final int COLOR_BG = 0xB8111111;
    private static final int COLOR_BORDER = 0xFF887744;

    private static final int PANEL_W = 260;
    private static final int PANEL_H = 230;
    /**
     * Two 118-wide columns with an 8-pixel gap take 244 of the 260-pixel panel, leaving 8 pixels
     * on each side.
     */
    private static final int BTN_W = 118;
    private static final int BTN_H = 18;

    public PropertyMenuScreen() {
        super(class_2561.method_43470("Gestion de Propiedades"));
    }

    @Override
    protected void method_25426() {
        int cx = field_22789 / 2;
        int top = (field_22790 - PANEL_H) / 2;

        // The left column starts at cx-122 and the right at cx+4. Rows 45 and 68 are 23 apart,
        // leaving 5 pixels under each 18-pixel button, and both sit below the section header drawn
        // at 33.
        int r1 = top + 45;
        addBtn(cx - BTN_W - 4, r1, "Alquilar Vivienda", () -> open("available", "house"));
        addBtn(cx + 4, r1, "Alquilar Parcela", () -> open("available", "plot"));

        int r2 = top + 68;
        addBtn(cx - BTN_W - 4, r2, "Renovar Alquiler", () -> open("renew", "all"));
        addBtn(cx + 4, r2, "Comprar Propiedad", () -> open("buy", "all"));

        // The second group starts at 103, just under the "- Informacion -" header drawn at 91.
        int r3 = top + 103;
        addBtn(cx - BTN_W - 4, r3, "Ver Disponibles", () -> open("available", "all"));
        addBtn(cx + 4, r3, "Ver Ocupadas", () -> open("occupied", "all"));

        int r4 = top + 126;
        // Single centred button: x = cx - 59 puts its middle on cx.
        addBtn(cx - BTN_W / 2, r4, "Mi Propiedad", () -> {
            assert field_22787 != null;
            field_22787.method_1507(new MyPropertyScreen(this));
        });

        // Close sits 28 pixels above the panel bottom, which leaves 10 pixels under the 18-high
        // button.
        int r5 = top + PANEL_H - 28;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cerrar"), b -> this.method_25419())
                .method_46434(cx - 40, r5, 80, BTN_H).method_46431());
    }

    /**
     * Wraps a Runnable so each call site gives only position, label and action; every button added
     * here shares BTN_W and BTN_H.
     */
    private void addBtn(int x, int y, String label, Runnable action) {
        this.method_37063(class_4185.method_46430(class_2561.method_43470(label), b -> action.run())
                .method_46434(x, y, BTN_W, BTN_H).method_46431());
    }

    /**
     * Passes this screen as parent, which PropertyListScreen reopens from both its back and action
     * handlers.
     */
    private void open(String mode, String type) {
        assert field_22787 != null;
        field_22787.method_1507(new PropertyListScreen(this, mode, type));
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        int cx = field_22789 / 2;
        int px = cx - PANEL_W / 2;
        int py = (field_22790 - PANEL_H) / 2;

        ctx.method_25294(px, py, px + PANEL_W, py + PANEL_H, COLOR_BG);
        ctx.method_49601(px, py, PANEL_W, PANEL_H, COLOR_BORDER);

        ctx.method_27534(field_22793, field_22785, cx, py + 10, COLOR_TITLE);

        // Each header sits 12 pixels above its button group, at 45 and 103.
        ctx.method_27534(field_22793, class_2561.method_43470("- Alquiler y Compra -"), cx, py + 33,
                COLOR_SECTION);
        ctx.method_27534(field_22793, class_2561.method_43470("- Informacion -"), cx, py + 91, COLOR_SECTION);

        super.method_25394(ctx, mx, my, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
