// Stand-in for Mixin's Overwrite annotation: the method replaces the target's method of that name.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Overwrite {
}
