/*
 * Client-side admin panel with two tabs: a scrollable property list with an edit or create form
 * beside it, and a list of occupied properties with revoke buttons. method_25426 lays out the
 * widgets from the current tab, scroll offset and editing selection. Most button callbacks change
 * that state and then call method_25426 again. Admin actions are applied to the client's
 * PropertyManager copy and sent to the server through AdminActionPacketClient. method_25394 draws
 * the panel, labels and selection highlight with the same geometry before calling the superclass.
 */
package com.example.menu;

import com.example.Property;
import com.example.PropertyManager;
import com.example.network.AdminActionPacketClient;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class AdminPanelScreen extends class_437 {

    private enum Tab { PROPERTIES, USERS }

    /**
     * Both tabs share scroll, and switchTab resets it to 0, so a new tab starts at its first row.
     */
    private Tab tab = Tab.PROPERTIES;
    private int  scroll  = 0;
    /**
     * The property being edited; null shows the new-property form instead. Row selection and the
     * highlight compare it by id.
     */
    private Property editing = null;

    /**
     * These boxes exist only while editing is set. method_25426 nulls them first, so boxes from an
     * earlier layout are not kept.
     */
    private class_342 editName, editPrice, editDays;
    private class_342 newId, newName, newPrice, newDays, newType;

    private static final int C_BG_L   = 0xE0101010;
    private static final int C_BG_R   = 0xE0101820;
    private static final int C_BORDER = 0xFF995500;
    private static final int C_DIV    = 0xFF664400;
    private static final int C_TITLE  = 0xFFFF5533;
    private static final int C_GOLD   = 0xFFFFBB00;
    private static final int C_GRAY   = 0xFF999999;
    private static final int C_GREEN  = 0xFF44FF88;
    private static final int C_RED    = 0xFFFF4444;
    private static final int C_WHITE  = 0xFFFFFFFF;
    private static final int C_SEL    = 0x33FFAA00;

    /**
     * The left column holds the list and the right column the form, giving PANEL_W = 230 + 210 =
     * 440.
     */
    private static final int LEFT_W  = 230;
    private static final int RIGHT_W = 210;
    private static final int PANEL_W = LEFT_W + RIGHT_W;
    private static final int PANEL_H = 310;
    /**
     * Eight rows of 20 pixels make a 160-pixel list window that starts at py + 33.
     */
    private static final int ROW_H   = 20;
    private static final int VISIBLE = 8;

    public AdminPanelScreen() {
        super(class_2561.method_43470("Panel Admin"));
    }

    @Override
    protected void method_25426() {
        method_37067();
        editName = editPrice = editDays = null;

        // Centres the panel. With field_22789 = 854 and field_22790 = 480: cx = 427, px = 427 −
        // 220 = 207, and py = (480 − 310) / 2 = 85. method_25394 repeats this arithmetic and must
        // stay in step with it.
        int cx = field_22789 / 2;
        int px = cx - PANEL_W / 2;
        int py = (field_22790 - PANEL_H) / 2;
        int rx = px + LEFT_W + 2;

        // The gold underline in method_25394 spans the same x ranges as these two tab buttons.
        addBtn(px + 2,   py + 16, 110, 14, "Propiedades",  () -> switchTab(Tab.PROPERTIES));
        addBtn(px + 116, py + 16, 110, 14, "Usuarios",      () -> switchTab(Tab.USERS));

        if (tab == Tab.PROPERTIES) {
            buildLeftList(px, py);
            buildRightPanel(rx, py);
        } else {
            buildUsers(px, py);
        }

        addBtn(px + PANEL_W - 54, py + PANEL_H - 16, 52, 14, "Cerrar", this::method_25419);
    }

    private void buildLeftList(int px, int py) {
        List<Property> props = PropertyManager.properties;
        int sy = py + 33;
        // The window shows rows scroll through end − 1. For example, 11 properties with scroll 3
        // give end = min(11, 11) = 11, so indices 3 to 10 are shown.
        int end = Math.min(scroll + VISIBLE, props.size());

        for (int i = scroll; i < end; i++) {
            Property p = props.get(i);
            // Rows are placed relative to the window: index 5 with scroll 3 lands at sy + 2 × 20 =
            // sy + 40.
            int ry = sy + (i - scroll) * ROW_H;
            // The callbacks below capture sel and p as they are at layout time. Each click lays
            // the widgets out again, so they never go stale.
            boolean sel = editing != null && editing.id.equals(p.id);

            // Disabled takes precedence over city mode, which takes precedence over selection, so
            // a disabled or city-mode row never shows the ▶ marker.
            String prefix = !p.enabled ? "§8" : p.cityMode ? "§b" : sel ? "§a▶ " : "§f";
            String suffix = !p.enabled ? " §8[OFF]" : p.cityMode ? " §b[C]" : "";
            // Clicking the selected row clears the selection, and clicking any other row selects
            // it.
            addBtn(px + 2, ry, 150, 16,
                    prefix + p.name + " §8[" + p.id + "]" + suffix,
                    () -> { editing = sel ? null : p; method_25426(); });

            // Each toggle sends the request and flips the local copy at once, so the label changes
            // on the next layout.
            addBtn(px + 155, ry, 18, 16, p.enabled  ? "§a●" : "§8●",
                    () -> { AdminActionPacketClient.sendToggleEnabled(p.id); p.enabled = !p.enabled; method_25426(); });

            addBtn(px + 176, ry, 18, 16, p.cityMode ? "§b♦" : "§8♦",
                    () -> { AdminActionPacketClient.sendToggleCityMode(p.id); p.cityMode = !p.cityMode; method_25426(); });

            // Deleting also drops the selection if it pointed at this property, so the form does
            // not stay open on a removed entry.
            addBtn(px + 197, ry, 18, 16, "§cX",
                    () -> { AdminActionPacketClient.sendDeleteProperty(p.id); PropertyManager.adminDelete_Client(p.id); if (editing != null && editing.id.equals(p.id)) editing = null; method_25426(); });
        }

        if (scroll > 0)
            addBtn(px + 218, sy, 10, 14, "▲", () -> { scroll--; method_25426(); });
        // ▼ appears only while rows remain below the window. With 11 rows, scroll 0 to 2 shows it
        // and scroll 3 does not, since 3 + 8 = 11. It sits on the last row, at sy + 8 × 20 − 20 =
        // sy + 140.
        if (scroll + VISIBLE < props.size())
            addBtn(px + 218, sy + VISIBLE * ROW_H - ROW_H, 10, 14, "▼", () -> { scroll++; method_25426(); });
    }

    private void buildRightPanel(int rx, int py) {
        int ey = py + 36;
        if (editing != null) {
            editName  = makeBox(rx + 2,   ey + 10, 200, 12, editing.name);
            editPrice = makeBox(rx + 2,   ey + 36, 92, 12, String.valueOf(editing.price));
            editDays  = makeBox(rx + 100, ey + 36, 92, 12, String.valueOf(editing.durationDays));
            // makeBox does not register boxes; they are added here.
            method_37063(editName); method_37063(editPrice); method_37063(editDays);

            addBtn(rx + 2, ey + 56, 200, 16, "§a✔ Guardar cambios", () -> {
                try {
                    String name = editName.method_1882();
                    // A non-numeric price or day count throws, and the catch below swallows it, so
                    // nothing changes or is sent and the form stays open.
                    int price = Integer.parseInt(editPrice.method_1882());
                    int days  = Integer.parseInt(editDays.method_1882());
                    // editing.id is read here, before editing is cleared below.
                    PropertyManager.adminEdit_Client(editing.id, name, price, days);
                    AdminActionPacketClient.sendEditProperty(editing.id, name, price, days);
                    editing = null; method_25426();
                } catch (NumberFormatException ignored) {}
            });
            addBtn(rx + 2, ey + 76, 200, 14, "✖ Cancelar", () -> { editing = null; method_25426(); });

        } else {
            newId    = makeBox(rx + 2,   ey + 8,  96, 12, "");
            newName  = makeBox(rx + 102, ey + 8,  100, 12, "");
            newPrice = makeBox(rx + 2,   ey + 32, 70, 12, "");
            newDays  = makeBox(rx + 76,  ey + 32, 50, 12, "");
            newType  = makeBox(rx + 2,   ey + 56, 140, 12, "");
            method_37063(newId); method_37063(newName); method_37063(newPrice); method_37063(newDays); method_37063(newType);

            addBtn(rx + 45, ey + 120, 120, 18, "§a+ Agregar", () -> {
                try {
                    String id   = newId.method_1882().trim();
                    String name = newName.method_1882().trim();
                    String priceText = newPrice.method_1882().trim();
                    String daysText = newDays.method_1882().trim();
                    String type = newType.method_1882().trim();
                    // If id, name, price or days is empty, the add aborts silently, and the boxes
                    // keep their text because no new layout happens.
                    if (id.isEmpty() || name.isEmpty() || priceText.isEmpty() || daysText.isEmpty()) return;
                    int price = Integer.parseInt(priceText);
                    int days  = Integer.parseInt(daysText);
                    // An empty type falls back to "plot".
                    if (type.isEmpty()) type = "plot";
                    PropertyManager.adminAdd_Client(id, name, price, days, type);
                    AdminActionPacketClient.sendAddProperty(id, name, price, days, type);
                    // On success the new layout rebuilds the form with empty boxes, since makeBox
                    // is given "" each time.
                    method_25426();
                } catch (NumberFormatException ignored) {}
            });
        }
    }

    private void buildUsers(int px, int py) {
        // Uses the same scroll field and window arithmetic as the property list, applied to the
        // occupied list.
        List<Property> occupied = PropertyManager.getOccupied();
        int sy  = py + 33;
        int end = Math.min(scroll + VISIBLE, occupied.size());

        for (int i = scroll; i < end; i++) {
            Property p = occupied.get(i);
            int ry = sy + (i - scroll) * ROW_H;
            // Prefers a non-empty ownerName, then the first 8 characters of owner.toString()
            // followed by "…", and finally "?". For example, an owner string starting "abcdef01"
            // shows as "abcdef01…".
            String owner = (p.ownerName != null && !p.ownerName.isEmpty()) ? p.ownerName
                    : p.owner != null ? p.owner.toString().substring(0, 8) + "…" : "?";
            // This row's action is empty, so it serves only as a label.
            addBtn(px + 2, ry, 280, 16, "§e" + p.name + " §8│ §7" + owner, () -> {});
            addBtn(px + 286, ry, 68, 16, "§cRevocar", () -> {
                PropertyManager.adminRevoke_Client(p.id);
                AdminActionPacketClient.sendRevokeProperty(p.id);
                method_25426();
            });
        }

        if (scroll > 0)
            addBtn(px + PANEL_W - 16, sy, 12, 14, "▲", () -> { scroll--; method_25426(); });
        if (scroll + VISIBLE < occupied.size())
            addBtn(px + PANEL_W - 16, sy + VISIBLE * ROW_H - ROW_H, 12, 14, "▼", () -> { scroll++; method_25426(); });

        // Only sends the reload request; the panel is not laid out again.
        addBtn(px + 2, py + PANEL_H - 16, 130, 14, "↺ Recargar config",
                () -> AdminActionPacketClient.sendReload());
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        int cx = field_22789 / 2;
        int px = cx - PANEL_W / 2;
        int py = (field_22790 - PANEL_H) / 2;
        int rx = px + LEFT_W + 2;

        // The two background halves, the 2-pixel divider at px + LEFT_W and the border are drawn
        // before super.method_25394, so anything it paints lands over them.
        g.method_25294(px, py, px + LEFT_W, py + PANEL_H, C_BG_L);
        g.method_25294(px + LEFT_W, py, px + PANEL_W, py + PANEL_H, C_BG_R);
        g.method_25294(px + LEFT_W, py, px + LEFT_W + 2, py + PANEL_H, C_DIV);
        g.method_49601(px, py, PANEL_W, PANEL_H, C_BORDER);

        g.method_27534(field_22793, field_22785, px + LEFT_W / 2, py + 4, C_TITLE);

        if (tab == Tab.PROPERTIES) {
            g.method_27535(field_22793,
                    class_2561.method_43470("§a● §8activo  §8● §8off  §b♦ §8ciudad  §cX §8eliminar"),
                    px + 2, py + PANEL_H - 10, 0xFF666666);
        }
        int tabY = py + 31;
        // The underline x ranges match the tab buttons: px + 2 to px + 112, and px + 116 to px +
        // 226.
        if (tab == Tab.PROPERTIES) g.method_25294(px + 2,   tabY, px + 112, tabY + 1, C_GOLD);
        else                       g.method_25294(px + 116, tabY, px + 226, tabY + 1, C_GOLD);

        // Highlight fila seleccionada (solo si editing != null)
        if (tab == Tab.PROPERTIES && editing != null) {
            // Repeats buildLeftList's window and row arithmetic. If the selected property is
            // scrolled out of view, no highlight is drawn.
            List<Property> props = PropertyManager.properties;
            int sy = py + 33;
            for (int i = scroll; i < Math.min(scroll + VISIBLE, props.size()); i++) {
                if (props.get(i).id.equals(editing.id)) {
                    int ry = sy + (i - scroll) * ROW_H;
                    g.method_25294(px + 2, ry, px + LEFT_W - 2, ry + 16, C_SEL);
                    break;
                }
            }
        }

        // These label offsets pair with the box positions in buildRightPanel and must move with
        // them.
        if (tab == Tab.PROPERTIES) {
            int ey = py + 36;
            if (editing != null) {
                g.method_27535(field_22793, class_2561.method_43470("§6Editando: §e" + editing.name), rx + 2, py + 22, C_GOLD);
                g.method_27535(field_22793, class_2561.method_43470("§8Nombre:"), rx + 2, ey, C_GRAY);
                g.method_27535(field_22793, class_2561.method_43470("§8Precio:"), rx + 2, ey + 20, C_GRAY);
                g.method_27535(field_22793, class_2561.method_43470("§8Días:"),   rx + 100, ey + 24, C_GRAY);
            } else {
                g.method_27535(field_22793, class_2561.method_43470("§6+ Nueva propiedad"), rx + 2, py + 22, C_GOLD);
                g.method_27535(field_22793, class_2561.method_43470("§8ID:"),     rx + 2, ey - 2, C_GOLD);
                g.method_27535(field_22793, class_2561.method_43470("§8Nombre:"), rx + 102, ey - 2, C_GOLD);
                g.method_27535(field_22793, class_2561.method_43470("§8Precio:"),    rx + 2, ey + 21, C_GOLD);
                g.method_27535(field_22793, class_2561.method_43470("§8Días:"), rx + 76, ey + 21, C_GOLD);
                g.method_27535(field_22793, class_2561.method_43470("§8Tipo:"),      rx + 2, ey + 45, C_GOLD);
                g.method_27535(field_22793, class_2561.method_43470("§8(plot / house / apartment)"), rx + 2, ey + 72, C_GOLD);
            }
        }

        if (tab == Tab.USERS && PropertyManager.getOccupied().isEmpty()) {
            g.method_27534(field_22793, class_2561.method_43470("§7No hay propiedades ocupadas."), px + PANEL_W / 2, py + 155, C_GRAY);
        }

        super.method_25394(g, mx, my, delta);
    }

    @Override public boolean method_25421() { return false; }

    private void switchTab(Tab t) { tab = t; scroll = 0; editing = null; method_25426(); }

    private void addBtn(int x, int y, int w, int h, String label, Runnable r) {
        // Wraps the Runnable as the button's press callback and registers the button through
        // method_37063 straight away.
        method_37063(class_4185.method_46430(class_2561.method_43470(label), b -> r.run()).method_46434(x, y, w, h).method_46431());
    }

    private class_342 makeBox(int x, int y, int w, int h, String def) {
        class_342 b = new class_342(field_22793, x, y, w, h, class_2561.method_43473());
        b.method_1880(64); b.method_1852(def); b.method_1858(true); return b;
    }
}
