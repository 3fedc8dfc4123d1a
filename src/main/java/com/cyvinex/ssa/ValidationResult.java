/*
 * Holds the custom parameters that passed validation, plus a flag that stays true until setInvalid
 * is called. A duplicate key overwrites the earlier value.
 */
package com.cyvinex.ssa;

import java.util.HashMap;
import java.util.Map;

class ValidationResult {

    boolean areAllowedCustomParamsValid = true;

    Map<String, Object> allowedCustomParams = new HashMap<>();


    public void put(String key, Object value) {
        this.allowedCustomParams.put(key, value);
    }

    public void setInvalid() {
        this.areAllowedCustomParamsValid = false;
    }

}
