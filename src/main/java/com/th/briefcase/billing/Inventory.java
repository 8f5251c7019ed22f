package com.th.briefcase.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * Items owned on Play, by product id.
 */
public class Inventory {

    private final Map<String, InventoryItem> items = new HashMap<>();

    void addItem(InventoryItem item) {
        items.put(item.getSku(), item);
    }

    /**
     * The owned item for a product id, or null when it is not owned.
     */
    public InventoryItem getItem(String sku) {
        return items.get(sku);
    }
}
