/*
 * Immutable event that pairs a slot index with the part chosen for that slot.
 */
package com.seltarix.app.listener;

import com.seltarix.app.model.DiyTypeAccessoriesModel;

/**
 * The accessory picked for the assembly slot at position.
 */
public class BusEventAccessories {
    /**
     * The index is stored as given; nothing here checks its range.
     */
    private int position;
    private DiyTypeAccessoriesModel model;

    public BusEventAccessories(int position, DiyTypeAccessoriesModel model) {
        this.position = position;
        this.model = model;
    }

    public int getPosition() {
        return position;
    }

    public DiyTypeAccessoriesModel getModel() {
        return model;
    }
}
