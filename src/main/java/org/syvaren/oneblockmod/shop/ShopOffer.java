/*
 * Holds one shop offer in final public fields: the phase that unlocks it, the display stack with
 * lore shown in the shop grid, the plain stack for delivery, and the emerald price.
 */
package org.syvaren.oneblockmod.shop;

import net.minecraft.class_1799;

/**
 * Represents a single offer in the shop.
 */
public class ShopOffer {
    public final int requiredPhase;
    public final class_1799 item;
    public final class_1799 actualItem;
    public final int priceEmeralds;

    public ShopOffer(int requiredPhase, class_1799 displayItem, class_1799 actualItem, int priceEmeralds) {
        this.requiredPhase = requiredPhase;
        this.item = displayItem;
        this.actualItem = actualItem;
        this.priceEmeralds = priceEmeralds;
    }
}
