/*
 * Shared contract letting dimension records report one computed int color.
 */
package com.galtaren.checks.data.model.Dimensions;

public interface DimensionUnit {


    int getCalculatedColor();

}
