/*
 * A client screen for buying upgrades. A scrolling left panel holds one card button per
 * UpgradeType, and a scrolling right panel lists the player's stats. Each time layout runs, it
 * asks the server for player data and damage and places the cards at fixed, unscrolled positions.
 * Rendering, click handling and tooltip hit tests each shift a card by scrollOffset only for the
 * moment they need it. The two panels keep separate scroll offsets, changed by the wheel or by
 * dragging a handle, and the two handle drags share one set of drag-start fields. Pressing an
 * affordable card sends an UpgradePacket.
 */
package ru.welmevel.omegatalents.client.gui;

import divinerpg.registries.AttributesRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

import pro.komaru.tridot.common.registry.item.AttributeRegistry;

import ru.welmevel.omegatalents.OmegaTalents;
import ru.welmevel.omegatalents.client.ClientData;
import ru.welmevel.omegatalents.network.PacketHandler;
import ru.welmevel.omegatalents.network.RequestDamagePacket;
import ru.welmevel.omegatalents.network.RequestPlayerDataPacket;
import ru.welmevel.omegatalents.network.UpgradePacket;
import ru.welmevel.omegatalents.registries.OTAttributeRegistry;
import ru.welmevel.omegatalents.utils.PlayerUpgradeData;
import ru.welmevel.omegatalents.utils.UpgradeType;

public class UpgradeScreen extends Screen {
    /**
     * The logo is drawn 201×25 at leftPos+12, topPos+10, from a texture region of exactly that
     * size, so it is not scaled.
     */
    private static final ResourceLocation LOGO_TEXTURE = new ResourceLocation(OmegaTalents.MODID, "textures/gui/logo.png");
    /**
     * Top-left corner of the 420×260 panel, centred on the screen; every other coordinate in this
     * class is an offset from these two values.
     */
    int leftPos, topPos;
    private int guiWidth, guiHeight;
    private int leftPanelWidth, rightPanelWidth;
    /**
     * Positions come from enum order, but draw, click and tooltip checks walk this HashMap, so
     * their order follows the map's iteration and not the enum.
     */
    private final Map<UpgradeType, UpgradeButton> upgradeButtons = new HashMap<>();
    /**
     * Scroll of the left panel in pixels; every writer clamps it to 0..maxScrollOffset.
     */
    private int scrollOffset = 0;
    private int maxScrollOffset = 0;
    private int scrollContentHeight = 0;
    /**
     * Scroll of the right panel; its limit maxStatsScrollOffset is refreshed on every rendered
     * frame.
     */
    private int statsScrollOffset = 0;
    private int maxStatsScrollOffset = 0;
    private boolean isDraggingLeftScroll = false;
    private boolean isDraggingRightScroll = false;
    /**
     * Mouse Y and scroll value at the moment a handle was grabbed. Both bars share them, which
     * works because a press sets at most one drag flag.
     */
    private double dragStartMouseY;
    private int dragStartScrollOffset;

    public UpgradeScreen(Component title) {
        super(title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // For an 854-wide screen, leftPos = (854-420)/2 = 217; integer division drops any odd
        // pixel.
        int imageWidth = 420;
        this.leftPos = (this.f_96543_ - imageWidth) / 2;
        int imageHeight = 260;
        this.topPos = (this.f_96544_ - imageHeight) / 2;
        // Both requests go out each time layout runs, and rendering does not wait for a reply; the
        // damage line shows whatever ClientData.lastDamage holds at draw time.
        PacketHandler.sendToServer(new RequestPlayerDataPacket());
        PacketHandler.sendToServer(new RequestDamagePacket());
        this.guiWidth = imageWidth;
        this.guiHeight = imageHeight;
        // 420*0.55 = 231 pixels go to the cards and 189 to the stats; each card is 231-40 = 191
        // wide.
        this.leftPanelWidth = (int) (guiWidth * 0.55f);
        this.rightPanelWidth = guiWidth - leftPanelWidth;
        int buttonWidth = leftPanelWidth - 40;
        int buttonHeight = 55;
        int startY = topPos + 50;
        int buttonGapY = 12;
        // Cards stack at a 67-pixel pitch, with no gap after the last. With 5 types this would be
        // 5*67-12 = 323.
        this.scrollContentHeight = UpgradeType.values().length * (buttonHeight + buttonGapY) - buttonGapY;
        // The visible height is 260-70 = 190. With 5 types, maxScrollOffset would be 323-190 =
        // 133; it is 0 when all cards fit.
        int visibleAreaHeight = guiHeight - 50 - 20;
        this.maxScrollOffset = Math.max(0, scrollContentHeight - visibleAreaHeight);
        int index = 0;
        // The cards keep these layout positions permanently; scrolling never moves their stored Y
        // between calls.
        for (UpgradeType type : UpgradeType.values()) {
            int x = leftPos + 20;
            int y = startY + index * (buttonHeight + buttonGapY);
            UpgradeButton button = new UpgradeButton(x, y, buttonWidth, buttonHeight, type, this::onUpgradeClick);
            upgradeButtons.put(type, button);
            index++;
        }
    }

    /**
     * Sends the packet only when PlayerUpgradeData.canUpgrade passes on the client; when f_96541_
     * is null, nothing happens.
     */
    private void onUpgradeClick(UpgradeType type) {
        if (f_96541_ != null && PlayerUpgradeData.canUpgrade(f_96541_.f_91074_, type)) {
            PacketHandler.sendToServer(new UpgradePacket(type));
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollDelta) {
        // The wheel scrolls whichever panel the cursor's X falls in, whatever its Y; at exactly
        // leftPos+leftPanelWidth the left branch wins. One unit moves 10 pixels, and the compound
        // assignment truncates the double to int: delta 1 from offset 15 gives 5.
        if (mouseX >= leftPos && mouseX <= leftPos + leftPanelWidth) {
            scrollOffset -= scrollDelta * 10;
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset));
            return true;
        } else if (mouseX >= leftPos + leftPanelWidth && mouseX <= leftPos + guiWidth) {
            statsScrollOffset -= scrollDelta * 10;
            statsScrollOffset = Math.max(0, Math.min(statsScrollOffset, maxStatsScrollOffset));
            return true;
        }

        return super.m_6050_(mouseX, mouseY, scrollDelta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A handle is only hit-tested when there is something to scroll, which also keeps the
        // divisor in getScrollHandleBounds non-zero.
        if (maxScrollOffset > 0) {
            int[] leftScrollbarBounds = getScrollbarBounds(leftPanelWidth);
            int[] leftHandleBounds = getScrollHandleBounds(
                    leftScrollbarBounds,
                    guiHeight - 60,
                    scrollContentHeight,
                    scrollOffset,
                    maxScrollOffset
            );
            if (
                    mouseX >= leftHandleBounds[0] && mouseX <= leftHandleBounds[0] + leftHandleBounds[2] &&
                            mouseY >= leftHandleBounds[1] && mouseY <= leftHandleBounds[1] + leftHandleBounds[3]
            ) {
                // The grab point is stored so the drag handler can compute the offset from the
                // grab rather than step by step.
                isDraggingLeftScroll = true;
                dragStartMouseY = mouseY;
                dragStartScrollOffset = scrollOffset;
                return true;
            }
        }

        // This is recomputed here instead of read from maxStatsScrollOffset, and it gives the same
        // limit as rendering: 254-200 = 54.
        int rightScrollAreaHeight = guiHeight - 60;
        int totalStatsHeight = calculateStatsHeight();
        int currentMaxStatsScroll = Math.max(0, totalStatsHeight - rightScrollAreaHeight);
        if (currentMaxStatsScroll > 0) {
            int[] rightScrollbarBounds = getScrollbarBounds(guiWidth);
            int[] rightHandleBounds = getScrollHandleBounds(
                    rightScrollbarBounds,
                    rightScrollAreaHeight,
                    totalStatsHeight,
                    statsScrollOffset,
                    currentMaxStatsScroll
            );
            if (
                    mouseX >= rightHandleBounds[0] && mouseX <= rightHandleBounds[0] + rightHandleBounds[2] &&
                            mouseY >= rightHandleBounds[1] && mouseY <= rightHandleBounds[1] + rightHandleBounds[3]
            ) {
                isDraggingRightScroll = true;
                dragStartMouseY = mouseY;
                dragStartScrollOffset = statsScrollOffset;
                return true;
            }
        }

        // Cards react only inside the clipped area, topPos+40 to topPos+240, so a card scrolled
        // out of view cannot be pressed where it is not drawn.
        int leftScrollAreaX = leftPos + 10;
        int leftScrollAreaY = topPos + 40;
        int leftScrollAreaWidth = leftPanelWidth - 20;
        int leftScrollAreaHeight = guiHeight - 60;
        if (
                mouseX >= leftScrollAreaX && mouseX <= leftScrollAreaX + leftScrollAreaWidth &&
                        mouseY >= leftScrollAreaY && mouseY <= leftScrollAreaY + leftScrollAreaHeight
        ) {
            for (UpgradeButton upgradeButton : upgradeButtons.values()) {
                // For example, a card laid out at topPos+117 with scrollOffset 67 appears at
                // topPos+50.
                int visibleY = upgradeButton.m_252907_() - scrollOffset;
                // Универсальная проверка клика для любой кнопки
                if (
                        mouseX >= upgradeButton.m_252754_() &&
                                mouseX <= upgradeButton.m_252754_() + upgradeButton.m_5711_() &&
                                mouseY >= visibleY &&
                                mouseY <= visibleY + upgradeButton.m_93694_()
                ) {
                    // The button's own click test uses its stored Y, so it is moved to the visible
                    // Y for the call and restored right after, keeping the layout position
                    // unscrolled.
                    int originalY = upgradeButton.m_252907_();
                    upgradeButton.m_253211_(visibleY);
                    boolean clicked = upgradeButton.m_6375_(mouseX, mouseY, button);
                    upgradeButton.m_253211_(originalY);
                    if (clicked) {
                        return true;
                    }
                }
            }
        }

        // Falls through to the inherited handling only when no handle or card took the press.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Maps cursor travel onto scroll range. The handle can travel the bar height minus the handle
     * height, and that span covers 0..max. For example, with max 54 and a handle travel of 43
     * pixels, each pixel of drag scrolls about 1.26.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Only the handle's height is taken from getScrollHandleBounds, and that height does not
        // depend on the current offset, so the ratio stays fixed during a drag.
        if (isDraggingLeftScroll) {
            int scrollBarHeight = guiHeight - 60;
            double deltaY = mouseY - dragStartMouseY;
            double scrollRatio = (double) maxScrollOffset / (scrollBarHeight - getScrollHandleBounds(
                    getScrollbarBounds(leftPanelWidth),
                    scrollBarHeight,
                    scrollContentHeight,
                    scrollOffset,
                    maxScrollOffset
            )[3]);
            // The offset is start + deltaY*ratio, clamped and then cast to int: dragging 20 pixels
            // down from 10 at ratio 1.26 gives (int)35.2 = 35.
            scrollOffset = (int) Math.max(0, Math.min(maxScrollOffset,
                    dragStartScrollOffset + deltaY * scrollRatio
            ));
            return true;
        } else if (isDraggingRightScroll) {
            int rightScrollAreaHeight = guiHeight - 60;
            int totalStatsHeight = calculateStatsHeight();
            // Same limit the press handler computes, 54 with the nine fixed stat lines.
            int currentMaxStatsScroll = Math.max(0, totalStatsHeight - rightScrollAreaHeight);

            double deltaY = mouseY - dragStartMouseY;
            double scrollRatio = (double) currentMaxStatsScroll / (rightScrollAreaHeight - getScrollHandleBounds(
                    getScrollbarBounds(guiWidth),
                    rightScrollAreaHeight,
                    totalStatsHeight,
                    statsScrollOffset,
                    currentMaxStatsScroll
            )[3]);
            statsScrollOffset = (int) Math.max(0, Math.min(currentMaxStatsScroll,
                    dragStartScrollOffset + deltaY * scrollRatio
            ));
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Any button release clears both flags, so a drag never outlives the press that started
        // it.
        isDraggingLeftScroll = false;
        isDraggingRightScroll = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    private void renderStatLine(GuiGraphics graphics, int x, int y, int width, int height, String label, String value, int labelColor) {
        // Both colours carry alpha 0x66, so each stat box is translucent over the panel
        // background.
        int startColor = 0x661A1A1A;
        int endColor = 0x66000000;
        drawRoundedRectWithGradient(graphics, x, y, width, height, 4, startColor, endColor);
        // 9 is the font line height
        graphics.m_280056_(f_96547_, label, x + 8, y + (height - 9) / 2, labelColor, false);
        // The value is right-aligned 8 pixels in from the box edge: in a 139-wide box at x, text
        // 20 pixels wide starts at x+111.
        int valueWidth = f_96547_.m_92895_(value);
        graphics.m_280056_(f_96547_, value, x + width - 8 - valueWidth, y + (height - 9) / 2, 0xFFFFFFFF, false);
    }

    /**
     * Height of the right-hand content: the title line, padding, then fixed-height boxes with the
     * gap dropped after the last. 16 + 8 + 9 * 26 - 4 = 254. Against a 200-pixel area that allows
     * 54 pixels of scroll.
     */
    private int calculateStatsHeight() {
        // These numbers must match the nine boxes and their spacing in renderPlayerInfo; adding a
        // line there without raising statsLinesCount leaves the scroll range too short to reach
        // it.
        int lineHeight = 16;
        int titlePadding = 8;
        int statBoxHeight = 22;
        int lineGap = 4;
        int statsLinesCount = 9;
        int totalHeight = lineHeight + titlePadding + statsLinesCount * (statBoxHeight + lineGap);
        return totalHeight - lineGap;
    }

    private void renderTitle(GuiGraphics graphics) {
        // The title sits at leftPos+231+21 = leftPos+252. It is drawn outside the right panel's
        // clip, so it does not move with the stats scroll.
        int infoX = leftPos + leftPanelWidth + 21;
        int infoY = topPos + 21;
        Player player = f_96541_.f_91074_;
        assert player != null;
        Component playerTitle = Component.m_237113_("Статистика " + player.m_7755_().getString())
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
        graphics.m_280614_(f_96547_, playerTitle, infoX, infoY, 0xFFFFFFFF, false);
    }

    private void renderPlayerInfo(GuiGraphics graphics, int scrollOffset) {
        int infoX = leftPos + leftPanelWidth + 21;
        int infoY = topPos + 21;
        int lineHeight = 16;
        int lineGap = 4;
        int linePadding = 10;
        // Boxes are 189-50 = 139 wide and start 10 pixels left of the title's X.
        int statBoxWidth = rightPanelWidth - 50;
        int statBoxHeight = 22;
        Player player = f_96541_.f_91074_;
        assert player != null;
        // The first box starts 16+8 pixels below the title row and moves up by the scroll: at
        // offset 0 that is topPos+45, just inside the clip that starts at topPos+40.
        infoY += lineHeight + 8 - scrollOffset;
        String levelValue = String.valueOf(PlayerUpgradeData.getTotalLevel(player));
        this.renderStatLine(graphics, infoX - linePadding, infoY, statBoxWidth, statBoxHeight, "Уровень прокачки", levelValue, 0xFFE67E22);
        // Each line advances infoY by 22+4 = 26 pixels, the same pitch calculateStatsHeight
        // assumes.
        infoY += statBoxHeight + lineGap;
        String damageValue = String.format("%.1f", ClientData.lastDamage);
        this.renderStatLine(graphics, infoX - linePadding, infoY, statBoxWidth, statBoxHeight, "Урон", damageValue, 0xCF3535);
        infoY += statBoxHeight + lineGap;
        // Critical chance and armour show the raw attribute with a % appended, while regeneration
        // and arcana regeneration are multiplied by 100 first: 0.25 regeneration reads 25%.
        String critChanceValue = String.format("%.1f", player.m_21133_(OTAttributeRegistry.CRITICAL_CHANCE.get())) + "%";
        this.renderStatLine(graphics, infoX - linePadding, infoY, statBoxWidth, statBoxHeight, "Шанс крита", critChanceValue, 0xD9B767);
        infoY += statBoxHeight + lineGap;
        String healthValue = String.format("%.0f", player.m_21233_());
        this.renderStatLine(graphics, infoX - linePadding, infoY, statBoxWidth, statBoxHeight, "Макс. здоровье", healthValue, 0xFFE74C3C);
        infoY += statBoxHeight + lineGap;
        String regenerationValue = String.format("%.0f", player.m_21133_(OTAttributeRegistry.REGENERATION.get()) * 100) + "%";
        this.renderStatLine(graphics, infoX - linePadding, infoY, statBoxWidth, statBoxHeight, "Регенерация", regenerationValue, 0xEC4E5D);
        infoY += statBoxHeight + lineGap;
        String armorValue = String.format("%.1f", player.m_21133_(AttributeRegistry.PERCENT_ARMOR.get())) + "%";
        this.renderStatLine(graphics, infoX - linePadding, infoY, statBoxWidth, statBoxHeight, "Броня", armorValue, 0xFF3498DB);
        infoY += statBoxHeight + lineGap;
        // Movement speed is shown times 100 with one decimal: 0.1 reads 10.0.
        String speedValue = String.format("%.1f", player.m_6113_() * 100f);
        this.renderStatLine(graphics, infoX - linePadding, infoY, statBoxWidth, statBoxHeight, "Скорость", speedValue, 0xFF2ECC71);
        infoY += statBoxHeight + lineGap;
        String arcanaValue = String.format("%.0f", player.m_21133_(AttributesRegistry.ARCANA_MAX.get()));
        this.renderStatLine(graphics, infoX - linePadding, infoY, statBoxWidth, statBoxHeight, "Макс. Аркана", arcanaValue, 0x7786DF);
        infoY += statBoxHeight + lineGap;
        String regenArcanaValue = String.format("%.0f", player.m_21133_(AttributesRegistry.ARCANA_REGEN.get()) * 100) + "%";
        this.renderStatLine(graphics, infoX - linePadding, infoY, statBoxWidth, statBoxHeight, "Реген. Арканы", regenArcanaValue, 0x8AACF1);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Draws back to front: panel, divider, logo, clipped cards, title, clipped stats, both
        // scrollbars, and finally the tooltip, so it lies above everything else.
        int x = leftPos, y = topPos;
        drawRoundedRectWithGradient(graphics, x, y, guiWidth - 2, guiHeight - 2, 11, 0x71000000, 0x91000000);

        // The divider is 2 pixels wide at x = leftPos+230, spanning from y+20 to y+guiHeight-20,
        // with a 1-pixel glow on each side.
        drawGlowingLine(graphics, x + leftPanelWidth - 1, y + 20, 2, guiHeight - 40, 0xFF5DADE2);
        graphics.m_280163_(LOGO_TEXTURE, leftPos + 12, topPos + 10, 0, 0, 201, 25, 201, 25);

        int leftScrollAreaX = leftPos + 10;
        int leftScrollAreaY = topPos + 40;
        int leftScrollAreaWidth = leftPanelWidth - 20;
        int leftScrollAreaHeight = guiHeight - 60;
        // Clips the cards to the 211×200 area at leftPos+10, topPos+40. The clip must be turned
        // off again before the title is drawn, or the title would be cut away.
        graphics.m_280588_(leftScrollAreaX, leftScrollAreaY, leftScrollAreaX + leftScrollAreaWidth, leftScrollAreaY + leftScrollAreaHeight);

        for (UpgradeButton button : upgradeButtons.values()) {
            // Same temporary shift as in the click handler: draw at the scrolled Y, then put the
            // layout Y back.
            int originalY = button.m_252907_();
            // Универсальное смещение
            button.m_253211_(originalY - scrollOffset);
            button.m_88315_(graphics, mouseX, mouseY, partialTick);
            button.m_253211_(originalY);
        }

        graphics.m_280618_();

        renderTitle(graphics);

        int rightScrollAreaX = leftPos + leftPanelWidth + 10;
        int rightScrollAreaY = topPos + 40;
        int rightScrollAreaWidth = rightPanelWidth - 20;
        int rightScrollAreaHeight = guiHeight - 60;
        graphics.m_280588_(rightScrollAreaX, rightScrollAreaY, rightScrollAreaX + rightScrollAreaWidth, rightScrollAreaY + rightScrollAreaHeight);

        int totalStatsHeight = calculateStatsHeight();
        // This is the only place maxStatsScrollOffset is set, so the wheel handler clamps against
        // the value from the last frame; with nine lines it is 54.
        maxStatsScrollOffset = Math.max(0, totalStatsHeight - rightScrollAreaHeight);
        renderPlayerInfo(graphics, statsScrollOffset);

        graphics.m_280618_();

        // The scrollbars are drawn after clipping ends, so they sit on the panel edge without
        // being cut; drawScroll draws nothing when its maximum is 0.
        drawScroll(graphics, leftScrollAreaHeight, maxScrollOffset, leftPanelWidth, scrollContentHeight, scrollOffset);
        drawScroll(graphics, rightScrollAreaHeight, maxStatsScrollOffset, guiWidth, totalStatsHeight, statsScrollOffset);

        // The tooltip hit test repeats the card click test; the break makes only the first
        // matching card show a tooltip.
        if (mouseX >= leftScrollAreaX && mouseX <= leftScrollAreaX + leftScrollAreaWidth &&
                mouseY >= leftScrollAreaY && mouseY <= leftScrollAreaY + leftScrollAreaHeight) {
            for (UpgradeButton button : upgradeButtons.values()) {
                int buttonYWithScroll = button.m_252907_() - scrollOffset;
                if (
                        mouseX >= button.m_252754_() &&
                                mouseX <= button.m_252754_() + button.m_5711_() &&
                                mouseY >= buttonYWithScroll &&
                                mouseY <= buttonYWithScroll + button.m_93694_()
                ) {
                    renderUpgradeTooltip(graphics, button, mouseX, mouseY);
                    break;
                }
            }
        }
    }

    /**
     * The bar is 6 wide with its right edge 8 pixels in from panelXEnd: the left bar spans
     * leftPos+217..223 and the right bar leftPos+406..412, both from topPos+40 for 200 pixels.
     */
    private int[] getScrollbarBounds(int panelXEnd) {
        final int SCROLL_BAR_WIDTH = 6;
        int scrollBarX = leftPos + panelXEnd - SCROLL_BAR_WIDTH - 8;
        int scrollBarY = topPos + 40;
        int scrollBarHeight = guiHeight - 60;
        return new int[] { scrollBarX, scrollBarY, SCROLL_BAR_WIDTH, scrollBarHeight };
    }

    /**
     * Returns {x, y, width, height} for the handle. Its height is proportional to visible/content
     * and never less than 10. Its y moves across the bar's free space in proportion to
     * currentScroll / max. maxScrollOffset must be non-zero. For example, visible 200 over content
     * 254 on a 200-pixel bar gives (int)157.5 = 157. At scroll 27 of 54 the handle sits 21 pixels
     * down.
     */
    private int[] getScrollHandleBounds(int[] scrollbarBounds, float visibleAreaHeight, float contentHeight, float currentScroll, int maxScrollOffset) {
        float scrollbarRatio = visibleAreaHeight / contentHeight;
        int handleHeight = (int) (scrollbarRatio * scrollbarBounds[3]);
        handleHeight = Math.max(10, handleHeight);
        int handleY = scrollbarBounds[1] + (int) (currentScroll / maxScrollOffset * (scrollbarBounds[3] - handleHeight));
        return new int[] { scrollbarBounds[0], handleY, scrollbarBounds[2], handleHeight };
    }

    /**
     * The track is translucent white and the handle opaque white, inset one pixel on each side, so
     * the handle is 4 pixels wide.
     */
    private void drawScroll(GuiGraphics graphics, float visibleAreaHeight, int maxScrollOffset, int panelXEnd, float scrollContentHeight, float scrollOffset) {
        if (maxScrollOffset > 0) {
            int[] scrollbarBounds = getScrollbarBounds(panelXEnd);
            graphics.m_280509_(scrollbarBounds[0], scrollbarBounds[1], scrollbarBounds[0] + scrollbarBounds[2], scrollbarBounds[1] + scrollbarBounds[3], 0x44FFFFFF);
            int[] handleBounds = getScrollHandleBounds(scrollbarBounds, visibleAreaHeight, scrollContentHeight, scrollOffset, maxScrollOffset);
            graphics.m_280509_(handleBounds[0] + 1, handleBounds[1], handleBounds[0] + handleBounds[2] - 1, handleBounds[1] + handleBounds[3], 0xFFFFFFFF);
        }
    }

    private void renderUpgradeTooltip(GuiGraphics graphics, UpgradeButton button, int mouseX, int mouseY) {
        List<Component> tooltip = new ArrayList<>();
        // Levels are read fresh on every frame the cursor hovers, so the tooltip follows server
        // updates; the empty line separates the description from the level.
        UpgradeType type = button.getUpgradeType();
        Player player = f_96541_.f_91074_;
        int currentLevel = PlayerUpgradeData.getUpgradeLevel(player, type);
        int maxLevel = PlayerUpgradeData.getMaxLevel(type);
        tooltip.add(Component.m_237113_(type.getDisplayName()).m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        tooltip.add(Component.m_237113_(type.getDescription()).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_(""));
        // The level line turns green only when the current level equals maxLevel exactly.
        tooltip.add(Component.m_237113_("Уровень: " + currentLevel + "/" + maxLevel)
                .m_130940_(currentLevel == maxLevel ? ChatFormatting.GREEN : ChatFormatting.WHITE));
        if (currentLevel < maxLevel) {
            boolean canAfford = PlayerUpgradeData.canUpgrade(player, type);
            // The price shown is for the next level, currentLevel+1, not the current one.
            int requiredLevels = PlayerUpgradeData.getRequiredLevelCost(type, currentLevel + 1);
            tooltip.add(Component.m_237113_("Цена: " + requiredLevels + " уровней")
                    .m_130940_(canAfford ? ChatFormatting.GREEN : ChatFormatting.RED));
            if (canAfford) {
                tooltip.add(Component.m_237113_("Нажмите, чтобы улучшить!")
                        .m_130940_(ChatFormatting.AQUA));
            }
        } else {
            tooltip.add(Component.m_237113_("МАКСИМУМ")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
        }

        // Drawn at the cursor after all other content, so it overlaps both panels.
        graphics.m_280666_(f_96547_, tooltip, mouseX, mouseY);
    }

    /**
     * Two overlapping rectangles form a plus shape that covers everything except the corners, and
     * four quarter discs round those off. With width 191 and radius 6, the tall band spans
     * x+6..x+185 at full height.
     */
    private static void drawRoundedRect(GuiGraphics graphics, int x, int y, int width, int height, int radius, int color) {
        graphics.m_280509_(x + radius, y, x + width - radius, y + height, color);
        graphics.m_280509_(x, y + radius, x + width, y + height - radius, color);
        drawQuarterCircle(graphics, x + radius, y + radius, radius, Corner.TOP_LEFT, color);
        drawQuarterCircle(graphics, x + width - radius, y + radius, radius, Corner.TOP_RIGHT, color);
        drawQuarterCircle(graphics, x + radius, y + height - radius, radius, Corner.BOTTOM_LEFT, color);
        drawQuarterCircle(graphics, x + width - radius, y + height - radius, radius, Corner.BOTTOM_RIGHT, color);
    }

    /**
     * The middle band has a vertical gradient. The top strip and top corners use startColor and
     * the bottom strip and bottom corners use endColor, so the rounded ends match the gradient's
     * first and last rows.
     */
    private void drawRoundedRectWithGradient(GuiGraphics graphics, int x, int y, int width, int height, int radius, int startColor, int endColor) {
        graphics.m_280024_(x, y + radius, x + width, y + height - radius, startColor, endColor);
        graphics.m_280509_(x + radius, y, x + width - radius, y + radius, startColor);
        graphics.m_280509_(x + radius, y + height - radius, x + width - radius, y + height, endColor);
        drawQuarterCircle(graphics, x + radius, y + radius, radius, Corner.TOP_LEFT, startColor);
        drawQuarterCircle(graphics, x + width - radius, y + radius, radius, Corner.TOP_RIGHT, startColor);
        drawQuarterCircle(graphics, x + radius, y + height - radius, radius, Corner.BOTTOM_LEFT, endColor);
        drawQuarterCircle(graphics, x + width - radius, y + height - radius, radius, Corner.BOTTOM_RIGHT, endColor);
    }

    private void drawGlowingLine(GuiGraphics graphics, int x, int y, int width, int height, int color) {
        graphics.m_280509_(x, y, x + width, y + height, color);
        // Keeps the RGB and sets alpha to 0x33: 0xFF5DADE2 becomes 0x335DADE2.
        int glowColor = (color & 0x00FFFFFF) | 0x33000000;
        graphics.m_280509_(x - 1, y, x, y + height, glowColor);
        graphics.m_280509_(x + width, y, x + width + 1, y + height, glowColor);
    }

    private enum Corner {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    /**
     * Turns the corner into exactly one true flag for fillQuarterDisc.
     */
    private static void drawQuarterCircle(GuiGraphics graphics, int centerX, int centerY, int radius, Corner corner, int color) {
        fillQuarterDisc(graphics, centerX, centerY, radius, color,
                corner == Corner.TOP_LEFT,
                corner == Corner.TOP_RIGHT,
                corner == Corner.BOTTOM_LEFT,
                corner == Corner.BOTTOM_RIGHT);
    }

    /**
     * Fills one pixel row for each i from 0 to radius, with row width floor(sqrt(r²-i²)). For
     * radius 6, i=0 gives 6, i=3 gives 5 and i=6 gives 0, so the last row is empty. Because of the
     * else-if chain, only the first true flag is drawn.
     */
    private static void fillQuarterDisc(GuiGraphics graphics, int centerX, int centerY, int radius, int color, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        for (int i = 0; i <= radius; i++) {
            int halfWidth = (int) Math.sqrt(radius * radius - i * i);
            if (topLeft)
                graphics.m_280509_(centerX - halfWidth, centerY - i, centerX, centerY - i + 1, color);
            else if (topRight)
                graphics.m_280509_(centerX, centerY - i, centerX + halfWidth, centerY - i + 1, color);
            else if (bottomLeft)
                graphics.m_280509_(centerX - halfWidth, centerY + i, centerX, centerY + i + 1, color);
            else if (bottomRight)
                graphics.m_280509_(centerX, centerY + i, centerX + halfWidth, centerY + i + 1, color);
        }
    }

    /**
     * A card button that holds its UpgradeType and draws itself entirely in its own render
     * override, reading level and affordability from PlayerUpgradeData on every frame.
     */
    private static class UpgradeButton extends Button {
        private final UpgradeType upgradeType;

        public UpgradeButton(int x, int y, int width, int height, UpgradeType upgradeType, Consumer<UpgradeType> onPress) {
            // The press action forwards this card's type to the consumer it was given, which the
            // screen sets to onUpgradeClick.
            super(x, y, width, height, Component.m_237113_(upgradeType.getDisplayName()),
                    btn -> onPress.accept(upgradeType), f_252438_);
            this.upgradeType = upgradeType;
        }

        @Override
        public void m_87963_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;
            int currentLevel = PlayerUpgradeData.getUpgradeLevel(player, upgradeType);
            int maxLevel = PlayerUpgradeData.getMaxLevel(upgradeType);
            boolean canUpgrade = PlayerUpgradeData.canUpgrade(player, upgradeType);
            boolean isMaxed = currentLevel >= maxLevel;
            boolean isHovered = this.m_198029_();
            int baseColor1 = 0xFF2A2A2A;
            int baseColor2 = 0xFF1A1A1A;
            int borderColor;
            // A maxed card always gets the accent border; an affordable card gets it only while
            // hovered, and every other card keeps translucent white.
            if (isMaxed) {
                borderColor = 0xFF5DADE2;
            } else if (canUpgrade) {
                borderColor = isHovered ? 0xFF5DADE2 : 0x66FFFFFF;
            } else {
                borderColor = 0x66FFFFFF;
            }
            drawRoundedRect(graphics, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 6, borderColor);
            // Inset by one pixel with radius 5 over the radius-6 outline, so a 1-pixel ring of the
            // border colour stays visible around the dark fill.
            fillRoundedGradient(graphics, this.m_252754_() + 1, this.m_252907_() + 1, this.f_93618_ - 2, this.f_93619_ - 2, 5, baseColor1, baseColor2);
            int leftTextColor = isMaxed ? 0xFFCCCCCC : 0xFFFFFFFF;
            int shadowColor = 0x88000000;
            String leftText = upgradeType.getIcon() + " " + upgradeType.getDisplayName();
            int leftX = this.m_252754_() + 12;
            int textY = this.m_252907_() + 12;
            // The shadow is drawn first, offset one pixel right and down, and the text is drawn
            // over it.
            graphics.m_280056_(mc.f_91062_, leftText, leftX + 1, textY + 1, shadowColor, false);
            graphics.m_280056_(mc.f_91062_, leftText, leftX, textY, leftTextColor, false);
            String rightText = currentLevel + "/" + maxLevel;
            int rightTextWidth = mc.f_91062_.m_92895_(rightText);
            int rightX = this.m_252754_() + this.f_93618_ - rightTextWidth - 12;
            int rightTextColor = 0xFF999999;
            graphics.m_280056_(mc.f_91062_, rightText, rightX + 1, textY + 1, shadowColor, false);
            graphics.m_280056_(mc.f_91062_, rightText, rightX, textY, rightTextColor, false);
            // Maxed takes priority over affordable, matching the border and status colour choices.
            String statusText = isMaxed ? "Максимальный уровень" :
                    canUpgrade ? "Доступно" : "Недостаточно опыта";
            int statusColor = isMaxed ? 0xFF27AE60 : canUpgrade ? 0xFF3498DB : 0xFFE74C3C;
            graphics.m_280056_(mc.f_91062_, statusText, leftX, textY + 12, statusColor, false);
            // The bar sits 12 pixels above the card's bottom and is inset 8 on each side, so it is
            // 175 wide on a 191-wide card.
            drawProgressBar(graphics, this.m_252754_() + 8, this.m_252907_() + this.f_93619_ - 12, this.f_93618_ - 16, 4, currentLevel, maxLevel);
        }

        /**
         * Same drawing steps as the screen's drawRoundedRectWithGradient.
         */
        private void fillRoundedGradient(GuiGraphics graphics, int x, int y, int width, int height, int radius, int startColor, int endColor) {
            graphics.m_280024_(x, y + radius, x + width, y + height - radius, startColor, endColor);
            graphics.m_280509_(x + radius, y, x + width - radius, y + radius, startColor);
            graphics.m_280509_(x + radius, y + height - radius, x + width - radius, y + height, endColor);
            drawQuarterCircle(graphics, x + radius, y + radius, radius, Corner.TOP_LEFT, startColor);
            drawQuarterCircle(graphics, x + width - radius, y + radius, radius, Corner.TOP_RIGHT, startColor);
            drawQuarterCircle(graphics, x + radius, y + height - radius, radius, Corner.BOTTOM_LEFT, endColor);
            drawQuarterCircle(graphics, x + width - radius, y + height - radius, radius, Corner.BOTTOM_RIGHT, endColor);
        }

        private void drawProgressBar(GuiGraphics graphics, int x, int y, int width, int height, int current, int max) {
            graphics.m_280509_(x, y, x + width, y + height, 0xFF1A1A1A);
            if (current > 0 && max > 0) {
                // For 3 of 10 over 175 pixels: (int)52.5 = 52. Math.max(1, …) keeps any non-zero
                // level visible; at level 0 or when max is 0 nothing is filled.
                int fillWidth = Math.max(1, (int) ((float) current / max * width));
                int progressStart = 0xFF5DADE2;
                int progressEnd = 0xFF3498DB;
                // A completely filled bar switches from blue to green.
                if (current == max) {
                    progressStart = 0xFF2ECC71;
                    progressEnd = 0xFF27AE60;
                }
                graphics.m_280024_(x, y, x + fillWidth, y + height, progressStart, progressEnd);
            }

            // The frame comes last, as four 1-pixel translucent strips just outside the bar, so it
            // is not covered by the fill.
            graphics.m_280509_(x - 1, y - 1, x + width + 1, y, 0x66000000);
            graphics.m_280509_(x - 1, y + height, x + width + 1, y + height + 1, 0x66000000);
            graphics.m_280509_(x - 1, y - 1, x, y + height + 1, 0x66000000);
            graphics.m_280509_(x + width, y - 1, x + width + 1, y + height + 1, 0x66000000);
        }

        public UpgradeType getUpgradeType() {
            return upgradeType;
        }

        /**
         * Same corner-to-flag mapping as the screen's static drawQuarterCircle.
         */
        private void drawQuarterCircle(GuiGraphics graphics, int centerX, int centerY, int radius, Corner corner, int color) {
            UpgradeScreen.fillQuarterDisc(graphics, centerX, centerY, radius, color,
                    corner == Corner.TOP_LEFT,
                    corner == Corner.TOP_RIGHT,
                    corner == Corner.BOTTOM_LEFT,
                    corner == Corner.BOTTOM_RIGHT);
        }
    }
}
