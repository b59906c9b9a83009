// Stand-in for Minecraft's ProjectileEntity: an owner, isOwner, canHit and the collision hook.
package net.minecraft;

public abstract class class_1676 extends class_1297 {

    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) { this.owner = owner; }
    protected boolean method_34714(class_1297 entity) { return entity != null && entity == owner; }
    protected boolean method_26958(class_1297 entity) { return entity != this && !entity.method_31481(); }
    protected void method_7488(class_239 hitResult) {}
}
