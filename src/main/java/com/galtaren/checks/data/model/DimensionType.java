/*
 * Nine plain constants with no values, text or behaviour attached.
 */
package com.galtaren.checks.data.model;

public enum DimensionType {
    Task,
    Time,
    Location,
    TimeItem,
    PositiveTimeItem,
    NegativeTimeItem,
    CommentItems,
    Status,
    Project
}
