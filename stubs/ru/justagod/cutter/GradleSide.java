// Stand-in for Cutter's GradleSide: the two jars the build plugin cuts.
package ru.justagod.cutter;

public enum GradleSide { SERVER, CLIENT }
