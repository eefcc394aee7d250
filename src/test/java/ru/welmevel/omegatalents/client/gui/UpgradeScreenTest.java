/*
 * Opens UpgradeScreen with the O key through the host's client and checks what it draws, how its
 * two scrolled columns clamp under mouse input, and that clipped buttons take no clicks. All
 * coordinates are built from the panel's top-left corner. The scroll positions are read from the
 * private fields scrollOffset and statsScrollOffset by reflection. Before each test a fresh player
 * with 100 levels logs in, on a host shared by all tests.
 */
package ru.welmevel.omegatalents.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ru.welmevel.omegatalents.OmegaTalents;
import ru.welmevel.omegatalents.utils.PlayerUpgradeData;
import ru.welmevel.omegatalents.utils.UpgradeType;

class UpgradeScreenTest {
    // The 420x260 panel centred in the 640x360 GUI.
    private static final int LEFT = 110, TOP = 50;

    private final Host host = Host.start(OmegaTalents.class);
    private ServerPlayer player;

    @BeforeEach
    void join() {
        player = host.join("Viewer", 100);
    }

    private UpgradeScreen open() {
        host.client.pressKey(GLFW.GLFW_KEY_O);
        // Whatever screen the key opened is cast here, so a different screen fails with
        // ClassCastException.
        return (UpgradeScreen) host.client.f_91080_;
    }

    private static int field(UpgradeScreen screen, String name) throws ReflectiveOperationException {
        // Looks the field up by name, so renaming it in UpgradeScreen makes these tests throw
        // NoSuchFieldException.
        Field field = UpgradeScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(screen);
    }

    @Test
    void keyOOpensTheScreenAndTicksAloneDoNot() {
        // Ticks with no key press must leave no screen open.
        host.tick();
        host.tick();
        assertNull(host.client.f_91080_);
        assertInstanceOf(UpgradeScreen.class, open());
    }

    @Test
    void rendersLogoButtonsStatsAndTooltip() {
        open();
        // The point (170, 120) lies over the first upgrade button, so that button's tooltip is
        // among the drawn texts.
        List<String> texts = host.client.render(LEFT + 60, TOP + 70).texts;
        for (UpgradeType type : UpgradeType.values()) {
            // Each button's label is its icon, a space and its display name; the failure message
            // names the missing type.
            assertTrue(texts.contains(type.getIcon() + " " + type.getDisplayName()), type.getDisplayName());
        }
        assertTrue(texts.contains("Статистика Viewer"));
        assertTrue(texts.contains("Реген. Арканы"));
        assertTrue(texts.contains("Уровень: 0/5"), "tooltip of the first button");
        assertTrue(texts.contains("Нажмите, чтобы улучшить!"));
    }

    @Test
    void wheelAndDragsStopAtZeroAndTheMaximum() throws ReflectiveOperationException {
        UpgradeScreen screen = open();
        host.client.render(0, 0);
        // Left: 8 buttons of 55 with 12 between, in 190 visible pixels; right: 9 stat lines in 200.
        screen.m_6050_(LEFT + 50, TOP + 100, -100);
        // 8 x 55 + 7 x 12 = 524 pixels of buttons, less the 190 visible, gives the limit 334; a
        // step of -100 overshoots it and is clamped.
        assertEquals(334, field(screen, "scrollOffset"));
        screen.m_6050_(LEFT + 50, TOP + 100, 100);
        assertEquals(0, field(screen, "scrollOffset"));
        screen.m_6050_(LEFT + 300, TOP + 100, -100);
        // The stats column's limit is 54, and it is reached and clamped the same way.
        assertEquals(54, field(screen, "statsScrollOffset"));
        screen.m_6050_(LEFT + 300, TOP + 100, 100);
        assertEquals(0, field(screen, "statsScrollOffset"));

        // The press at LEFT + 219 grabs the left column and is reported as handled, so the drags
        // below move scrollOffset.
        assertTrue(screen.m_6375_(LEFT + 219, TOP + 45, 0));
        // Drags far past either end clamp the offset to 334 and then to 0.
        screen.m_7979_(LEFT + 219, TOP + 1000, 0, 0, 955);
        assertEquals(334, field(screen, "scrollOffset"));
        screen.m_7979_(LEFT + 219, TOP - 1000, 0, 0, -2000);
        assertEquals(0, field(screen, "scrollOffset"));
        // Releases the left column before the right one is grabbed at LEFT + 408.
        screen.m_6348_(LEFT + 219, TOP - 1000, 0);

        assertTrue(screen.m_6375_(LEFT + 408, TOP + 45, 0));
        screen.m_7979_(LEFT + 408, TOP + 1000, 0, 0, 955);
        assertEquals(54, field(screen, "statsScrollOffset"));
        screen.m_7979_(LEFT + 408, TOP - 1000, 0, 0, -2000);
        assertEquals(0, field(screen, "statsScrollOffset"));
    }

    @Test
    void buttonScrolledOutOfViewIsNotClicked() {
        UpgradeScreen screen = open();
        // Scrolls the button list to its end, 334.
        screen.m_6050_(LEFT + 50, TOP + 100, -100);
        // At the bottom, the ARMOR button lies above the clipped list, under this point.
        assertFalse(screen.m_6375_(LEFT + 60, TOP + 30, 0));
        // The tick would deliver any purchase the click sent; ARMOR staying at 0 shows that none
        // was sent.
        host.tick();
        assertEquals(0, PlayerUpgradeData.getUpgradeLevel(player, UpgradeType.ARMOR));
    }
}
