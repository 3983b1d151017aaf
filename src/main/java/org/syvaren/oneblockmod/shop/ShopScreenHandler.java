/*
 * Runs the shop menu. On construction it works out the player's phase and fills the first 27 slots
 * with display copies of the unlocked offers. It then adds, in order, those shop slots, the
 * player's main inventory and the hotbar. A click with button 0 and action field_7790 on one of
 * the shop slots is handled only on the server: it checks the shared per-player cooldown, counts
 * emeralds, removes the price, and delivers a new stack with a chat message and a sound. Every
 * other click goes to the default handling.
 */
package org.syvaren.oneblockmod.shop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.syvaren.oneblockmod.OneBlockManager;
import org.syvaren.oneblockmod.Oneblockmod;
import org.syvaren.oneblockmod.phase.OneBlockPhase;

/**
 * ScreenHandler for the shop GUI.
 * Server-side authoritative - all logic and validation happens server-side.
 */
public class ShopScreenHandler extends class_1703 {
    private final class_1277 shopInventory;
    private final class_1661 playerInventory;
    /**
     * This map is static and keyed by player UUID, so the 200 ms cooldown is shared by every shop
     * handler and carries over when a player reopens the shop.
     */
    private static final Map<UUID, Long> lastClickTimes = new HashMap<>();
    private static final long CLICK_COOLDOWN_MS = 200;
    private final List<ShopOffer> currentOffers;

    public ShopScreenHandler(int syncId, class_1661 playerInventory) {
        // Creates a blank 27-slot inventory, which the other constructor then fills with offers.
        this(syncId, playerInventory, new class_1277(27));
    }

    public ShopScreenHandler(int syncId, class_1661 playerInventory, class_1277 shopInventory) {
        super(Oneblockmod.SHOP_SCREEN_HANDLER, syncId);
        this.shopInventory = shopInventory;
        this.playerInventory = playerInventory;

        shopInventory.method_5435(playerInventory.field_7546);

        // The phase is resolved once, here. The offers shown stay as they were when the menu
        // opened, even if the phase advances while it is open.
        int phaseIndex = getCurrentPhaseIndex(playerInventory.field_7546);
        currentOffers = ShopData.getOffersForPhase(phaseIndex);

        for (int i = 0; i < 27; i++) {
            if (i < currentOffers.size()) {
                // Shop slots past the last offer stay empty. Each filled slot gets its own copy,
                // so the stack held by the offer is never placed in the inventory directly.
                shopInventory.method_5447(i, currentOffers.get(i).item.method_7972());
            }
        }

        // Shop slots are added first, so menu slot index equals offer index, which method_7593
        // relies on. Example: row 1, col 2 is index 11, drawn at x 44 and y 36. Both overrides
        // answer false for any player or stack.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int index = col + row * 9;
                this.method_7621(new class_1735(shopInventory, index, 8 + col * 18, 18 + row * 18) {
                    @Override
                    public boolean method_7674(class_1657 playerEntity) {
                        return false;
                    }

                    @Override
                    public boolean method_7680(class_1799 stack) {
                        return false;
                    }
                });
            }
        }

        // Main inventory indices 9 to 35 become menu slots 27 to 53, drawn from y 86.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 86 + row * 18));
            }
        }

        // Hotbar indices 0 to 8 come last, as menu slots 54 to 62 at y 144.
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 144));
        }
    }

    /**
     * Returns 1 in several cases: on the client, when there is no current phase, when the id does
     * not start with "Phase ", or when the first word after that prefix is not a number. A phase
     * of 1 unlocks no offers, since the lowest requirement is 5. Example: the id "Phase 7 Nether"
     * gives "7 Nether", which splits to "7" and returns 7.
     */
    private int getCurrentPhaseIndex(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) {
            class_3218 world = serverPlayer.method_51469();
            OneBlockManager manager = Oneblockmod.getManager(world);
            OneBlockPhase phase = manager.getCurrentPhase();

            if (phase == null) return 1;

            String id = phase.getId();
            if (id.startsWith("Phase ")) {
                try {
                    String afterPhase = id.substring(6).trim();
                    String numStr = afterPhase.split("\\s")[0]; // Number before the first whitespace
                    return Integer.parseInt(numStr);
                } catch (Exception e) {
                    Oneblockmod.LOGGER.warn("Could not parse phase number from: " + id, e);
                }
            }
        }
        return 1;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Only button 0 with action field_7790 on shop slots 0 to 26 counts as a purchase. Clicks
        // on the player's own slots and every other kind of click fall through to the default
        // handling.
        if (slotIndex < 0 || slotIndex >= 27 || button != 0 || actionType != class_1713.field_7790) {
            super.method_7593(slotIndex, button, actionType, player);
            return;
        }

        // On the client the click stops here, so the purchase runs only on the server.
        if (player.method_37908().field_9236) {
            return;
        }

        UUID playerId = player.method_5667();
        long now = System.currentTimeMillis();
        Long lastClick = lastClickTimes.get(playerId);
        // Example: a click 150 ms after the previous one is ignored, while one 200 ms or more
        // later proceeds. The time is recorded before the slot is checked, so a click on an empty
        // shop slot also restarts the cooldown.
        if (lastClick != null && now - lastClick < CLICK_COOLDOWN_MS) {
            return;
        }
        lastClickTimes.put(playerId, now);

        // Shop slots without an offer do nothing beyond the cooldown update above.
        if (slotIndex < currentOffers.size()) {
            ShopOffer offer = currentOffers.get(slotIndex);

            int emeralds = countEmeralds(player);
            // On a shortfall the player gets a message and a sound, and nothing is removed from
            // the inventory.
            if (emeralds < offer.priceEmeralds) {
                player.method_7353(class_2561.method_43470("\u2717 ").method_27692(class_124.field_1061)
                        .method_10852(class_2561.method_43470("Not enough emeralds! Need ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(String.valueOf(offer.priceEmeralds)).method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470(", have ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(String.valueOf(emeralds)).method_27692(class_124.field_1061)), false);
                player.method_37908().method_8396(null, player.method_24515(), class_3417.field_15008,
                        class_3419.field_15248, 0.5f, 1.0f);
                return;
            }

            // Payment happens before delivery. Since the count above already reached the price,
            // removeEmeralds takes the full amount.
            removeEmeralds(player, offer.priceEmeralds);

            // A new stack is built from the display item's type and count, so the lore shown in
            // the shop is not part of what the player receives.
            class_1799 itemToGive = new class_1799(offer.item.method_7909(), offer.item.method_7947());
            class_2561 itemName = itemToGive.method_7964().method_27661();

            // If the stack does not fit in the inventory, it is handed to method_7328 instead.
            if (!player.method_31548().method_7394(itemToGive)) {
                player.method_7328(itemToGive, false);
            }

            player.method_7353(class_2561.method_43470("\u2713 ").method_27692(class_124.field_1060).method_27692(class_124.field_1067)
                    .method_10852(class_2561.method_43470("Purchased ").method_27692(class_124.field_1060))
                    .method_10852(itemName.method_27661().method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(" for ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(offer.priceEmeralds + "\ud83d\udc8e").method_27692(class_124.field_1075)), false);

            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14709,
                    class_3419.field_15248, 0.5f, 1.5f);
        }
    }

    /**
     * Adds up the counts of every emerald stack in field_7547, the same list that removeEmeralds
     * walks.
     */
    private int countEmeralds(class_1657 player) {
        int count = 0;
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_31574(class_1802.field_8687)) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    private void removeEmeralds(class_1657 player, int amount) {
        // Takes from emerald stacks in list order until the amount reaches zero. Example: a price
        // of 16 with stacks of 10 and 20 removes all 10 from the first stack, then 6 from the
        // second.
        for (int i = 0; i < player.method_31548().field_7547.size() && amount > 0; i++) {
            class_1799 stack = player.method_31548().field_7547.get(i);
            if (stack.method_31574(class_1802.field_8687)) {
                int remove = Math.min(amount, stack.method_7947());
                stack.method_7934(remove);
                amount -= remove;
            }
        }
    }
}
