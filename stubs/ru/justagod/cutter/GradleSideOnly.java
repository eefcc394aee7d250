// Stand-in for Cutter's GradleSideOnly: marks what the build plugin keeps in one side's jar only.
package ru.justagod.cutter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface GradleSideOnly {
    GradleSide[] value();
}
