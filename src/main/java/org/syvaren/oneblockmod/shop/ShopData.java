/*
 * Builds the shop catalogue for a phase number. getOffersForPhase creates all 20 offers on every
 * call, each tagged with the lowest phase that unlocks it. It then keeps, in declaration order,
 * those whose phase is at or below the requested one. createOffer makes two copies of each stack:
 * a plain one for delivery and one carrying price lore for display.
 */
package org.syvaren.oneblockmod.shop;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Defines all shop offers organized by progression phase.
 */
public class ShopData {

    /**
     * Example: phase 6 keeps the four phase-5 and four phase-6 offers, eight in all. Phase 10 or
     * higher keeps all 20. Any phase below 5, including zero or a negative number, gives an empty
     * list. Because offers are rebuilt on every call, each caller gets its own stacks.
     */
    public static List<ShopOffer> getOffersForPhase(int phase) {
        List<ShopOffer> all = new ArrayList<>();

        // Phase 5+
        all.add(createOffer(5, new class_1799(class_1802.field_8377), 16));
        all.add(createOffer(5, new class_1799(class_1802.field_8556), 14));
        all.add(createOffer(5, new class_1799(class_1802.field_8125, 32), 6));
        all.add(createOffer(5, new class_1799(class_1802.field_8497, 16), 4));

        // Phase 6+
        all.add(createOffer(6, new class_1799(class_2246.field_10485.method_8389()), 12));
        all.add(createOffer(6, new class_1799(class_2246.field_10535.method_8389()), 12));
        all.add(createOffer(6, new class_1799(class_2246.field_10030.method_8389(), 16), 10));
        all.add(createOffer(6, new class_1799(class_1802.field_8529, 32), 8));

        // Phase 7+
        all.add(createOffer(7, new class_1799(class_1802.field_8058), 32));
        all.add(createOffer(7, new class_1799(class_1802.field_8348), 28));
        all.add(createOffer(7, new class_1799(class_1802.field_8805), 20));
        all.add(createOffer(7, new class_1799(class_1802.field_8285), 20));

        // Phase 8+
        all.add(createOffer(8, new class_1799(class_2246.field_9979.method_8389(), 64), 10));
        all.add(createOffer(8, new class_1799(class_2246.field_10415.method_8389(), 32), 10));
        all.add(createOffer(8, new class_1799(class_2246.field_10443.method_8389()), 20));
        all.add(createOffer(8, new class_1799(class_1802.field_8463, 16), 20));

        // Phase 9+
        all.add(createOffer(9, new class_1799(class_1802.field_8288), 40));
        all.add(createOffer(9, new class_1799(class_1802.field_8634, 16), 16));

        // Max Phase
        all.add(createOffer(10, new class_1799(class_1802.field_8833), 64));
        all.add(createOffer(10, new class_1799(class_2246.field_10327.method_8389()), 96));

        // Only offers unlocked at or below the current phase, at most 27 (one shop page).
        List<ShopOffer> result = new ArrayList<>();
        for (ShopOffer offer : all) {
            if (offer.requiredPhase <= phase) {
                result.add(offer);
            }
            // The limit is checked after each add, so the result never exceeds the 27 shop slots
            // that ShopScreenHandler fills. With the 20 offers defined here, the limit is never
            // reached.
            if (result.size() >= 27) break;
        }

        return result;
    }

    private static ShopOffer createOffer(int requiredPhase, class_1799 originalItem, int price) {
        // Both copies come from the argument, so the lore added below changes only displayItem.
        // The stack passed in is left unchanged.
        class_1799 actualItem = originalItem.method_7972();
        class_1799 displayItem = originalItem.method_7972();

        // Build clean 5-line lore
        ArrayList<class_2561> lore = new ArrayList<>();
        // Blank lines frame the price and phase lines. For the first phase-5 offer, the price line
        // ends in "16 Emeralds" and the unlock line reads "Phase 5".
        lore.add(class_2561.method_43470(""));
        lore.add(class_2561.method_43470("\ud83d\udc8e Price: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(price + " Emeralds").method_27692(class_124.field_1060)));
        lore.add(class_2561.method_43470("\ud83d\udccd Unlocked: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("Phase " + requiredPhase).method_27692(class_124.field_1075)));
        lore.add(class_2561.method_43470(""));
        lore.add(class_2561.method_43470("Click to purchase!").method_27692(class_124.field_1054).method_27692(class_124.field_1056));

        // The lore is attached to the display copy alone, so actualItem stays a plain stack with
        // the same item and count.
        displayItem.method_57379(class_9334.field_49632, new class_9290(lore));

        return new ShopOffer(requiredPhase, displayItem, actualItem, price);
    }
}
