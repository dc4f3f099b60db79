/*
 * Empty final class with no fields or methods, and it cannot be subclassed.
 */
package com.galtaren.checks.data.model;

public final class ModelPlaceholder {
}
