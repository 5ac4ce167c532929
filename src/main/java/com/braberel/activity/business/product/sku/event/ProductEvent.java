/*
 * Holds nested event types. SetToggleLayoutParamsEvent carries one flag, set only in its
 * constructor and read back through isControllerViewVisible.
 */
package com.braberel.activity.business.product.sku.event;

public class ProductEvent {

    public static class SetToggleLayoutParamsEvent {
        private boolean controllerViewVisible;

        public boolean isControllerViewVisible() {
            return controllerViewVisible;
        }

        public SetToggleLayoutParamsEvent(boolean controllerViewVisible) {
            this.controllerViewVisible = controllerViewVisible;
        }
    }
}
