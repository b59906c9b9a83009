/*
 * Defines an ammunition item that stacks to 16 through method_7889. Its tooltip always gets the
 * same two fixed lines, regardless of stack, context or type.
 */
package com.zenvovio.rpgs.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class RocketAmmoItem extends class_1792 {

    public RocketAmmoItem() {
        super(new class_1792.class_1793().method_7889(16));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
                            List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470("Compatible with all launchers")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("Handle with care.")
                .method_27692(class_124.field_1079));
    }
}
