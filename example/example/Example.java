// The start: the game's part, run by the stand-in host. Loads OmegaTalents, logs a player in with 30 XP levels,
// connects the client as them, presses O, buys the first upgrade from the screen; then a player with 4 levels tries
// the same and cannot; then an operator resets them all.
package example;

import host.Host;

import java.io.File;

import javax.imageio.ImageIO;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.lwjgl.glfw.GLFW;

import ru.welmevel.omegatalents.OmegaTalents;
import ru.welmevel.omegatalents.utils.PlayerUpgradeData;

public class Example {
    public static void main(String[] args) throws Exception {
        Host host = Host.start(OmegaTalents.class);
        ServerPlayer steve = host.join("Steve", 30);

        // O opens the upgrade screen, which f_91080_ then holds; the click below goes to that
        // screen.
        host.client.pressKey(GLFW.GLFW_KEY_O);
        System.out.println("Pressed O: the open screen is " + host.client.f_91080_.getClass().getSimpleName());
        // The 420x260 panel is centred in the 640x360 GUI; the first upgrade button starts 20 in and 50 down.
        int firstButtonX = 110 + 60, firstButtonY = 50 + 70;
        // With the mouse over the first button, the render also draws that button's tooltip into
        // the saved image.
        save(host, firstButtonX, firstButtonY, "target/upgrade-screen.png");

        host.client.f_91080_.m_6375_(firstButtonX, firstButtonY, 0);
        // The tick after the click lets the server handle the purchase and sync it back before the
        // print.
        host.tick();
        print(steve, "After clicking the first upgrade");
        save(host, firstButtonX, firstButtonY, "target/upgrade-screen-bought.png");

        // Joining connects the same client as Alex, so the next O press and click act for Alex,
        // not Steve.
        ServerPlayer alex = host.join("Alex", 4);
        host.client.pressKey(GLFW.GLFW_KEY_O);
        host.client.f_91080_.m_6375_(firstButtonX, firstButtonY, 0);
        host.tick();
        // Alex's 4 levels are 7+9+11+13 = 40 points, short of the 55 the first DAMAGE level costs,
        // so nothing changes.
        print(alex, "After Alex, with 4 levels, clicks the first upgrade");

        // A source with level 4 and no player acts as an operator; @a selects both Steve and Alex.
        CommandSourceStack operator = new CommandSourceStack(4, host.server, null);
        host.server.runCommand(operator, "/resetskills @a");
        print(steve, "After /resetskills @a");
    }

    private static void print(ServerPlayer player, String when) {
        // Reads the server's copy of the player, not the client's.
        System.out.printf("%s, the server sees: upgrades %s, %d XP levels + %.2f, attack damage %.3f%n", when,
                PlayerUpgradeData.getAllUpgradesEnum(player), player.f_36078_, player.f_36080_, player.m_21133_(Attributes.f_22281_));
    }

    private static void save(Host host, int mouseX, int mouseY, String path) throws Exception {
        ImageIO.write(host.client.render(mouseX, mouseY).image, "png", new File(path));
        System.out.println("Saved the screen, mouse over the first upgrade button, to " + path);
    }
}
