package org.syvaren.oneblockmod.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.syvaren.oneblockmod.shop.ShopScreenHandler;

/**
 * Client screen of the shop: the game's 3-row container background under the handler's slots, and the tooltip of
 * the slot under the mouse, so the price lore can be read.
 */
@Environment(EnvType.CLIENT)
public class ShopScreen extends class_465<ShopScreenHandler> {
	private static final class_2960 TEXTURE = class_2960.method_60656("textures/gui/container/generic_54.png");
	/**
	 * The three shop rows and the title bar above them: 3 * 18 + 17 pixels.
	 */
	private static final int SHOP_ROWS_HEIGHT = 71;

	public ShopScreen(ShopScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		this.field_2779 = 168;
		this.field_25270 = this.field_2779 - 94;
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		context.method_25290(class_1921::method_62277, TEXTURE, field_2776, field_2800, 0f, 0f,
				field_2792, SHOP_ROWS_HEIGHT, 256, 256);
		// The inventory part of the texture starts at v 126 and is 96 pixels high.
		context.method_25290(class_1921::method_62277, TEXTURE, field_2776, field_2800 + SHOP_ROWS_HEIGHT, 0f, 126f,
				field_2792, 96, 256, 256);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		this.method_2380(context, mouseX, mouseY);
	}
}
