/**
 * Marks the whole client package with GradleSideOnly for GradleSide.CLIENT.
 */
@GradleSideOnly(GradleSide.CLIENT)
package ru.welmevel.omegatalents.client;

import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;
